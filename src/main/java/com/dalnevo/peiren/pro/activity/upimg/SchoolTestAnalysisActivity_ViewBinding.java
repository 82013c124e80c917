/*
 * Wires SchoolTestAnalysisActivity's annotated views and its onClick method to the layout. Binding
 * looks up each field by id from the given root, or from the window's decor view in the
 * one-argument form. It puts debouncing listeners on the temporary-storage and complete buttons,
 * and both forward to target.onClick. unbind may run once; it nulls every bound field and removes
 * both listeners.
 */
package com.dalnevo.peiren.pro.activity.upimg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnevo.peiren.R;

public class SchoolTestAnalysisActivity_ViewBinding implements Unbinder {
  private SchoolTestAnalysisActivity target;

  private View tvTemporaryStorageView;
  private View tvCompleteView;

  @UiThread
  public SchoolTestAnalysisActivity_ViewBinding(SchoolTestAnalysisActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolTestAnalysisActivity_ViewBinding(final SchoolTestAnalysisActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with a message naming the field when the id is missing or the
    // view has another type, so the layout and these fields must stay in step.
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etTotalScore = Utils.findRequiredViewAsType(source, R.id.et_total_score, "field 'etTotalScore'", EditText.class);
    target.etScore = Utils.findRequiredViewAsType(source, R.id.et_score, "field 'etScore'", EditText.class);
    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    target.rvUpdate = Utils.findRequiredViewAsType(source, R.id.rv_update, "field 'rvUpdate'", RecyclerView.class);
    target.rvAnalysis = Utils.findRequiredViewAsType(source, R.id.rv_analysis, "field 'rvAnalysis'", RecyclerView.class);
    // This view is both a field and a click target, so it is found once, cast to TextView for the
    // field, and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_temporary_storage, "field 'tvTemporaryStorage' and method 'onClick'");
    target.tvTemporaryStorage = Utils.castView(view, R.id.tv_temporary_storage, "field 'tvTemporaryStorage'", TextView.class);
    tvTemporaryStorageView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's reset has
    // run, which limits repeated submissions from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onClick'");
    target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linShijuan = Utils.findRequiredViewAsType(source, R.id.linShijuan, "field 'linShijuan'", LinearLayout.class);
    target.tvTestName = Utils.findRequiredViewAsType(source, R.id.tvTestName, "field 'tvTestName'", TextView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolTestAnalysisActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubject = null;
    target.etName = null;
    target.etTotalScore = null;
    target.etScore = null;
    target.tvUpdate = null;
    target.rvUpdate = null;
    target.rvAnalysis = null;
    target.tvTemporaryStorage = null;
    target.tvComplete = null;
    target.linShijuan = null;
    target.tvTestName = null;
    target.ll_bottom = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the activity.
    tvTemporaryStorageView.setOnClickListener(null);
    tvTemporaryStorageView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
  }
}
