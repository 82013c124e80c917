/*
 * Binds WaitCheckActivity's recyclerView and refreshLayout to views found by id, under either the
 * window's decor view or a given root, and sets both fields back to null on unbind.
 */
package com.dalnevo.peiren.pro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnevo.peiren.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WaitCheckActivity_ViewBinding implements Unbinder {
  private WaitCheckActivity target;

  @UiThread
  public WaitCheckActivity_ViewBinding(WaitCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaitCheckActivity_ViewBinding(WaitCheckActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is missing or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitCheckActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
