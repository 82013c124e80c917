/*
 * ButterKnife binding that fills the activity's two TextView fields by id and clears them again on
 * unbind. findRequiredViewAsType throws IllegalStateException, naming the field, when a view is
 * missing from the layout or has another type.
 */
package com.dalnevo.peiren.pro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnevo.peiren.R;

public class CheckNoticeActivity_ViewBinding implements Unbinder {
  private CheckNoticeActivity target;

  @UiThread
  public CheckNoticeActivity_ViewBinding(CheckNoticeActivity target) {
    // With no view given, looks views up from the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckNoticeActivity_ViewBinding(CheckNoticeActivity target, View source) {
    this.target = target;

    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckNoticeActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding stops holding the activity even though the fields
    // are then set on the local copy.
    this.target = null;

    target.tvNotice = null;
    target.tvContent = null;
  }
}
