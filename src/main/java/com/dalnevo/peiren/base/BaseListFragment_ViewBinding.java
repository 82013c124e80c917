/*
 * Butter Knife binding for BaseListFragment. The constructor looks up five views under source and
 * stores them in the fragment's fields, and unbind clears those fields again. The fragment's view
 * fields are therefore usable only between construction and unbind.
 */
package com.dalnevo.peiren.base;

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

public class BaseListFragment_ViewBinding implements Unbinder {
    private BaseListFragment target;

    @UiThread
    public BaseListFragment_ViewBinding(BaseListFragment target, View source) {
        this.target = target;

        // A missing id or a view of another type makes the lookup throw; the quoted field name
        // appears in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.rlRecycler = Utils.findRequiredViewAsType(source, R.id.rl_recycler, "field 'rlRecycler'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseListFragment target = this.target;
        // target is cleared just below, so a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.ll = null;
        target.tvEmpty = null;
        target.rlRecycler = null;
    }
}
