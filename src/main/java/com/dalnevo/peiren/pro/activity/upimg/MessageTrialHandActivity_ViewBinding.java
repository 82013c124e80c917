/*
 * Connects MessageTrialHandActivity's annotated fields and click method to the views of its
 * layout. The one-argument constructor searches the window's decor view. The two-argument one
 * assigns etReason, rvImg and tvContent and puts debouncing listeners on tv_agree and tv_refuse,
 * both of which call target.onClick. unbind releases those fields and listeners.
 */
package com.dalnevo.peiren.pro.activity.upimg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnevo.peiren.R;

public class MessageTrialHandActivity_ViewBinding implements Unbinder {
  private MessageTrialHandActivity target;

  /**
   * Kept only so unbind can detach the listeners later.
   */
  private View tvAgreeView;
  private View tvRefuseView;

  @UiThread
  public MessageTrialHandActivity_ViewBinding(MessageTrialHandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageTrialHandActivity_ViewBinding(final MessageTrialHandActivity target,
      View source) {
    this.target = target;

    View view;
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // These two buttons have no field, so they are looked up without a cast and used only for
    // their listeners.
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onClick'");
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refuse, "method 'onClick'");
    tvRefuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageTrialHandActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etReason = null;
    target.rvImg = null;
    target.tvContent = null;

    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
    tvRefuseView.setOnClickListener(null);
    tvRefuseView = null;
  }
}
