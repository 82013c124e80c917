/*
 * Binds ForgetActivity's input, layout and code-entry fields. Clicks on tv_code, tv_next and
 * tvRsend are routed to its single onClick method, which switches on the view id. The clickable
 * views are kept in their own fields so unbind can detach their listeners. Binding throws at once
 * if any required id is missing or has the wrong type.
 */
package com.dalnevo.peiren.pro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jyn.vcview.VerificationCodeView;
import com.dalnevo.peiren.R;

public class ForgetActivity_ViewBinding implements Unbinder {
  private ForgetActivity target;

  /**
   * These references are held only so unbind can remove the listeners; tv_next and tvRsend have no
   * field on the activity.
   */
  private View tvCodeView;

  private View tvNextView;

  private View tvRsendView;

  @UiThread
  public ForgetActivity_ViewBinding(ForgetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // tv_code is both a field and a click target. It is found as a plain View for the listener and
    // then cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClick'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread, so a rapid double tap gives one onClick and one sendSMS.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.linFirst = Utils.findRequiredViewAsType(source, R.id.linFirst, "field 'linFirst'", LinearLayout.class);
    target.linSecond = Utils.findRequiredViewAsType(source, R.id.linSecond, "field 'linSecond'", RelativeLayout.class);
    target.verificationCodeView = Utils.findRequiredViewAsType(source, R.id.verificationcodeview, "field 'verificationCodeView'", VerificationCodeView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRsend, "method 'onClick'");
    tvRsendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetActivity target = this.target;
    // A second call throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.tvCode = null;
    target.linFirst = null;
    target.linSecond = null;
    target.verificationCodeView = null;

    // Removing the listeners stops the views from referencing the activity after unbind.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvRsendView.setOnClickListener(null);
    tvRsendView = null;
  }
}
