/*
 * Binds fifteen of MyProjectDirectorFragment's view fields to views in the given root, and sends
 * clicks on five of them to onViewClicked. The constructor looks up every required id and fails if
 * one is missing or has the wrong class. It stores each clickable view in its own field so that
 * unbind can remove its listener. unbind clears the fragment's fields and those references and
 * refuses a second call, so it must follow the constructor exactly once.
 */
package com.dalnevo.peiren.pro.fragment.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnevo.peiren.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyProjectDirectorFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; used to detect a repeated unbind.
   */
  private MyProjectDirectorFragment target;

  /**
   * References to the clicked views, kept only for removing their listeners in unbind.
   */
  private View tvWaitCheckView;

  private View tvCheckedView;

  private View tvHelpView;

  private View rlInfoView;

  private View ivSettingView;

  @UiThread
  public MyProjectDirectorFragment_ViewBinding(final MyProjectDirectorFragment target, View source) {
    this.target = target;

    View view;
    target.tvSurname = Utils.findRequiredViewAsType(source, R.id.tv_surname, "field 'tvSurname'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // Views that are both fields and click targets are found once as View, cast for the field,
    // then given a listener; the quoted text names the member in any lookup error.
    view = Utils.findRequiredView(source, R.id.tv_wait_check, "field 'tvWaitCheck' and method 'onViewClicked'");
    target.tvWaitCheck = Utils.castView(view, R.id.tv_wait_check, "field 'tvWaitCheck'", TextView.class);
    tvWaitCheckView = view;
    // The debouncing wrapper drops rapid repeat clicks; every clickable view forwards to the same
    // onViewClicked, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_checked, "field 'tvCheck' and method 'onViewClicked'");
    target.tvCheck = Utils.castView(view, R.id.tv_checked, "field 'tvCheck'", TextView.class);
    tvCheckedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llRelease = Utils.findRequiredViewAsType(source, R.id.ll_release, "field 'llRelease'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_help, "field 'tvHelp' and method 'onViewClicked'");
    target.tvHelp = Utils.castView(view, R.id.tv_help, "field 'tvHelp'", TextView.class);
    tvHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_info, "field 'rlInfo' and method 'onViewClicked'");
    target.rlInfo = Utils.castView(view, R.id.rl_info, "field 'rlInfo'", RelativeLayout.class);
    rlInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are fields only, with no listener.
    target.tv_project_recyclerview = Utils.findRequiredViewAsType(source, R.id.tv_project_recyclerview, "field 'tv_project_recyclerview'", RecyclerView.class);
    target.linMaster = Utils.findRequiredViewAsType(source, R.id.linMaster, "field 'linMaster'", LinearLayout.class);
    target.tvMasterArea = Utils.findRequiredViewAsType(source, R.id.tvMasterArea, "field 'tvMasterArea'", TextView.class);
    target.tvMaster = Utils.findRequiredViewAsType(source, R.id.tvMaster, "field 'tvMaster'", TextView.class);
    // swipeRefresh must be a SmartRefreshLayout in the layout, or binding fails here.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyProjectDirectorFragment target = this.target;
    // Clearing target before nulling anything makes a second unbind throw here rather than run
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment can outlive its views; uiTeacher, for one, checks swipeRefresh for
    // null because of it.
    target.tvSurname = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvWaitCheck = null;
    target.tvCheck = null;
    target.llRelease = null;
    target.tvHelp = null;
    target.tvVersion = null;
    target.rlInfo = null;
    target.ivSetting = null;
    target.tv_project_recyclerview = null;
    target.linMaster = null;
    target.tvMasterArea = null;
    target.tvMaster = null;
    target.swipeRefresh = null;

    // Each anonymous listener captures the fragment, so removing it keeps the views from keeping
    // the fragment reachable.
    tvWaitCheckView.setOnClickListener(null);
    tvWaitCheckView = null;
    tvCheckedView.setOnClickListener(null);
    tvCheckedView = null;
    tvHelpView.setOnClickListener(null);
    tvHelpView = null;
    rlInfoView.setOnClickListener(null);
    rlInfoView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
  }
}
