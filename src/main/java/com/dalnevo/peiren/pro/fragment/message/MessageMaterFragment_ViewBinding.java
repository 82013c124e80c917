/*
 * Binds MessageMaterFragment's tabLayout and viewpager from the given root view, and routes clicks
 * on iv_screen to the fragment's no-argument onClick. unbind clears both fields and detaches the
 * listener, and it may run only once.
 */
package com.dalnevo.peiren.pro.fragment.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnevo.peiren.R;

public class MessageMaterFragment_ViewBinding implements Unbinder {
    private MessageMaterFragment target;

    /**
     * iv_screen has no field in the fragment; this reference exists only so unbind can remove the
     * listener.
     */
    private View ivScreenView;

    @UiThread
    public MessageMaterFragment_ViewBinding(final MessageMaterFragment target, View source) {
        this.target = target;

        View view;
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        // The clicked view is not passed on, because onClick takes no argument.
        view = Utils.findRequiredView(source, R.id.iv_screen, "method 'onClick'");
        ivScreenView = view;
        // Repeat taps are ignored until the main thread has handled the first one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageMaterFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewpager = null;

        // Detaching the listener drops its reference to the fragment.
        ivScreenView.setOnClickListener(null);
        ivScreenView = null;
    }
}
