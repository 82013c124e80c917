/*
 * Supplies one ConvenientBanner page: createView makes a page ImageView and UpdateUI loads the
 * message's cover image into it with Glide. Both calls share the imageView field, so UpdateUI
 * relies on createView having already run on this holder.
 */
package com.dalnevo.peiren.util;

import android.content.Context;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.dalnevo.peiren.bean.TopMsgBean;

/**
 * One banner page: the cover image of a top message.
 */
public class NetImageLoadHolder implements Holder<TopMsgBean.DataBean> {
    private ImageView imageView;

    @Override
    public ImageView createView(Context context) {
        imageView = new ImageView(context);
        // FIT_XY stretches the image to fill the whole page, ignoring its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, TopMsgBean.DataBean data) {
        Glide.with(context).load(data.getCoverImg()).into(imageView);
    }
}
