/*
 * Attaches HomeTeacherFragment's web view to its pwvWeb field and sends clicks on the detail view
 * to onClick, passing the clicked view along. unbind undoes both and may run only once, because it
 * clears target on the first call.
 */
package com.dalnevo.peiren.pro.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnevo.peiren.R;
import com.elvaza.baselibrary.web.ProgressWebView;

public class HomeTeacherFragment_ViewBinding implements Unbinder {
    private HomeTeacherFragment target;

    private View tvDetailView;
    @UiThread
    public HomeTeacherFragment_ViewBinding(final HomeTeacherFragment target, View source) {
        this.target = target;

        View view;
        // The lookup throws if the id is missing from the layout, and the quoted text names the
        // field in that error.
        target.pwvWeb = Utils.findRequiredViewAsType(source, R.id.pwv_web, "field 'pwvWeb'", ProgressWebView.class);
        view = Utils.findRequiredView(source, R.id.tv_detail, "method 'onClick'");
        tvDetailView = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // delivered, so a fast double tap runs onClick once.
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
        HomeTeacherFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pwvWeb = null;

        // Clearing the listener releases the anonymous listener, which holds the fragment.
        tvDetailView.setOnClickListener(null);
        tvDetailView = null;
    }
}
