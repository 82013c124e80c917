/* Stand-in for SmartRefreshLayout 1.x (not served by any registry): only the members this app calls. */
package com.scwang.smartrefresh.layout.constant;

/**
 * States of a SmartRefreshLayout. A pull goes None -> PullDown/PullUp -> Release... -> Refreshing/
 * Loading -> RefreshFinish/LoadFinish -> None; a pull released before the threshold goes back to None.
 */
public enum RefreshState {
    /**
     * The library's RefreshState also has canceled and two-level states.
     */
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    RefreshFinish,
    PullUpToLoad,
    ReleaseToLoad,
    Loading,
    LoadFinish
}
