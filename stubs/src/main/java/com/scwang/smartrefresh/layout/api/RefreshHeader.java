/* Stand-in for SmartRefreshLayout 1.x (not served by any registry): only the members this app calls. */
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;
import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * The view shown above the content while pulling down / refreshing.
 *
 * <p>Kept small on purpose: only getView() must be implemented. onStateChanged(layout, old, new),
 * called on every RefreshState change (e.g. to show "release to refresh"), defaults to doing nothing.
 * The view sits just above the content's top edge and slides in together with the content.
 */
public interface RefreshHeader {

    /**
     * The library's RefreshHeader also requires spinner style, color and finish-animation methods;
     * this stub asks only for getView.
     */
    @NonNull
    View getView();

    default void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
            @NonNull RefreshState newState) {
    }
}
