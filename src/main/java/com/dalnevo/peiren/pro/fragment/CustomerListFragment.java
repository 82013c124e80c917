/*
 * Shows a paged, pull-to-refresh list of customer records and lets the user pin a record, change
 * its status, add a visit record or reassign records to a learning advisor. Filters arrive through
 * sticky EventBus events and are held in string fields that initData passes to queryCustomerList,
 * while load-more increments page. Every successful write posts a sticky CustomerRefreshEvent,
 * which this fragment itself receives and answers by clearing the filters and reloading page 1.
 * The advisor picker exists only after queryLearningAdvisorByCampus succeeds, so advisor actions
 * do nothing before that. CustomerListEditEvent drives multi-select: type "1" enters edit mode and
 * type "2" joins the selected codes for the picker.
 */
package com.dalnevo.peiren.pro.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.gson.Gson;
import com.dalnevo.peiren.MyApp;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.adapter.BaseFilterBean;
import com.dalnevo.peiren.adapter.CustomerAdapter;
import com.dalnevo.peiren.adapter.MessageFilterAdapter;
import com.dalnevo.peiren.base.BaseGLFragment;
import com.dalnevo.peiren.bean.AdvisorBean;
import com.dalnevo.peiren.bean.CustomerBean;
import com.dalnevo.peiren.bean.FilterListBean;
import com.dalnevo.peiren.eventbus.CustomerListEditEvent;
import com.dalnevo.peiren.eventbus.CustomerListSelectEvent;
import com.dalnevo.peiren.eventbus.CustomerRefreshEvent;
import com.dalnevo.peiren.eventbus.HomeStudentRefreshEvent;
import com.dalnevo.peiren.http.ApiService;
import com.dalnevo.peiren.http.RxSchedulers;
import com.dalnevo.peiren.util.CommonUtil;
import com.elvaza.baselibrary.Intent.IntentData;
import com.elvaza.baselibrary.dialog.RadishDialog;
import com.elvaza.baselibrary.utils.LogUtils;
import com.elvaza.baselibrary.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomerListFragment extends BaseGLFragment {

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

    /**
     * Filter values sent to queryCustomerList on every request; resetRefresh sets all of them
     * except statusId back to empty, and CustomerListSelectEvent overwrites them.
     */
    @IntentData
    String campusId = "";
    String statusId = "";
    String sourceId = "";
    String gradeId = "";
    String beginTime = "";
    String endTime = "";
    String studentName = "";
    String schoolName = "";
    String teacherInfo = "";

    private CustomerAdapter adapter;
    /**
     * The page last requested: initData stores it, load-more pre-increments it, and an empty or
     * failed later page steps it back by one.
     */
    private int page = 1;

    RadishDialog addTrackdialog, changeStatedialog;
    TimePickerView pvTime;
    private OptionsPickerView madvisorPickView;

    /**
     * Target of changeTeacher: either one row's code, set on an advisor tap, or the comma-joined
     * codes of all selected rows from a type "2" edit event.
     */
    private String customerCode;

    /**
     * Status options from the arguments; dialogStatus builds its choices from them.
     */
    List<FilterListBean.DataBean.InnerData> statusList = new ArrayList<>();
    /**
     * Filled in the same order as advisorList, so a picker index selects the matching advisor in
     * both lists.
     */
    private ArrayList<String> advisorNames = new ArrayList<>();
    private List<AdvisorBean.DataBean> advisorList = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.layout_base_list;
    }

    @Override
    protected void initListener() {
    }

    /**
     * Packs the status id and option list into the arguments. statusList is cast to Serializable,
     * so it must be a Serializable List such as ArrayList, or the cast throws ClassCastException.
     */
    public static CustomerListFragment newInstance(String statusId, List<FilterListBean.DataBean.InnerData> statusList) {
        CustomerListFragment customerListFragment = new CustomerListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("statusId", statusId);
        // Stored under the key "campusList" although it holds status options; initBundle must read
        // the same key.
        bundle.putSerializable("campusList", (Serializable) statusList);
        customerListFragment.setArguments(bundle);
        return customerListFragment;
    }

    /**
     * Reads back what newInstance stored. statusList feeds the options of the status-change
     * dialog.
     */
    @Override
    protected void initBundle() {
        Bundle bundle = getArguments();
        // getArguments() returns null when the fragment was not created through newInstance, which
        // would throw here.
        statusId = bundle.getString("statusId");
        statusList = (List<FilterListBean.DataBean.InnerData>) bundle.getSerializable("campusList");
    }

    @Override
    protected void initView() {
        // EventBus throws if the same subscriber registers twice, so initView checks first.
        // Because the subscriptions are sticky, registering also delivers the last posted events
        // at once, which can trigger a reload.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        CommonUtil.initRefresh(getActivity(), refreshLayout);
        // A pull-down refresh clears the filters as well as reloading page 1.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            resetRefresh();
        });

        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // The field is incremented before the call; initData stores the same value again, and
            // steps it back if the page comes back empty or fails.
            initData(++page);
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new CustomerAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // Child clicks are dispatched by view id; the row is read from the adapter at the clicked
        // position.
        adapter.setOnItemChildClickListener(((adapter, view, position) -> {
            CustomerBean.DataBean.ListBean listBean = (CustomerBean.DataBean.ListBean) adapter.getData().get(position);
            if (listBean != null) {
                switch (view.getId()) {
                    case R.id.tv_topping:
                        customerTop(listBean);
                        break;
                    case R.id.tv_status_change:
                        dialogStatus(listBean);
                        break;
                    case R.id.tv_add_trace:
                        dialogTrack(listBean);
                        break;
                    case R.id.tv_learning_advisor:
                        // Stores a single code for changeTeacher; if the advisor list never
                        // loaded, madvisorPickView is null and the tap does nothing.
                        customerCode = listBean.getCustomerCode();
                        if (madvisorPickView != null && !madvisorPickView.isShowing()) {
                            madvisorPickView.show();
                        }
                        break;
                    case R.id.cbButton:
                        // The selection flag is read later by the type "2" edit event;
                        // notifyDataSetChanged redraws every row, not just this one.
                        listBean.setSelect(!listBean.isSelect());
                        adapter.notifyDataSetChanged();
                        break;
                }
            }

        }));
    }

    /**
     * statusId is left as it is, so the current status filter survives a reset.
     */
    private void resetRefresh() {
        campusId = "";
        gradeId = "";
        sourceId = "";
        beginTime = "";
        endTime = "";
        studentName = "";
        teacherInfo = "";
        schoolName = "";
        initData(1);
    }

    /**
     * Sticky, so an event posted before this fragment registered still arrives on registration and
     * causes one reload then.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void positionEvent(CustomerRefreshEvent event) {
        resetRefresh();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void positionEvent(HomeStudentRefreshEvent event) {
        resetRefresh();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void positionEvent(CustomerListSelectEvent event) {
        // statusId changes only when the event carries a non-empty value, while every other filter
        // is overwritten as sent, even when empty.
        campusId = event.getCampusId();

        if (!TextUtils.isEmpty(event.getStatusId())) {
            statusId = event.getStatusId();
        }
        gradeId = event.getGradeId();
        sourceId = event.getSourceId();
        beginTime = event.getBeginTime();
        endTime = event.getEndTime();
        studentName = event.getStudentName();
        teacherInfo = event.getTeacherInfo();
        schoolName = event.getSchoolName();
        initData(1);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void positionEvent(CustomerListEditEvent event) {
        // Type "1" turns edit mode on; type "2" submits the selection; any other type is ignored.
        if (event.type.equals("1")) {
            adapter.setEdit(event.type.equals("1"));
            adapter.notifyDataSetChanged();
        } else if (event.type.equals("2")) {
            customerCode = "";
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).isSelect()) {
                    // Each selected code is prefixed with a comma, e.g. rows A and C give ",A,C",
                    // and substring(1) below trims it to "A,C".
                    customerCode = customerCode + "," + adapter.getData().get(i).getCustomerCode();
                }
            }

            LogUtils.e("customerCode===" + customerCode);
            if (!TextUtils.isEmpty(customerCode)) {
                customerCode = customerCode.substring(1);
                if (madvisorPickView != null && !madvisorPickView.isShowing()) {
                    madvisorPickView.show();
                }
            } else {
                // Nothing was selected, so the picker is skipped and edit mode is switched off
                // (the type here is "2", so setEdit gets false).
                adapter.setEdit(event.type.equals("1"));
                adapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 学管师
     */
    private void queryLearningAdvisorByCampus() {
        // Requests only when advisorList is null, or when it is empty and CommonUtil.isMaster() is
        // true; when no request is made or it returns no advisors, madvisorPickView is never
        // built.
        if (advisorList == null || (advisorList.size() == 0 && CommonUtil.isMaster())) {
            MyApp.apiService(ApiService.class)
                    .queryLearningAdvisorByCampus()
                    .compose(RxSchedulers.io_main())
                    .doOnSubscribe(disposable -> showLoading())
                    .doFinally(() -> closeLoading())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getBaseActivity())))
                    .subscribe(result -> {
                        String string = result.string();
                        LogUtils.e("queryLearningAdvisorByCampus：" + string);
                        if (CommonUtil.isCodeOK(string)) {
                            AdvisorBean advisorBean = new Gson().fromJson(string, AdvisorBean.class);
                            // An empty or missing data list leaves the picker unbuilt.
                            if (advisorBean != null && advisorBean.getData() != null && advisorBean.getData().size() > 0) {
                                advisorList = advisorBean.getData();
                                for (int i = 0; i < advisorBean.getData().size(); i++) {
                                    advisorNames.add(advisorBean.getData().get(i).getName());
                                }
                                initAdvisorPicker();
                            }
                        }
                    }, throwable -> {
                        LogUtils.e("联网失败：" + throwable.toString());
                        onFail();
                    });
        }
    }

    /**
     * 更换老师
     */
    private void changeTeacher(String employeeId) {
        // Sends whatever customerCode currently holds, so the caller must set it first; success
        // leaves edit mode and posts a refresh that clears filters and reloads page 1.
        MyApp.apiService(ApiService.class)
                .changeTeacher(customerCode, employeeId)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(() -> closeLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getBaseActivity())))
                .subscribe(result -> {
                    String string = result.string();
                    if (CommonUtil.isCodeOK(string)) {
                        adapter.setEdit(false);
                        adapter.notifyDataSetChanged();
                        EventBus.getDefault().postSticky(new CustomerRefreshEvent());
                    }
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    onFail();
                });
    }

    /**
     * 学管师 PickerView
     */
    private void initAdvisorPicker() {
        madvisorPickView = new OptionsPickerBuilder(mContext, (options1, options2, options3, v) -> {
            // options1 is the index into advisorNames, which lines up with advisorList because
            // both were filled in the same loop.
            changeTeacher(advisorList.get(options1).getEmployeeId());//更换老师
        }).setOnCancelClickListener(view -> {
            // Cancelling also leaves edit mode, so a batch selection is dropped.
            madvisorPickView.dismiss();
            adapter.setEdit(false);
            adapter.notifyDataSetChanged();
        }).setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTextColorCenter(getResources().getColor(R.color.gray3)) //设置选中项文字颜色
                .build();
        madvisorPickView.setPicker(advisorNames);
    }

    /**
     * 状态修改
     */
    private void dialogStatus(CustomerBean.DataBean.ListBean data) {
        // Width is four fifths of the screen using integer division, e.g. 1080 / 5 * 4 = 864
        // pixels.
        changeStatedialog = new RadishDialog.Builder(getBaseActivity())
                .setWidth(ScreenUtils.getScreenWidth() / 5 * 4)
                .setView(R.layout.dialog_status_change)
                .show();
        RecyclerView recyclerView = changeStatedialog.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        ArrayList<BaseFilterBean> newList = new ArrayList<>();


        // For the status "1205" only the option coded "1206" is offered, unmarked; for any other
        // status every option except the one whose value is "全部" is listed and the current status
        // is marked as selected.
        if (data.getCustomerStatus().equals("1205")) {
            if (statusList != null && statusList.size() > 0) {
                for (int i = 0; i < statusList.size(); i++) {
                    if (statusList.get(i).getDicCode().equals("1206")) {
                        BaseFilterBean baseFilterBean = new BaseFilterBean();
                        baseFilterBean.setTitle(statusList.get(i).getDicValue());
                        baseFilterBean.setCode(statusList.get(i).getDicCode());
                        newList.add(baseFilterBean);
                    }
                }
            }
        } else {
            if (statusList != null && statusList.size() > 0) {
                for (int i = 0; i < statusList.size(); i++) {
                    if (!statusList.get(i).getDicValue().equals("全部")) {
                        BaseFilterBean baseFilterBean = new BaseFilterBean();
                        baseFilterBean.setTitle(statusList.get(i).getDicValue());
                        baseFilterBean.setCode(statusList.get(i).getDicCode());
                        if (statusList.get(i).getDicCode().equals(data.getCustomerStatus())) {
                            baseFilterBean.setSelect(true);
                        } else {
                            baseFilterBean.setSelect(false);
                        }
                        newList.add(baseFilterBean);
                    }
                }
            }
        }

        MessageFilterAdapter fillterAdapter = new MessageFilterAdapter(newList);
        // Tapping any option sends the update at once, including the status the record already
        // has.
        fillterAdapter.setOnItemClickListener((adapter, view, position) -> {
            String mCode = newList.get(position).getCode();
            updateCustomerStatus(data, mCode);
        });
        recyclerView.setAdapter(fillterAdapter);
        changeStatedialog.findViewById(R.id.iv_close).setOnClickListener(view -> changeStatedialog.dismiss());
    }

    /**
     * 修改状态
     */
    private void updateCustomerStatus(CustomerBean.DataBean.ListBean dataBean, String mCode) {
        Map<String, String> map = new HashMap<>();
        map.put("customerCode", dataBean.getCustomerCode());
        map.put("customerStatus", mCode);
        MyApp.apiService(ApiService.class)
                .updateCustomerStatus(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(() -> closeLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getBaseActivity())))
                .subscribe(result -> {
                    String string = result.string();
                    if (CommonUtil.isCodeOK(string)) {
                        // The dialog closes only on success; on failure it stays open for another
                        // try.
                        if (changeStatedialog != null) {
                            changeStatedialog.dismiss();
                        }
                        EventBus.getDefault().postSticky(new CustomerRefreshEvent());
                    }
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    onFail();
                });
    }

    /**
     * 添加跟踪
     */
    private void dialogTrack(CustomerBean.DataBean.ListBean data) {
        // Width is nine tenths of the screen, e.g. 1080 / 10 * 9 = 972 pixels.
        addTrackdialog = new RadishDialog.Builder(getBaseActivity())
                .setWidth(ScreenUtils.getScreenWidth() / 10 * 9)
                .setView(R.layout.dialog_add_track)
                .show();
        TextView tv_info = addTrackdialog.findViewById(R.id.tv_info);
        tv_info.setText(data.getStudentName() + "  " + data.getTelphone());
        TextView tv_date = addTrackdialog.findViewById(R.id.tv_date);
        // The date defaults to CommonUtil.getCurrentDate(); a new time picker is built for each
        // dialog, replacing pvTime so it writes into this dialog's date view.
        tv_date.setText(CommonUtil.getCurrentDate());
        initTimePicker(tv_date);
        tv_date.setOnClickListener(view -> {
            pvTime.show();
        });
        EditText et_content = addTrackdialog.findViewById(R.id.et_content);
        addTrackdialog.findViewById(R.id.tv_cancle).setOnClickListener(view -> addTrackdialog.dismiss());
        addTrackdialog.findViewById(R.id.tv_save).setOnClickListener(view -> {
            // Empty content is refused with a toast; the date sent is whatever text the date view
            // shows.
            String content = et_content.getEditableText().toString();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.showShort("请添加跟踪内容");
            } else {
                insertVisitRecord(data.getCustomerCode(), content, tv_date.getText().toString());
            }
        });

    }

    /**
     * Success shows a toast, closes the track dialog and posts a refresh; errors go to onNetError.
     */
    public void insertVisitRecord(String customerCode, String visitContent, String visitDate) {
        Map<String, String> map = new HashMap<>();
        map.put("customerCode", customerCode);
        map.put("visitContent", visitContent);
        map.put("visitDate", visitDate);
        MyApp.apiService(ApiService.class)
                .insertVisitRecord(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(() -> closeLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getBaseActivity())))
                .subscribe(result -> {
                    String string = result.string();
                    if (CommonUtil.isCodeOK(string)) {
                        ToastUtil.showShort("添加记录成功");
                        if (addTrackdialog != null) {
                            addTrackdialog.dismiss();
                        }
                        EventBus.getDefault().postSticky(new CustomerRefreshEvent());
                    }
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    onNetError();
                });
    }

    public void initTimePicker(TextView tv_date) {
        pvTime = new TimePickerBuilder(mContext, (date, v) -> {
            // The picker shows only year, month and day, so the text keeps the pattern
            // "yyyy-MM-dd".
            tv_date.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date));
        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .isDialog(true)//是否显示为对话框样式
                .build();
    }

    /**
     * The page argument shadows the field, so the checks inside the callbacks test the requested
     * page while the stepping back changes the field.
     */
    private void initData(int page) {
        // keep the paging counter in step with the page being requested
        this.page = page;
        MyApp.apiService(ApiService.class)
                .queryCustomerList("50", String.valueOf(page), campusId, statusId, sourceId,
                        gradeId, beginTime, endTime, studentName, schoolName, teacherInfo)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(() -> {
                    closeLoading();
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getBaseActivity())))
                .subscribe((result -> {
                    String string = result.string();
                    LogUtils.e("===queryCustomerList" + string);
                    if (CommonUtil.isCodeOK(string)) {
                        CustomerBean customerBean = new Gson().fromJson(string, CustomerBean.class);
                        // A response that passes isCodeOK is assumed to carry a non-null data
                        // object.
                        List<CustomerBean.DataBean.ListBean> mList = customerBean.getData().getList();

                        if (mList == null || mList.size() == 0) {
                            // An empty first page hides the list container; an empty later page
                            // keeps the rows already shown.
                            if (page == 1) {
                                if (rlRecycler != null)
                                    rlRecycler.setVisibility(View.GONE);
                            } else {
                                ToastUtil.showShort("暂无更多数据");
                                // the next load more asks for this page again
                                this.page--;
                            }
                            return;
                        }
                        if (rlRecycler != null)
                            rlRecycler.setVisibility(View.VISIBLE);

                        // Page 1 replaces the rows, later pages append, e.g. page 3 adds rows 101
                        // to 150.
                        if (page == 1) {
                            adapter.setNewData(mList);
                        } else {
                            adapter.addData(mList);
                        }
                    }
                }), (throwable -> {
                    // Any network error hides the list, even when loading a later page. A failed
                    // later page is asked for again by the next load more.
                    if (rlRecycler != null)
                        rlRecycler.setVisibility(View.GONE);
                    if (page > 1) this.page--;
                    LogUtils.e("联网失败：" + throwable.toString());
                }));
    }


    /**
     * 置顶取消置顶
     */
    private void customerTop(CustomerBean.DataBean.ListBean data) {
        // Toggles pinning: a top of 0 sends 1, any other value sends 0.
        int top = data.getTop() == 0 ? 1 : 0;
        MyApp.apiService(ApiService.class)
                .customerTop(data.getCustomerCode(), top)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(() -> closeLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getBaseActivity())))
                .subscribe(result -> {
                    String string = result.string();
                    if (CommonUtil.isCodeOK(string)) {
                        EventBus.getDefault().postSticky(new CustomerRefreshEvent());
                    }
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    onFail();
                });
    }

    @Override
    protected void loadData() {
        // Loads the first page and, in parallel, the advisors used by the reassignment picker.
        initData(1);
        queryLearningAdvisorByCampus();
    }
}
