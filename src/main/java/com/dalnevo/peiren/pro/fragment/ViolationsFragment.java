/*
 * Shows the violation records of one type in a single unpaged list that each load replaces
 * completely. loadData sends the type and five filter strings kept in fields. Sticky EventBus
 * events either set those filters and reload, or reload with them unchanged, while pull to refresh
 * clears them first. Tapping a row's appeal control opens ViolationTrialActivity for that record.
 */
package com.dalnevo.peiren.pro.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.dalnevo.peiren.MyApp;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.adapter.ViolationsAdapter;
import com.dalnevo.peiren.base.BaseGLFragment;
import com.dalnevo.peiren.bean.ViolateListBean;
import com.dalnevo.peiren.eventbus.ViolationListRefreshEvent;
import com.dalnevo.peiren.eventbus.ViolationListSelectEvent;
import com.dalnevo.peiren.http.ApiService;
import com.dalnevo.peiren.http.RxSchedulers;
import com.dalnevo.peiren.pro.activity.upimg.ViolationTrialActivity;
import com.dalnevo.peiren.util.CommonUtil;
import com.elvaza.baselibrary.Intent.IntentData;
import com.elvaza.baselibrary.utils.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>
 * 违规列表
 */
public class ViolationsFragment extends BaseGLFragment {

    /**
     * newInstance stores this under the matching "type" argument key, and it is sent to the
     * request as a decimal string, so 2 becomes "2".
     */
    @IntentData
    private int type;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_recycler)
    RelativeLayout rlRecycler;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll)
    LinearLayout ll;
    private ViolationsAdapter adapter;

    /**
     * These filters start as null and become empty strings only after a pull to refresh; loadData
     * sends whatever value they hold.
     */
    String typeFilter;
    String campus;
    String startTime;
    String endTime;
    String studentTel;

    public static ViolationsFragment newInstance(int type) {
        Bundle args = new Bundle();
        ViolationsFragment fragment = new ViolationsFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initLayout() {
        return R.layout.layout_base_list;
    }

    @Override
    protected void loadData() {
        // Sends the current filters. The subscription follows the host activity's lifecycle
        // through AutoDispose.
        MyApp.apiService(ApiService.class).violateList(type + "", typeFilter, startTime, endTime, campus, studentTel)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {
                    showLoading();
                })
                .doFinally(() -> {
                    closeLoading();

                    // refreshLayout is null after unbind, hence the check. Both finish calls run
                    // after success and after error.
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getBaseActivity())))
                .subscribe(responseBody -> {
                    String json = responseBody.string();
                    LogUtils.e("===violateList:" + json);
                    // A response that fails the code check, or has no data, keeps the list already
                    // shown.
                    if (!CommonUtil.isCodeOK(json)) {
                        return;
                    }

                    Gson gson = new Gson();
                    ViolateListBean violateListBean = gson.fromJson(json, ViolateListBean.class);
                    if (violateListBean != null && violateListBean.getData() != null) {
                        // Replaces the whole list, since the request carries no page number.
                        adapter.setNewData(violateListBean.getData());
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

        // EventBus throws when a subscriber registers twice. Sticky filter or refresh events
        // posted before this fragment existed are delivered during register and start a load
        // straight away.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        CommonUtil.initRefresh(getActivity(), refreshLayout);
        // Clears all five filters to empty strings before calling initData(), unlike
        // ViolationListRefreshEvent, which keeps them.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            typeFilter = "";
            campus = "";
            startTime = "";
            endTime = "";
            studentTel = "";

            initData();
        });
        // Load more stays off because loadData has no paging and replaces the whole list.
        refreshLayout.setEnableLoadMore(false);
        LinearLayoutManager manager = new LinearLayoutManager(getBaseActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        adapter = new ViolationsAdapter(new ArrayList<>());
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.include_empty);
        recyclerView.setAdapter(adapter);

        // Only the appeal control acts. It passes the record's code, campus id and content to
        // ViolationTrialActivity.
        adapter.setOnItemChildClickListener(((adapter1, view, position) -> {
            List data = adapter1.getData();
            ViolateListBean.DataBean violationBean = (ViolateListBean.DataBean) data.get(position);

            if (view.getId() == R.id.iv_appeal) {

                ViolationTrialActivity.showActivity(violationBean.getVrCode(), violationBean.getCampusId(), violationBean.getVrContent());
            }
        }));
    }

    @Override
    protected void initListener() {

    }


    /**
     * 筛选变化的时候就刷新数据
     *
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void positionEvent(ViolationListSelectEvent event) {
        // Both handlers are named positionEvent, and EventBus picks one by the event's class. The
        // five filters fully replace the previous ones before reloading.
        typeFilter = event.getTypeFilter();
        campus = event.getCampus();
        startTime = event.getStartTime();
        endTime = event.getEndTime();
        studentTel = event.getStudentTel();

        loadData();
    }

    /**
     * 收到刷新事件时重新加载
     *
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void positionEvent(ViolationListRefreshEvent event) {
        // Reloads with the filters exactly as they are.
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
