/* Stand-in for SmartRefreshLayout 1.x (not served by any registry): only the members this app calls. */
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;
import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * The view shown above the content while pulling down / refreshing.
 *
 * <p>Kept small on purpose: only getView() must be implemented. Every other method has a default
 * that does nothing, so a simple header overrides just the callbacks it needs:
 * <ul>
 * <li>getSpinnerStyle(): how the view moves (default Translate).</li>
 * <li>onInitialized(kernel, height, maxDragHeight): once the layout has measured the view.</li>
 * <li>onStateChanged(layout, old, new): on every RefreshState change (e.g. show "release to refresh").</li>
 * <li>onMoving(isDragging, percent, offset, height, maxDragHeight): while the content moves;
 * percent = offset / height (1 = threshold reached).</li>
 * <li>onStartAnimator(layout, height, maxDragHeight): refreshing starts (start a spinner animation).</li>
 * <li>onFinish(layout, success): refreshing ends; return how many ms the header stays before it
 * hides (default 0).</li>
 * </ul>
 */
public interface RefreshHeader {

    @NonNull
    View getView();

    @NonNull
    default SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    default void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    default void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
            @NonNull RefreshState newState) {
    }

    default void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    default void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    default int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        return 0;
    }
}
