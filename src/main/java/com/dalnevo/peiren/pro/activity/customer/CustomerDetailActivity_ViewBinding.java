/*
 * Binds CustomerDetailActivity's views to its fields. The constructor resolves every required id
 * once. For eleven TextViews it stores the typed view and attaches a debounced listener that
 * forwards to the activity's single onClick(View). Three EditTexts, the hisView RecyclerView and
 * the linDetail LinearLayout are stored without listeners. unbind, allowed once, nulls all sixteen
 * activity fields and detaches all eleven listeners, so the views stop referencing the activity.
 */
package com.dalnevo.peiren.pro.activity.customer;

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

public class CustomerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null here means the bindings are already cleared.
   */
  private CustomerDetailActivity target;

  /**
   * Each clickable view is held here as well as in the activity, so unbind can still reach its
   * listener after nulling the activity's fields.
   */
  private View tvRelationView;

  private View tvSchoolView;

  private View tvGradeView;

  private View tvSubjectView;

  private View tvSourceView;

  private View tvSourceChangeView;

  private View tvStateView;

  private View tvStateChangeView;

  private View tvSaveView;

  private View tvSortView;

  private View tvAddView;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run or
   * every required lookup throws.
   */
  @UiThread
  public CustomerDetailActivity_ViewBinding(CustomerDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in the order written. The first id that is missing, or whose view has the wrong
   * class, throws an IllegalStateException naming the field, and nothing after it is bound.
   */
  @UiThread
  public CustomerDetailActivity_ViewBinding(final CustomerDetailActivity target, View source) {
    this.target = target;

    View view;
    // These three text inputs only get fields; the activity reads or fills them itself.
    target.etCustomerName = Utils.findRequiredViewAsType(source, R.id.et_customer_name, "field 'etCustomerName'", EditText.class);
    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
    target.etStudentName = Utils.findRequiredViewAsType(source, R.id.et_student_name, "field 'etStudentName'", EditText.class);
    // The untyped view is cast for the field but kept raw for the listener and for tvRelationView.
    view = Utils.findRequiredView(source, R.id.tv_relation, "field 'tvRelation' and method 'onClick'");
    target.tvRelation = Utils.castView(view, R.id.tv_relation, "field 'tvRelation'", TextView.class);
    tvRelationView = view;
    // Repeat taps that arrive close together reach onClick only once. Every listener captures the
    // final target parameter, not this.target, so it still calls the activity after unbind until
    // it is removed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_school, "field 'tvSchool' and method 'onClick'");
    target.tvSchool = Utils.castView(view, R.id.tv_school, "field 'tvSchool'", TextView.class);
    tvSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_grade, "field 'tvGrade' and method 'onClick'");
    target.tvGrade = Utils.castView(view, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    tvGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_subject, "field 'tvSubject' and method 'onClick'");
    target.tvSubject = Utils.castView(view, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    tvSubjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_source, "field 'tvSource' and method 'onClick'");
    target.tvSource = Utils.castView(view, R.id.tv_source, "field 'tvSource'", TextView.class);
    tvSourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_source_change, "field 'tvSourceChange' and method 'onClick'");
    target.tvSourceChange = Utils.castView(view, R.id.tv_source_change, "field 'tvSourceChange'", TextView.class);
    tvSourceChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_state, "field 'tvState' and method 'onClick'");
    target.tvState = Utils.castView(view, R.id.tv_state, "field 'tvState'", TextView.class);
    tvStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_state_change, "field 'tvStateChange' and method 'onClick'");
    target.tvStateChange = Utils.castView(view, R.id.tv_state_change, "field 'tvStateChange'", TextView.class);
    tvStateChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Unlike the add screen, tv_save here also fills a typed activity field, so its class is
    // checked.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_sort and tv_add follow the same pattern and land in the same onClick, so a new clickable
    // id needs a matching case there.
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tvSort' and method 'onClick'");
    target.tvSort = Utils.castView(view, R.id.tv_sort, "field 'tvSort'", TextView.class);
    tvSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list and the layout are required too; a layout without hisView or linDetail fails here
    // even though they take no clicks.
    target.hisView = Utils.findRequiredViewAsType(source, R.id.hisView, "field 'hisView'", RecyclerView.class);
    target.linDetail = Utils.findRequiredViewAsType(source, R.id.linDetail, "field 'linDetail'", LinearLayout.class);
  }

  /**
   * Main thread only, at most once; overriding subclasses must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    CustomerDetailActivity target = this.target;
    // Guards against a second call, which would otherwise crash later on the already-nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before anything else, so the guard above still holds for a repeat call even if a
    // later line throws.
    this.target = null;

    target.etCustomerName = null;
    target.etTel = null;
    target.etStudentName = null;
    target.tvRelation = null;
    target.tvSchool = null;
    target.tvGrade = null;
    target.tvSubject = null;
    target.tvSource = null;
    target.tvSourceChange = null;
    target.tvState = null;
    target.tvStateChange = null;
    target.tvSave = null;
    target.tvSort = null;
    target.tvAdd = null;
    // Nulling these non-clickable fields lets the activity drop its references to the list and
    // layout too.
    target.hisView = null;
    target.linDetail = null;

    // Listeners are detached after the fields are nulled, using the separately held views, because
    // the activity's fields are already gone.
    tvRelationView.setOnClickListener(null);
    tvRelationView = null;
    tvSchoolView.setOnClickListener(null);
    tvSchoolView = null;
    tvGradeView.setOnClickListener(null);
    tvGradeView = null;
    tvSubjectView.setOnClickListener(null);
    tvSubjectView = null;
    tvSourceView.setOnClickListener(null);
    tvSourceView = null;
    tvSourceChangeView.setOnClickListener(null);
    tvSourceChangeView = null;
    tvStateView.setOnClickListener(null);
    tvStateView = null;
    tvStateChangeView.setOnClickListener(null);
    tvStateChangeView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvSortView.setOnClickListener(null);
    tvSortView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
