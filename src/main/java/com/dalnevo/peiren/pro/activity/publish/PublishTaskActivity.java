/*
 * Form screen that collects a task name, school, grade, subject and finish time and posts them to
 * the server. initData loads the three choice lists once. Each show method builds its bottom
 * dialog on the first tap from the list it holds at that moment, then reuses that dialog.
 * Confirming a dialog fills both its label and the matching code field, and the time picker fills
 * finishTime. The publish tap sends all five values only when none is empty, and success closes
 * the screen and posts a sticky refresh event.
 */
package com.dalnevo.peiren.pro.activity.publish;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.dalnevo.peiren.MyApp;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.adapter.FilterAdapter;
import com.dalnevo.peiren.base.mvp.BaseMvpActivity;
import com.dalnevo.peiren.bean.FilterListBean;
import com.dalnevo.peiren.eventbus.PublishTaskRefreshEvent;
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
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 说明：发布任务
 */
public class PublishTaskActivity extends BaseMvpActivity<PublishPresenter> implements PublishContract.View {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.tv_time_start)
    TextView tvTimeStart;
    /**
     * Form values sent by publishSchoolTest. Each stays null until its picker or the name field
     * supplies it, and the publish check treats null as missing.
     */
    private String taskName;
    private String school;
    private String grade;
    private String subject;
    private String finishTime;
    /**
     * Choice lists start empty and are replaced wholesale, not appended to, when the filter
     * response arrives.
     */
    private List<FilterListBean.DataBean.InnerData> subjectList = new ArrayList<>();
    private List<FilterListBean.DataBean.InnerData> schoolsList = new ArrayList<>();
    private List<FilterListBean.DataBean.InnerData> gradesList = new ArrayList<>();
    /**
     * Each dialog is built on first use and kept, so later taps reopen it with the toggles left
     * from earlier.
     */
    RadishDialog dialogSubject;
    RadishDialog dialogSchool;
    RadishDialog dialogGrade;
    /**
     * Created in initView; the start-time tap checks it for null before showing it.
     */
    TimePickerView pvTime;
    @BindView(R.id.tv_time_end)
    TextView tvTimeEnd;

    @Override
    protected int initLayout() {
        return R.layout.activity_publish;
    }

    @Override
    protected void initView() {
        initTimePicker();
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * Builds the picker once. The six setType flags show year, month, day, hour and minute and
     * hide seconds, which matches the format used in the callback. The callback is the only place
     * finishTime is set.
     */
    public void initTimePicker() {
        //时间选择器
        pvTime = new TimePickerBuilder(mContext, (date, v) -> {//选中事件回调
            // Minute precision in year-month-day hour:minute form; the server receives this string
            // as finishTime, and the label shows the same text.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);//时格式
            finishTime = sdf.format(date);
            tvTimeStart.setText(sdf.format(date));
        }).setType(new boolean[]{true, true, true, true, true, false})
                .isDialog(false)//是否显示为对话框样式
                .build();
    }


    @Override
    protected void initData() {
        // Loads the school, grade and subject choices. The loading indicator shows on subscribe
        // and closes in doFinally on success, error or disposal, and AutoDispose ends the request
        // with the activity lifecycle.
        MyApp.apiService(ApiService.class)
                .schoolTestFilter()
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(this::closeLoading)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getBaseActivity())))
                .subscribe(body -> {
                    // The body is read into a string once because the response stream can only be
                    // consumed a single time; the same string serves both the code check and Gson.
                    String bodyString = body.string();
                    // A response without an OK code keeps the lists and only toasts its message.
                    if (CommonUtil.isCodeOK(bodyString)) {
                        Gson gson = new Gson();//json解析
                        FilterListBean bean = gson.fromJson(bodyString, FilterListBean.class);
                        FilterListBean.DataBean data = bean.getData();
                        // A missing data object leaves the current lists as they are.
                        if (data != null) {
                            subjectList = data.getSubjects();
                            schoolsList = data.getSchools();
                            gradesList = data.getGrades();
                        }
                    }
                }, e -> {
                    // Network or parse errors are logged and handed to onFail, and the lists
                    // remain as they were.
                    LogUtils.e("联网失败：" + e.toString());
                    onFail();
                });
    }

    @OnClick({R.id.tv_grade, R.id.tv_publish, R.id.tv_school, R.id.tv_subject, R.id.tv_time_start})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_grade:
                showGrade();
                break;
            case R.id.tv_publish:
                // The name is read at publish time rather than on each edit, so it reflects the
                // text present when the button is pressed.
                taskName = etName.getEditableText().toString();
                // TextUtils.isEmpty treats null and the empty string alike, so a picker that was
                // never confirmed counts as missing. For example, confirming school and grade but
                // never confirming subject leaves subject null, and the flow stops here with the
                // toast.
                if (TextUtils.isEmpty(taskName) || TextUtils.isEmpty(school) || TextUtils.isEmpty(grade) || TextUtils.isEmpty(subject) || TextUtils.isEmpty(finishTime)) {
                    ToastUtil.showShort("信息未填写完整");
                } else {
                    publishSchoolTest();
                }
                break;
            case R.id.tv_school:
                showSchool();
                break;
            case R.id.tv_subject:
                showSubject();
                break;
            case R.id.tv_time_start:
                // Guards against a tap arriving before initView has built the picker.
                if (pvTime != null) {
                    pvTime.show();
                }
                break;
        }
    }

    /**
     * Builds the subject dialog on the first call: a three-column grid over a list derived from
     * subjectList at that moment, where taps toggle an item's select flag. The dialog and its list
     * are kept, so choices loaded after the first opening do not appear in it.
     */
    private void showSubject() {
        if (dialogSubject == null) {
            dialogSubject = new RadishDialog.Builder(getBaseActivity())
                    .setView(R.layout.dialog_customer_subject)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setFromBottom(true)
                    .show();
            TextView tvTitle = dialogSubject.findViewById(R.id.tvTitle);
            tvTitle.setText("选择学科");

            RecyclerView rvSubjects = dialogSubject.findView(R.id.rvSubjects);
            rvSubjects.setLayoutManager(new GridLayoutManager(this, 3));
            List<FilterListBean.DataBean.InnerData> list = CommonUtil.getFilterNoList(subjectList);
            FilterAdapter subjectAdapter = new FilterAdapter(list);
            subjectAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Toggling lets several items be selected at once, and the whole grid is redrawn
                // after each tap.
                list.get(position).setSelect(!list.get(position).isSelect());
                subjectAdapter.notifyDataSetChanged();
            });
            rvSubjects.setAdapter(subjectAdapter);

            TextView tvCancel = dialogSubject.findViewById(R.id.tv_temporary_storage);
            tvCancel.setText("取消");
            // Cancel only hides the dialog. The toggles stay set and subject keeps its last
            // confirmed value, so the next opening shows any unconfirmed toggles.
            tvCancel.setOnClickListener(view -> dialogSubject.dismiss());

            TextView tvConfirm = dialogSubject.findViewById(R.id.tv_complete);
            tvConfirm.setText("确定");
            tvConfirm.setOnClickListener(view -> {
                dialogSubject.dismiss();
                // The label text and the submitted code are both derived from the same toggled
                // list at confirm time.
                tvSubject.setText(CommonUtil.getPInCodeText(list));
                subject = CommonUtil.getPInCodes(list);
            });
        } else {
            // Reopens the existing dialog with its earlier toggles; the list is not rebuilt.
            dialogSubject.show();
        }
    }

    /**
     * Same structure as showSubject, fed by schoolsList and writing tvSchool and school. All three
     * dialogs share one layout, so the rvSubjects id also holds the school grid.
     */
    private void showSchool() {
        if (dialogSchool == null) {
            dialogSchool = new RadishDialog.Builder(getBaseActivity())
                    .setView(R.layout.dialog_customer_subject)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setFromBottom(true)
                    .show();
            TextView tvTitle = dialogSchool.findViewById(R.id.tvTitle);
            tvTitle.setText("选择公校");

            RecyclerView rvSubjects = dialogSchool.findView(R.id.rvSubjects);
            rvSubjects.setLayoutManager(new GridLayoutManager(this, 3));
            List<FilterListBean.DataBean.InnerData> list = CommonUtil.getFilterNoList(schoolsList);
            FilterAdapter schoolAdapter = new FilterAdapter(list);
            schoolAdapter.setOnItemClickListener((adapter, view, position) -> {
                list.get(position).setSelect(!list.get(position).isSelect());
                schoolAdapter.notifyDataSetChanged();
            });
            rvSubjects.setAdapter(schoolAdapter);

            TextView tvCancel = dialogSchool.findViewById(R.id.tv_temporary_storage);
            tvCancel.setText("取消");
            tvCancel.setOnClickListener(view -> dialogSchool.dismiss());

            TextView tvConfirm = dialogSchool.findViewById(R.id.tv_complete);
            tvConfirm.setText("确定");
            tvConfirm.setOnClickListener(view -> {
                dialogSchool.dismiss();
                tvSchool.setText(CommonUtil.getPInCodeText(list));
                school = CommonUtil.getPInCodes(list);
            });
        } else {
            dialogSchool.show();
        }
    }

    /**
     * Same structure as showSubject, fed by gradesList and writing tvGrade and grade; the grid is
     * also built only on the first call.
     */
    private void showGrade() {
        if (dialogGrade == null) {
            dialogGrade = new RadishDialog.Builder(getBaseActivity())
                    .setView(R.layout.dialog_customer_subject)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setFromBottom(true)
                    .show();
            TextView tvTitle = dialogGrade.findViewById(R.id.tvTitle);
            tvTitle.setText("选择年级");

            RecyclerView rvSubjects = dialogGrade.findView(R.id.rvSubjects);
            rvSubjects.setLayoutManager(new GridLayoutManager(this, 3));
            List<FilterListBean.DataBean.InnerData> list = CommonUtil.getFilterNoList(gradesList);
            FilterAdapter gradeAdapter = new FilterAdapter(list);
            gradeAdapter.setOnItemClickListener((adapter, view, position) -> {
                list.get(position).setSelect(!list.get(position).isSelect());
                gradeAdapter.notifyDataSetChanged();
            });
            rvSubjects.setAdapter(gradeAdapter);

            TextView tvCancel = dialogGrade.findViewById(R.id.tv_temporary_storage);
            tvCancel.setText("取消");
            tvCancel.setOnClickListener(view -> dialogGrade.dismiss());

            TextView tvConfirm = dialogGrade.findViewById(R.id.tv_complete);
            tvConfirm.setText("确定");
            tvConfirm.setOnClickListener(view -> {
                dialogGrade.dismiss();
                tvGrade.setText(CommonUtil.getPInCodeText(list));
                grade = CommonUtil.getPInCodes(list);
            });
        } else {
            dialogGrade.show();
        }
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initTitle() {
        initTitle("发布任务");
    }

    /**
     * Sends the five form values as a string map keyed by the names the request expects. It is
     * called only after the publish check has found all of them non-empty.
     */
    public void publishSchoolTest() {
        HashMap<String, String> map = new HashMap<>();
        map.put("taskName", taskName);
        map.put("school", school);
        map.put("grade", grade);
        map.put("subject", subject);
        map.put("finishTime", finishTime);
        MyApp.apiService(ApiService.class)
                .publishSchoolTest(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(this::closeLoading)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getBaseActivity())))
                .subscribe(body -> {
                    String bodyString = body.string();
                    // The raw response is logged before the code check, so failed publishes still
                    // leave their body in the log.
                    LogUtils.e("publishSchoolTest==：" + bodyString);
                    // Only an OK code closes the screen; otherwise the form stays open and the
                    // message is toasted.
                    if (CommonUtil.isCodeOK(bodyString)) {
                        ToastUtil.showShort("添加成功");
                        // finish() only schedules the screen to close, so the following post still
                        // runs. The event is sticky, so a subscriber that registers afterwards
                        // still receives the latest one.
                        finish();
                        EventBus.getDefault().postSticky(new PublishTaskRefreshEvent());
                    }
                }, e -> {
                    // Failures leave the form filled so the user can press publish again.
                    LogUtils.e("联网失败：" + e.toString());
                    onFail();
                });
    }
}
