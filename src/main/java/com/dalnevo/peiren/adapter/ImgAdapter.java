/*
 * Loads each image URL into a cell and, on tap, opens a multi-image viewer over every URL in the
 * adapter, starting at the tapped one.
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

public class ImgAdapter extends BaseQuickAdapter<String, MyBaseViewHolder> {

    public ImgAdapter() {
        super(R.layout.item_see_details);
    }

    @Override
    protected void convert(MyBaseViewHolder holder, String url) {
        ImageView iv_pic = holder.getView(R.id.iv_pic);
        Glide.with(mContext).load(url).into(iv_pic);
        holder.itemView.setOnClickListener(v -> {
            // The list is rebuilt from getData() at tap time, so it matches the current data. The
            // start index is the tapped row's adapter position.
            List<String> strings = new ArrayList<>();
            for (int i = 0; i < getData().size(); i++) {
                strings.add(getData().get(i));
            }
            ImagePhotoMulViewActivity.showActivity(strings, holder.getAdapterPosition());
        });
    }
}
