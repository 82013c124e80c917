/*
 * Connects AgreeMentWebActivity's videoView and ivBack fields to views in its layout and clears
 * them on unbind. The one-argument constructor searches the window's decor view. Binding fails at
 * once if either id is missing or has the wrong type.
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

public class AgreeMentWebActivity_ViewBinding implements Unbinder {
  private AgreeMentWebActivity target;

  @UiThread
  public AgreeMentWebActivity_ViewBinding(AgreeMentWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreeMentWebActivity_ViewBinding(AgreeMentWebActivity target, View source) {
    this.target = target;

    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", WebView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreeMentWebActivity target = this.target;
    // A second unbind finds target already null and throws, so unbind may run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.ivBack = null;
  }
}
