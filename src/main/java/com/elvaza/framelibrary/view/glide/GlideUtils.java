/*
 * Offers two Glide loads through one shared instance. The first loads a resource id straight into
 * the ImageView. The second loads a path with a center crop followed by rounded corners of the
 * given radius. Cropping comes first, so the corners are cut on the final visible bounds.
 */
package com.elvaza.framelibrary.view.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtils {

    private static final GlideUtils instance = new GlideUtils();

    public static GlideUtils getInstance() {
        return instance;
    }

    public void loadPathImage(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    public void loadCornerImage(Context context, String path, int radius, ImageView imageView) {
        Glide.with(context).load(path)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(radius)))
                .into(imageView);
    }
}
