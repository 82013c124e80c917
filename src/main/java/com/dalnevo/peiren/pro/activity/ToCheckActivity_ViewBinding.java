/*
 * Connects ToCheckActivity's layout views to the activity's fields and sends taps on the agree and
 * refuse buttons to its onViewClicked handler. unbind undoes all of this. The one-argument
 * constructor searches the window's decor view. The two-argument constructor accepts any root
 * view, looks up each required view by id, and keeps the two clickable views so their listeners
 * can be removed later. Bindings can be cleared only once, because unbind nulls target first and a
 * later call throws.
 */
package com.dalnevo.peiren.pro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnevo.peiren.R;

public class ToCheckActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. Null here means the bindings are already cleared.
   */
  private ToCheckActivity target;

  /**
   * These two views are kept only so unbind can detach their click listeners.
   */
  private View tvCheckAgree;
  private View tvCheckRefuse;

  @UiThread
  public ToCheckActivity_ViewBinding(ToCheckActivity target) {
    // The decor view is the window's root, so every id in the activity's content can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToCheckActivity_ViewBinding(final ToCheckActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type. The message
    // names the field, so a layout mismatch shows up at bind time rather than as a later null.
    target.tvCheckTtTime = Utils.findRequiredViewAsType(source, R.id.tv_check_tt_time, "field 'tvCheckTtTime'", TextView.class);
    target.tvCheckContent = Utils.findRequiredViewAsType(source, R.id.tv_check_content, "field 'tvCheckContent'", TextView.class);
    target.etCheckReason = Utils.findRequiredViewAsType(source, R.id.et_check_reason, "field 'etCheckReason'", EditText.class);
    target.tvCheckImagesTime = Utils.findRequiredViewAsType(source, R.id.tv_check_images_time, "field 'tvCheckImagesTime'", TextView.class);
    target.recycleCheck = Utils.findRequiredViewAsType(source, R.id.recycle_check, "field 'recycleCheck'", RecyclerView.class);
    target.tvCheckBg = Utils.findRequiredViewAsType(source, R.id.tv_check_bg, "field 'tvCheckBg'", TextView.class);
    target.clCheckBtm = Utils.findRequiredViewAsType(source, R.id.cl_check_btm, "field 'clCheckBtm'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_check_agree, "method 'onViewClicked'");
    tvCheckAgree = view;
    // The debouncing listener drops a rapid second tap, so one press runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Agree and refuse share this handler and pass the clicked view along, so onViewClicked
        // must tell them apart by the view's id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_refuse, "method 'onViewClicked'");
    tvCheckRefuse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ToCheckActivity target = this.target;
    // A second unbind fails loudly instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCheckTtTime = null;
    target.tvCheckContent = null;
    target.etCheckReason = null;
    target.tvCheckImagesTime = null;
    target.recycleCheck = null;
    target.tvCheckBg = null;
    target.clCheckBtm = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    tvCheckAgree.setOnClickListener(null);
    tvCheckAgree = null;
    tvCheckRefuse.setOnClickListener(null);
    tvCheckRefuse = null;
  }
}
