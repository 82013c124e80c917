/*
 * Binds StageTestActivity's three text fields and two image grids by view id, and routes its
 * temporary-storage and complete buttons to its onClick; unbind undoes all of it.
 */
package com.dalnevo.peiren.pro.activity.upimg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnevo.peiren.R;

public class StageTestActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which also marks the binding as spent.
   */
  private StageTestActivity target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View tvTemporaryStorageView;

  private View tvCompleteView;

  @UiThread
  public StageTestActivity_ViewBinding(StageTestActivity target) {
    // Binds against the window's decor view, so every id is looked up across the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StageTestActivity_ViewBinding(final StageTestActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_total_score = Utils.findRequiredViewAsType(source, R.id.et_total_score, "field 'et_total_score'", EditText.class);
    target.et_score = Utils.findRequiredViewAsType(source, R.id.et_score, "field 'et_score'", EditText.class);
    target.rvAnwser = Utils.findRequiredViewAsType(source, R.id.rv_answer, "field 'rvAnwser'", RecyclerView.class);
    target.rvReport = Utils.findRequiredViewAsType(source, R.id.rv_report, "field 'rvReport'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_temporary_storage, "method 'onClick'");
    tvTemporaryStorageView = view;
    // DebouncingOnClickListener drops a click that comes too soon after another, so a double tap
    // starts only one upload.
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
    StageTestActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.et_total_score = null;
    target.et_score = null;
    target.rvAnwser = null;
    target.rvReport = null;

    // Listeners are removed so the views no longer reach the activity through them.
    tvTemporaryStorageView.setOnClickListener(null);
    tvTemporaryStorageView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
  }
}
