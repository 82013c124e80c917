/*
 * Looks up the six views of MessageUpdateActivity by id, stores them in the activity's fields, and
 * clears those fields again on unbind.
 */
package com.dalnevo.peiren.pro.activity.messageupdate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnevo.peiren.R;

public class MessageUpdateActivity_ViewBinding implements Unbinder {
  private MessageUpdateActivity target;

  @UiThread
  public MessageUpdateActivity_ViewBinding(MessageUpdateActivity target) {
    // The one-argument form searches the window's decor view, so the content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageUpdateActivity_ViewBinding(MessageUpdateActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the error message.
    target.tvArrangeTime = Utils.findRequiredViewAsType(source, R.id.tv_arrange_time, "field 'tvArrangeTime'", TextView.class);
    target.rvArrange = Utils.findRequiredViewAsType(source, R.id.rv_arrange, "field 'rvArrange'", RecyclerView.class);
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
    target.rvUpdate = Utils.findRequiredViewAsType(source, R.id.rv_update, "field 'rvUpdate'", RecyclerView.class);
    target.tvStorage = Utils.findRequiredViewAsType(source, R.id.tv_storage, "field 'tvStorage'", TextView.class);
    target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tvComplete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageUpdateActivity target = this.target;
    // A second unbind fails because target is set to null first; nulling the fields lets the
    // activity stop holding the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvArrangeTime = null;
    target.rvArrange = null;
    target.tvUpdateTime = null;
    target.rvUpdate = null;
    target.tvStorage = null;
    target.tvComplete = null;
  }
}
