/*
 * Generic paged list screen. Subclasses supply the adapter, one request per page built from
 * ApiService, and a parser that turns the response JSON into a list of D. This class binds the
 * shared list layout, wires pull-to-refresh to page 1 and load-more to the next page, and applies
 * each result: page 1 replaces the adapter data, later pages append, and an empty page either
 * hides the list or stops load-more. The page field is the last requested page and is shared by
 * the listeners and the response callbacks.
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
import com.elvaza.baselibrary.utils.LogUtils;
import com.elvaza.baselibrary.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

/*
 *
 * 列表功能封装
 * */

public abstract class BaseListActivity<D, A extends BaseQuickAdapter> extends BaseGActivity {
    /**
     * Filled by BaseListActivity_ViewBinding from layout_base_list, so a subclass that overrides
     * initLayout must keep these ids.
     */
    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    protected SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll)
    protected LinearLayout ll;
    @BindView(R.id.tv_empty)
    protected TextView tvEmpty;
    @BindView(R.id.rl_recycler)
    protected RelativeLayout rlRecycler;

    /**
     * 1-based; load-more requests page + 1.
     */
    protected int page = 1;

    protected A mAdapter;

    @Override
    protected int initLayout() {
        return R.layout.layout_base_list;
    }

    @Override
    protected void initView() {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(this);
        }
        recyclerView.setLayoutManager(layoutManager);
        // The adapter comes from the subclass and is kept typed as A for the click hooks.
        mAdapter = initAdapter();
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        // The hooks receive the typed mAdapter, not the raw adapter argument.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            itemClick(mAdapter, view, position);
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            itemChildClick(mAdapter, view, position);
        });
        CommonUtil.initRefresh(this, refreshLayout);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            loadData(1);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is incremented before the request. An empty result or a failure rolls it
            // back.
            loadData(++page);
        });
    }

    //是否可加载更多
    private boolean isEnableLoadMore = true;

    /**
     * Uses refreshLayout, so it must be called after views are bound.
     */
    public void setEnableLoadMore(boolean enableLoadMore) {
        refreshLayout.setEnableLoadMore(enableLoadMore);
        isEnableLoadMore = enableLoadMore;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is requested again from page 1 each time the activity comes back to the front,
        // so the last page is not appended a second time.
        loadData(1);
    }

    /*
     * 初始化Adapter
     * */
    protected abstract A initAdapter();

    /*
     * 获取布局管理器，默认是线性布局
     * */
    protected RecyclerView.LayoutManager getLayoutManager() {

        // Returning null makes initView use a vertical LinearLayoutManager.
        return null;
    }

    /*
     * 根据列表的Item点击事件
     * */
    protected void itemChildClick(A adapter, View view, int position) {

    }

    /*
     * 根据列表的Item点击事件
     * */
    protected abstract void itemClick(A adapter, View view, int position);

    /*
     * 条件检索
     * */
    protected void loadData(int page) {
        // The parameter hides the field: inside the callbacks, page is the requested page and
        // BaseListActivity.this.page is the field.
        this.page = page;
        // Page 1 starts the list again, so load-more is back on if an empty page turned it off.
        if (page == 1) refreshLayout.setEnableLoadMore(isEnableLoadMore);
        // A subclass may return null to skip the request; no HUD is shown and the refresh
        // indicators are not finished here.
        Observable<ResponseBody> responseBodyObservable = loadData(MyApp.apiService(ApiService.class));
        if (responseBodyObservable == null) return;
        responseBodyObservable.compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {
                    showLoading();
                }).doFinally(() -> {
            closeLoading();
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getBaseActivity())))
                .subscribe(new SuccessfulConsumer() {
                    @Override
                    public void success(String s) {

                        LogUtils.e("===BaseListActivity：" + s);

                        List<D> dataList = getDataList(s);
                        // An empty page 1 hides the list. An empty later page stops load-more and
                        // rolls back: a request for page 3 that returns nothing sets the field
                        // back to 2.
                        if (dataList == null || dataList.size() == 0) {
                            if (page == 1) {
                                rlRecycler.setVisibility(View.GONE);
                            } else {
                                ToastUtil.showShort("暂无更多数据");
                                if (refreshLayout != null && isEnableLoadMore)
                                    refreshLayout.setEnableLoadMore(false);
                                BaseListActivity.this.page--;
                            }
                        } else {

                            rlRecycler.setVisibility(View.VISIBLE);
                            // Example: page 1 with 10 items replaces the list, and page 2 with 10
                            // more makes 20 rows.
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
                        if (page != 1) BaseListActivity.this.page--;
                    }
                });
    }

    /*
     * 加载数据
     * */
    protected abstract Observable<ResponseBody> loadData(ApiService apiService);

    /*
     * 处理分页后的列表
     * */
    protected abstract List<D> getDataList(String json);


    @Override
    protected void initData() {
        // Loads page 1 when the activity first sets up its data.
        loadData(1);
    }
}
