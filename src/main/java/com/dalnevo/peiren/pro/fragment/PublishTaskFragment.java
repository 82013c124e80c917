/*
 * Lists the tasks the user has published, filtered by the status given to newInstance. loadData
 * overrides the base class's hook. It fetches the tasks with querySchoolTestPaperList(status) and
 * replaces the adapter's rows. It also runs on pull-to-refresh and on each
 * PublishTaskRefreshEvent. The fragment registers on the default EventBus in initView and
 * unregisters in onDestroy.
 */
package com.dalnevo.peiren.pro.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.dalnevo.peiren.MyApp;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.adapter.PublishTaskAdapter;
import com.dalnevo.peiren.base.BaseGLFragment;
import com.dalnevo.peiren.bean.TaskBean;
import com.dalnevo.peiren.eventbus.PublishTaskRefreshEvent;
import com.dalnevo.peiren.http.ApiService;
import com.dalnevo.peiren.http.RxSchedulers;
import com.dalnevo.peiren.util.CommonUtil;
import com.elvaza.baselibrary.Intent.IntentData;
import com.elvaza.baselibrary.utils.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我发布的任务列表，status："0"进行中，"1"已结束
 */
public class PublishTaskFragment extends BaseGLFragment {

    @IntentData
    private String status;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private PublishTaskAdapter adapter;

    public static PublishTaskFragment newInstance(String status) {
        Bundle args = new Bundle();
        PublishTaskFragment fragment = new PublishTaskFragment();
        args.putString("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initLayout() {
        return R.layout.layout_base_list;
    }

    @Override
    protected void loadData() {
        // Each call replaces the whole list, so refreshes and events never append duplicate rows.
        MyApp.apiService(ApiService.class).querySchoolTestPaperList(status)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(() -> {
                    closeLoading();
                    // unbind sets refreshLayout to null, so this check keeps finishRefresh from
                    // failing after the view is gone.
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getBaseActivity())))
                .subscribe(responseBody -> {
                    String json = responseBody.string();
                    LogUtils.e("===querySchoolTestPaperList:" + json);
                    // A rejected reply leaves the current rows untouched.
                    if (!CommonUtil.isCodeOK(json)) {
                        return;
                    }
                    TaskBean taskBean = new Gson().fromJson(json, TaskBean.class);
                    // Gson returns null for an empty body, which is why taskBean is checked. A
                    // missing data field also keeps the old rows.
                    if (taskBean != null && taskBean.getData() != null) {
                        adapter.setNewData(taskBean.getData());
                    }
                }, throwable -> {
                    onFail();
                });
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        // Registration lasts until onDestroy, which can outlive the view. A second initView would
        // otherwise register twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        CommonUtil.initRefresh(getActivity(), refreshLayout);
        refreshLayout.setOnRefreshListener(refreshLayout -> loadData());
        // Load-more is off because the request takes no page argument.
        refreshLayout.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));

        adapter = new PublishTaskAdapter(new ArrayList<>());
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.include_empty);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {

    }

    /**
     * 发布任务成功后刷新
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshEvent(PublishTaskRefreshEvent event) {
        // The subscription is sticky, so registering in initView at once delivers the last posted
        // PublishTaskRefreshEvent, if there is one, and loadData runs then as well.
        // ThreadMode.MAIN keeps the call on the UI thread.
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered in onDestroy rather than with the view, so an event can still start a
        // request while no view is bound. The null check in loadData's doFinally covers that case.
        EventBus.getDefault().unregister(this);
    }
}
