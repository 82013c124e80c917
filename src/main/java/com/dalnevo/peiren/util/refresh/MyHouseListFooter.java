/*
 * Builds a SmartRefreshLayout footer that is one centred, full-width TextView 60dp tall. The
 * layout calls onStateChanged as the user pulls up, and the text is swapped to match the load
 * state.
 */
package com.dalnevo.peiren.util.refresh;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * 上拉加载尾: a line of text that follows the pull.
 */
public class MyHouseListFooter implements RefreshFooter {

    private final TextView textView;

    public MyHouseListFooter(Activity context, ViewGroup parent) {
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        // 60dp is turned into pixels by screen density, so density 2.0 gives 120px; the cast
        // truncates any fraction.
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (60 * context.getResources().getDisplayMetrics().density)));
        textView.setText("上拉加载更多");
    }

    @NonNull
    @Override
    public View getView() {
        return textView;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
                               @NonNull RefreshState newState) {
        // Only ReleaseToLoad and Loading get their own text; every other state falls back to the
        // idle prompt that the constructor set.
        textView.setText(newState == RefreshState.ReleaseToLoad ? "释放立即加载"
                : newState == RefreshState.Loading ? "正在加载..." : "上拉加载更多");
    }
}
