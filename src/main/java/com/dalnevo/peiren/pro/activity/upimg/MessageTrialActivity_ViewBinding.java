/*
 * Butter Knife binding for MessageTrialActivity. It assigns the three plain view fields, and also
 * takes the submit button, keeps it, and routes its clicks to the activity's onClick. unbind
 * throws if called twice, nulls the fields, and removes the click listener from the kept view.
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

public class MessageTrialActivity_ViewBinding implements Unbinder {
  private MessageTrialActivity target;

  /**
   * Kept so unbind can remove the listener after the activity's field is nulled.
   */
  private View tvCommitView;

  @UiThread
  public MessageTrialActivity_ViewBinding(MessageTrialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageTrialActivity_ViewBinding(final MessageTrialActivity target, View source) {
    this.target = target;

    View view;
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'onClick'");
    target.tv_commit = Utils.castView(view, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    tvCommitView = view;
    // DebouncingOnClickListener drops extra clicks that come in quick succession, so one tap
    // starts one upload.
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
    MessageTrialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etReason = null;
    target.rvImg = null;
    target.tvContent = null;
    target.tv_commit = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
