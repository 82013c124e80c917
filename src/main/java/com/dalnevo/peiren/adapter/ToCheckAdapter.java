/*
 * A thumbnail list of image sources loaded with Glide. Tapping any thumbnail opens
 * ImagePhotoMulViewActivity with every image in the adapter and the tapped position. The adapter
 * starts with no data, and items are added later.
 */
package com.dalnevo.peiren.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnevo.peiren.ImagePhotoMulViewActivity;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.view.MyBaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ToCheckAdapter extends BaseQuickAdapter<String,MyBaseViewHolder> {

    public ToCheckAdapter() {
        super(R.layout.item_to_check);
    }

    @Override
    protected void convert(MyBaseViewHolder holder, String s) {
        ImageView ivImage = holder.getView(R.id.iv_item_ti_check_img);
        Glide.with(mContext).load(s).into(ivImage);
        // The list copy and the position are both read when the tap happens, not at bind time. So
        // the viewer sees images added after binding, and the index matches the row's current
        // place.
        holder.itemView.setOnClickListener(view -> {
            List<String> imageList=new ArrayList<>();
            for(int i=0;i<getData().size();i++){
                imageList.add(getData().get(i));
            }
            ImagePhotoMulViewActivity.showActivity(imageList, holder.getAdapterPosition());
        });
    }
}
