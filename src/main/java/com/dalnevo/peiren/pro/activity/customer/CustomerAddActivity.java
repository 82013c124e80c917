/*
 * Collects a new customer record and submits it. initData fetches every dictionary list the form
 * needs in one request. It copies each list's display values, minus any "全部" entry, into a name
 * list and builds a wheel picker for each non-empty list. Picking a row, or confirming the subject
 * dialog, stores the chosen dictionary code in a field and shows its text; the three edit texts
 * are read only when save is tapped. Save checks that the required values are present and that the
 * phone matches a mobile format before addCustomer sends them. A successful add closes the screen
 * and posts a sticky refresh event.
 */
package com.dalnevo.peiren.pro.activity.customer;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.dalnevo.peiren.MyApp;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.adapter.BaseFilterBean;
import com.dalnevo.peiren.adapter.MessageFilterAdapter;
import com.dalnevo.peiren.base.BaseGActivity;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CustomerAddActivity extends BaseGActivity {


    @BindView(R.id.et_customer_name)
    EditText etCustomerName;
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.et_student_name)
    EditText etStudentName;

    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_relation)
    TextView tvRelation;
    /**
     * Each of the "change" views opens the same picker as its partner value view, as handled in
     * onClick.
     */
    @BindView(R.id.tv_state_change)
    TextView tvStateChange;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.tv_source)
    TextView tvSource;
    @BindView(R.id.tv_source_change)
    TextView tvSourceChange;
    @BindView(R.id.tv_state)
    TextView tvState;

    /**
     * Each picker stays null until initData receives a non-empty list for it; onClick checks for
     * null, so tapping its field before then does nothing.
     */
    private OptionsPickerView mGradePickView, mGlPickView, mStatuPickView, mSourcePickView, mSchoolPickView;

    /**
     * Dictionary lists from the server; initData replaces them wholesale, and the picker callbacks
     * index into them by the picked row.
     */
    private List<FilterListBean.DataBean.InnerData> subjectList = new ArrayList<>();

    private List<FilterListBean.DataBean.InnerData> rlList = new ArrayList<>();

    private List<FilterListBean.DataBean.InnerData> gradeList = new ArrayList<>();

    private List<FilterListBean.DataBean.InnerData> statusList = new ArrayList<>();

    private List<FilterListBean.DataBean.InnerData> sourceList = new ArrayList<>();

    private List<FilterListBean.DataBean.InnerData> schoolList = new ArrayList<>();

    /**
     * Display values fed to the pickers, in the same order as their source lists but with every
     * "全部" entry dropped, so a name's index can trail its entry's index in the source list.
     */
    private ArrayList<String> gradeNames = new ArrayList<>();
    private ArrayList<String> rlNames = new ArrayList<>();
    private ArrayList<String> statusNames = new ArrayList<>();
    private ArrayList<String> sourceNames = new ArrayList<>();
    private ArrayList<String> schoolNames = new ArrayList<>();

    /**
     * Values to submit. Apart from the three typed fields, each holds a dictionary code, not the
     * shown text; subjects is a comma-joined list of codes, e.g. "a,b".
     */
    private String subjects;
    private String rl;
    private String grade;
    private String customerStatus;
    private String source;
    private String studentName;
    private String telphone;
    private String fName;
    /**
     * Holds the chosen school's code, as set by the school picker, not its display value.
     */
    private String schoolName;


    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_customer_add;
    }

    @Override
    protected void initTitle() {
        initTitle("新增客户");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The loading indicator is shown on subscribe and closed in doFinally, which runs on
        // success, error or disposal; AutoDispose disposes the subscription at the matching
        // lifecycle event of this activity.
        MyApp.apiService(ApiService.class).queryFilterAndCustomerStatus()
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {
                    showLoading();
                })
                .doFinally(() -> {
                    closeLoading();
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getBaseActivity())))
                .subscribe(responseBody -> {
                    // The body is read once into a string, which serves both the code check and
                    // the Gson parse.
                    String bodyStr = responseBody.string();
                    // A response whose code is not OK only has its message toasted. Every picker
                    // then stays null and its field cannot be chosen.
                    if (CommonUtil.isCodeOK(bodyStr)) {
                        Gson gson = new Gson();
                        FilterListBean bean = gson.fromJson(bodyStr, FilterListBean.class);
                        FilterListBean.DataBean data = bean.getData();
                        if (data != null) {
                            // These lists may come back null; each block below checks for null and
                            // empty before use, and an empty or null list leaves its picker null.
                            sourceList = data.getSource();
                            statusList = data.getAddStudentStatus();
                            subjectList = data.getSubjects();
                            gradeList = data.getGrade();
                            schoolList = data.getSchool();
                            rlList = data.getRl();
                            // Every entry except one whose value is "全部" becomes a picker row.
                            // Example: values [全部, A, B] give rlNames [A, B].
                            if (rlList != null && rlList.size() > 0) {
                                for (int i = 0; i < rlList.size(); i++) {
                                    if (!rlList.get(i).getDicValue().equals("全部")) {
                                        rlNames.add(rlList.get(i).getDicValue());
                                    }
                                }

                                initRlPicker();
                            }
                            if (gradeList != null && gradeList.size() > 0) {
                                for (int i = 0; i < gradeList.size(); i++) {
                                    if (!gradeList.get(i).getDicValue().equals("全部")) {
                                        gradeNames.add(gradeList.get(i).getDicValue());
                                    }
                                }
                                initGradePicker();
                            }

                            if (sourceList != null && sourceList.size() > 0) {
                                for (int i = 0; i < sourceList.size(); i++) {
                                    if (!sourceList.get(i).getDicValue().equals("全部")) {
                                        sourceNames.add(sourceList.get(i).getDicValue());
                                    }
                                }
                                initSourcePicker();
                            }

                            if (statusList != null && statusList.size() > 0) {
                                for (int i = 0; i < statusList.size(); i++) {
                                    if (!statusList.get(i).getDicValue().equals("全部")) {
                                        statusNames.add(statusList.get(i).getDicValue());
                                    }
                                }
                                initStatuPicker();
                            }

                            if (schoolList != null && schoolList.size() > 0) {
                                for (int i = 0; i < schoolList.size(); i++) {
                                    if (!schoolList.get(i).getDicValue().equals("全部")) {
                                        schoolNames.add(schoolList.get(i).getDicValue());
                                    }
                                }
                                initSchoolPicker();
                            }

                        }
                    }
                }, throwable -> {
                    // A failure is logged and passed to onFail; any picker not yet built stays
                    // null.
                    LogUtils.e("联网失败：" + throwable.toString());
                    onFail();
                });
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.tv_grade, R.id.tv_relation, R.id.tv_state, R.id.tv_state_change, R.id.tv_subject,
            R.id.tv_school, R.id.tv_source, R.id.tv_source_change, R.id.tv_save})
    public void onClick(View view) {
        // The keyboard is hidden on every tap, save included, before any picker or dialog below is
        // opened.
        hideSoft();
        switch (view.getId()) {

            case R.id.tv_grade:
                if (mGradePickView != null) {
                    mGradePickView.show();
                }
                break;

            case R.id.tv_relation:
                if (mGlPickView != null) {
                    mGlPickView.show();
                }
                break;

            // Both the value view and its change link open the same status picker; source works
            // the same way.
            case R.id.tv_state:
            case R.id.tv_state_change:
                if (mStatuPickView != null) {
                    mStatuPickView.show();
                }
                break;

            case R.id.tv_school:
                if (mSchoolPickView != null) {
                    mSchoolPickView.show();
                }
                break;

            case R.id.tv_source:
            case R.id.tv_source_change:
                if (mSourcePickView != null) {
                    mSourcePickView.show();
                }
                break;

            case R.id.tv_subject:
                showSubject();
                break;

            // The three typed values are read from the edit texts only here; the picked values
            // were already stored by the picker callbacks and the subject dialog.
            case R.id.tv_save:
                fName = etCustomerName.getEditableText().toString();
                telphone = etTel.getEditableText().toString();
                studentName = etStudentName.getEditableText().toString();
                // Every value but grade must be non-empty; grade is not checked, so it can reach
                // addCustomer as null. The phone format is checked only after all these pass.
                if (TextUtils.isEmpty(fName)
                        || TextUtils.isEmpty(telphone)
                        || TextUtils.isEmpty(studentName)
                        || TextUtils.isEmpty(schoolName)
                        || TextUtils.isEmpty(rl)
                        || TextUtils.isEmpty(source)
                        || TextUtils.isEmpty(customerStatus)
                        || TextUtils.isEmpty(subjects)
                ) {
                    ToastUtil.showShort("信息填写不完整，请检查后重新提交");
                } else {
                    if (CommonUtil.isAllMobileNumber(telphone)) {
                        addCustomer();
                    } else {
                        ToastUtil.showShort("手机号码格式不正确");
                    }
                }
                break;
            default:
                break;
        }

    }


    /**
     * Builds the dialog and its items afresh on each tap, so toggles made and then cancelled are
     * discarded; the stored subjects string decides what starts selected.
     */
    private void showSubject() {
        RadishDialog subjectDialog = new RadishDialog.Builder(getBaseActivity())
                .setView(R.layout.dialog_customer_subject)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFromBottom(true)
                .show();
        RecyclerView rvSubjects = subjectDialog.findView(R.id.rvSubjects);
        // Three subject chips per row.
        GridLayoutManager manager = new GridLayoutManager(this, 3);

        rvSubjects.setLayoutManager(manager);

        List<BaseFilterBean> all = new ArrayList<>();
        if (subjectList != null && subjectList.size() > 0) {
            for (int i = 0; i < subjectList.size(); i++) {
                BaseFilterBean item = new BaseFilterBean();

                // A subject is preselected when its code is one of the codes in the stored
                // comma-joined string.
                if (!TextUtils.isEmpty(subjects)){
                    // Codes are matched as whole elements. Example: subjects "a,c" selects the
                    // items coded a and c, and "a" does not match an item coded "ab".
                    if (Arrays.asList(subjects.split(",")).contains(subjectList.get(i).getDicCode())){
                        item.setSelect(true);
                    } else {
                        item.setSelect(false);
                    }
                }else {
                    item.setSelect(false);
                }
                item.setTitle(subjectList.get(i).getDicValue());
                item.setCode(subjectList.get(i).getDicCode());
                all.add(item);
            }
        }

        // The adapter shows the items just built; their selected flags come from the loop above.
        MessageFilterAdapter messadgeFilterAdapter = new MessageFilterAdapter(all);

        // A tap flips the tapped item's selected flag and redraws the list; nothing is stored
        // until confirm.
        messadgeFilterAdapter.setOnItemClickListener((adapter, view, position) -> {
            BaseFilterBean baseFilterBean = messadgeFilterAdapter.getData().get(position);
            baseFilterBean.setSelect(!baseFilterBean.isSelect());
            messadgeFilterAdapter.notifyDataSetChanged();
        });

        rvSubjects.setAdapter(messadgeFilterAdapter);


        // The left button is relabelled to cancel and only dismisses, leaving subjects and
        // tvSubject unchanged.
        TextView tvTemporaryStorage = subjectDialog.findViewById(R.id.tv_temporary_storage);
        tvTemporaryStorage.setText("取消");
        tvTemporaryStorage.setOnClickListener(v -> {
            subjectDialog.dismiss();
        });
        TextView tvComplete = subjectDialog.findViewById(R.id.tv_complete);
        tvComplete.setText("确定");
        // With nothing selected, confirm only toasts and the dialog stays open, so the subject
        // field cannot be cleared from here.
        tvComplete.setOnClickListener(v -> {
            List<BaseFilterBean> pulishAll = new ArrayList();
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).isSelect()) {
                    pulishAll.add(all.get(i));
                }
            }
            if (pulishAll.size() == 0) {
                ToastUtil.showShort("还没有选择学科");
            } else {
                // Both strings are built with a leading separator, which substring(1) removes.
                // Example: picks titled Math and Art with codes m and a give "|Math|Art", shown as
                // "Math|Art", and ",m,a", stored as "m,a".
                String subjectName = "";
                subjects = "";
                for (int i = 0; i < pulishAll.size(); i++) {
                    subjectName += "|" + pulishAll.get(i).getTitle();
                    subjects += "," + pulishAll.get(i).getCode();
                }
                subjectDialog.dismiss();
                tvSubject.setText(subjectName.substring(1));
                subjects = subjects.substring(1);
            }
        });

    }


    /**
     * Builds the grade wheel from gradeNames. On confirm, the row index is shifted by one to read
     * gradeList, so row 0 reads entry 1. That lines up with gradeNames only when the list's first
     * entry was the single one dropped as "全部".
     */
    private void initGradePicker() {
        mGradePickView = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            String value = gradeList.get(options1 + 1).getDicValue();
            grade = gradeList.get(options1 + 1).getDicCode();
            tvGrade.setText(value);
        })
                .setTitleText("选择年级")
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTextColorCenter(getResources().getColor(R.color.gray3))
                .build();
        /*设置选项的数据*/
        mGradePickView.setPicker(gradeNames);
    }


    /**
     * Relation picker built like the grade picker, with the same one-row shift into rlList and no
     * title.
     */
    private void initRlPicker() {
        mGlPickView = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            String value = rlList.get(options1 + 1).getDicValue();
            rl = rlList.get(options1 + 1).getDicCode();
            tvRelation.setText(value);
        })
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTextColorCenter(getResources().getColor(R.color.gray3))
                .build();
        /*设置选项的数据*/
        mGlPickView.setPicker(rlNames);
    }

    /**
     * Source picker with the same one-row shift into sourceList; setSelectOptions(0) starts the
     * wheel on its first row.
     */
    private void initSourcePicker() {
        mSourcePickView = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            String value = sourceList.get(options1 + 1).getDicValue();
            source = sourceList.get(options1 + 1).getDicCode();
            tvSource.setText(value);
        })
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTextColorCenter(getResources().getColor(R.color.gray3))
                .setSelectOptions(0)
                .build();
        /*设置选项的数据*/
        mSourcePickView.setPicker(sourceNames);
    }

    /**
     * Status picker reads statusList at the row index itself, so row n maps to entry n. Names and
     * entries line up only when no "全部" entry was dropped from statusList.
     */
    private void initStatuPicker() {
        mStatuPickView = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            String value = statusList.get(options1).getDicValue();
            customerStatus = statusList.get(options1).getDicCode();

            tvState.setText(value);
        })
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTextColorCenter(getResources().getColor(R.color.gray3))
                .setSelectOptions(0)
                .build();
        /*设置选项的数据*/
        mStatuPickView.setPicker(statusNames);
    }


    /**
     * School picker with the one-row shift into schoolList; it stores the school's code in
     * schoolName and shows its value.
     */
    private void initSchoolPicker() {
        mSchoolPickView = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            String value = schoolList.get(options1 + 1).getDicValue();
            schoolName = schoolList.get(options1 + 1).getDicCode();
            tvSchool.setText(value);
        })
                .setTitleText("选择学校")
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTextColorCenter(getResources().getColor(R.color.gray3))
                .build();
        /*设置选项的数据*/
        mSchoolPickView.setPicker(schoolNames);
    }

    /**
     * Keys match the form's fields one to one, and values are sent as stored: grade may be null,
     * and subjects is the comma-joined code string.
     */
    private void addCustomer(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("fName", fName);
        params.put("telphone", telphone);
        params.put("studentName", studentName);
        params.put("rl", rl);
        params.put("schoolName", schoolName);
        params.put("grade", grade);
        params.put("source", source);
        params.put("customerStatus", customerStatus);
        params.put("subjects", subjects);

        MyApp.apiService(ApiService.class).addCustomer(params)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {
                    showLoading();
                })
                .doFinally(() -> {
                    closeLoading();
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getBaseActivity())))
                .subscribe(responseBody -> {
                    String bodyStr = responseBody.string();
                    LogUtils.e("addCustomer==：" + bodyStr);
                    // On a code that is not OK, its message is toasted, the screen stays open and
                    // the entered data is kept.
                    if (CommonUtil.isCodeOK(bodyStr)) {
                        ToastUtil.showShort("添加成功");
                        // The screen is finished before the sticky CustomerRefreshEvent is posted;
                        // EventBus keeps a sticky event and also delivers it to a subscriber that
                        // registers after the post.
                        finish();
                        EventBus.getDefault().postSticky(new CustomerRefreshEvent());
                    }
                }, throwable -> {
                    // A failed request is logged and passed to onFail; the screen stays open with
                    // what was entered.
                    LogUtils.e("联网失败：" + throwable.toString());
                    onFail();
                });
    }


    /**
     * Hides the keyboard using the decor view's window token, so it works whichever edit text has
     * focus; if the input service is null, nothing is done.
     */
    public void hideSoft() {
        InputMethodManager systemService = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (systemService != null) {
            systemService.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }

    }



}
