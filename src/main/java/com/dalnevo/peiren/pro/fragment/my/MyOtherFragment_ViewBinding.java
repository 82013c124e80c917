/*
 * Binds MyOtherFragment's view fields to views found in the given root, and sends clicks on four
 * views to the fragment's onClick. The constructor looks up each required view by id and casts it
 * to the field's type. It also keeps its own reference to each clickable view, so that unbind can
 * later remove that view's listener. unbind clears the fragment's fields and those references. The
 * constructor must run first, and unbind may run only once.
 */
package com.dalnevo.peiren.pro.fragment.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnevo.peiren.R;

public class MyOtherFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a second unbind call is detected.
   */
  private MyOtherFragment target;

  /**
   * Kept only so unbind can remove the listeners set on these views; three of them have no
   * matching field in the fragment.
   */
  private View ivSettingView;
  private View tvWaitCheckView;
  private View tvHelpView;
  private View tvCheckedView;

  @UiThread
  public MyOtherFragment_ViewBinding(final MyOtherFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not of the requested
    // class; the quoted text names the member in that error.
    target.tvSurname = Utils.findRequiredViewAsType(source, R.id.tv_surname, "field 'tvSurname'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // iv_setting is both a field and a click target, so it is found once as a plain View, then
    // cast for the field and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onClick'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    ivSettingView = view;
    // The debouncing listener drops rapid repeat clicks, then passes the clicked view to the
    // fragment's shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llCheck = Utils.findRequiredViewAsType(source, R.id.llCheck, "field 'llCheck'", LinearLayout.class);
    target.linCompany = Utils.findRequiredViewAsType(source, R.id.linCompany, "field 'linCompany'", LinearLayout.class);
    target.ll_xiangmu = Utils.findRequiredViewAsType(source, R.id.ll_xiangmu, "field 'll_xiangmu'", LinearLayout.class);
    target.ll_zhanqu = Utils.findRequiredViewAsType(source, R.id.ll_zhanqu, "field 'll_zhanqu'", LinearLayout.class);
    target.tvComArea = Utils.findRequiredViewAsType(source, R.id.tvComArea, "field 'tvComArea'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
    target.xiangmuView = Utils.findRequiredViewAsType(source, R.id.xiangmuView, "field 'xiangmuView'", RecyclerView.class);
    target.campusView = Utils.findRequiredViewAsType(source, R.id.campusView, "field 'campusView'", RecyclerView.class);
    // These three views have no field in the fragment; only a listener is attached, and the view
    // is remembered for unbind.
    view = Utils.findRequiredView(source, R.id.tvWaitCheck, "method 'onClick'");
    tvWaitCheckView = view;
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
    view = Utils.findRequiredView(source, R.id.tvChecked, "method 'onClick'");
    tvCheckedView = view;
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
    MyOtherFragment target = this.target;
    // Clearing target first makes a second call fail here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fields stops the fragment from holding views after its view hierarchy is gone.
    target.tvSurname = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvVersion = null;
    target.ivSetting = null;
    target.llCheck = null;
    target.linCompany = null;
    target.ll_xiangmu = null;
    target.ll_zhanqu = null;
    target.tvComArea = null;
    target.tvCompany = null;
    target.xiangmuView = null;
    target.campusView = null;

    // Each anonymous listener captures the fragment, so removing the listeners keeps the views
    // from holding on to it.
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    tvWaitCheckView.setOnClickListener(null);
    tvWaitCheckView = null;
    tvHelpView.setOnClickListener(null);
    tvHelpView = null;
    tvCheckedView.setOnClickListener(null);
    tvCheckedView = null;
  }
}
