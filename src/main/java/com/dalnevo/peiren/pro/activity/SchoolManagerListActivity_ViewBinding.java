/*
 * Looks up SchoolManagerListActivity's recyclerView and refreshLayout by id, stores them in its
 * fields, and sets them back to null on unbind. The one-argument constructor searches from the
 * activity's window decor view, so the content view must already be set.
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

public class SchoolManagerListActivity_ViewBinding implements Unbinder {
  private SchoolManagerListActivity target;

  @UiThread
  public SchoolManagerListActivity_ViewBinding(SchoolManagerListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolManagerListActivity_ViewBinding(SchoolManagerListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolManagerListActivity target = this.target;
    // Because target is cleared first, a second unbind trips this check and throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
