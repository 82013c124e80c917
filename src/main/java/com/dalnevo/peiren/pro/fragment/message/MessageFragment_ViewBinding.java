/*
 * Connects MessageFragment's tab bar, pager and screen icon to its fields, and routes icon clicks
 * to the no-argument onClick. unbind reverses this. Each lookup throws if its id is missing from
 * the layout, naming the field or method in the error message.
 */
package com.dalnevo.peiren.pro.fragment.message;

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

public class MessageFragment_ViewBinding implements Unbinder {
    private MessageFragment target;

    private View ivScreenView;

    @UiThread
    public MessageFragment_ViewBinding(final MessageFragment target, View source) {
        this.target = target;

        View view;
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        // One view serves both the ivScreen field and the click binding, so it is looked up once
        // and then cast for the field.
        view = Utils.findRequiredView(source, R.id.iv_screen, "field 'ivScreen' and method 'onClick'");
        target.ivScreen = Utils.castView(view, R.id.iv_screen, "field 'ivScreen'", ImageView.class);
        ivScreenView = view;
        // Clicks that arrive while an earlier one is still being delivered are dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageFragment target = this.target;
        // A second unbind throws, since the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.ivScreen = null;
        target.viewpager = null;

        // Removing the listener releases the anonymous listener, which holds the fragment.
        ivScreenView.setOnClickListener(null);
        ivScreenView = null;
    }
}
