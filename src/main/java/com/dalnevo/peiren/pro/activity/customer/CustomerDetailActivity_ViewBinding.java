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

/**
 * Binds the customer detail screen. Unlike the add screen, tvSave is kept as a field, and tvSort,
 * tvAdd, the history list and the detail layout are bound too.
 */
public class CustomerDetailActivity_ViewBinding implements Unbinder {
  private CustomerDetailActivity target;

  private View view2131297275;

  private View view2131297279;

  private View view2131297237;

  private View view2131297292;

  private View view2131297283;

  private View view2131297284;

  private View view2131297287;

  private View view2131297288;

  private View view2131297278;

  private View view2131297282;

  private View view2131297171;

  @UiThread
  public CustomerDetailActivity_ViewBinding(CustomerDetailActivity target) {
    // The decor view is the search root, so the content view must be set first or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerDetailActivity_ViewBinding(final CustomerDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or has the wrong type. The quoted text is
    // used only in that error message.
    target.etCustomerName = Utils.findRequiredViewAsType(source, R.id.et_customer_name, "field 'etCustomerName'", EditText.class);
    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
    target.etStudentName = Utils.findRequiredViewAsType(source, R.id.et_student_name, "field 'etStudentName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_relation, "field 'tvRelation' and method 'onClick'");
    target.tvRelation = Utils.castView(view, R.id.tv_relation, "field 'tvRelation'", TextView.class);
    view2131297275 = view;
    // Every listener calls the same target.onClick, which must branch on the clicked view's id.
    // Debouncing keeps a double tap from running it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_school, "field 'tvSchool' and method 'onClick'");
    target.tvSchool = Utils.castView(view, R.id.tv_school, "field 'tvSchool'", TextView.class);
    view2131297279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_grade, "field 'tvGrade' and method 'onClick'");
    target.tvGrade = Utils.castView(view, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    view2131297237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_subject, "field 'tvSubject' and method 'onClick'");
    target.tvSubject = Utils.castView(view, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    view2131297292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_source, "field 'tvSource' and method 'onClick'");
    target.tvSource = Utils.castView(view, R.id.tv_source, "field 'tvSource'", TextView.class);
    view2131297283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_source_change, "field 'tvSourceChange' and method 'onClick'");
    target.tvSourceChange = Utils.castView(view, R.id.tv_source_change, "field 'tvSourceChange'", TextView.class);
    view2131297284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_state, "field 'tvState' and method 'onClick'");
    target.tvState = Utils.castView(view, R.id.tv_state, "field 'tvState'", TextView.class);
    view2131297287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_state_change, "field 'tvStateChange' and method 'onClick'");
    target.tvStateChange = Utils.castView(view, R.id.tv_state_change, "field 'tvStateChange'", TextView.class);
    view2131297288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view2131297278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tvSort' and method 'onClick'");
    target.tvSort = Utils.castView(view, R.id.tv_sort, "field 'tvSort'", TextView.class);
    view2131297282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    view2131297171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // hisView and linDetail are bound without click handlers, so unbind only nulls their fields.
    target.hisView = Utils.findRequiredViewAsType(source, R.id.hisView, "field 'hisView'", RecyclerView.class);
    target.linDetail = Utils.findRequiredViewAsType(source, R.id.linDetail, "field 'linDetail'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerDetailActivity target = this.target;
    // Unbinding twice throws. target is cleared before the views, so a repeated call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.hisView = null;
    target.linDetail = null;

    // Each listener is detached before its reference is dropped. The anonymous listeners hold the
    // activity and would otherwise keep it reachable from any view that outlives it.
    view2131297275.setOnClickListener(null);
    view2131297275 = null;
    view2131297279.setOnClickListener(null);
    view2131297279 = null;
    view2131297237.setOnClickListener(null);
    view2131297237 = null;
    view2131297292.setOnClickListener(null);
    view2131297292 = null;
    view2131297283.setOnClickListener(null);
    view2131297283 = null;
    view2131297284.setOnClickListener(null);
    view2131297284 = null;
    view2131297287.setOnClickListener(null);
    view2131297287 = null;
    view2131297288.setOnClickListener(null);
    view2131297288 = null;
    view2131297278.setOnClickListener(null);
    view2131297278 = null;
    view2131297282.setOnClickListener(null);
    view2131297282 = null;
    view2131297171.setOnClickListener(null);
    view2131297171 = null;
  }
}
