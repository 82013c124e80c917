/*
 * Shows an editable form for one customer, or a blank form for a new one, depending on whether the
 * launching Intent carried a customer code, and lists that customer's visit records below it. The
 * injected presenter makes the detail, dictionary, history and visit-record requests and hands
 * each raw JSON response back through the ui* callbacks. Saving a new or changed customer calls
 * the API service directly from here. In detail mode the dictionaries are requested only after the
 * detail has been parsed, so uiFilterList can match the stored codes and preselect each picker.
 * The chosen dictionary codes are kept in shared string fields that the pickers, the subject
 * dialog and the detail callback write and that the save handler reads.
 */
package com.dalnevo.peiren.pro.activity.customer;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.dalnevo.peiren.MyApp;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.adapter.BaseFilterBean;
import com.dalnevo.peiren.adapter.CustomerHisAdapter;
import com.dalnevo.peiren.adapter.MessageFilterAdapter;
import com.dalnevo.peiren.base.mvp.BaseMvpActivity;
import com.dalnevo.peiren.bean.CustomerDetailBean;
import com.dalnevo.peiren.bean.CustomerHisBean;
import com.dalnevo.peiren.bean.FilterListBean;
import com.dalnevo.peiren.eventbus.CustomerRefreshEvent;
import com.dalnevo.peiren.http.ApiService;
import com.dalnevo.peiren.http.RxSchedulers;
import com.dalnevo.peiren.util.CommonUtil;
import com.elvaza.baselibrary.dialog.RadishDialog;
import com.elvaza.baselibrary.utils.LogUtils;
import com.elvaza.baselibrary.utils.ToastUtil;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the contract's View so the presenter can deliver each response as a JSON string to
 * the matching ui* method.
 */
public class CustomerDetailActivity extends BaseMvpActivity<DetailPresenter> implements DetailContract.View {

    @BindView(R.id.et_customer_name)
    EditText etCustomerName;
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.et_student_name)
    EditText etStudentName;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.tv_relation)
    TextView tvRelation;
    @BindView(R.id.tv_source)
    TextView tvSource;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.hisView)
    RecyclerView hisView;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.linDetail)
    LinearLayout linDetail;
    @BindView(R.id.tv_source_change)
    TextView tvSourceChange;
    @BindView(R.id.tv_state_change)
    TextView tvStateChange;
    private CustomerHisAdapter hisAdapter;
    /**
     * Current form values. rl, grade, source, customerStatus and schoolId hold dictionary codes,
     * schoolName holds the display name, and subjects holds subject codes joined by commas. All
     * start null and are filled by the pickers, the subject dialog, the detail callback or the
     * save handler.
     */
    private String source, customerStatus, rl, schoolName, schoolId, telphone, fName, studentName, grade, subjects;
    /**
     * Parsed customer from the detail response. It is null in add mode and until that response
     * arrives. uiFilterList uses it to choose the preselected entries, and dialogAdd reads the
     * student name and phone from it.
     */
    private CustomerDetailBean.DataBean detail;
    /**
     * Date picker for the add-tracking dialog, rebuilt each time that dialog opens.
     */
    TimePickerView pvTime;
    /**
     * sort is sent with the history query and flips between "1" and "-1" on each tap of the sort
     * label; customerCode is empty or null in add mode.
     */
    String customerCode, sort = "1";
    /**
     * Holds only the add-tracking dialog, so uiVisitRecord can close it after a successful insert.
     * showSubject uses its own local dialog of the same name.
     */
    RadishDialog dialog;
    /**
     * Each picker stays null until uiFilterList builds it from a non-empty dictionary, which is
     * why onClick checks for null before showing one.
     */
    private OptionsPickerView mGradePickView, mGlPickView, mSchoolPickView, mSourcePickView, mStatuPickView;

    /**
     * Static launcher: it starts the screen from the shared mContext and passes the customer code
     * as the "customerCode" extra, which initBundle reads back.
     */
    public static void showActivity(String customerCode) {
        Intent intent = new Intent(mContext, CustomerDetailActivity.class);
        intent.putExtra("customerCode", customerCode);
        mContext.startActivity(intent);
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initBundle() {
        // With no extra this is null, and every later TextUtils.isEmpty(customerCode) check treats
        // the screen as add mode.
        customerCode = getIntent().getStringExtra("customerCode");
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_customer_detail;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        hisView.setLayoutManager(new LinearLayoutManager(this));
        // The history list starts empty; uiVisitCustomerRecord replaces its contents whenever a
        // response arrives.
        hisAdapter = new CustomerHisAdapter(new ArrayList<>());
        hisView.setAdapter(hisAdapter);
        if (TextUtils.isEmpty(customerCode)) {//添加
            initTitle("新增客户");
            linDetail.setVisibility(View.GONE);
            // Add mode only needs the dictionaries to fill the pickers; there is no history to
            // load yet.
            mPresenter.filterList();
        } else {
            initTitle("客户详情");
            linDetail.setVisibility(View.VISIBLE);
            // Only the detail is requested here. uiCustomerByCode requests the dictionaries once
            // the detail is in, so that preselection has stored values to match.
            mPresenter.queryCustomerByCode(customerCode);
            refreshHis();
        }
    }

    @Override
    protected void initListener() {

    }

    private void refreshHis() {
        // Asks for page 1 with up to 50 records in the current sort order, so records beyond the
        // first 50 are not loaded.
        mPresenter.queryVisitCustomerRecord(customerCode, sort, 50, 1);
    }

    @OnClick({R.id.tv_grade, R.id.tv_subject, R.id.tv_school, R.id.tv_relation, R.id.tv_source,
            R.id.tv_state, R.id.tv_sort, R.id.tv_add, R.id.tv_save, R.id.tv_source_change, R.id.tv_state_change})
    public void onClick(View view) {
        // Closes the keyboard first so that a picker or dialog opened by the tap is not covered by
        // it.
        hideSoft();
        switch (view.getId()) {
            case R.id.tv_grade:
                // Before the dictionaries arrive the picker is still null, so the tap does
                // nothing.
                if (mGradePickView != null) {
                    mGradePickView.show();
                }
                break;
            case R.id.tv_subject:
                showSubject();
                break;
            case R.id.tv_school:
                if (mSchoolPickView != null) {
                    mSchoolPickView.show();
                }
                break;
            case R.id.tv_relation:
                if (mGlPickView != null) {
                    mGlPickView.show();
                }
                break;
            case R.id.tv_source:
            case R.id.tv_source_change:
                if (mSourcePickView != null) {
                    mSourcePickView.show();
                }
                break;
            case R.id.tv_state:
            case R.id.tv_state_change:
                if (mStatuPickView != null) {
                    mStatuPickView.show();
                }
                break;
            case R.id.tv_add:
                dialogAdd();
                break;
            case R.id.tv_sort:
                // Example: the first tap turns "1" into "-1" and shows the down arrow, and the
                // next tap returns to "1" with the up arrow.
                if (sort.equals("1")) {
                    sort = "-1";
                    Drawable drawable = getResources().getDrawable(R.mipmap.iv_his_down_arrow);
                    tvSort.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    tvSort.setCompoundDrawablePadding(5);
                } else {
                    sort = "1";
                    Drawable drawable = getResources().getDrawable(R.mipmap.iv_his_up_arrow);
                    tvSort.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    tvSort.setCompoundDrawablePadding(5);
                }
                // The history is queried again from page 1 with the new order.
                refreshHis();
                break;
            case R.id.tv_save:
                // The three text fields are read only at save time; the other values were stored
                // earlier by the pickers, the subject dialog or the detail callback.
                fName = etCustomerName.getEditableText().toString();
                telphone = etTel.getEditableText().toString();
                studentName = etStudentName.getEditableText().toString();
                // grade and schoolId are not in this check, so they can reach the request as null
                // when no grade or school entry was chosen or matched.
                if (TextUtils.isEmpty(fName) || TextUtils.isEmpty(telphone) || TextUtils.isEmpty(studentName) ||
                        TextUtils.isEmpty(schoolName) || TextUtils.isEmpty(rl) || TextUtils.isEmpty(source) ||
                        TextUtils.isEmpty(customerStatus) || TextUtils.isEmpty(subjects)) {
                    ToastUtil.showShort("信息填写不完整，请检查后重新提交");
                    return;
                }
                // The phone format is checked only after all required fields are present, so only
                // one toast shows per tap.
                if (!CommonUtil.isAllMobileNumber(telphone)) {
                    ToastUtil.showShort("手机号码格式不正确");
                    return;
                }
                // The same save button creates or updates, depending on whether the screen was
                // opened with a customer code.
                if (TextUtils.isEmpty(customerCode)) {//添加
                    addCustomer();
                } else {
                    updateCustomer();
                }
                break;
            default:
        }
    }

    //更新客户信息
    private void updateCustomer() {
        HashMap<String, String> map = new HashMap<>();
        // The code identifies which customer to update; the other keys match those in addCustomer.
        map.put("customerCode", customerCode);
        map.put("fName", fName);
        map.put("telphone", telphone);
        map.put("studentName", studentName);
        map.put("rl", rl);
        map.put("schoolName", schoolName);
        map.put("schoolId", schoolId);
        map.put("grade", grade);
        map.put("source", source);
        map.put("customerStatus", customerStatus);
        map.put("subjects", subjects);
        // The loading view shows when the request is subscribed and closes in doFinally on
        // success, error or disposal. AutoDispose ends the subscription with the activity
        // lifecycle, so a late response does not reach a destroyed screen.
        MyApp.apiService(ApiService.class).updateCustomer(map).compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(this::closeLoading)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getBaseActivity())))
                .subscribe(responseBody -> {
                            String json = responseBody.string();
                            // If the response code is not OK, nothing in this handler runs, and
                            // the form stays open with its input.
                            if (CommonUtil.isCodeOK(json)) {//成功
                                try {
                                    JSONObject object = new JSONObject(json);
                                    // The success message shown is the response's "data" field. If
                                    // that field is missing, the JSONException is only printed and
                                    // the screen stays open.
                                    ToastUtils.showShort(object.getString("data"));
                                    finish();
                                    // The event is posted as sticky, so a subscriber that
                                    // registers after this screen has finished still receives the
                                    // latest one.
                                    EventBus.getDefault().postSticky(new CustomerRefreshEvent());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        , throwable -> {
                            LogUtils.e("联网失败：" + throwable.toString());
                            // Reached only when the request itself fails, not when the server
                            // rejects the data.
                            onFail();
                        }
                );
    }

    //添加客户
    private void addCustomer() {
        HashMap<String, String> map = new HashMap<>();
        // Same keys as the update request, but without customerCode.
        map.put("fName", fName);
        map.put("telphone", telphone);
        map.put("studentName", studentName);
        map.put("rl", rl);
        map.put("schoolName", schoolName);
        map.put("schoolId", schoolId);
        map.put("grade", grade);
        map.put("source", source);
        map.put("customerStatus", customerStatus);
        map.put("subjects", subjects);
        MyApp.apiService(ApiService.class).addCustomer(map).compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(this::closeLoading)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getBaseActivity())))
                .subscribe(responseBody -> {
                            String json = responseBody.string();
                            LogUtils.e("addCustomer==：" + json);
                            // If the response code is not OK, only its message is toasted, and
                            // the screen stays open with its input. onFail covers only network
                            // errors.
                            if (CommonUtil.isCodeOK(json)) {//成功
                                ToastUtil.showShort("添加成功");
                                finish();
                                EventBus.getDefault().postSticky(new CustomerRefreshEvent());
                            }
                        }
                        , throwable -> {
                            LogUtils.e("联网失败：" + throwable.toString());
                            onFail();
                        }
                );
    }

    private void dialogAdd() {
        // The dialog is nine tenths of the screen width, with integer division applied first.
        // Example: 1080 / 10 * 9 = 972 pixels.
        dialog = new RadishDialog.Builder(getBaseActivity())
                .setWidth(ScreenUtils.getScreenWidth() / 10 * 9)
                .setView(R.layout.dialog_add_track)
                .show();
        TextView tv_info = dialog.findViewById(R.id.tv_info);
        // Reads the loaded detail, so this dialog depends on uiCustomerByCode having already set
        // it.
        tv_info.setText(detail.getStudentName() + "  " + detail.getTelphone());
        TextView tvDate = dialog.findViewById(R.id.tv_date);
        // The date starts as today; the picker below can replace it.
        tvDate.setText(CommonUtil.getCurrentDate());
        // A new picker is built for each dialog, bound to this dialog's date label, and it
        // replaces pvTime.
        initTimePicker(tvDate);
        tvDate.setOnClickListener(v -> pvTime.show());
        EditText etContent = dialog.findViewById(R.id.et_content);
        dialog.findViewById(R.id.tv_cancle).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.tv_save).setOnClickListener(v -> {
            String content = etContent.getEditableText().toString();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.showShort("请添加跟踪内容");
                return;
            }
            // The dialog stays open here. uiVisitRecord closes it only after a successful
            // response, so a failed insert keeps the typed content.
            mPresenter.insertVisitRecord(customerCode, content, tvDate.getText().toString());
        });
    }

    public void initTimePicker(TextView tvDate) {
        // Only the year, month and day wheels are enabled, and the chosen date is written back as
        // yyyy-MM-dd, the same text that insertVisitRecord later sends.
        pvTime = new TimePickerBuilder(this, (date, v) -> {
            tvDate.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date));
        }).setType(new boolean[]{true, true, true, false, false, false}).isDialog(true).build();
    }

    @Override
    public void uiCustomerByCode(String json) {

        // If the response code is not OK, the form stays empty and the dictionaries are never
        // requested, so the pickers are never built.
        if (CommonUtil.isCodeOK(json)) {//成功
            CustomerDetailBean bean = new Gson().fromJson(json, CustomerDetailBean.class);

            if (bean != null && bean.getData() != null) {
                detail = bean.getData();
                // Only the free-text values and the school are copied here. rl, grade, source and
                // customerStatus are set in uiFilterList once their codes match a dictionary
                // entry.
                fName = detail.getFName();
                telphone = detail.getTelphone();
                studentName = detail.getStudentName();

                schoolName = detail.getSchoolName();
                schoolId = detail.getSchoolId();
                etCustomerName.setText(fName);
                etTel.setText(telphone);
                etStudentName.setText(studentName);

                tvSchool.setText(schoolName);
                //拼接学科
                subjects = "";
                String subjectId = "", subjectName = "";
                if (detail.getSubjects() != null && detail.getSubjects().size() > 0) {

                    // Each item adds a leading separator. Example: ids 3 and 7 named 数学 and 英语
                    // build ",3,7" and "|数学|英语".
                    for (int i = 0; i < detail.getSubjects().size(); i++) {
                        subjectId += "," + detail.getSubjects().get(i).getSubjectId();
                        subjectName += "|" + detail.getSubjects().get(i).getSubjectName();
                    }
                    // substring(1) drops the leading separator, giving "3,7" for the request and
                    // "数学|英语" for display.
                    subjects = subjectId.substring(1);
                    tvSubject.setText(subjectName.substring(1));
                }

                //过滤数据
                mPresenter.filterList();
            }
        }
    }

    @Override
    public void uiVisitCustomerRecord(String json) {
        if (CommonUtil.isCodeOK(json)) {//成功
            CustomerHisBean bean = new Gson().fromJson(json, CustomerHisBean.class);
            if (bean != null) {
                // Replaces the whole list, so changing the sort or adding a record shows a fresh
                // first page rather than appending to it.
                hisAdapter.setNewData(bean.getData().getList());
            }
        }
    }

    private List<FilterListBean.DataBean.InnerData> statusList = new ArrayList<>();
    private List<FilterListBean.DataBean.InnerData> sourceList = new ArrayList<>();
    private List<FilterListBean.DataBean.InnerData> subjectList = new ArrayList<>();
    private List<FilterListBean.DataBean.InnerData> rlList = new ArrayList<>();
    private List<FilterListBean.DataBean.InnerData> gradeList = new ArrayList<>();
    private List<FilterListBean.DataBean.InnerData> schoolList = new ArrayList<>();
    private ArrayList<String> statusNames = new ArrayList<>();
    private ArrayList<String> sourceNames = new ArrayList<>();
    private ArrayList<String> gradeNames = new ArrayList<>();
    private ArrayList<String> rlNames = new ArrayList<>();
    private ArrayList<String> schoolNames = new ArrayList<>();

    //把全部去除
    public List<FilterListBean.DataBean.InnerData> getFilterList(List<FilterListBean.DataBean.InnerData> list) {
        List<FilterListBean.DataBean.InnerData> subject = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (!list.get(i).getDicValue().equals("全部")) {
                    list.get(i).setSelect(true);
                    subject.add(list.get(i));
                }
            }
        }
        return subject;
    }

    @Override
    public void uiFilterList(String json) {
        if (CommonUtil.isCodeOK(json)) {//成功
            FilterListBean bean = new Gson().fromJson(json, FilterListBean.class);
            FilterListBean.DataBean data = bean.getData();
            if (data != null) {
                // Each picker shows the names list, and its callback indexes straight into the
                // matching InnerData list. That works because getFilterList already removed the
                // "全部" entries, so position j in the picker is element j in the list. Adding a
                // customer and viewing one use different status dictionaries.
                if (TextUtils.isEmpty(customerCode)) {//添加进来，客户状态和客户详情不一样
                    // Add mode uses the add-specific status dictionary; detail mode uses the full
                    // one.
                    statusList = getFilterList(data.getAddStudentStatus());
                } else {
                    statusList = getFilterList(data.getStudentStatus());
                }
                subjectList = getFilterList(data.getSubjects());
                gradeList = getFilterList(data.getGrade());
                schoolList = getFilterList(data.getSchool());
                rlList = getFilterList(data.getRl());
                sourceList = getFilterList(data.getSource());

                // The names are appended in list order, and a picker is built only when its
                // dictionary has entries; otherwise it stays null and its label ignores taps.
                if (rlList != null && rlList.size() > 0) {
                    for (int i = 0; i < rlList.size(); i++) {
                        if (!rlList.get(i).getDicValue().equals("全部")) rlNames.add(rlList.get(i).getDicValue());
                    }
                    initRlPicker();
                }
                if (gradeList != null && gradeList.size() > 0) {
                    for (int i = 0; i < gradeList.size(); i++) {
                        if (!gradeList.get(i).getDicValue().equals("全部"))
                            gradeNames.add(gradeList.get(i).getDicValue());
                    }
                    initGradePicker();
                }
                if (sourceList != null && sourceList.size() > 0) {
                    for (int i = 0; i < sourceList.size(); i++) {
                        if (!sourceList.get(i).getDicValue().equals("全部"))
                            sourceNames.add(sourceList.get(i).getDicValue());
                    }
                    initSourcePicker();
                }
                if (statusList != null && statusList.size() > 0) {
                    for (int i = 0; i < statusList.size(); i++) {
                        if (!statusList.get(i).getDicValue().equals("全部"))
                            statusNames.add(statusList.get(i).getDicValue());
                    }
                    initStatuPicker();
                }
                if (schoolList != null && schoolList.size() > 0) {
                    for (int i = 0; i < schoolList.size(); i++) {
                        if (!schoolList.get(i).getDicValue().equals("全部"))
                            schoolNames.add(schoolList.get(i).getDicValue());
                    }
                    initSchoolPicker();
                }
                // Detail mode: each loop looks for the entry whose code equals the stored one,
                // shows its name, stores its code and moves the wheel to that index. The loops do
                // not break, so if codes repeat, the last match wins. If nothing matches, the
                // field stays null.
                if (detail != null) {//根据code比较
                    for (int j = 0; j < rlList.size(); j++) {
                        if (detail.getRl().equals(rlList.get(j).getDicCode())) {
                            tvRelation.setText(rlList.get(j).getDicValue());
                            rl = rlList.get(j).getDicCode();
                            mGlPickView.setSelectOptions(j);
                        }
                    }
                    for (int j = 0; j < gradeList.size(); j++) {
                        if (gradeList.get(j).getDicCode().equals(detail.getGrade())) {
                            tvGrade.setText(gradeList.get(j).getDicValue());
                            grade = gradeList.get(j).getDicCode();
                            mGradePickView.setSelectOptions(j);
                        }
                    }
                    for (int j = 0; j < sourceList.size(); j++) {
                        if (detail.getSource().equals(sourceList.get(j).getDicCode())) {
                            tvSource.setText(sourceList.get(j).getDicValue());
                            source = sourceList.get(j).getDicCode();
                            mSourcePickView.setSelectOptions(j);
                        }
                    }
                    for (int j = 0; j < statusList.size(); j++) {
                        if (detail.getCustomerStatus().equals(statusList.get(j).getDicCode())) {
                            tvState.setText(statusList.get(j).getDicValue());
                            customerStatus = statusList.get(j).getDicCode();
                            mStatuPickView.setSelectOptions(j);
                        }
                    }
                    // The school is matched by name, because schoolName and schoolId were already
                    // copied from the detail; only the wheel position is set here.
                    for (int j = 0; j < schoolList.size(); j++) {
                        if (detail.getSchoolName().equals(schoolList.get(j).getDicValue())) {
                            mSchoolPickView.setSelectOptions(j);
                        }
                    }
                } else {//添加
                    // Add mode: the first source and the first status are shown as defaults, so
                    // those required fields are already filled for the save check.
                    if (TextUtils.isEmpty(customerCode)) {//添加客户时选中第一个
                        LogUtils.e("===customerCode11："+sourceNames.get(0));
                        tvSource.setText(sourceNames.get(0));
                        tvState.setText(statusNames.get(0));
                        // Finds the code for the first name by comparing values. Because the names
                        // mirror sourceList, this is element 0 unless two entries share a value,
                        // in which case the last one wins.
                        for (int j = 0; j < sourceList.size(); j++) {
                            if (sourceNames.get(0).equals(sourceList.get(j).getDicValue())) {
                                source = sourceList.get(j).getDicCode();
                            }
                        }
                        LogUtils.e("===customerCode22："+source);
                        for (int j = 0; j < statusList.size(); j++) {
                            if (statusNames.get(0).equals(statusList.get(j).getDicValue())) {
                                customerStatus = statusList.get(j).getDicCode();
                            }
                        }
                    }
                }
            }
        }
    }

    private void showSubject() {
        // Bottom sheet that spans the full width and wraps the grid's height.
        RadishDialog dialog = new RadishDialog.Builder(getBaseActivity()).setView(R.layout.dialog_customer_subject).setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).setFromBottom(true).show();
        RecyclerView rvSubjects = dialog.findView(R.id.rvSubjects);
        // The subjects are laid out three per row.
        rvSubjects.setLayoutManager(new GridLayoutManager(this, 3));
        List<BaseFilterBean> datas = new ArrayList<>();
        // The items are rebuilt from subjectList each time, so their checked state always starts
        // from the saved subjects.
        if (subjectList != null && subjectList.size() > 0) {
            for (int i = 0; i < subjectList.size(); i++) {
                if (!subjectList.get(i).getDicValue().equals("全部")) {
                    BaseFilterBean baseFilterBean = new BaseFilterBean();
                    //判斷學科是否選中
                    if (!TextUtils.isEmpty(subjects)) {
                        // Example: with subjects "3,7", the split gives [3, 7], so the subject
                        // with code 7 starts checked and one with code 5 does not.
                        if (Arrays.asList(subjects.split(",")).contains(subjectList.get(i).getDicCode())) {
                            baseFilterBean.setSelect(true);
                        } else {
                            baseFilterBean.setSelect(false);
                        }
                    } else {
                        baseFilterBean.setSelect(false);
                    }
                    baseFilterBean.setTitle(subjectList.get(i).getDicValue());
                    baseFilterBean.setCode(subjectList.get(i).getDicCode());
                    datas.add(baseFilterBean);
                }
            }
        }
        MessageFilterAdapter filterAdapter = new MessageFilterAdapter(datas);
        // A tap only toggles the item's flag in this dialog's own items; cancelling discards them,
        // and subjects changes only on confirm.
        filterAdapter.setOnItemClickListener((adapter, view, position) -> {
            BaseFilterBean baseFilterBean = filterAdapter.getData().get(position);
            baseFilterBean.setSelect(!baseFilterBean.isSelect());
            filterAdapter.notifyDataSetChanged();
        });
        rvSubjects.setAdapter(filterAdapter);

        // The layout's two buttons are relabelled here as cancel and confirm.
        TextView tvCancle = dialog.findViewById(R.id.tv_temporary_storage);
        tvCancle.setText("取消");
        tvCancle.setOnClickListener(view -> dialog.dismiss());
        TextView tvEnsure = dialog.findViewById(R.id.tv_complete);
        tvEnsure.setText("确定");
        tvEnsure.setOnClickListener(view -> {
            List<BaseFilterBean> subTemp = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).isSelect()) {
                    subTemp.add(datas.get(i));
                }
            }
            // An empty selection is refused and the dialog stays open, so subjects never becomes
            // empty through this dialog.
            if (subTemp.size() == 0) {
                ToastUtil.showShort("还没有选择学科");
                return;
            }
            //赋值ui
            String subjectName = "";
            String subjectId = "";
            // Joined in grid order, in the same format that uiCustomerByCode produces: names with
            // "|" for display, codes with "," for the request.
            for (int i = 0; i < subTemp.size(); i++) {
                subjectName += "|" + subTemp.get(i).getTitle();
                subjectId += "," + subTemp.get(i).getCode();
            }
            dialog.dismiss();
            tvSubject.setText(subjectName.substring(1));
            subjects = subjectId.substring(1);
        });
    }

    //年级
    private void initGradePicker() {
        // options1 is the index on the single wheel. It indexes gradeList directly, because
        // gradeNames was built from that list in the same order.
        mGradePickView = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String tx = gradeList.get(options1).getDicValue();
            grade = gradeList.get(options1).getDicCode();
            tvGrade.setText(tx);
        }).setTitleText("选择年级")
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTextColorCenter(getResources().getColor(R.color.gray3))
                .build();
        mGradePickView.setPicker(gradeNames);
    }

    //关系
    private void initRlPicker() {
        // Stores the relation's code for the request and shows its name.
        mGlPickView = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            String tx = rlList.get(options1).getDicValue();
            rl = rlList.get(options1).getDicCode();
            tvRelation.setText(tx);
        }).setCancelText("取消")
                .setSubmitText("确定")
                .setTextColorCenter(getResources().getColor(R.color.gray3))
                .build();
        mGlPickView.setPicker(rlNames);
    }

    //学校
    private void initSchoolPicker() {
        // The school picker stores both the name and the code, because the request sends
        // schoolName and schoolId.
        mSchoolPickView = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String tx = schoolList.get(options1).getDicValue();
            schoolName = schoolList.get(options1).getDicValue();
            schoolId = schoolList.get(options1).getDicCode();
            tvSchool.setText(tx);
        }).setTitleText("选择学校")
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTextColorCenter(getResources().getColor(R.color.gray3))
                .build();
        mSchoolPickView.setPicker(schoolNames);
    }

    //客户来源
    private void initSourcePicker() {
        // Stores the source code for the request and shows its name.
        mSourcePickView = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            String tx = sourceList.get(options1).getDicValue();
            source = sourceList.get(options1).getDicCode();
            tvSource.setText(tx);
        }).setCancelText("取消")
                .setSubmitText("确定")
                .setTextColorCenter(getResources().getColor(R.color.gray3))
                .setSelectOptions(0)
                .build();
        mSourcePickView.setPicker(sourceNames);
    }

    //客户状态
    private void initStatuPicker() {
        // Stores the status code and shows its name; the entries come from whichever status
        // dictionary uiFilterList chose for the mode.
        mStatuPickView = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            String tx = statusList.get(options1).getDicValue();
            customerStatus = statusList.get(options1).getDicCode();
            tvState.setText(tx);
        }).setCancelText("取消")
                .setSubmitText("确定")
                .setTextColorCenter(getResources().getColor(R.color.gray3))
                .setSelectOptions(0)
                .build();
        mStatuPickView.setPicker(statusNames);
    }

    @Override
    public void uiVisitRecord(String json) {
        if (CommonUtil.isCodeOK(json)) {//成功
            // The field is null if the tracking dialog was never opened, and the dismiss is
            // skipped if it is already closed.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // Tells other screens to refresh, then reloads the history with the current sort, so
            // the new record appears.
            EventBus.getDefault().postSticky(new CustomerRefreshEvent());
            refreshHis();
        }
    }


    public void hideSoft() {
        // The system service may return null, which is why the call below is guarded.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // 得到InputMethodManager的实例
        if (imm != null) {
            // Uses the decor view's window token, so the keyboard closes whichever field has
            // focus; flag 0 means no extra hide conditions.
            imm.hideSoftInputFromWindow(getWindow().getDecorView()
                            .getWindowToken(),
                    0);
            // 关闭软键盘
        }
    }
}
