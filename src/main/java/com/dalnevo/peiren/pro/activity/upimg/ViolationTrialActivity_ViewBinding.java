/*
 * Connects ViolationTrialActivity to its layout. Four views are looked up by id into the
 * activity's fields, and clicks on tv_commit are routed to the activity's onClick along with the
 * clicked view. unbind undoes both steps by clearing the fields and removing the click listener,
 * and it may run only once.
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

/**
 * Binds ViolationTrialActivity's fields and routes clicks on tv_commit to its onClick.
 */
public class ViolationTrialActivity_ViewBinding implements Unbinder {
  private ViolationTrialActivity target;

  /**
   * Kept only so unbind can detach the listener from the same view.
   */
  private View viewTvCommit;

  @UiThread
  public ViolationTrialActivity_ViewBinding(ViolationTrialActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViolationTrialActivity_ViewBinding(final ViolationTrialActivity target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    // Looked up once as a plain View so that one reference serves both the field and the listener;
    // castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'onClick'");
    target.tv_commit = Utils.castView(view, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    viewTvCommit = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a quick double tap calls onClick only once.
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
    ViolationTrialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.etReason = null;
    target.rvImg = null;
    target.tv_commit = null;

    // Removing the listener drops the listener's reference to the activity.
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
  }
}
