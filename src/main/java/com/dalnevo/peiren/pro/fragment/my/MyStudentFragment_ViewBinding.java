/*
 * Connects MyStudentFragment to its inflated layout. The constructor looks up each bound view by
 * id, assigns it to the fragment's field, and attaches debouncing click listeners that forward to
 * the fragment's onClick. The five clickable views are also kept in this class so that unbind can
 * detach their listeners. unbind then nulls the fragment's view fields and may run only once.
 */
package com.dalnevo.peiren.pro.fragment.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnevo.peiren.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyStudentFragment_ViewBinding implements Unbinder {
  private MyStudentFragment target;

  /**
   * Held only so unbind can remove the listener; the fragment has no field for tv_modify, tv_help,
   * tv_yinsi or tv_xieyi.
   */
  private View ivSettingView;

  private View tvModifyView;

  private View tvHelpView;

  private View tvYinsiView;

  private View tvXieyiView;

  @UiThread
  public MyStudentFragment_ViewBinding(final MyStudentFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or has another type, so a
    // layout mismatch shows up at bind time.
    target.tvSurname = Utils.findRequiredViewAsType(source, R.id.tv_surname, "field 'tvSurname'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // The settings icon is both a field and a click target, so it is found once, then cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onClick'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    ivSettingView = view;
    // DebouncingOnClickListener ignores a click that follows too soon after one it has already
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tvSchool, "field 'tvSchool'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tvGrade, "field 'tvGrade'", TextView.class);
    target.tvCampus = Utils.findRequiredViewAsType(source, R.id.tvCampus, "field 'tvCampus'", TextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_modify, "method 'onClick'");
    tvModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help, "method 'onClick'");
    tvHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yinsi, "method 'onClick'");
    tvYinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'onClick'");
    tvXieyiView = view;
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
    MyStudentFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, which is why uiStudent checks swipeRefresh
    // before using it.
    target.tvSurname = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvVersion = null;
    target.ivSetting = null;
    target.tvSchool = null;
    target.tvGrade = null;
    target.tvCampus = null;
    target.swipeRefresh = null;

    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    tvModifyView.setOnClickListener(null);
    tvModifyView = null;
    tvHelpView.setOnClickListener(null);
    tvHelpView = null;
    tvYinsiView.setOnClickListener(null);
    tvYinsiView = null;
    tvXieyiView.setOnClickListener(null);
    tvXieyiView = null;
  }
}
