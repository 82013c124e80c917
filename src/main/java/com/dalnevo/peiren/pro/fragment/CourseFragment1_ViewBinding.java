/*
 * Binds the fragment's seven view fields to their views by id in the given root, checking each
 * view's type. unbind then nulls those fields and the stored target, so the fragment holds no
 * views after unbinding.
 */
package com.dalnevo.peiren.pro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnevo.peiren.R;
import com.elvaza.baselibrary.web.ProgressWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CourseFragment1_ViewBinding implements Unbinder {
  private CourseFragment1 target;

  /**
   * Each lookup throws if its id is missing or the view has another type. The quoted field name
   * goes into that error message.
   */
  @UiThread
  public CourseFragment1_ViewBinding(CourseFragment1 target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", ProgressWebView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvHis = Utils.findRequiredViewAsType(source, R.id.tvHis, "field 'tvHis'", TextView.class);
    target.linTop = Utils.findRequiredViewAsType(source, R.id.linTop, "field 'linTop'", RelativeLayout.class);
    target.linLine = Utils.findRequiredViewAsType(source, R.id.linLine, "field 'linLine'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseFragment1 target = this.target;
    // The target is nulled before the fields, so calling unbind a second time reaches this check
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.tv_title = null;
    target.recycleView = null;
    target.refreshLayout = null;
    target.tvHis = null;
    target.linTop = null;
    target.linLine = null;
  }
}
