/*
 * Lists message-center items of one taskType, narrowed by optional filters. taskType comes from
 * the arguments, and seven filter strings start as null. A MessageListSelectEvent sets the
 * filters, while pull-to-refresh and MessageTabRefreshEvent reset them to empty strings. These
 * paths, plus MessageListReadEvent and loadData, all end in initData, which sends taskType and the
 * current filters to messageCenter and replaces the adapter's data on an OK reply. EventBus
 * registration starts in initView and ends in onDestroy.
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
import com.dalnevo.peiren.adapter.MessageListAdapter;
import com.dalnevo.peiren.base.BaseGLFragment;
import com.dalnevo.peiren.bean.MsgCenterBean;
import com.dalnevo.peiren.eventbus.MessageListReadEvent;
import com.dalnevo.peiren.eventbus.MessageListSelectEvent;
import com.dalnevo.peiren.eventbus.MessageTabRefreshEvent;
import com.dalnevo.peiren.http.ApiService;
import com.dalnevo.peiren.http.RxSchedulers;
import com.dalnevo.peiren.util.CommonUtil;
import com.elvaza.baselibrary.Intent.IntentData;
import com.elvaza.baselibrary.utils.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageListFragment extends BaseGLFragment {

    @IntentData
    private int taskType;
    /**
     * The filters stay null until an event or a refresh sets them, and messageCenter receives them
     * exactly as they stand.
     */
    private String subjectId;// 科目ID
    private String status;// 作业状态
    private String campusId;// 班级ID
    private String messageType;// 消息类型
    private String startTime;// 开始时间
    private String endTime;// 结束时间
    private String studentName;// 学生名称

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
    private MessageListAdapter mAdapter;

    public static MessageListFragment newInstance(int taskType) {

        Bundle bundle = new Bundle();
        MessageListFragment fragment = new MessageListFragment();
        bundle.putInt("taskType", taskType);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.layout_base_list;
    }

    @Override
    protected void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        CommonUtil.initRefresh(getActivity(), refreshLayout);


        // Pull-to-refresh clears every filter rather than repeating the last filtered query.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            resetRefresh();
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));


        // Load-more is off, because each request replaces the whole list and there is no paging.
        refreshLayout.setEnableLoadMore(false);

        mAdapter = new MessageListAdapter(taskType);


        recyclerView.setAdapter(mAdapter);
        // setEmptyView by layout id inflates into the bound RecyclerView, so binding has to come
        // first.
        mAdapter.bindToRecyclerView(recyclerView);

        mAdapter.setEmptyView(R.layout.include_empty);
    }

    @Override
    protected void initListener() {

    }


    /**
     * Because this subscription is sticky, a selection posted before this fragment registered is
     * applied at registration, so a new list starts with the filters already chosen.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void positionEvent(MessageListSelectEvent bean) {
        subjectId = bean.getSubjectId();//	    //学科ID
        status = bean.getStatus();//
        campusId = bean.getCampusId();//	    班级ID
        messageType = bean.getMessageType();//显示类型DYNAMIC-动态，OTHER-通知
        startTime = bean.getStartTime();// 任务开始时间
        endTime = bean.getEndTime();// 任务结束时间
        studentName = bean.getStudentName();// 学生姓名

        initData();

    }

    /**
     * A read event refetches with the current filters left unchanged.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void positionEvent(MessageListReadEvent bean) {


        initData();

    }

    /**
     * After a reset the filters are empty strings, not null. For example, a selection with subject
     * S followed by a pull-to-refresh sends an empty subjectId.
     */
    private void resetRefresh() {

        subjectId = "";//	    //学科ID
        status = "";//
        campusId = "";//	    班级ID
        messageType = "";//显示类型DYNAMIC-动态，OTHER-通知
        startTime = "";// 任务开始时间
        endTime = "";// 任务结束时间
        studentName = "";// 学生姓名
        initData();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void positionEvent(MessageTabRefreshEvent bean) {

        resetRefresh();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {
        // The arguments are positional and must keep this order to match messageCenter.
        MyApp.apiService(ApiService.class)
                .messageCenter(
                        taskType,
                        subjectId,//    //学科ID
                        status,//
                        campusId,//	    //班级ID
                        messageType,//
                        startTime,//

                        endTime,//
                        studentName)// 学生姓名
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(() -> {
                    closeLoading();
                    // The null check covers a completion that arrives after the bound views have
                    // been cleared.
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getBaseActivity())))
                .subscribe(responseBody -> {
                    String json = responseBody.string();
                    LogUtils.e("===messageCenter" + json);
                    // Two checks apply: CommonUtil.isCodeOK on the raw text before parsing, then
                    // the parsed code must equal "OK". Failing either leaves the list as it was.
                    if (CommonUtil.isCodeOK(json)) {
                        MsgCenterBean bean = new Gson().fromJson(json, MsgCenterBean.class);
                        if (bean.getCode().equals("OK")) {

                            // setNewData replaces all rows, and an empty data list shows the empty
                            // view set in initView.
                            mAdapter.setNewData(bean.getData());

                        }
                    }
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    onFail();
                });

    }

    @Override
    protected void loadData() {
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


}
