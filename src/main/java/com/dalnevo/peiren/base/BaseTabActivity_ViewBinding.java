/*
 * Butter Knife binding for BaseTabActivity. It looks up the indicator, pager and two layouts under
 * a root view and assigns them to the activity's fields; unbind sets them back to null. It may be
 * used only once, since a second unbind throws.
 */
package com.dalnevo.peiren.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnevo.peiren.R;
import com.elvaza.framelibrary.indicator.TrackIndicatorView;

public class BaseTabActivity_ViewBinding implements Unbinder {
    private BaseTabActivity target;

    @UiThread
    public BaseTabActivity_ViewBinding(BaseTabActivity target) {
        // With no root given, the window's decor view is used, so lookups search the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseTabActivity_ViewBinding(BaseTabActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type makes this lookup throw, naming the field.
        target.trackIndicator = Utils.findRequiredViewAsType(source, R.id.track_indicator, "field 'trackIndicator'", TrackIndicatorView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseTabActivity target = this.target;
        // A second unbind throws because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.trackIndicator = null;
        target.viewPager = null;
        target.ll = null;
        target.llTab = null;
    }
}
