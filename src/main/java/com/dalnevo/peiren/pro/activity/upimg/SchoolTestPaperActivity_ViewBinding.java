/*
 * Binds SchoolTestPaperActivity's annotated view fields to the views with matching ids and routes
 * clicks on the two bottom buttons to its onClick. Every lookup is required, so a layout that
 * lacks one of these ids fails at bind time with the quoted field name in the message. unbind
 * reverses this work exactly once by clearing the fields and listeners, and a second call throws.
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

public class SchoolTestPaperActivity_ViewBinding implements Unbinder {
  private SchoolTestPaperActivity target;

  /**
   * The button views are kept only so that unbind can detach their listeners.
   */
  private View tvTemporaryStorageView;

  private View tvCompleteView;

  @UiThread
  public SchoolTestPaperActivity_ViewBinding(SchoolTestPaperActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolTestPaperActivity_ViewBinding(final SchoolTestPaperActivity target, View source) {
    this.target = target;

    View view;
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etTotalScore = Utils.findRequiredViewAsType(source, R.id.et_total_score, "field 'etTotalScore'", EditText.class);
    target.etScore = Utils.findRequiredViewAsType(source, R.id.et_score, "field 'etScore'", EditText.class);
    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    target.rvUpdate = Utils.findRequiredViewAsType(source, R.id.rv_update, "field 'rvUpdate'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_temporary_storage, "field 'tvTemporaryStorage' and method 'onClick'");
    target.tvTemporaryStorage = Utils.castView(view, R.id.tv_temporary_storage, "field 'tvTemporaryStorage'", TextView.class);
    tvTemporaryStorageView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a fast double tap on either button does not call onClick twice in the same frame.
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
    SchoolTestPaperActivity target = this.target;
    // target also works as the bound flag: it is nulled first, so a repeated unbind fails fast
    // instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubject = null;
    target.etName = null;
    target.etTotalScore = null;
    target.etScore = null;
    target.tvUpdate = null;
    target.rvUpdate = null;
    target.tvTemporaryStorage = null;
    target.tvComplete = null;
    target.linShijuan = null;
    target.tvTestName = null;
    target.ll_bottom = null;

    // Removing the listeners drops their references to the activity, which they held through
    // target.
    tvTemporaryStorageView.setOnClickListener(null);
    tvTemporaryStorageView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
  }
}
