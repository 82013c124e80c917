/*
 * ButterKnife binding that fills the activity's four view fields and sends both submit buttons to
 * onClick, then undoes all of it in unbind. The one-argument constructor searches from the
 * window's decor view, so the content view must already be set.
 */
package com.dalnevo.peiren.pro.activity.upimg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnevo.peiren.R;

public class HomeworkComitActivity_ViewBinding implements Unbinder {
  private HomeworkComitActivity target;

  private View tvTemporaryStorageView;

  private View tvCompleteView;

  @UiThread
  public HomeworkComitActivity_ViewBinding(HomeworkComitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeworkComitActivity_ViewBinding(final HomeworkComitActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvArrangeTime = Utils.findRequiredViewAsType(source, R.id.tv_arrange_time, "field 'tvArrangeTime'", TextView.class);
    target.rvArrange = Utils.findRequiredViewAsType(source, R.id.rv_arrange, "field 'rvArrange'", RecyclerView.class);
    target.rvUpdate = Utils.findRequiredViewAsType(source, R.id.rv_update, "field 'rvUpdate'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_temporary_storage, "method 'onClick'");
    tvTemporaryStorageView = view;
    // The debouncing listener ignores a click that comes right after another, which limits double
    // taps that would start two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'onClick'");
    tvCompleteView = view;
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
    HomeworkComitActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfo = null;
    target.tvArrangeTime = null;
    target.rvArrange = null;
    target.rvUpdate = null;

    // Listeners are removed before the view references are dropped, so the buttons no longer reach
    // the activity.
    tvTemporaryStorageView.setOnClickListener(null);
    tvTemporaryStorageView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
  }
}
