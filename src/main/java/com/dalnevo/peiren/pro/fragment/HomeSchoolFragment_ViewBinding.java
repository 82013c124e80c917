/*
 * Finds the ProgressWebView with id pwv in the fragment's root view and stores it in the pwv
 * field. unbind clears that field and drops the target.
 */
package com.dalnevo.peiren.pro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnevo.peiren.R;
import com.elvaza.baselibrary.web.ProgressWebView;

public class HomeSchoolFragment_ViewBinding implements Unbinder {
  private HomeSchoolFragment target;

  @UiThread
  public HomeSchoolFragment_ViewBinding(HomeSchoolFragment target, View source) {
    this.target = target;

    // Throws if pwv is missing from the layout or is not a ProgressWebView.
    target.pwv = Utils.findRequiredViewAsType(source, R.id.pwv, "field 'pwv'", ProgressWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSchoolFragment target = this.target;
    // Because target is nulled next, a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pwv = null;
  }
}
