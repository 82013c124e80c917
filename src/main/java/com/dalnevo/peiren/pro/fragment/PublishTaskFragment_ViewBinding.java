/*
 * Puts PublishTaskFragment's recyclerView and refreshLayout into its fields from the given root
 * view, and sets both back to null on unbind. This clearing is why PublishTaskFragment checks
 * refreshLayout for null in its request callbacks.
 */
package com.dalnevo.peiren.pro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnevo.peiren.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PublishTaskFragment_ViewBinding implements Unbinder {
    private PublishTaskFragment target;

    @UiThread
    public PublishTaskFragment_ViewBinding(PublishTaskFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishTaskFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeat unbind throw instead of running twice.
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
