/*
 * Shows one student's homework for correction and sends the teacher's grading back to the server.
 * The screen runs in one of two modes, set by the isMessageCenter extra: archive mode keyed by
 * recordId, or message-center mode keyed by fields of a message bean. On start the presenter
 * fetches the homework detail and passes the JSON to uiStudnetArchiverDetail, which fills two
 * read-only image grids. Either button stores a submit status and uploads the selected correction
 * images. The upload callback then posts the form to the endpoint for the current mode, and a
 * success reply closes the screen and posts an EventBus event.
 */
package com.dalnevo.peiren.pro.activity.upimg;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.dalnevo.peiren.MyApp;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.UploadHelper;
import com.dalnevo.peiren.adapter.HomeWorkAdapter;
import com.dalnevo.peiren.adapter.HomeWorkBean;
import com.dalnevo.peiren.adapter.ImageSelectorAdapter;
import com.dalnevo.peiren.base.mvp.BaseSelectPicActivity;
import com.dalnevo.peiren.bean.ImageShowBean;
import com.dalnevo.peiren.bean.MsgCenterBean;
import com.dalnevo.peiren.eventbus.GrowthCourseRefreshEvent;
import com.dalnevo.peiren.eventbus.MessageListReadEvent;
import com.dalnevo.peiren.http.ApiService;
import com.dalnevo.peiren.http.RxSchedulers;
import com.dalnevo.peiren.util.CommonUtil;
import com.elvaza.baselibrary.utils.ToastUtil;
import com.elvaza.baselibrary.view.FullyGridLayoutManager;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 批阅作业
 */
public class HomeworkCorrectActivity extends BaseSelectPicActivity<HomeworkPresenter> implements HomeworkContract.View, UploadHelper.OnUploadFile {

    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_arrange_time)
    TextView tvArrangeTime;
    @BindView(R.id.rv_arrange)
    RecyclerView rvArrange;
    @BindView(R.id.tv_update_time)
    TextView tvUpdateTime;
    @BindView(R.id.rv_update)
    RecyclerView rvUpdate;
    @BindView(R.id.tv_comment_time)
    TextView tvCommentTime;
    @BindView(R.id.rvCorrect)
    RecyclerView rvCorrect;
    @BindView(R.id.et_completion_rate)
    EditText etCompletionRate;
    @BindView(R.id.et_accuracy)
    EditText etAccuracy;
    @BindView(R.id.et_content)
    EditText etContent;

    /**
     * Only the archive submit sends these; recordId stays empty in message-center mode, and
     * initBundle sets recordType to "030" in archive mode.
     */
    String recordId = "", recordType = "030";
    /**
     * Written by onUploadFileSuccess just before a submit and read by both submit methods, so it
     * holds the url from the most recent successful upload.
     */
    private String imgUrl;
    private String finishRate;
    private String correctRate;
    private String reviews;
    private String className;
    private HomeWorkBean homeWorkBean;
    /**
     * Set to "0" (temporary storage) or "1" (complete) by onClick before the upload starts, and
     * read later when the upload callback builds the request.
     */
    private String submitStatus;
    /**
     * Fixes the mode for the whole screen: targetId or recordId as the detail key, and
     * submitMessageOrTask or submitArchivesTask as the endpoint.
     */
    boolean isMessageCenter;
    /**
     * Copied from the message bean in initBundle, only in message-center mode; they stay null when
     * the bean extra is absent and are sent as null.
     */
    String messageId;
    String messageType;
    MsgCenterBean.DataBean dataBean;
    String targetId;
    String taskType;


    /**
     * Opens archive mode; only recordId and className are put into the intent, and isMessageCenter
     * is false.
     */
    public static void showActivity(String recordId, String recordType, String className) {
        Intent intent = new Intent(mContext, HomeworkCorrectActivity.class);
        intent.putExtra("recordId", recordId);
        intent.putExtra("className", className);
        intent.putExtra("isMessageCenter", false);
        mContext.startActivity(intent);
    }

    /**
     * Opens message-center mode; the bean travels as a Serializable extra, which initBundle casts
     * back to MsgCenterBean.DataBean.
     */
    public static void showActivity(String title, MsgCenterBean.DataBean dataBean, boolean isMessageCenter) {
        Intent intent = new Intent(mContext, HomeworkCorrectActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("dataBean", dataBean);
        intent.putExtra("isMessageCenter", isMessageCenter);
        mContext.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_homework_correct;
    }

    @Override
    protected void initBundle() {
        // Defaults to false, so an intent without this extra opens archive mode.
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
            // Archive mode always uses this record type, whatever the intent holds.
            recordType = "030";
            className = getIntent().getStringExtra("className");
        }

    }

    @Override
    protected void initView() {
        // className is read only in archive mode, so in message-center mode this gets null.
        tvInfo.setText(className);
        // Three-column grid for the teacher's own picked images; maxNum comes from the base class.
        rvCorrect.setLayoutManager(new FullyGridLayoutManager(this, 3));
        selectorAdapter = new ImageSelectorAdapter(this, maxNum, true);
        rvCorrect.setAdapter(selectorAdapter);

        // Routes upload results to onUploadFileSuccess and onUploadFileFailed. Without it, the
        // submit that follows an upload would never run.
        uploadHelper.setOnUploadFile(this);
    }

    @Override
    protected void initTitle() {
        initTitle("批阅作业");
    }

    @Override
    protected void initData() {
        // The second argument is a fixed "homework" and goes to the presenter parameter named
        // recordType.
        mPresenter.queryStudnetArchiverDetail(isMessageCenter ? targetId : recordId, "homework");
    }

    //绑定作业
    private void initImgAdapter(RecyclerView rv, List<ImageShowBean> imgList) {
        // Each call builds a new adapter, so a second call for the same list replaces what the
        // first one showed.
        rv.setLayoutManager(new GridLayoutManager(getBaseActivity(), 3));
        HomeWorkAdapter adapter = new HomeWorkAdapter();
        rv.setAdapter(adapter);
        adapter.setNewData(imgList);
    }

    /**
     * Turns urls into display beans that all carry the same time; for example ["a","b"] with time
     * t gives two beans, both stamped t. A null list gives an empty list.
     */
    public ArrayList<ImageShowBean> getImgDatas(List<String> imgList, String time) {
        ArrayList<ImageShowBean> datas = new ArrayList<>();
        if (imgList != null) {
            for (int i = 0; i < imgList.size(); i++) {
                ImageShowBean bean = new ImageShowBean();
                bean.setTime(time);
                bean.setUrl(imgList.get(i));
                datas.add(bean);
            }
        }
        return datas;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }


    @Override
    public void uiStudnetArchiverDetail(String json) {
        // A reply without an OK code is ignored, and both image grids stay empty.
        if (CommonUtil.isCodeOK(json)) {
            homeWorkBean = new Gson().fromJson(json, HomeWorkBean.class);
            if (homeWorkBean != null) {
                HomeWorkBean.DataBeanX dataBeanx = homeWorkBean.getData();
                if (dataBeanx != null) {
                    if (dataBeanx.getData() != null) {
                        for (int i = 0; i < dataBeanx.getData().size(); i++) {
                            HomeWorkBean.DataBeanX.DataBean bean = dataBeanx.getData().get(i);
                            // Entries of type "029" fill the arrange grid and "012" the update
                            // grid; other types are skipped. When two entries share a type, the
                            // later one overwrites the earlier.
                            String type = bean.getHomeworkType();
                            if (type.equals("029")) {
                                tvArrangeTime.setText(bean.getSubmitTime());
                                initImgAdapter(rvArrange, getImgDatas(bean.getUrlList(), bean.getSubmitTime()));
                            } else if (type.equals("012")) {
                                tvUpdateTime.setText(bean.getSubmitTime());
                                initImgAdapter(rvUpdate, getImgDatas(bean.getUrlList(), bean.getSubmitTime()));
                            }
                        }
                    }
                }
            }
        }
    }

    @OnClick({R.id.tv_temporary_storage, R.id.tv_complete})
    public void onClick(View view) {
        // The status is stored first because the actual submit runs later, in the upload callback.
        switch (view.getId()) {
            case R.id.tv_temporary_storage:
                submitStatus = "0";
                uploadImg();
                break;
            case R.id.tv_complete:
                submitStatus = "1";
                uploadImg();
                break;
        }
    }

    public void uploadImg() {
        // At least one selected image is required; with none, nothing is uploaded or submitted and
        // only a toast is shown.
        if (imageList == null || imageList.size() == 0) {
            ToastUtil.showShort("没有图片");
            return;
        }
        // Loading stays up until a submit finishes or onUploadFileFailed closes it.
        showLoading();
        uploadHelper.uploadFiles(imageList);
    }

    //提交
    private void submitArchivesTask() {
        // Fields are sent as raw text, empty strings included, with no check here.
        finishRate = etCompletionRate.getEditableText().toString();
        correctRate = etAccuracy.getEditableText().toString();
        reviews = etContent.getEditableText().toString();
        HashMap map = new HashMap<>();
        map.put("imgUrl", imgUrl);
        map.put("recordId", recordId);
        map.put("recordType", recordType);
        map.put("submitStatus", submitStatus);
        map.put("finishRate", finishRate);
        map.put("correctRate", correctRate);
        map.put("reviews", reviews);

        // Loading shows on subscribe and closes in doFinally. AutoDispose ties the request to the
        // activity lifecycle, so it is dropped when the activity is destroyed.
        MyApp.apiService(ApiService.class).submitArchivesTask(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(() -> closeLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getBaseActivity())))
                .subscribe(body -> {
                    runOnUiThread(() -> {
                        closeLoading();
                    });
                    String json = body.string();
                    LogUtils.e("submitArchivesTask==" + json);
                    // Only an OK code closes the screen; any other code leaves it open with no
                    // message.
                    if (CommonUtil.isCodeOK(json)) {
                        ToastUtil.showShort("上传成功");
                        finish();
                        // Posted after finish() so listening screens can refresh the course list.
                        EventBus.getDefault().post(new GrowthCourseRefreshEvent());
                    }
                }, e -> {
                    runOnUiThread(() -> {
                        closeLoading();
                    });
                    ToastUtils.showShort(e.toString());
                    LogUtils.e("联网失败：" + e.toString());
                });

    }

    //提交
    private void submitMessageOrTask() {
        finishRate = etCompletionRate.getEditableText().toString();
        correctRate = etAccuracy.getEditableText().toString();
        reviews = etContent.getEditableText().toString();
        HashMap map = new HashMap<>();
        map.put("imgUrl", imgUrl);
        map.put("submitStatus", submitStatus);
        map.put("messageId", messageId);
        map.put("messageType", messageType);
        map.put("taskType", taskType);
        map.put("targetId", targetId);
        map.put("finishRate", finishRate);
        map.put("correctRate", correctRate);
        map.put("reviews", reviews);

        // Same flow as submitArchivesTask, but keyed by the message fields instead of recordId and
        // recordType.
        MyApp.apiService(ApiService.class).submitMessageOrTask(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(() -> closeLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getBaseActivity())))
                .subscribe(body -> {
                    runOnUiThread(() -> {
                        closeLoading();
                    });
                    String json = body.string();
                    if (CommonUtil.isCodeOK(json)) {
                        ToastUtil.showShort("上传成功");
                        finish();
                        // On success this event, instead of the course refresh event, tells
                        // listeners the message list should change.
                        EventBus.getDefault().post(new MessageListReadEvent());
                    }
                }, e -> {
                    // The loading view is closed by doFinally here, since this error branch only
                    // shows a toast.
                    ToastUtils.showShort(e.toString());
                });

    }

    @Override
    public void onUploadFileSuccess(String url) {
        com.elvaza.baselibrary.utils.LogUtils.e("===onUploadFileSuccess：" + url);
        // Only the last url is kept, and every success callback triggers its own submit.
        imgUrl = url;
        // The submit reads the EditTexts and shows loading, so it is posted to the UI thread.
        runOnUiThread(() -> {
            if (isMessageCenter) {
                //消息接口
                submitMessageOrTask();
            } else {//反正是档案的接口
                submitArchivesTask();
            }

        });
    }

    @Override
    public void onUploadFileFailed(String msg) {
        // submitStatus and the selected images are kept, so pressing a button again repeats the
        // upload.
        ToastUtil.showShort(msg);
        runOnUiThread(() -> closeLoading());
    }
}
