/*
 * Looks up the tab strip and the pager by id in the fragment's root view and stores them in the
 * fragment's fields. unbind nulls both fields and drops the target, so the fragment holds no views
 * afterwards.
 */
package com.dalnevo.peiren.pro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnevo.peiren.R;

public class GrowthProfileFragment_ViewBinding implements Unbinder {
  private GrowthProfileFragment target;

  @UiThread
  public GrowthProfileFragment_ViewBinding(GrowthProfileFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has another type, so
    // fragment_growth must hold both ids.
    target.tlGrowth = Utils.findRequiredViewAsType(source, R.id.tl_growth, "field 'tlGrowth'", TabLayout.class);
    target.vpGrowth = Utils.findRequiredViewAsType(source, R.id.vp_growth, "field 'vpGrowth'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrowthProfileFragment target = this.target;
    // Because target is nulled below, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlGrowth = null;
    target.vpGrowth = null;
  }
}
