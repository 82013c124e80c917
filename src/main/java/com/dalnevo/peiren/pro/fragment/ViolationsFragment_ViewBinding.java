/*
 * Binds the violation fragment's five views by finding each id in the given root view and storing
 * it in the fragment's same-named field, and unbind clears those fields.
 * Utils.findRequiredViewAsType throws if an id is absent from the layout or the view has a
 * different type, and the quoted field name appears in that message.
 */
package com.dalnevo.peiren.pro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnevo.peiren.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ViolationsFragment_ViewBinding implements Unbinder {
    private ViolationsFragment target;

    @UiThread
    public ViolationsFragment_ViewBinding(ViolationsFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.rlRecycler = Utils.findRequiredViewAsType(source, R.id.rl_recycler, "field 'rlRecycler'", RelativeLayout.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ViolationsFragment target = this.target;
        // The target is forgotten before the fields are cleared, so calling unbind a second time
        // throws rather than clearing a fragment twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.rlRecycler = null;
        target.tvEmpty = null;
        target.refreshLayout = null;
        target.ll = null;

    }
}
