/*
 * Builds a SmartRefreshLayout header that is one centred, full-width TextView 60dp tall. The
 * layout calls onStateChanged as the user pulls down, and the text is swapped to match the refresh
 * state.
 */
package com.dalnevo.peiren.util.refresh;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * 下拉刷新头: a line of text that follows the pull.
 */
public class MyHouseListHeader implements RefreshHeader {

    private final TextView textView;

    public MyHouseListHeader(Activity context, ViewGroup parent) {
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        // 60dp is turned into pixels by screen density, so density 3.0 gives 180px; the cast
        // truncates any fraction.
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (60 * context.getResources().getDisplayMetrics().density)));
        textView.setText("下拉刷新");
    }

    @NonNull
    @Override
    public View getView() {
        return textView;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
                               @NonNull RefreshState newState) {
        // Only ReleaseToRefresh and Refreshing get their own text; every other state returns to
        // the idle prompt that the constructor set.
        textView.setText(newState == RefreshState.ReleaseToRefresh ? "释放立即刷新"
                : newState == RefreshState.Refreshing ? "正在刷新..." : "下拉刷新");
    }
}
