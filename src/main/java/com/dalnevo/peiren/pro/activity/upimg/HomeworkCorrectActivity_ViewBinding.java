/*
 * ButterKnife binding for the correction screen. The constructor looks up every bound view and
 * wires both buttons to onClick, and unbind clears them all again.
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
 * Keeps the target and the two clickable views so that unbind can detach their listeners later.
 */
public class HomeworkCorrectActivity_ViewBinding implements Unbinder {
  private HomeworkCorrectActivity target;

  private View viewTemporaryStorage;

  private View viewComplete;

  @UiThread
  public HomeworkCorrectActivity_ViewBinding(HomeworkCorrectActivity target) {
    // Binds against the window's decor view, so the activity layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeworkCorrectActivity_ViewBinding(final HomeworkCorrectActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has a different type, so the layout
    // must contain every one of these views.
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvArrangeTime = Utils.findRequiredViewAsType(source, R.id.tv_arrange_time, "field 'tvArrangeTime'", TextView.class);
    target.rvArrange = Utils.findRequiredViewAsType(source, R.id.rv_arrange, "field 'rvArrange'", RecyclerView.class);
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
    target.rvUpdate = Utils.findRequiredViewAsType(source, R.id.rv_update, "field 'rvUpdate'", RecyclerView.class);
    target.tvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'tvCommentTime'", TextView.class);
    target.rvCorrect = Utils.findRequiredViewAsType(source, R.id.rvCorrect, "field 'rvCorrect'", RecyclerView.class);
    target.etCompletionRate = Utils.findRequiredViewAsType(source, R.id.et_completion_rate, "field 'etCompletionRate'", EditText.class);
    target.etAccuracy = Utils.findRequiredViewAsType(source, R.id.et_accuracy, "field 'etAccuracy'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_temporary_storage, "method 'onClick'");
    viewTemporaryStorage = view;
    // The debouncing listener drops rapid repeat clicks, which keeps a double tap from starting
    // two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'onClick'");
    viewComplete = view;
    // Both buttons call the same onClick, which tells them apart by view id.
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
    HomeworkCorrectActivity target = this.target;
    // A second call throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfo = null;
    target.tvArrangeTime = null;
    target.rvArrange = null;
    target.tvUpdateTime = null;
    target.rvUpdate = null;
    target.tvCommentTime = null;
    target.rvCorrect = null;
    target.etCompletionRate = null;
    target.etAccuracy = null;
    target.etContent = null;

    // The listeners are removed so the views no longer call back into the activity after unbind.
    viewTemporaryStorage.setOnClickListener(null);
    viewTemporaryStorage = null;
    viewComplete.setOnClickListener(null);
    viewComplete = null;
  }
}
