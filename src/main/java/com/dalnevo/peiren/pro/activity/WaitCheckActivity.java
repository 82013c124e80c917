/*
 * Shows a pull-to-refresh list of appeal records for one review state, grouped under campus
 * headers, with a bottom-sheet filter dialog. Each load first fetches the campus and
 * violation-type options, joins all their codes into comma-separated strings and requests the
 * record list with them, so an unfiltered load covers every campus and type. The options are kept
 * in schoolList and summaryList for dialogScreen, which builds choice grids from them and, on
 * confirm, requests the list again with the chosen codes and text fields. Both requests show the
 * loading view and end any refresh when they finish.
 */
package com.dalnevo.peiren.pro.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.google.gson.Gson;
import com.dalnevo.peiren.MyApp;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.adapter.SchoolAdapter;
import com.dalnevo.peiren.adapter.SummaryAdapter;
import com.dalnevo.peiren.adapter.WaitCheckAdapter;
import com.dalnevo.peiren.base.BaseGActivity;
import com.dalnevo.peiren.bean.AppealRecordBean;
import com.dalnevo.peiren.bean.QueryViolateFilterBean;
import com.dalnevo.peiren.http.ApiService;
import com.dalnevo.peiren.http.RxSchedulers;
import com.dalnevo.peiren.util.CommonUtil;
import com.elvaza.baselibrary.dialog.RadishDialog;
import com.elvaza.baselibrary.utils.LogUtils;
import com.elvaza.baselibrary.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 待审核
 */
public class WaitCheckActivity extends BaseGActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Adapter data: campus header entries (item type 1) mixed with record entries (item type 2),
     * rebuilt on every successful list response.
     */
    private List<AppealRecordBean.DataBean> list = new ArrayList<>();

    private WaitCheckAdapter adapter;
    /**
     * Raw JSON text of the latest list response, overwritten on each successful load.
     */
    private String appealJson;
    /**
     * Options from the latest filter response; dialogScreen builds its grids from these, so they
     * stay empty until a filter load succeeds.
     */
    private List<QueryViolateFilterBean.DataBean.CampusBean> schoolList = new ArrayList<>();
    private List<QueryViolateFilterBean.DataBean.TypeFilterBean> summaryList = new ArrayList<>();
    /**
     * Read from the intent extra "type"; "0" picks the pending title and any other value the
     * reviewed title, and the same value goes to the adapter and to every list request.
     */
    private String type = null;//状态类型 0待审核

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills recyclerView and refreshLayout through WaitCheckActivity_ViewBinding, looking them
        // up under the window's decor view; before this runs both fields are null.
        ButterKnife.bind(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_wait_check;
    }

    @Override
    protected void initBundle() {
        // Precondition: the launching intent carries a "type" extra, because initTitle calls
        // equals on this value.
        type = getIntent().getStringExtra("type");
    }


    @Override
    protected void initTitle() {
        String titleMsg = type.equals("0") ? "待审核列表" : "已审核列表";
        // Tapping the title bar's filter icon opens the filter dialog.
        initTitle(titleMsg, R.mipmap.shaixuan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogScreen();
            }
        });
    }


    @Override
    protected void initView() {
        CommonUtil.initRefresh(this, refreshLayout);

        //初始化adapter
        adapter = new WaitCheckAdapter(list,type);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The adapter is bound to the RecyclerView before setEmptyView, which takes a layout id
        // and needs that parent to inflate the empty view shown while list has no entries.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.include_empty);

        // A pull reloads the options and the full list, dropping any dialog filter, because
        // initData always passes every code and no text filters.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            initData();
        });
        // Only refresh is offered; each request returns the whole list, with no paging.
        refreshLayout.setEnableLoadMore(false);
    }


    @Override
    protected void initListener() {


    }

    @Override
    protected void initData() {

        // The list request starts only inside the success callback of the filter request, because
        // it needs the joined codes; if the filter request fails, the list is not reloaded.
        getViolateFilterData();
    }


    //获取学校和违纪类型
    private void getViolateFilterData() {
        // doOnSubscribe shows the loading view, and doFinally closes it and ends the refresh on
        // success and on error alike; AutoDispose ties the subscription to the activity's
        // lifecycle.
        MyApp.apiService(ApiService.class)
                .queryViolateFilters()
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(() -> {
                    closeLoading();
                    // unbind in the view binding sets this field to null, hence the check before
                    // use.
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getBaseActivity())))
                .subscribe(responseBody -> {
                    String string = responseBody.string();
                    // A missing data object or list throws inside this callback, and RxJava routes
                    // that exception to the error callback below, which logs and calls onFail.
                    QueryViolateFilterBean bean = new Gson().fromJson(string, QueryViolateFilterBean.class);

                    List<QueryViolateFilterBean.DataBean.TypeFilterBean> typeFilter = bean.getData().getTypeFilter();
                    List<QueryViolateFilterBean.DataBean.CampusBean> campus = bean.getData().getCampus();

                    String summaryCode = "";
                    String schoolCode = "";
                    // Joins codes with commas and no trailing separator: codes a, b, c give
                    // "a,b,c"; an empty list leaves the string empty.
                    for (int i = 0; i < typeFilter.size(); i++) {
                        if (i == 0) {
                            summaryCode = typeFilter.get(i).getDicCode();
                        } else {
                            summaryCode = summaryCode + "," + typeFilter.get(i).getDicCode();
                        }
                    }

                    // Same join for the campus codes.
                    for (int i = 0; i < campus.size(); i++) {
                        if (i == 0) {
                            schoolCode = campus.get(i).getDicCode();
                        } else {
                            schoolCode = schoolCode + "," + campus.get(i).getDicCode();
                        }
                    }
                    // Starts the list request with every type and campus code and null teacher,
                    // adviser and phone filters.
                    getAppealRecordData(summaryCode,schoolCode, null, null, null);


                    // The cached options are replaced only after a successful parse, so a failed
                    // load keeps the previous ones for the dialog.
                    schoolList.clear();
                    summaryList.clear();
                    schoolList.addAll(campus);
                    summaryList.addAll(typeFilter);

                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    onFail();
                });
    }


    //获取列表
    private void getAppealRecordData(String tag,String campusIds,String teacherName,String employeeName,String studentTel) {

        // appealRecord takes campusIds before tag, the reverse of this method's parameter order;
        // null text filters are passed on as null.
        MyApp.apiService(ApiService.class)
                .appealRecord(type,campusIds, tag, teacherName, employeeName, studentTel)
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
                .subscribe(responseBody -> {
                    // Clearing happens only in the success callback, so a network error leaves the
                    // current list in place.
                    list.clear();
                    appealJson = responseBody.string();
                    AppealRecordBean bean = new Gson().fromJson(appealJson, AppealRecordBean.class);
                    List<AppealRecordBean.DataBean> data = bean.getData();
                    String campusName = "";
                    // Groups by runs: a header is added whenever a record's campus name differs
                    // from the previous record's, so only records sorted by campus get one header
                    // per campus. Example: campuses A, A, B, A give header A, two records, header
                    // B, one record, header A, one record.
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).getCampusName().equals(campusName)) {
                            campusName = data.get(i).getCampusName();
                        } else {
                            campusName = data.get(i).getCampusName();
                            AppealRecordBean.DataBean itemBean = new AppealRecordBean.DataBean();
                            // Header entries carry only the item type and campus name.
                            itemBean.setItemType(1);
                            itemBean.setCampusName(data.get(i).getCampusName());
                            list.add(itemBean);
                        }
                        data.get(i).setItemType(2);
                        list.add(data.get(i));
                    }

                    // Hands the rebuilt list to the adapter, which redraws it or shows the empty
                    // view when it has no entries.
                    adapter.setNewData(list);
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    onFail();
                });
    }

    /**
     * Each call builds a new dialog and new grid adapters from the cached options; confirm reloads
     * the list, reset only clears the inputs.
     */
    private void dialogScreen() {
        // Height divides before multiplying: a 1921 px screen gives 1921 / 4 = 480, then 480 * 3 =
        // 1440.
        RadishDialog dialog = new RadishDialog.Builder(getBaseActivity())
                .setView(R.layout.dialog_check)
                .setWidthAndHeight(WindowManager.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() / 4 * 3)
                .setFromBottom(true)
                .show();
        EditText studentPhoneEdit = dialog.findView(R.id.student_phone);//学员手机
        EditText teacherEdit = dialog.findView(R.id.teacher_name_or_phone);//教师姓名或电话
        EditText adviserEdit = dialog.findView(R.id.adviser_name_or_phone);//顾问姓名或电话
        RecyclerView schoolRecycler = dialog.findView(R.id.rv_school);//校区列表

        schoolRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        // This local list shadows the field; taps, reset and the code string on confirm all work
        // on the list CommonUtil.getSchoolList returns.
        List<QueryViolateFilterBean.DataBean.CampusBean> schoolList = CommonUtil.getSchoolList(this.schoolList);
        SchoolAdapter schoolAdapter = new SchoolAdapter(schoolList);
        // Each tap flips that option's selected flag and redraws the whole grid.
        schoolAdapter.setOnItemClickListener((adapter1, view, position) -> {
            schoolList.get(position).setSelect(!schoolList.get(position).isSelect());
            schoolAdapter.notifyDataSetChanged();
        });
        schoolRecycler.setAdapter(schoolAdapter);


        RecyclerView summaryRecycler = dialog.findView(R.id.rv_summary);//违纪类型列表
        summaryRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        // The violation-type grid works the same way on the list from
        // CommonUtil.getSummaryListList.
        List<QueryViolateFilterBean.DataBean.TypeFilterBean> summaryListList = CommonUtil.getSummaryListList(summaryList);
        SummaryAdapter summaryAdapter = new SummaryAdapter(summaryListList);
        summaryAdapter.setOnItemClickListener((adapter1, view, position) -> {
            summaryListList.get(position).setSelect(!summaryListList.get(position).isSelect());
            summaryAdapter.notifyDataSetChanged();
        });
        summaryRecycler.setAdapter(summaryAdapter);


        // Reset clears the three text fields and both grids' selections but leaves the dialog open
        // and does not reload.
        dialog.findViewById(R.id.tv_reset).setOnClickListener(v -> {
            studentPhoneEdit.setText("");
            teacherEdit.setText("");
            adviserEdit.setText("");
            CommonUtil.resetRecycleView(schoolAdapter);
            CommonUtil.resetRecycleView(summaryAdapter);
        });
        dialog.findViewById(R.id.tv_determine).setOnClickListener(v -> {
            // studentName holds the student phone field's text and is sent as the studentTel
            // argument.
            String studentName = studentPhoneEdit.getEditableText().toString();
            String teacherName = teacherEdit.getEditableText().toString();
            String adviserName = adviserEdit.getEditableText().toString();
            String summaryCodes = CommonUtil.getSummaryCodes(summaryListList);
            String schoolPInCodes = CommonUtil.getSchoolPInCodes(schoolList);

            Log.d("ewrwerr",studentName+"=="+teacherName+"=="+adviserName+"=="+summaryCodes+"=="+schoolPInCodes);
            boolean isOllRight = true;

            // Only the phone is checked: an empty field passes, otherwise
            // CommonUtil.isAllMobileNumber must accept it; teacher and adviser text is sent
            // unchecked. Example: an empty field keeps isOllRight true, while a non-empty value
            // the check rejects sets it false and shows the toast.
            isOllRight = TextUtils.isEmpty(studentName) ? isOllRight : (isOllRight && CommonUtil.isAllMobileNumber(studentName));

            if (isOllRight) {
                dialog.dismiss();
                // Reloads the list with the chosen type and campus codes, student phone, teacher and
                // adviser. If the phone check fails, the dialog stays open.
                getAppealRecordData(summaryCodes,schoolPInCodes,teacherName,adviserName,studentName);
            } else {
                ToastUtil.showShort("手机号码格式不正确");
            }


        });


    }


}
