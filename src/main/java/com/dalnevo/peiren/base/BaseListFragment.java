/*
 * Base for a paged list screen. initView installs a layout manager and the adapter from
 * initAdapter, and initListener wires item clicks, pull-to-refresh and load-more, so it needs
 * mAdapter and must run after initView. Every refresh or load-more goes through loadData(int).
 * That method takes the request Observable from the subclass, runs it with a loading indicator,
 * and parses the body with getDataList. It then replaces the list on page 1 or appends on later
 * pages. The page counter and the isEnableLoadMore flag are shared state between the listeners and
 * the response callbacks.
 */
package com.dalnevo.peiren.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnevo.peiren.MyApp;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.http.ApiService;
import com.dalnevo.peiren.http.FailureConsumer;
import com.dalnevo.peiren.http.RxSchedulers;
import com.dalnevo.peiren.http.SuccessfulConsumer;
import com.dalnevo.peiren.util.CommonUtil;
import com.elvaza.baselibrary.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

public abstract class BaseListFragment<D, A extends BaseQuickAdapter> extends BaseGLFragment {
    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    protected SmartRefreshLayout refreshLayout;

    /**
     * Last page asked for. It is set by loadData(int) and moved back by one when a later page is
     * empty or fails.
     */
    protected int page = 1;
    @BindView(R.id.ll)
    protected LinearLayout ll;
    @BindView(R.id.tv_empty)
    protected TextView tvEmpty;
    @BindView(R.id.rl_recycler)
    protected RelativeLayout rlRecycler;
    protected A mAdapter;
    /**
     * Load-more choice made by the subclass, kept apart from the layout's live state because an
     * empty page turns load-more off only until the next page-1 load.
     */
    private boolean isEnableLoadMore = true;

    @Override
    protected int initLayout() {
        return R.layout.layout_base_list;
    }

    @Override
    protected void initView() {
        // A subclass may supply its own manager; the default null gives a vertical
        // LinearLayoutManager.
        RecyclerView.LayoutManager lm = getLayoutManager();
        if (lm == null) {
            lm = new LinearLayoutManager(getActivity());
        }
        recyclerView.setLayoutManager(lm);
        mAdapter = initAdapter();
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        // The lambdas pass mAdapter, typed as A, instead of the raw adapter argument, so subclass
        // handlers get their own adapter type.
        mAdapter.setOnItemClickListener((adapter, view, position) -> itemClick(mAdapter, view, position));
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> itemChildClick(mAdapter, view, position));

        CommonUtil.initRefresh(getActivity(), refreshLayout);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            loadData(1);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is raised before the request. If that page comes back empty or fails, it is
            // lowered again, so the next pull asks for the same page.
            loadData(++page);
        });
    }

    protected void setEnableLoadMore(boolean enableLoadMore) {
        refreshLayout.setEnableLoadMore(enableLoadMore);
        this.isEnableLoadMore = enableLoadMore;
    }

    /**
     * The parameter shadows the field: callbacks below test the requested page through the
     * parameter, but step the field back through BaseListFragment.this.page.
     */
    protected void loadData(int page) {
        this.page = page;
        // Page 1 starts the list again, so load-more is back on if an empty page turned it off.
        if (page == 1) refreshLayout.setEnableLoadMore(isEnableLoadMore);
        // A subclass that returns null skips the request, so none of the callbacks below run.
        Observable<ResponseBody> observable = loadData(MyApp.apiService(ApiService.class));
        if (observable == null) {
            return;
        }
        observable
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(() -> {
                    closeLoading();
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new SuccessfulConsumer() {
                    @Override
                    public void success(String json) {
                        List<D> dataList = getDataList(json);
                        // For example, an empty page 1 hides the list container. An empty page 3
                        // shows a toast, switches load-more off, and sets the field from 3 back to
                        // 2.
                        if (dataList == null || dataList.size() == 0) {
                            if (page == 1) {
                                rlRecycler.setVisibility(View.GONE);
                            } else {
                                ToastUtil.showShort("暂无更多数据");
                                if (refreshLayout != null && isEnableLoadMore) {
                                    refreshLayout.setEnableLoadMore(false);
                                }
                                --BaseListFragment.this.page;
                            }
                        } else {
                            rlRecycler.setVisibility(View.VISIBLE);
                            // A page-1 result replaces old rows; any other page appends after
                            // them.
                            if (page == 1) {
                                mAdapter.setNewData(dataList);
                            } else {
                                mAdapter.addData(dataList);
                            }
                        }
                    }
                }, new FailureConsumer() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        super.accept(throwable);
                        // A failed later page is asked for again by the next load-more.
                        if (page != 1) --BaseListFragment.this.page;
                    }
                });
    }

    @Override
    protected void loadData() {
        loadData(1);
    }

    /**
     * Optional hook; the default ignores child-view clicks.
     */
    protected void itemChildClick(A adapter, View view, int position) {

    }

    protected abstract void itemClick(A adapter, View view, int position);

    protected RecyclerView.LayoutManager getLayoutManager() {
        return null;
    }

    /**
     * Builds the request for the current page from the API service; returning null skips loading.
     */
    protected abstract Observable<ResponseBody> loadData(ApiService apiService);

    /**
     * Turns the response body into rows; null and an empty list are both treated as no data.
     */
    protected abstract List<D> getDataList(String json);

    protected abstract A initAdapter();
}
