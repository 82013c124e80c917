/*
 * Binds GuideActivity's guide view and enter button by id and sets both to null on unbind. The
 * one-argument constructor searches the window's decor view. A missing or wrongly typed view
 * throws when binding.
 */
package com.dalnevo.peiren.pro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.click.guide.guide_lib.GuideCustomViews;
import com.dalnevo.peiren.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    target.guideCustomViews = Utils.findRequiredViewAsType(source, R.id.guide_CustomView, "field 'guideCustomViews'", GuideCustomViews.class);
    target.btn_enter = Utils.findRequiredViewAsType(source, R.id.btnEnter, "field 'btn_enter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideCustomViews = null;
    target.btn_enter = null;
  }
}
