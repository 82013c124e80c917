/*
 * Binds HomePlanDetailsActivity's title TextView and RecyclerView fields to views from a source
 * view, then nulls them again on unbind.
 */
package com.dalnevo.peiren.pro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnevo.peiren.R;

public class HomePlanDetailsActivity_ViewBinding implements Unbinder {
  private HomePlanDetailsActivity target;

  @UiThread
  public HomePlanDetailsActivity_ViewBinding(HomePlanDetailsActivity target) {
    // With only the activity given, views are looked up under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomePlanDetailsActivity_ViewBinding(HomePlanDetailsActivity target, View source) {
    this.target = target;

    // Throws if the id is absent from the source or the view is not of the requested type, so the
    // layout must contain both ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePlanDetailsActivity target = this.target;
    // A second unbind throws, because the target reference was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
  }
}
