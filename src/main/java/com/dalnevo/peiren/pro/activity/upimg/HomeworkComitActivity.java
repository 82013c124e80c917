/*
 * Lets a user attach pictures to a homework assignment and submit them as a draft or as complete,
 * in one of two modes set by the launching intent: an archive-record mode keyed by recordId, or a
 * message-center mode keyed by the fields of a MsgCenterBean.DataBean. initBundle fills the mode
 * fields, initData asks the presenter for the assignment detail, and uiStudnetArchiverDetail shows
 * the assigned pictures. A button click uploads imageList through uploadHelper. Its success
 * callback stores the returned URL and sends the submit request for the current mode, which on
 * success closes the screen and posts a refresh event.
 */
package com.dalnevo.peiren.pro.activity.upimg;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 作业
 */
public class HomeworkComitActivity extends BaseSelectPicActivity<HomeworkPresenter> implements HomeworkContract.View,
        UploadHelper.OnUploadFile {
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_arrange_time)
    TextView tvArrangeTime;
    @BindView(R.id.rv_arrange)
    RecyclerView rvArrange;
    @BindView(R.id.rv_update)
    RecyclerView rvUpdate;
    /**
     * Shown in tvInfo; it is set only in archive-record mode, so it stays null when the screen is
     * launched from the message center.
     */
    private String className;
    /**
     * recordId and recordType are sent by submitArchivesTask; they start empty and are filled only
     * in archive-record mode.
     */
    String recordId="";
    String recordType="";
    /**
     * Message-center values, copied from the intent extra in initBundle and sent by
     * submitMessageOrTask; they stay null if the extra is missing.
     */
    MsgCenterBean.DataBean dataBean;
    String messageId;
    String messageType;
    String targetId;
    String taskType;
    /**
     * URL string handed back by uploadHelper, set in onUploadFileSuccess just before a submit
     * request reads it.
     */
    private String imgUrl;
    /**
     * "0" from the draft button and "1" from the complete button, set in onClick before the upload
     * starts so the later submit sends the choice.
     */
    private String submitStatus;
    private HomeWorkBean homeWorkBean;
    /**
     * Picks the mode for both the detail query and the submit request; it is read once from the
     * intent in initBundle.
     */
    boolean isMessageCenter;

    /**
     * Starts the screen in archive-record mode; only recordId and className travel in the intent,
     * and isMessageCenter is set to false.
     */
    public static void showActivity(String recordId, String recordType, String className) {
        Intent intent = new Intent(mContext, HomeworkComitActivity.class);
        intent.putExtra("recordId", recordId);

        intent.putExtra("className", className);
        intent.putExtra("isMessageCenter",false);
        mContext.startActivity(intent);
    }

    /**
     * Passes the whole message entry as a Serializable extra so initBundle can unpack its ids.
     */
    public static void showActivity(String title, MsgCenterBean.DataBean dataBean, boolean isMessageCenter) {
        Intent intent = new Intent(mContext, HomeworkComitActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("dataBean", dataBean);
        intent.putExtra("isMessageCenter", isMessageCenter);
        mContext.startActivity(intent);
    }

    @Override
    protected void initBundle() {
        // The default is false, so an intent without the flag takes the archive-record branch.
        isMessageCenter = getIntent().getBooleanExtra("isMessageCenter", false);
        if (isMessageCenter) {
            dataBean = (MsgCenterBean.DataBean) getIntent().getSerializableExtra("dataBean");
            // A missing entry leaves all four message fields null, and they are then sent as null
            // in the detail query and in the submit map.
            if (null != dataBean) {
                messageId = dataBean.getMessageId();
                messageType = dataBean.getMessageType();
                targetId = dataBean.getTargetId();
                taskType = dataBean.getTaskType();
            }
        } else {
            recordId = getIntent().getStringExtra("recordId");
            recordType = "012";
            className = getIntent().getStringExtra("className");
        }

    }

    @Override
    protected void initView() {
        tvInfo.setText(className);
        // Three-column grid for the pictures the user picks; selectorAdapter and maxNum come from
        // BaseSelectPicActivity.
        rvUpdate.setLayoutManager(new FullyGridLayoutManager(this, 3));
        selectorAdapter = new ImageSelectorAdapter(this, maxNum, true);
        rvUpdate.setAdapter(selectorAdapter);
        // Registers this activity for upload results; uploadImg depends on this, because only
        // these callbacks start the submit request.
        uploadHelper.setOnUploadFile(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_homework_commit;
    }

    @Override
    protected void initTitle() {
        initTitle("提交作业");
    }

    @Override
    protected void initData() {
        // Both modes query with the "homework" type; only the id differs, targetId for a message
        // entry and recordId otherwise.
        if (isMessageCenter) {
            mPresenter.queryStudnetArchiverDetail(targetId, "homework");
        } else {
            mPresenter.queryStudnetArchiverDetail(recordId, "homework");
        }
    }

    private void initImgAdapter(RecyclerView recyclerView, List<ImageShowBean> pics) {
        // Builds a new three-column adapter on each call, so a later call replaces any pictures
        // shown before.
        recyclerView.setLayoutManager(new GridLayoutManager(getBaseActivity(), 3));
        HomeWorkAdapter homeWorkAdapter = new HomeWorkAdapter();
        recyclerView.setAdapter(homeWorkAdapter);
        homeWorkAdapter.setNewData(pics);
    }

    /**
     * Wraps each URL in an ImageShowBean stamped with the same submit time and keeps the URL
     * order; a null list gives an empty list, not null. Example: two URLs and time T give two
     * beans, both with time T.
     */
    public ArrayList<ImageShowBean> getImgDatas(List<String> urlList, String submitTime) {
        ArrayList<ImageShowBean> arrayList = new ArrayList<>();
        if (null != urlList) {
            for (int i = 0; i < urlList.size(); i++) {
                ImageShowBean imageShowBean = new ImageShowBean();
                imageShowBean.setTime(submitTime);
                imageShowBean.setUrl(urlList.get(i));
                arrayList.add(imageShowBean);
            }
        }
        return arrayList;
    }


    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void uiStudnetArchiverDetail(String resBody) {
        // A body whose code check fails is ignored, and the arranged section stays empty.
        if (CommonUtil.isCodeOK(resBody)) {
            homeWorkBean = new Gson().fromJson(resBody, HomeWorkBean.class);
            if (null != homeWorkBean) {
                HomeWorkBean.DataBeanX dataBean = homeWorkBean.getData();
                if (null != dataBean && null != dataBean.getData()) {
                    for (int i = 0; i < dataBean.getData().size(); i++) {
                        HomeWorkBean.DataBeanX.DataBean bean = dataBean.getData().get(i);
                        String homeworkType = bean.getHomeworkType();
                        // Only entries of type "029" fill the arranged section; if several match,
                        // each one overwrites the time text and replaces the adapter, so the last
                        // one stays visible.
                        if (homeworkType.equals("029")) {
                            tvArrangeTime.setText(bean.getSubmitTime());
                            initImgAdapter(rvArrange, getImgDatas(bean.getUrlList(), bean.getSubmitTime()));
                        }
                    }
                }
            }
        }
    }

    @OnClick({R.id.tv_temporary_storage, R.id.tv_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_temporary_storage:
                // Both buttons run the same upload and differ only in submitStatus, which must be
                // set first because the submit reads it later from the upload callback.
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
        // With no picked images, nothing is uploaded or submitted and no loading indicator opens.
        if (imageList == null || imageList.size() == 0) {
            ToastUtil.showShort("没有图片");
            return;
        }
        // The loading indicator opened here is closed by the submit request's doFinally or by
        // onUploadFileFailed.
        showLoading();
        uploadHelper.uploadFiles(imageList);
    }

    private void submitArchivesTask() {
        // Raw map sent as the request fields; imgUrl has already been set by onUploadFileSuccess.
        Map map = new HashMap();
        map.put("imgUrl", imgUrl);
        map.put("recordId", recordId);
        map.put("recordType", recordType);
        map.put("submitStatus", submitStatus);
        // AutoDispose disposes the subscription at the lifecycle event that matches the activity's
        // state when it subscribed, and after that neither callback runs.
        MyApp.apiService(ApiService.class).submitArchivesTask(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(this::closeLoading)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getBaseActivity())))
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody resbody) throws Exception {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                closeLoading();
                            }
                        });
                        // A response body can be read only once, so it is kept as a string for
                        // both the log and the code check.
                        String resBodyStr = resbody.string();
                        LogUtils.e("submitArchivesTask==" + resBodyStr);
                        // On a failing code no message is shown and the screen stays open for
                        // another try.
                        if (CommonUtil.isCodeOK(resBodyStr)) {
                            ToastUtil.showShort("上传成功");
                            finish();
                            //作业刷新
                            EventBus.getDefault().post(new GrowthCourseRefreshEvent());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                closeLoading();
                            }
                        });
                        // Request failures, and exceptions thrown while the body is handled, end
                        // here; the throwable text is shown and the screen stays open.
                        ToastUtils.showShort(throwable.toString());
                        LogUtils.e("联网失败：" + throwable.toString());
                    }
                });
    }

    /**
     * 作业
     */
    private void submitMessageOrTask() {
        // Same flow as submitArchivesTask but keyed by the message fields and with no log line;
        // success posts MessageListReadEvent instead of the course refresh event.
        Map map = new HashMap();
        map.put("imgUrl", imgUrl);
        map.put("submitStatus", submitStatus);
        map.put("messageId", messageId);
        map.put("messageType", messageType);
        map.put("taskType", taskType);
        map.put("targetId", targetId);
        MyApp.apiService(ApiService.class).submitMessageOrTask(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(this::closeLoading)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getBaseActivity())))
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody resbody) throws Exception {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                closeLoading();
                            }
                        });
                        String resBodyStr = resbody.string();
                        if (CommonUtil.isCodeOK(resBodyStr)) {
                            ToastUtil.showShort("上传成功");
                            finish();
                            EventBus.getDefault().post(new MessageListReadEvent());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showShort(throwable.toString());
                    }
                });
    }

    @Override
    public void onUploadFileSuccess(String url) {
        // Stored before the post so that the submit, which runs later on the UI thread, reads this
        // upload's URL.
        imgUrl = url;
        // The submit methods drive the loading UI, so the choice of request is posted to the UI
        // thread.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isMessageCenter) {
                    submitMessageOrTask();
                } else {
                    submitArchivesTask();
                }
            }
        });
    }

    @Override
    public void onUploadFileFailed(String message) {
        // Shows the message as uploadHelper gives it; no submit request is made, and the loading
        // indicator from uploadImg is closed on the UI thread.
        ToastUtil.showShort(message);
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                closeLoading();
            }
        });
    }
}
