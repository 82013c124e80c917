/*
 * Shows a pre-class test record for viewing, editing or first entry, and submits its name, total
 * score, score and one image set. The screen opens in record mode, keyed by recordId and
 * recordType, or in message-center mode, keyed by ids carried in a MsgCenterBean.DataBean.
 * isMessageCenter, read in initBundle, decides which keys initData queries with and which endpoint
 * the submit posts to. The presenter's detail result fills the form through
 * uiStudnetArchiverDetail. On submit the images upload once, onUploadFileSuccess stores the URL,
 * and the chosen submit closes the screen on success and posts a refresh event.
 */
package com.dalnevo.peiren.pro.activity.upimg;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.dalnevo.peiren.MyApp;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.UploadHelper;
import com.dalnevo.peiren.adapter.ComonImgUpBean;
import com.dalnevo.peiren.adapter.HomeWorkAdapter;
import com.dalnevo.peiren.adapter.ImageSelectorAdapter;
import com.dalnevo.peiren.base.mvp.BaseSelectPicActivity;
import com.dalnevo.peiren.bean.MsgCenterBean;
import com.dalnevo.peiren.eventbus.GrowthCourseRefreshEvent;
import com.dalnevo.peiren.eventbus.MessageListReadEvent;
import com.dalnevo.peiren.http.ApiService;
import com.dalnevo.peiren.http.RxSchedulers;
import com.dalnevo.peiren.util.CommonUtil;
import com.elvaza.baselibrary.utils.LogUtils;
import com.elvaza.baselibrary.utils.ToastUtil;
import com.elvaza.baselibrary.view.FullyGridLayoutManager;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 课前测
 */

public class TestBeforeActivity extends BaseSelectPicActivity<HomeworkPresenter> implements HomeworkContract.View, UploadHelper.OnUploadFile {

    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_total_score)
    EditText et_total_score;
    @BindView(R.id.et_score)
    EditText et_score;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    /**
     * Set by onUploadFileSuccess right before submitting; each upload overwrites it.
     */
    private String imgUrl;
    private String recordId;
    /**
     * Record mode replaces this in initBundle with the recordType extra, which is null if the
     * extra is absent.
     */
    private String recordType = "026";
    private String submitStatus;
    private String testName;
    private String testTotalScore;
    private String testScore;

    /**
     * Message-center mode only: the bean and the four ids read from it. The ids stay null when the
     * bean is missing.
     */
    MsgCenterBean.DataBean dataBean;
    boolean isMessageCenter;
    String messageId;  //消息id
    String messageType; //消息类型

    String targetId;
    String taskType;

    /**
     * Record-mode launcher; passing isMessageCenter false makes initBundle read recordId and
     * recordType.
     */
    public static void showActivity(String recordId, String recordType) {
        Intent intent = new Intent(mContext, TestBeforeActivity.class);
        intent.putExtra("recordId", recordId);
        intent.putExtra("recordType", recordType);
        intent.putExtra("isMessageCenter", false);
        mContext.startActivity(intent);
    }


    @Override
    protected void initBundle() {
        // Defaults to false, so a launch without the flag takes record mode.
        isMessageCenter = getIntent().getBooleanExtra("isMessageCenter", false);
        if (isMessageCenter) {
            dataBean = (MsgCenterBean.DataBean) getIntent().getSerializableExtra("dataBean");
            if (dataBean != null) {
                messageId = dataBean.getMessageId();
                messageType = dataBean.getMessageType();
                targetId = dataBean.getTargetId();
                taskType = dataBean.getTaskType();
            }
        } else {
            recordId = getIntent().getStringExtra("recordId");
            recordType = getIntent().getStringExtra("recordType");
        }
    }

    /**
     * Message-center launcher; the bean travels as a Serializable extra and is read back with
     * getSerializableExtra.
     */
    public static void showActivity(String title, MsgCenterBean.DataBean dataBean, boolean isMessageCenter) {
        Intent intent = new Intent(mContext, TestBeforeActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("dataBean", dataBean);
        intent.putExtra("isMessageCenter", isMessageCenter);
        mContext.startActivity(intent);
    }

    @Override
    protected void initView() {
        rvImg.setLayoutManager(new FullyGridLayoutManager(this, 3));
        // This adapter is the one uiStudnetArchiverDetail fills with a draft's images.
        selectorAdapter = new ImageSelectorAdapter(this, maxNum, true);
        rvImg.setAdapter(selectorAdapter);
        // Registers this screen so that upload results come to onUploadFileSuccess and
        // onUploadFileFailed.
        uploadHelper.setOnUploadFile(this);
    }



    /**
     * "1" marks the test finished and "0" saves a draft; both validate and upload the same way.
     */
    @OnClick({R.id.tv_temporary_storage, R.id.tv_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_complete:
                submitStatus = "1";
                uploadImg();
                break;
            case R.id.tv_temporary_storage:
                submitStatus = "0";
                uploadImg();
                break;
        }
    }

    public void uploadImg() {
        testName = et_name.getEditableText().toString();
        testTotalScore = et_total_score.getEditableText().toString();
        testScore = et_score.getEditableText().toString();
        // Empty means null or "", so a field of spaces passes; any empty field stops here, before
        // the loading view appears.
        if (TextUtils.isEmpty(testName) || TextUtils.isEmpty(testTotalScore) || TextUtils.isEmpty(testScore)) {
            ToastUtil.showShort("信息填写不完整");
            return;
        }
        // Checked before showLoading, so a missing image never leaves the loading view open.
        if (imageList == null || imageList.size() == 0) {
            ToastUtil.showShort("没有图片");
            return;
        }
        showLoading();
        // A single upload: onUploadFileSuccess submits once it reports the URL, and
        // onUploadFileFailed closes the loading view.
        uploadHelper.uploadFiles(imageList);
    }

    /**
     * Record-mode submit, keyed by recordId and recordType.
     */
    private void submitArchivesTask() {
        Map<String, String> map = new HashMap();
        map.put("imgUrl", imgUrl);
        map.put("recordId", recordId);
        map.put("recordType", recordType);
        map.put("submitStatus", submitStatus);
        map.put("testName", testName);
        map.put("testTotalScore", testTotalScore);
        map.put("testScore", testScore);

        // Work runs on io and results return on main; AutoDispose drops the callbacks when the
        // activity's scope ends, and doFinally closes the loading view either way.
        MyApp.apiService(ApiService.class)
                .submitArchivesTask(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(() -> closeLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getBaseActivity())))
                .subscribe(body -> {
                    String json = body.string();
                    LogUtils.e("submitArchivesTask==" + json);
                    // Only a success code closes the screen and posts GrowthCourseRefreshEvent;
                    // other codes leave the form open.
                    if (CommonUtil.isCodeOK(json)) {
                        if (CommonUtil.isCodeOK(json)) {
                            ToastUtil.showShort("上传成功");
                            finish();
                            EventBus.getDefault().post(new GrowthCourseRefreshEvent());
                        }
                    }
                }, throwable -> {
                    ToastUtils.showShort(throwable.toString());
                    LogUtils.e("联网失败：" + throwable.toString());
                });

    }


    /**
     * Message-center variant. It posts to submitMessageOrTask and identifies the item by messageId,
     * messageType, taskType and targetId instead of recordId and recordType, and posts
     * MessageListReadEvent on success.
     */
    private void submitMessageOrTask() {
        Map<String, String> map = new HashMap();
        map.put("imgUrl", imgUrl);
        map.put("submitStatus", submitStatus);
        map.put("messageId", messageId);
        map.put("messageType", messageType);
        map.put("taskType", taskType);
        map.put("targetId", targetId);
        map.put("testName", testName);
        map.put("testTotalScore", testTotalScore);
        map.put("testScore", testScore);
        MyApp.apiService(ApiService.class)
                .submitMessageOrTask(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(() -> closeLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getBaseActivity())))
                .subscribe(body -> {
                    String json = body.string();
                    LogUtils.e("submitArchivesTask==" + json);
                    if (CommonUtil.isCodeOK(json)) {
                        if (CommonUtil.isCodeOK(json)) {
                            ToastUtil.showShort("上传成功");
                            finish();
                            EventBus.getDefault().post(new MessageListReadEvent());
                        }
                    }
                }, throwable -> {
                    ToastUtils.showShort(throwable.toString());
                    LogUtils.e("联网失败：" + throwable.toString());
                });

    }


    @Override
    protected int initLayout() {
        return R.layout.activity_test_before;
    }

    @Override
    protected void initTitle() {
        // The title is fixed for both launch modes.
        initTitle("课前测");
    }

    @Override
    protected void initData() {
        // Relies on initBundle having filled the keys: targetId and messageType in message-center
        // mode, recordId and recordType otherwise.
        if (isMessageCenter) {
            mPresenter.queryStudnetArchiverDetail(targetId, messageType);
        } else {
            mPresenter.queryStudnetArchiverDetail(recordId, recordType);
        }
    }

    /**
     * A finished test shows its name, scores and images read-only, without the buttons. A draft
     * opens with them to edit, where imgCanShow allows, and can be saved again as it is.
     */
    @Override
    public void uiStudnetArchiverDetail(String result) {
        // A failing code leaves the form empty and editable.
        if (!CommonUtil.isCodeOK(result)) {
            return;
        }
        ComonImgUpBean.DataBean data = new Gson().fromJson(result, ComonImgUpBean.class).getData();
        // A status of "1" swaps in a plain GridLayoutManager and a HomeWorkAdapter, so the
        // selector grid and its add tile are gone.
        if (data.getSubmitStatus().equals("1")) {//已完成
            ll_bottom.setVisibility(View.GONE);
            et_name.setEnabled(false);
            et_name.setText(data.getTestName());
            et_total_score.setEnabled(false);
            et_total_score.setText(data.getTestTotalScore());
            et_score.setEnabled(false);
            et_score.setText(data.getTestScore());
            rvImg.setLayoutManager(new GridLayoutManager(getBaseActivity(), 3));
            HomeWorkAdapter homeWorkAdapter = new HomeWorkAdapter();
            rvImg.setAdapter(homeWorkAdapter);
            // CommonUtil.getImgDatas builds the display items from the URL list and the submit
            // time.
            homeWorkAdapter.setNewData(CommonUtil.getImgDatas(data.getUrlList(), data.getSubmitTime()));
        } else if (CommonUtil.imgCanShow(data.getSubmitStatus(), data.getUploader())) {//暂存
            et_name.setText(data.getTestName());
            et_total_score.setText(data.getTestTotalScore());
            et_score.setText(data.getTestScore());
            // Each URL becomes a LocalMedia with only its path set; for example, two URLs give two
            // entries.
            ArrayList<LocalMedia> list = new ArrayList<>();
            if (data.getUrlList() != null) {
                for (String url : data.getUrlList()) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(url);
                    list.add(localMedia);
                }
            }
            // The same list goes to setImageList and to the adapter, so what is passed on and what
            // the grid shows match.
            setImageList(list);
            selectorAdapter.setNewData(list);
        }
    }

    @Override
    public void onUploadFileSuccess(String imgUrl) {
        LogUtils.e("===onUploadFileSuccess：" + imgUrl);
        // The URL is stored first so that the submit, run later on the main thread, reads it.
        this.imgUrl = imgUrl;
        runOnUiThread(() -> {
            // isMessageCenter picks the endpoint and the set of keys that is sent.
            if (isMessageCenter) {
                submitMessageOrTask();
            } else {
                submitArchivesTask();
            }
        });
    }

    @Override
    public void onUploadFileFailed(String desc) {
        // Only the loading view closes; the form and the images stay for another try.
        ToastUtil.showShort(desc);
        runOnUiThread(() -> closeLoading());
    }

    @Override
    protected void initInject() {
        getActivityComponent()
                .inject(this);
    }

}
