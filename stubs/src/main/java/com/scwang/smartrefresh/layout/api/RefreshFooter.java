/* Stand-in for SmartRefreshLayout 1.x (not served by any registry): only the members this app calls. */
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;
import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * The view shown below the content while pulling up / loading more.
 *
 * <p>Same small contract as {@link RefreshHeader} (only getView() is required, the rest default to
 * doing nothing; the view sits just below the content's bottom edge), plus setNoMoreData(noMoreData),
 * called when the layout's no-more-data flag changes; return true if the footer shows that state
 * itself.
 */
public interface RefreshFooter {

    /**
     * The library's RefreshFooter also requires spinner style, color and finish-animation methods;
     * this stub asks only for getView.
     */
    @NonNull
    View getView();

    default void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
            @NonNull RefreshState newState) {
    }

    default boolean setNoMoreData(boolean noMoreData) {
        return false;
    }
}
