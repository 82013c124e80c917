/* Stand-in for SmartRefreshLayout 1.x (not served by any registry): only the members this app calls. */
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/** What listeners, headers and footers see of a SmartRefreshLayout. */
public interface RefreshLayout {

    RefreshLayout setRefreshHeader(@NonNull RefreshHeader header);

    RefreshLayout setRefreshFooter(@NonNull RefreshFooter footer);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    /** While true, a pull-up shows the footer's no-more-data state and never loads. */
    RefreshLayout setNoMoreData(boolean noMoreData);

    /** Ends a running refresh; does nothing when not refreshing. */
    RefreshLayout finishRefresh();

    /** Ends a running load-more; does nothing when not loading. */
    RefreshLayout finishLoadMore();

    /** Starts a refresh as if pulled down, calling OnRefreshListener at once; false if it cannot start now. */
    boolean autoRefresh();

    /** Starts a load-more as if pulled up, calling OnLoadMoreListener at once; false if it cannot start now. */
    boolean autoLoadMore();
}
