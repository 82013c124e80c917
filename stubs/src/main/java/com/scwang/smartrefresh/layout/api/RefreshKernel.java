/* Stand-in for SmartRefreshLayout 1.x (not served by any registry): only the members this app calls. */
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;

/**
 * Handle given to a header or footer in onInitialized, so it can reach the layout that hosts it.
 */
public interface RefreshKernel {
    @NonNull
    RefreshLayout getRefreshLayout();
}
