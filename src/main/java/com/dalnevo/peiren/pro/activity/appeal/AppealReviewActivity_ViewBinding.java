/*
 * Connects AppealReviewActivity's fields to its views by id and wires the agree and refuse views
 * to the activity's onClick. The two clickable views are kept in their own fields so unbind can
 * remove their listeners after nulling the activity's fields; unbind may run once, and a second
 * call throws.
 */
package com.dalnevo.peiren.pro.activity.appeal;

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

public class AppealReviewActivity_ViewBinding implements Unbinder {
  private AppealReviewActivity target;

  private View tvAgreeView;

  private View tvRefuseView;

  @UiThread
  public AppealReviewActivity_ViewBinding(AppealReviewActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppealReviewActivity_ViewBinding(final AppealReviewActivity target, View source) {
    this.target = target;

    View view;
    target.tvContentTime = Utils.findRequiredViewAsType(source, R.id.tv_content_time, "field 'tvContentTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    target.tvImgTime = Utils.findRequiredViewAsType(source, R.id.tv_img_time, "field 'tvImgTime'", TextView.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    // findRequiredView fails at bind time if the id is absent; castView then checks the type, and
    // both error texts name the field and the click method.
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onClick'");
    target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    tvAgreeView = view;
    // DebouncingOnClickListener suppresses rapid repeat taps before forwarding to onClick; both
    // buttons share that one handler, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refuse, "field 'tvRefuse' and method 'onClick'");
    target.tvRefuse = Utils.castView(view, R.id.tv_refuse, "field 'tvRefuse'", TextView.class);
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
    AppealReviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContentTime = null;
    target.tvContent = null;
    target.etReason = null;
    target.tvImgTime = null;
    target.rvImg = null;
    target.tvAgree = null;
    target.tvRefuse = null;

    // The anonymous listeners hold the activity as target, so removing them drops that reference.
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
    tvRefuseView.setOnClickListener(null);
    tvRefuseView = null;
  }
}
