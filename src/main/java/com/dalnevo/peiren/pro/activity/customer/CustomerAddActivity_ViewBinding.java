/*
 * Binds CustomerAddActivity's views to its fields. The constructor looks up each required view by
 * id and stores it in the activity. Clickable views also get a debounced listener that forwards to
 * the activity's single onClick(View), so onClick must tell the views apart itself. Three
 * EditTexts get fields only, eight TextViews get a field and a listener, and tv_save gets only a
 * listener. unbind reverses all of this, once.
 */
package com.dalnevo.peiren.pro.activity.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnevo.peiren.R;

public class CustomerAddActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is non-null from construction until unbind, which uses null as its
   * already-unbound marker.
   */
  private CustomerAddActivity target;

  /**
   * Each clickable view is kept here, apart from the activity's fields, so unbind can detach its
   * listener even for tv_save, which has no activity field.
   */
  private View tvRelationView;

  private View tvGradeView;

  private View tvSubjectView;

  private View tvSourceView;

  private View tvSchoolView;

  private View tvSourceChangeView;

  private View tvStateView;

  private View tvStateChangeView;

  private View tvSaveView;

  /**
   * Searches from the window's decor view, so the activity's content must already be set or the
   * first lookup fails.
   */
  @UiThread
  public CustomerAddActivity_ViewBinding(CustomerAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any root holding these ids works. Lookups run once, in this order. The first missing id or
   * wrong type throws an IllegalStateException whose message names the field or method, and the
   * views after it stay unbound.
   */
  @UiThread
  public CustomerAddActivity_ViewBinding(final CustomerAddActivity target, View source) {
    this.target = target;

    View view;
    target.etCustomerName = Utils.findRequiredViewAsType(source, R.id.et_customer_name, "field 'etCustomerName'", EditText.class);
    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
    target.etStudentName = Utils.findRequiredViewAsType(source, R.id.et_student_name, "field 'etStudentName'", EditText.class);
    // findRequiredView followed by castView keeps the untyped view for the listener and the stored
    // reference, while still type-checking the activity's field.
    view = Utils.findRequiredView(source, R.id.tv_relation, "field 'tvRelation' and method 'onClick'");
    target.tvRelation = Utils.castView(view, R.id.tv_relation, "field 'tvRelation'", TextView.class);
    tvRelationView = view;
    // The debouncing listener collapses rapid repeat taps. The anonymous class holds the activity
    // through target, which is why unbind has to remove it.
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
    view = Utils.findRequiredView(source, R.id.tv_school, "field 'tvSchool' and method 'onClick'");
    target.tvSchool = Utils.castView(view, R.id.tv_school, "field 'tvSchool'", TextView.class);
    tvSchoolView = view;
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
    // tv_save is looked up only for its click, so its type is never checked and the activity has
    // no field to fill.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Meant for the main thread and for a single call. Subclasses that override it must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    CustomerAddActivity target = this.target;
    // A second call throws rather than doing nothing, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest means the guard above still trips on a repeat call, even if
    // a later line threw.
    this.target = null;

    target.etCustomerName = null;
    target.etTel = null;
    target.etStudentName = null;
    target.tvRelation = null;
    target.tvGrade = null;
    target.tvSubject = null;
    target.tvSource = null;
    target.tvSchool = null;
    target.tvSourceChange = null;
    target.tvState = null;
    target.tvStateChange = null;

    // Removing each listener drops the view's reference back to the activity, so a view that
    // outlives the activity does not keep it alive.
    tvRelationView.setOnClickListener(null);
    tvRelationView = null;
    tvGradeView.setOnClickListener(null);
    tvGradeView = null;
    tvSubjectView.setOnClickListener(null);
    tvSubjectView = null;
    tvSourceView.setOnClickListener(null);
    tvSourceView = null;
    tvSchoolView.setOnClickListener(null);
    tvSchoolView = null;
    tvSourceChangeView.setOnClickListener(null);
    tvSourceChangeView = null;
    tvStateView.setOnClickListener(null);
    tvStateView = null;
    tvStateChangeView.setOnClickListener(null);
    tvStateChangeView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
