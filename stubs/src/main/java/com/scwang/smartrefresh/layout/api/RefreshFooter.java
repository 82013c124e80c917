/* Stand-in for SmartRefreshLayout 1.x (not served by any registry): only the members this app calls. */
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;
import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * The view shown below the content while pulling up / loading more.
 *
 * <p>Same small contract as {@link RefreshHeader} (only getView() is required, the rest default to
 * doing nothing; here offset and percent are for the upward pull, as positive numbers), plus
 * setNoMoreData(noMoreData), called when the layout's no-more-data flag changes; return true if the
 * footer shows that state itself.
 */
public interface RefreshFooter {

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

    default boolean setNoMoreData(boolean noMoreData) {
        return false;
    }
}
