/*
 * Binds StudentFragment's screen icon, tab bar and pager to its fields, and routes a click on the
 * icon to the fragment's no-argument onClick. The icon view is also kept here so unbind can remove
 * its listener; unbind nulls the fields and may run only once.
 */
package com.dalnevo.peiren.pro.fragment.student;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnevo.peiren.R;

public class StudentFragment_ViewBinding implements Unbinder {
  private StudentFragment target;

  private View viewIvScreen;

  @UiThread
  public StudentFragment_ViewBinding(final StudentFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_screen, "field 'ivScreen' and method 'onClick'");
    target.ivScreen = Utils.castView(view, R.id.iv_screen, "field 'ivScreen'", ImageView.class);
    viewIvScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The fragment's onClick takes no view, so the clicked view p0 is dropped.
        target.onClick();
      }
    });
    target.tlStudent = Utils.findRequiredViewAsType(source, R.id.tl_student, "field 'tlStudent'", TabLayout.class);
    target.vpStudent = Utils.findRequiredViewAsType(source, R.id.vp_student, "field 'vpStudent'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentFragment target = this.target;
    // Throws on a second unbind, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivScreen = null;
    target.tlStudent = null;
    target.vpStudent = null;

    viewIvScreen.setOnClickListener(null);
    viewIvScreen = null;
  }
}
