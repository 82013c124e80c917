/*
 * Fills CourseFragment's view fields from its root view and clears them again. The constructor
 * looks up each id in source and casts it to the field's type through
 * Utils.findRequiredViewAsType, which throws if the view is missing or of another type. unbind
 * first drops its own target reference, so a second call throws IllegalStateException. It then
 * nulls every view field so the fragment keeps no views once its layout is gone.
 */
package com.dalnevo.peiren.pro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnevo.peiren.R;
import com.elvaza.baselibrary.web.ProgressWebView;

public class CourseFragment_ViewBinding implements Unbinder {
  private CourseFragment target;

  @UiThread
  public CourseFragment_ViewBinding(CourseFragment target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", ProgressWebView.class);
    target.tvXueqingTime = Utils.findRequiredViewAsType(source, R.id.tv_xueqing_time, "field 'tvXueqingTime'", TextView.class);
    target.rvXueqing = Utils.findRequiredViewAsType(source, R.id.rv_xueqing, "field 'rvXueqing'", RecyclerView.class);
    target.tvXuekeTime = Utils.findRequiredViewAsType(source, R.id.tv_xueke_time, "field 'tvXuekeTime'", TextView.class);
    target.rvXueke = Utils.findRequiredViewAsType(source, R.id.rv_xueke, "field 'rvXueke'", RecyclerView.class);
    target.tvFirstTime = Utils.findRequiredViewAsType(source, R.id.tv_first_time, "field 'tvFirstTime'", TextView.class);
    target.rvFirst = Utils.findRequiredViewAsType(source, R.id.rv_first, "field 'rvFirst'", RecyclerView.class);
    target.tvPlaybackTime = Utils.findRequiredViewAsType(source, R.id.tv_playback_time, "field 'tvPlaybackTime'", TextView.class);
    target.rvPlayback = Utils.findRequiredViewAsType(source, R.id.rv_playback, "field 'rvPlayback'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes unbind one-shot, which the null check above
    // enforces.
    this.target = null;

    target.webview = null;
    target.tvXueqingTime = null;
    target.rvXueqing = null;
    target.tvXuekeTime = null;
    target.rvXueke = null;
    target.tvFirstTime = null;
    target.rvFirst = null;
    target.tvPlaybackTime = null;
    target.rvPlayback = null;
    target.tv_title = null;
  }
}
