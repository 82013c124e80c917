/*
 * Shows image entries with their time text, and on tap opens a multi-image viewer over all
 * entries' URLs. The viewer starts at the tapped row.
 */
package com.dalnevo.peiren.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnevo.peiren.ImagePhotoMulViewActivity;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.bean.ImageShowBean;
import com.dalnevo.peiren.view.MyBaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ImgShowAdapter extends BaseQuickAdapter<ImageShowBean, MyBaseViewHolder> {

    public ImgShowAdapter() {
        super(R.layout.item_see_details);
    }

    @Override
    protected void convert(MyBaseViewHolder holder, ImageShowBean bean) {
        ImageView iv_pic = holder.getView(R.id.iv_pic);
        Glide.with(mContext).load(bean.getUrl()).into(iv_pic);
        holder.setText(R.id.tv_time, bean.getTime());
        holder.itemView.setOnClickListener(v -> {
            // Only the URLs are collected, in adapter order, when the row is tapped. Index i in
            // this list therefore matches row i, and the adapter position selects the first image.
            List<String> strings = new ArrayList<>();
            for (int i = 0; i < getData().size(); i++) {
                strings.add(getData().get(i).getUrl());
            }
            ImagePhotoMulViewActivity.showActivity(strings, holder.getAdapterPosition());
        });
    }
}
