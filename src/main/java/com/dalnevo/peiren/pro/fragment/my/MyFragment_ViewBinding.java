/*
 * Connects MyFragment's @BindView fields and its @OnClick method to views in the fragment's layout
 * through ButterKnife, and undoes that later. The constructor looks up every view by id inside the
 * given root and casts it to the field's type. For the seven clickable views it also keeps the
 * view and sets a listener that forwards taps to MyFragment.onClick. unbind nulls the fragment's
 * view fields, removes those listeners, and may be called only once.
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

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private MyFragment target;

  private View viewPendingTrial;

  private View viewReviewed;

  private View viewRelease;

  private View viewPublic;

  private View viewViolations;

  private View viewModify;

  private View viewSetting;

  /**
   * Every lookup is required: findRequiredViewAsType and findRequiredView throw
   * IllegalStateException if an id is missing from source, and the description string names the
   * field and method in that error message.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, from lookup through cast to listener setup.
    View view;
    target.tvSurname = Utils.findRequiredViewAsType(source, R.id.tv_surname, "field 'tvSurname'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvText1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tvText1'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.tvView1 = Utils.findRequiredViewAsType(source, R.id.tv_view1, "field 'tvView1'", TextView.class);
    target.tvText2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tvText2'", TextView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
    target.tvView2 = Utils.findRequiredViewAsType(source, R.id.tv_view2, "field 'tvView2'", TextView.class);
    target.tvText3 = Utils.findRequiredViewAsType(source, R.id.tv_text3, "field 'tvText3'", TextView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv3'", ImageView.class);
    target.tvView3 = Utils.findRequiredViewAsType(source, R.id.tv_view3, "field 'tvView3'", TextView.class);
    target.llCard3 = Utils.findRequiredViewAsType(source, R.id.ll_card3, "field 'llCard3'", LinearLayout.class);
    target.tvText4 = Utils.findRequiredViewAsType(source, R.id.tv_text4, "field 'tvText4'", TextView.class);
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'iv4'", ImageView.class);
    target.tvView4 = Utils.findRequiredViewAsType(source, R.id.tv_view4, "field 'tvView4'", TextView.class);
    target.llCard4 = Utils.findRequiredViewAsType(source, R.id.ll_card4, "field 'llCard4'", LinearLayout.class);
    // A clickable view is first found without a type, so the same object can be cast for the
    // field, stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_pending_trial, "field 'llPendingTrial' and method 'onClick'");
    target.llPendingTrial = Utils.castView(view, R.id.ll_pending_trial, "field 'llPendingTrial'", LinearLayout.class);
    viewPendingTrial = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has handled the
    // previous one, across all such listeners, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reviewed, "field 'llReviewed' and method 'onClick'");
    target.llReviewed = Utils.castView(view, R.id.ll_reviewed, "field 'llReviewed'", LinearLayout.class);
    viewReviewed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_release, "field 'llRelease' and method 'onClick'");
    target.llRelease = Utils.castView(view, R.id.ll_release, "field 'llRelease'", LinearLayout.class);
    viewRelease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_public, "field 'llPublic' and method 'onClick'");
    target.llPublic = Utils.castView(view, R.id.ll_public, "field 'llPublic'", LinearLayout.class);
    viewPublic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_violations, "field 'rlViolations' and method 'onClick'");
    target.rlViolations = Utils.castView(view, R.id.rl_violations, "field 'rlViolations'", RelativeLayout.class);
    viewViolations = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_modify, "field 'tvModify' and method 'onClick'");
    target.tvModify = Utils.castView(view, R.id.tv_modify, "field 'tvModify'", TextView.class);
    viewModify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
    target.tvHelp = Utils.findRequiredViewAsType(source, R.id.tv_help, "field 'tvHelp'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onClick'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // initView sets visibility on both of these blocks on every call, so both ids must exist in
    // the layout.
    target.ll_zhanqu = Utils.findRequiredViewAsType(source, R.id.ll_zhanqu, "field 'll_zhanqu'", LinearLayout.class);
    target.ll_others = Utils.findRequiredViewAsType(source, R.id.ll_others, "field 'll_others'", LinearLayout.class);
    target.campusView = Utils.findRequiredViewAsType(source, R.id.campusView, "field 'campusView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is nulled first, so a repeated call throws
    // "Bindings already cleared." instead of clearing the fields again.
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any MyFragment code that touches these fields gets a NullPointerException, so
    // view updates must stop once the view is gone.
    target.tvSurname = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvText1 = null;
    target.iv1 = null;
    target.tvView1 = null;
    target.tvText2 = null;
    target.iv2 = null;
    target.tvView2 = null;
    target.tvText3 = null;
    target.iv3 = null;
    target.tvView3 = null;
    target.llCard3 = null;
    target.tvText4 = null;
    target.iv4 = null;
    target.tvView4 = null;
    target.llCard4 = null;
    target.llPendingTrial = null;
    target.llReviewed = null;
    target.llRelease = null;
    target.llPublic = null;
    target.rlViolations = null;
    target.llView = null;
    target.tvModify = null;
    target.tvLine = null;
    target.tvHelp = null;
    target.tvVersion = null;
    target.ivSetting = null;
    target.ll_zhanqu = null;
    target.ll_others = null;
    target.campusView = null;

    // The anonymous listeners capture the fragment, so clearing them stops the old views from
    // keeping a reference back to it.
    viewPendingTrial.setOnClickListener(null);
    viewPendingTrial = null;
    viewReviewed.setOnClickListener(null);
    viewReviewed = null;
    viewRelease.setOnClickListener(null);
    viewRelease = null;
    viewPublic.setOnClickListener(null);
    viewPublic = null;
    viewViolations.setOnClickListener(null);
    viewViolations = null;
    viewModify.setOnClickListener(null);
    viewModify = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
  }
}
