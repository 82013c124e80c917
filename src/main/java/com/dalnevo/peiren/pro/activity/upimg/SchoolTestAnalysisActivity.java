/*
 * Lets a user review a school test-paper submission attached to a message and upload analysis
 * images for it. showActivity passes message and target ids plus a serialized DataBean, which
 * initBundle reads into commitInfo. initView shows the student's entries as read-only. Unless the
 * teacher part already has submitStatus "1", it sets up an image selector preloaded with earlier
 * teacher URLs. A button press sets submitStatus and calls uploadImg, which hands the images to
 * uploadHelper. The helper's OnUploadFile callbacks then either store the returned string and post
 * it through analyzeSchoolTestPaper, or report the error.
 */
package com.dalnevo.peiren.pro.activity.upimg;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.dalnevo.peiren.MyApp;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.UploadHelper;
import com.dalnevo.peiren.adapter.HomeWorkAdapter;
import com.dalnevo.peiren.adapter.ImageSelectorAdapter;
import com.dalnevo.peiren.base.mvp.BaseSelectPicActivity;
import com.dalnevo.peiren.bean.MsgCenterBean;
import com.dalnevo.peiren.eventbus.MessageListReadEvent;
import com.dalnevo.peiren.http.ApiService;
import com.dalnevo.peiren.http.RxSchedulers;
import com.dalnevo.peiren.pro.activity.testpaper.TestpaperContract;
import com.dalnevo.peiren.pro.activity.testpaper.TestpaperPresenter;
import com.dalnevo.peiren.util.CommonUtil;
import com.elvaza.baselibrary.Intent.IntentData;
import com.elvaza.baselibrary.utils.LogUtils;
import com.elvaza.baselibrary.utils.ToastUtil;
import com.elvaza.baselibrary.view.FullyGridLayoutManager;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 公校试卷 上传试卷
 */

public class SchoolTestAnalysisActivity extends BaseSelectPicActivity<TestpaperPresenter>
        implements TestpaperContract.View, UploadHelper.OnUploadFile {
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_total_score)
    EditText etTotalScore;
    @BindView(R.id.et_score)
    EditText etScore;
    @BindView(R.id.tv_update)
    TextView tvUpdate;
    @BindView(R.id.rv_update)
    RecyclerView rvUpdate; // 学生上传的
    @BindView(R.id.rv_analysis)
    RecyclerView rvAnalysis;   // 教师上传的 已存在的
    @BindView(R.id.tv_temporary_storage)
    TextView tvTemporaryStorage;
    @BindView(R.id.tv_complete)
    TextView tvComplete;

    @BindView(R.id.linShijuan)
    LinearLayout linShijuan;
    @BindView(R.id.tvTestName)
    TextView tvTestName;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @IntentData
    String messageId;
    @IntentData
    String targetId;
    /**
     * Null when started without the extra; initView then only sets up an empty image selector.
     */
    MsgCenterBean.DataBean commitInfo;
    MsgCenterBean.DataBean.TeacherSubmitBean teacherSubmit;
    MsgCenterBean.DataBean.StudentSubmitBean studentSubmitBean;

    /**
     * Set by onClick right before uploadImg and sent with the request: "0" from
     * tv_temporary_storage, "1" from tv_complete.
     */
    private String submitStatus; // 0:暂存 1：完成
    private String testName;
    private String testTotalScore;
    private String testScore;
    /**
     * Holds the string passed to onUploadFileSuccess; analyzeSchoolTestPaper sends it as the imgs
     * parameter.
     */
    private String imgs; // 图片

    @Override
    protected int initLayout() {
        return R.layout.activity_school_up_analysis;
    }

    /**
     * Extras use the keys "messageId", "targetId" and "commitInfo"; initBundle reads only
     * "commitInfo" by name.
     */
    public static void showActivity(String messageId, String targetId, MsgCenterBean.DataBean commitInfo) {
        Intent intent = new Intent(mContext, SchoolTestAnalysisActivity.class);
        intent.putExtra("messageId", messageId);
        intent.putExtra("targetId", targetId);
        intent.putExtra("commitInfo", commitInfo);
        mContext.startActivity(intent);
    }


    @Override
    protected void initBundle() {
        commitInfo = (MsgCenterBean.DataBean) getIntent().getSerializableExtra("commitInfo");
    }

    @Override
    protected void initTitle() {
        // Shows the test-name row and sets its label before the screen title is set.
        linShijuan.setVisibility(View.VISIBLE);
        tvTestName.setText("考试名称");
        initTitle("公校试卷分析");
    }

    @Override
    protected void initView() {
        if (commitInfo != null) {
            this.teacherSubmit = commitInfo.getTeacherSubmit();
            studentSubmitBean = commitInfo.getStudentSubmit();
            // A student submission fills the three fields and disables them, so uploadImg later
            // reads the student's values and not typed ones.
            if (studentSubmitBean != null) {
                etName.setEnabled(false);
                etName.setText(studentSubmitBean.getTestName());
                etTotalScore.setEnabled(false);
                etTotalScore.setText(studentSubmitBean.getTestTotalScore());
                etScore.setEnabled(false);
                etScore.setText(studentSubmitBean.getTestScore());
                initStudentImgAdapter();
            }
            //老师url  批阅后直接展示
            if (teacherSubmit != null && teacherSubmit.getSubmitStatus().equals("1")) {
                ll_bottom.setVisibility(View.GONE);
                initTeacherImgAdapter();
            } else {
                ll_bottom.setVisibility(View.VISIBLE);
                // Earlier teacher URLs become LocalMedia entries with only a path set; for
                // example, two stored URLs give two preselected images. The list goes both to
                // setImageList and to the selector adapter.
                List<LocalMedia> listData = new ArrayList<>();
                if (teacherSubmit != null)
                    if (teacherSubmit.getUrlList() != null && teacherSubmit.getUrlList().size() > 0) {
                        for (int i = 0; i < teacherSubmit.getUrlList().size(); i++) {
                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setPath(teacherSubmit.getUrlList().get(i));
                            listData.add(localMedia);
                        }
                    }
                // The adapter must exist before selectorAdapter.setNewData below is called.
                initUpAdapter();
                setImageList(listData);
                //不为空显示老师提交过的图片
                //加载图片
                selectorAdapter.setNewData(listData);
                ll_bottom.setVisibility(View.VISIBLE);
            }
        } else {
            ll_bottom.setVisibility(View.VISIBLE);
            // 老师上传
            initUpAdapter();
        }

    }

    // 学生上传
    private void initStudentImgAdapter() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getBaseActivity(), 3);
        rvUpdate.setLayoutManager(gridLayoutManager);
        HomeWorkAdapter studentAdapter = new HomeWorkAdapter();
        rvUpdate.setAdapter(studentAdapter);
        // Fills the student grid from the submission's URL list.
        studentAdapter.setNewData(CommonUtil.getImgDatas(studentSubmitBean.getUrlList(), ""));
    }

    /**
     * Creates the selector on rvAnalysis with the base class's maxNum limit and registers this
     * activity for upload callbacks.
     */
    public void initUpAdapter() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3);
        rvAnalysis.setLayoutManager(manager);
        selectorAdapter = new ImageSelectorAdapter(this, maxNum, true);
        rvAnalysis.setAdapter(selectorAdapter);
        uploadHelper.setOnUploadFile(this);
    }

    //  老师上传后查看
    private void initTeacherImgAdapter() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getBaseActivity(), 3);
        rvAnalysis.setLayoutManager(gridLayoutManager);
        HomeWorkAdapter teacherAdapter = new HomeWorkAdapter();
        rvAnalysis.setAdapter(teacherAdapter);
        teacherAdapter.setNewData(CommonUtil.getImgDatas(teacherSubmit.getUrlList(), ""));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }


    /**
     * Both buttons take the same path and differ only in submitStatus.
     */
    @OnClick({R.id.tv_temporary_storage, R.id.tv_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_temporary_storage:
                // 暂存
                submitStatus = "0";
                uploadImg();
                break;
            case R.id.tv_complete:
                // 完成
                submitStatus = "1";
                uploadImg();
                break;
        }
    }

    /**
     * Needs the name, total score and score all non-empty and at least one image in imageList;
     * otherwise a toast is shown and nothing is sent. The upload is asynchronous, so the loading
     * dialog opened here is closed later, either by the failure callback or by the request chain.
     */
    public void uploadImg() {
        testName = etName.getEditableText().toString();
        testTotalScore =  etTotalScore.getEditableText().toString();
        testScore =  etScore.getEditableText().toString();
        if (!TextUtils.isEmpty(testName) && !TextUtils.isEmpty(testTotalScore)  && !TextUtils.isEmpty(testScore)) {
            if (imageList != null && imageList.size() != 0) {
                showLoading();
                uploadHelper.uploadFiles(imageList);
            } else {
                ToastUtil.showShort("没有图片");
            }
        } else {
            ToastUtil.showShort("信息填写不完整");
        }

    }

    /**
     * Posts the ids, submitStatus and imgs. On a success code it shows a toast, closes the screen
     * and posts MessageListReadEvent; otherwise the screen stays open.
     */
    private void analyzeSchoolTestPaper() {
        Map<String, String> map = new HashMap<>();
        map.put("messageId", messageId); //消息id
        map.put("targetId", targetId); //消息目标id
        map.put("submitStatus", submitStatus); //提交状态 0暂存 1 提交
        map.put("imgs", imgs); // 图片地址
        MyApp.apiService(ApiService.class).analyzeSchoolTestPaper(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(() -> closeLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getBaseActivity())))
                .subscribe(responseBody -> {
                    runOnUiThread(() -> closeLoading());
                    String body = responseBody.string();
                    LogUtils.e("submitArchivesTask==" + body);
                    if (CommonUtil.isCodeOK(body)) {
                        ToastUtil.showShort("上传成功");
                        finish();
                        EventBus.getDefault().post(new MessageListReadEvent());
                    }
                }, throwable -> {
                    ToastUtils.showShort(throwable.toString());
                    LogUtils.e("联网失败：" + throwable.toString());
                });
    }


    @Override
    public void onUploadFileSuccess(String url) {
        LogUtils.e("===onUploadFileSuccess：" + url);
        imgs = url;
        runOnUiThread(() -> analyzeSchoolTestPaper());

    }

    @Override
    public void onUploadFileFailed(String error) {
        ToastUtil.showShort(error);
        runOnUiThread(() -> closeLoading());
    }
}
