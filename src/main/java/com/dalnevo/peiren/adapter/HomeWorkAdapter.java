/*
 * Shows each ImageShowBean's image with Glide, with its time label only when the time is
 * non-empty, and opens the multi-image viewer on tap.
 */
package com.dalnevo.peiren.adapter;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnevo.peiren.ImagePhotoMulViewActivity;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.bean.ImageShowBean;
import com.dalnevo.peiren.view.MyBaseViewHolder;
import com.dalnevo.peiren.view.RatioImageView;

import java.util.ArrayList;
import java.util.List;

public class HomeWorkAdapter extends BaseQuickAdapter<ImageShowBean, MyBaseViewHolder> {

    public HomeWorkAdapter() {
        super(R.layout.item_home_work);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, ImageShowBean bean) {
        RatioImageView iv_image = helper.getView(R.id.iv_image);
        Glide.with(mContext).load(bean.getUrl()).into(iv_image);
        if (TextUtils.isEmpty(bean.getTime())) {
            helper.setGone(R.id.tv_time, false);
        } else {
            helper.setGone(R.id.tv_time, true);
            helper.setText(R.id.tv_time, bean.getTime());
        }
        helper.itemView.setOnClickListener(v -> {
            // The URL list is rebuilt from the adapter's data at tap time, so the viewer gets
            // every current image, and the holder position read at that moment picks the starting
            // one.
            List<String> mImgList = new ArrayList<>();
            for (int i = 0; i < getData().size(); i++) {
                mImgList.add(getData().get(i).getUrl());
            }

            ImagePhotoMulViewActivity.showActivity(mImgList,helper.getAdapterPosition());
        });
    }
}
