/*
 * Connects CustomerFragment's @BindView fields and @OnClick handler to the views of an inflated
 * layout. The constructor looks up each id in the source view, checks its type and stores it on
 * the target. The four clickable views also get a listener that forwards to target.onClick, and
 * they are kept here so unbind can detach those listeners. unbind reverses all of this and may run
 * only once per binding. Afterwards the fragment's view fields are null, so code that runs after
 * the view is gone, such as uiFilterAndCustomerStatus, checks swipeRefresh and vpCustomer for
 * null.
 */
package com.dalnevo.peiren.pro.fragment.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dalnevo.peiren.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CustomerFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks this binding as already cleared.
   */
  private CustomerFragment target;

  /**
   * Kept so unbind can remove this view's listener; the target's own field is nulled first and
   * cannot be used for that.
   */
  private View tvAddView;

  private View tvEditView;

  private View ivDataView;

  private View ivScreenView;

  @UiThread
  public CustomerFragment_ViewBinding(final CustomerFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, and castView throws if the view is not
    // an ImageView, so a layout change fails at bind time rather than as a null later.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", ImageView.class);
    tvAddView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // re-enables them, so a double tap triggers one action; onClick then switches on the view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onClick'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler need only the typed lookup.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_data, "field 'ivData' and method 'onClick'");
    target.ivData = Utils.castView(view, R.id.iv_data, "field 'ivData'", ImageView.class);
    ivDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_screen, "field 'ivScreen' and method 'onClick'");
    target.ivScreen = Utils.castView(view, R.id.iv_screen, "field 'ivScreen'", ImageView.class);
    ivScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivNotice = Utils.findRequiredViewAsType(source, R.id.iv_notice, "field 'ivNotice'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.rlNotice = Utils.findRequiredViewAsType(source, R.id.rl_notice, "field 'rlNotice'", RelativeLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.cvCard = Utils.findRequiredViewAsType(source, R.id.cv_card, "field 'cvCard'", CardView.class);
    target.tlCustomer = Utils.findRequiredViewAsType(source, R.id.tl_customer, "field 'tlCustomer'", TabLayout.class);
    target.vpCustomer = Utils.findRequiredViewAsType(source, R.id.vp_customer, "field 'vpCustomer'", ViewPager.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SmartRefreshLayout.class);
    target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerFragment target = this.target;
    // Calling unbind a second time throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields lets the destroyed view hierarchy be released while the fragment
    // object lives on.
    target.tvAdd = null;
    target.tvEdit = null;
    target.tvTitle = null;
    target.ivData = null;
    target.ivScreen = null;
    target.ivNotice = null;
    target.tvContent = null;
    target.tvDetail = null;
    target.rlNotice = null;
    target.banner = null;
    target.cvCard = null;
    target.tlCustomer = null;
    target.vpCustomer = null;
    target.swipeRefresh = null;
    target.appbarlayout = null;

    // Listeners are removed through the saved views, because the target's fields were already
    // nulled above.
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    ivDataView.setOnClickListener(null);
    ivDataView = null;
    ivScreenView.setOnClickListener(null);
    ivScreenView = null;
  }
}
