/*
 * Extends the adapter library's BaseViewHolder with two setters that return this, so calls chain
 * as holder.setClick(..).setImageView(..). Both find the view by id through getView.
 */
package com.dalnevo.peiren.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The app's view holder: adds a chainable click setter and a resource image loader.
 */
public class MyBaseViewHolder extends BaseViewHolder {

    public MyBaseViewHolder(View view) {
        super(view);
    }

    public MyBaseViewHolder setClick(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public MyBaseViewHolder setImageView(Context context, int viewId, int resId) {
        // viewId must name an ImageView or the cast throws ClassCastException; Glide loads the
        // drawable resource asynchronously.
        Glide.with(context).load(resId).into((ImageView) getView(viewId));
        return this;
    }
}
