/*
 * Connects HomeworkBuzhiActivity to its layout. The constructor looks up four views by id, stores
 * them in the activity's fields, and routes taps on the two buttons to onClick. unbind reverses
 * all of this. The one-argument constructor searches the window's decor view, and the two-argument
 * form accepts any root view. The button views are kept in fields only so that unbind can detach
 * their listeners.
 */
package com.dalnevo.peiren.pro.activity.upimg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnevo.peiren.R;

public class HomeworkBuzhiActivity_ViewBinding implements Unbinder {
  private HomeworkBuzhiActivity target;

  private View tvTemporaryStorageView;

  private View tvCompleteView;

  @UiThread
  public HomeworkBuzhiActivity_ViewBinding(HomeworkBuzhiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeworkBuzhiActivity_ViewBinding(final HomeworkBuzhiActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is absent or has another type, and the message names the
    // field or method involved.
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.rvArrange = Utils.findRequiredViewAsType(source, R.id.rv_arrange, "field 'rvArrange'", RecyclerView.class);
    target.tvArrangeTime = Utils.findRequiredViewAsType(source, R.id.tv_arrange_time, "field 'tvArrangeTime'", TextView.class);
    target.linBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'linBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_temporary_storage, "method 'onClick'");
    tvTemporaryStorageView = view;
    // Both buttons share one onClick, which tells them apart by view id. The debouncing listener
    // filters rapid repeat taps, so a double tap does not start two uploads.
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
    HomeworkBuzhiActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of nulling fields twice. After
    // unbind, the activity's view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfo = null;
    target.rvArrange = null;
    target.tvArrangeTime = null;
    target.linBottom = null;

    tvTemporaryStorageView.setOnClickListener(null);
    tvTemporaryStorageView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
  }
}
