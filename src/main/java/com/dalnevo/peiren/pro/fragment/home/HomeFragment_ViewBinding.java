/*
 * Connects a HomeFragment to its inflated layout. The constructor looks up each view by id under
 * the given root and stores it in the fragment's fields. It also routes clicks on the seven day
 * rows and the home-school icon to the fragment's single onClick handler. The clickable views are
 * kept in this object's own fields as well, so unbind can detach their listeners later.
 * Construction must run on the UI thread after the layout exists, and unbind must be called only
 * once; afterwards both the fragment fields and the kept views are null.
 */
package com.dalnevo.peiren.pro.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.view.GestureLayout;
import com.dalnevo.peiren.view.NoScrollViewPager;
import com.elvaza.baselibrary.web.ProgressWebView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private HomeFragment target;

  /**
   * Each clickable row is kept here as a plain View so unbind can remove the listener it was
   * given, apart from the fragment's own typed fields.
   */
  private View llBg1View;

  private View llBg2View;

  private View llBg3View;

  private View llBg4View;

  private View llBg5View;

  private View llBg6View;

  private View llBg7View;

  /**
   * ivHomeschool has no matching fragment field. This is the only reference to it that the binding
   * keeps, and it is used solely to clear its listener.
   */
  private View ivHomeschoolView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a fragment field and a click listener.
    View view;
    // Each required lookup throws an exception whose message includes the quoted description if
    // the id is missing from source or the view is not of the requested class. A layout change
    // that drops or retypes a view therefore fails here, at bind time.
    target.tvSurname = Utils.findRequiredViewAsType(source, R.id.tv_surname, "field 'tvSurname'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivNotice = Utils.findRequiredViewAsType(source, R.id.iv_notice, "field 'ivNotice'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.rlNotice = Utils.findRequiredViewAsType(source, R.id.rl_notice, "field 'rlNotice'", RelativeLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.cvCard = Utils.findRequiredViewAsType(source, R.id.cv_card, "field 'cvCard'", CardView.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", GestureLayout.class);
    target.tvDay1 = Utils.findRequiredViewAsType(source, R.id.tv_day1, "field 'tvDay1'", TextView.class);
    target.tvDot1 = Utils.findRequiredViewAsType(source, R.id.tv_dot1, "field 'tvDot1'", TextView.class);
    // Lookup and cast are split for clickable views. The untyped View gets the listener and is
    // kept in llBg1View, while the cast copy goes into the fragment's LinearLayout field. The same
    // pattern repeats for rows 2 to 7.
    view = Utils.findRequiredView(source, R.id.ll_bg1, "field 'llBg1' and method 'onClick'");
    target.llBg1 = Utils.castView(view, R.id.ll_bg1, "field 'llBg1'", LinearLayout.class);
    llBg1View = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // finished being handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight clickable views share this one handler, so the clicked view is passed through
        // and is the only way onClick can tell the sources apart.
        target.onClick(p0);
      }
    });
    target.tvDay2 = Utils.findRequiredViewAsType(source, R.id.tv_day2, "field 'tvDay2'", TextView.class);
    target.tvDot2 = Utils.findRequiredViewAsType(source, R.id.tv_dot2, "field 'tvDot2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bg2, "field 'llBg2' and method 'onClick'");
    target.llBg2 = Utils.castView(view, R.id.ll_bg2, "field 'llBg2'", LinearLayout.class);
    llBg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDay3 = Utils.findRequiredViewAsType(source, R.id.tv_day3, "field 'tvDay3'", TextView.class);
    target.tvDot3 = Utils.findRequiredViewAsType(source, R.id.tv_dot3, "field 'tvDot3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bg3, "field 'llBg3' and method 'onClick'");
    target.llBg3 = Utils.castView(view, R.id.ll_bg3, "field 'llBg3'", LinearLayout.class);
    llBg3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDay4 = Utils.findRequiredViewAsType(source, R.id.tv_day4, "field 'tvDay4'", TextView.class);
    target.tvDot4 = Utils.findRequiredViewAsType(source, R.id.tv_dot4, "field 'tvDot4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bg4, "field 'llBg4' and method 'onClick'");
    target.llBg4 = Utils.castView(view, R.id.ll_bg4, "field 'llBg4'", LinearLayout.class);
    llBg4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDay5 = Utils.findRequiredViewAsType(source, R.id.tv_day5, "field 'tvDay5'", TextView.class);
    target.tvDot5 = Utils.findRequiredViewAsType(source, R.id.tv_dot5, "field 'tvDot5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bg5, "field 'llBg5' and method 'onClick'");
    target.llBg5 = Utils.castView(view, R.id.ll_bg5, "field 'llBg5'", LinearLayout.class);
    llBg5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDay6 = Utils.findRequiredViewAsType(source, R.id.tv_day6, "field 'tvDay6'", TextView.class);
    target.tvDot6 = Utils.findRequiredViewAsType(source, R.id.tv_dot6, "field 'tvDot6'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bg6, "field 'llBg6' and method 'onClick'");
    target.llBg6 = Utils.castView(view, R.id.ll_bg6, "field 'llBg6'", LinearLayout.class);
    llBg6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDay7 = Utils.findRequiredViewAsType(source, R.id.tv_day7, "field 'tvDay7'", TextView.class);
    target.tvDot7 = Utils.findRequiredViewAsType(source, R.id.tv_dot7, "field 'tvDot7'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bg7, "field 'llBg7' and method 'onClick'");
    target.llBg7 = Utils.castView(view, R.id.ll_bg7, "field 'llBg7'", LinearLayout.class);
    llBg7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvTab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rvTab'", TabLayout.class);
    target.nvpList = Utils.findRequiredViewAsType(source, R.id.nvp_list, "field 'nvpList'", NoScrollViewPager.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.llCalendar = Utils.findRequiredViewAsType(source, R.id.ll_calendar, "field 'llCalendar'", LinearLayout.class);
    target.pwvWeb = Utils.findRequiredViewAsType(source, R.id.pwv_web, "field 'pwvWeb'", ProgressWebView.class);
    target.rlWeb = Utils.findRequiredViewAsType(source, R.id.rl_web, "field 'rlWeb'", RelativeLayout.class);
    // Only a listener is bound here. The description names no field, and the fragment is given no
    // reference to this view.
    view = Utils.findRequiredView(source, R.id.iv_homeschool, "method 'onClick'");
    ivHomeschoolView = view;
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
    // Copying to a local and nulling this.target before clearing anything makes a repeated call
    // throw at once, instead of dereferencing the already-nulled views below.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are nulled so the fragment stops referencing views from a layout that is
    // being torn down.
    target.tvSurname = null;
    target.tvName = null;
    target.ivNotice = null;
    target.tvContent = null;
    target.tvDetail = null;
    target.rlNotice = null;
    target.banner = null;
    target.cvCard = null;
    target.llBg = null;
    target.tvDay1 = null;
    target.tvDot1 = null;
    target.llBg1 = null;
    target.tvDay2 = null;
    target.tvDot2 = null;
    target.llBg2 = null;
    target.tvDay3 = null;
    target.tvDot3 = null;
    target.llBg3 = null;
    target.tvDay4 = null;
    target.tvDot4 = null;
    target.llBg4 = null;
    target.tvDay5 = null;
    target.tvDot5 = null;
    target.llBg5 = null;
    target.tvDay6 = null;
    target.tvDot6 = null;
    target.llBg6 = null;
    target.tvDay7 = null;
    target.tvDot7 = null;
    target.llBg7 = null;
    target.rvTab = null;
    target.nvpList = null;
    target.rvList = null;
    target.ivEmpty = null;
    target.llCalendar = null;
    target.pwvWeb = null;
    target.rlWeb = null;

    // Removing each listener breaks the path from the view back to the fragment, which the
    // anonymous listener captured. The kept view is then dropped.
    llBg1View.setOnClickListener(null);
    llBg1View = null;
    llBg2View.setOnClickListener(null);
    llBg2View = null;
    llBg3View.setOnClickListener(null);
    llBg3View = null;
    llBg4View.setOnClickListener(null);
    llBg4View = null;
    llBg5View.setOnClickListener(null);
    llBg5View = null;
    llBg6View.setOnClickListener(null);
    llBg6View = null;
    llBg7View.setOnClickListener(null);
    llBg7View = null;
    ivHomeschoolView.setOnClickListener(null);
    ivHomeschoolView = null;
  }
}
