/*
 * Connects a MyTeacherFragment's views to its fields and click handlers through ButterKnife's
 * Unbinder contract. The constructor finds each required view in the source tree and assigns it to
 * the fragment. For each clickable view it installs a debouncing listener that forwards to the
 * fragment's single onClick(View), and keeps that view here as well so unbind can detach the
 * listener. unbind may run only once: it nulls the fragment's view fields and removes every
 * listener, so the fragment stops holding the old view hierarchy.
 */
package com.dalnevo.peiren.pro.fragment.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnevo.peiren.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyTeacherFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which also marks the bindings as cleared.
   */
  private MyTeacherFragment target;

  /**
   * Each view* field keeps a clickable view only so unbind can remove its listener; this includes
   * views such as tv_help that have no field on the fragment.
   */
  private View viewIvSetting;

  private View viewTvViolations;

  private View viewTvHelp;

  private View viewTvMyTask;

  private View viewTvMananer;

  private View viewTvYinsi;

  private View viewTvXieyi;

  /**
   * Must run on the UI thread with a source that contains every listed id; Utils.findRequiredView
   * throws if an id is missing, and the quoted text names the field or method in that error.
   */
  @UiThread
  public MyTeacherFragment_ViewBinding(final MyTeacherFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, so the same lookup can both fill a field and receive a click
    // listener.
    View view;
    target.tvSurname = Utils.findRequiredViewAsType(source, R.id.tv_surname, "field 'tvSurname'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // Looked up untyped first because this view gets both a field and a listener; castView then
    // checks that it really is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onClick'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    viewIvSetting = view;
    // ButterKnife's DebouncingOnClickListener suppresses clicks that arrive in quick succession
    // before forwarding the view, so a fast double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view goes to the same onClick(View), so the fragment has to tell them
        // apart from the view passed in, for example by its id.
        target.onClick(p0);
      }
    });
    target.linTeacher = Utils.findRequiredViewAsType(source, R.id.linTeacher, "field 'linTeacher'", LinearLayout.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tvSubject, "field 'tvSubject'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tvJob, "field 'tvJob'", TextView.class);
    target.linAdviser = Utils.findRequiredViewAsType(source, R.id.linAdviser, "field 'linAdviser'", LinearLayout.class);
    target.tvCam = Utils.findRequiredViewAsType(source, R.id.tvCam, "field 'tvCam'", TextView.class);
    target.tvAdviser = Utils.findRequiredViewAsType(source, R.id.tvAdviser, "field 'tvAdviser'", TextView.class);
    target.linMaster = Utils.findRequiredViewAsType(source, R.id.linMaster, "field 'linMaster'", LinearLayout.class);
    target.tvMasterArea = Utils.findRequiredViewAsType(source, R.id.tvMasterArea, "field 'tvMasterArea'", TextView.class);
    target.tvMaster = Utils.findRequiredViewAsType(source, R.id.tvMaster, "field 'tvMaster'", TextView.class);
    target.ll_release = Utils.findRequiredViewAsType(source, R.id.ll_release, "field 'll_release'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_violations, "field 'tv_violations' and method 'onClick'");
    target.tv_violations = Utils.castView(view, R.id.tv_violations, "field 'tv_violations'", TextView.class);
    viewTvViolations = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SmartRefreshLayout.class);
    // tv_help is only a click target: the fragment gets no field for it, so viewTvHelp is the only
    // reference kept to it.
    view = Utils.findRequiredView(source, R.id.tv_help, "method 'onClick'");
    viewTvHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMyTask, "method 'onClick'");
    viewTvMyTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMananer, "method 'onClick'");
    viewTvMananer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yinsi, "method 'onClick'");
    viewTvYinsi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'onClick'");
    viewTvXieyi = view;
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
    MyTeacherFragment target = this.target;
    // A second unbind fails fast here instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the old view hierarchy be collected after the fragment's view
    // is destroyed, even while the fragment object itself lives on.
    target.tvSurname = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvVersion = null;
    target.ivSetting = null;
    target.linTeacher = null;
    target.tvSubject = null;
    target.tvJob = null;
    target.linAdviser = null;
    target.tvCam = null;
    target.tvAdviser = null;
    target.linMaster = null;
    target.tvMasterArea = null;
    target.tvMaster = null;
    target.ll_release = null;
    target.tv_violations = null;
    target.swipeRefresh = null;

    // Each anonymous listener captured the fragment as target, so leaving a listener in place
    // would keep the fragment reachable from its views.
    viewIvSetting.setOnClickListener(null);
    viewIvSetting = null;
    viewTvViolations.setOnClickListener(null);
    viewTvViolations = null;
    viewTvHelp.setOnClickListener(null);
    viewTvHelp = null;
    viewTvMyTask.setOnClickListener(null);
    viewTvMyTask = null;
    viewTvMananer.setOnClickListener(null);
    viewTvMananer = null;
    viewTvYinsi.setOnClickListener(null);
    viewTvYinsi = null;
    viewTvXieyi.setOnClickListener(null);
    viewTvXieyi = null;
  }
}
