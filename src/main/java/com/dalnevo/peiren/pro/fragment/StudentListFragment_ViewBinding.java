/*
 * Binds the student list fragment's five views by looking up each id in the given root view and
 * assigning it to the fragment's matching field, and clears those fields again on unbind.
 * Utils.findRequiredViewAsType throws when an id is missing from the layout or the view has
 * another type, naming the quoted field in the message.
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

public class StudentListFragment_ViewBinding implements Unbinder {
    private StudentListFragment target;

    @UiThread
    public StudentListFragment_ViewBinding(StudentListFragment target, View source) {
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
        StudentListFragment target = this.target;
        // unbind works only once: it drops the stored target first, so a second call finds null
        // and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.rlRecycler = null;
        target.tvEmpty = null;
        target.refreshLayout = null;
        target.ll = null;

    }
}
