/*
 * Binds the views of a TestBeforeActivity layout onto the activity's fields and sends taps on the
 * temporary-save and complete buttons to its onClick; unbind undoes all of it. Every lookup is
 * required, so all listed ids must exist under the root when the binding is built. unbind may run
 * only once: it clears the activity fields and both listeners so the views no longer point back at
 * the activity.
 */
package com.dalnevo.peiren.pro.activity.upimg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnevo.peiren.R;

public class TestBeforeActivity_ViewBinding implements Unbinder {
  private TestBeforeActivity target;

  /**
   * The button views are kept here rather than on the activity, so that unbind can detach their
   * listeners.
   */
  private View tvTemporaryStorageView;

  private View tvCompleteView;

  @UiThread
  public TestBeforeActivity_ViewBinding(TestBeforeActivity target) {
    // With no explicit root the window's decor view is searched, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestBeforeActivity_ViewBinding(final TestBeforeActivity target, View source) {
    this.target = target;

    View view;
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_total_score = Utils.findRequiredViewAsType(source, R.id.et_total_score, "field 'et_total_score'", EditText.class);
    target.et_score = Utils.findRequiredViewAsType(source, R.id.et_score, "field 'et_score'", EditText.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_temporary_storage, "method 'onClick'");
    tvTemporaryStorageView = view;
    // DebouncingOnClickListener drops a second tap that arrives before the first has been handled,
    // so a quick double tap reaches onClick once.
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
    TestBeforeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvImg = null;
    target.et_name = null;
    target.et_total_score = null;
    target.et_score = null;
    target.ll_bottom = null;

    tvTemporaryStorageView.setOnClickListener(null);
    tvTemporaryStorageView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
  }
}
