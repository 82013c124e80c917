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

/**
 * Attaches the add-customer views and click handlers to the activity and detaches them in
 * unbind(). One instance belongs to one activity and can be unbound only once.
 */
public class CustomerAddActivity_ViewBinding implements Unbinder {
  private CustomerAddActivity target;

  private View view2131297275;

  private View view2131297237;

  private View view2131297292;

  private View view2131297283;

  private View view2131297279;

  private View view2131297284;

  private View view2131297287;

  private View view2131297288;

  private View view2131297278;

  @UiThread
  public CustomerAddActivity_ViewBinding(CustomerAddActivity target) {
    // The window's decor view is the search root, so the content view must be set before this
    // runs. Otherwise every required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerAddActivity_ViewBinding(final CustomerAddActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type. The quoted
    // text only names the field in that error.
    target.etCustomerName = Utils.findRequiredViewAsType(source, R.id.et_customer_name, "field 'etCustomerName'", EditText.class);
    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
    target.etStudentName = Utils.findRequiredViewAsType(source, R.id.et_student_name, "field 'etStudentName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_relation, "field 'tvRelation' and method 'onClick'");
    target.tvRelation = Utils.castView(view, R.id.tv_relation, "field 'tvRelation'", TextView.class);
    view2131297275 = view;
    // Every clickable view goes to the single target.onClick, so that method has to tell the views
    // apart by id. The debouncing listener stops a quick repeated click from running the handler
    // twice.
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
    view = Utils.findRequiredView(source, R.id.tv_school, "field 'tvSchool' and method 'onClick'");
    target.tvSchool = Utils.castView(view, R.id.tv_school, "field 'tvSchool'", TextView.class);
    view2131297279 = view;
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
    // tv_save gets only a click handler and is not stored on the activity. This is why unbind
    // clears its listener but no target field.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    view2131297278 = view;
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
    CustomerAddActivity target = this.target;
    // A second unbind throws instead of clearing views that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated call fails at the check above even if a later step
    // throws.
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

    // Listeners are removed before the references are dropped. Each anonymous listener holds the
    // activity, so a view that outlived it would keep the activity alive.
    view2131297275.setOnClickListener(null);
    view2131297275 = null;
    view2131297237.setOnClickListener(null);
    view2131297237 = null;
    view2131297292.setOnClickListener(null);
    view2131297292 = null;
    view2131297283.setOnClickListener(null);
    view2131297283 = null;
    view2131297279.setOnClickListener(null);
    view2131297279 = null;
    view2131297284.setOnClickListener(null);
    view2131297284 = null;
    view2131297287.setOnClickListener(null);
    view2131297287 = null;
    view2131297288.setOnClickListener(null);
    view2131297288 = null;
    view2131297278.setOnClickListener(null);
    view2131297278 = null;
  }
}
