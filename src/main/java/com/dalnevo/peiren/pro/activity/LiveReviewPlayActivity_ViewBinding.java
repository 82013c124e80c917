/*
 * Binds LiveReviewPlayActivity's WebView and back ImageView from a source view and clears both on
 * unbind.
 */
package com.dalnevo.peiren.pro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnevo.peiren.R;

public class LiveReviewPlayActivity_ViewBinding implements Unbinder {
  private LiveReviewPlayActivity target;

  @UiThread
  public LiveReviewPlayActivity_ViewBinding(LiveReviewPlayActivity target) {
    // Without an explicit source, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveReviewPlayActivity_ViewBinding(LiveReviewPlayActivity target, View source) {
    this.target = target;

    // Both ids must exist with matching view types, or the lookup throws.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", WebView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveReviewPlayActivity target = this.target;
    // Unbinding twice throws, since the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.ivBack = null;
  }
}
