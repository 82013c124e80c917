/*
 * Shows and edits the images of one homework item, then submits them, in one of two modes chosen
 * by the launch intent: a record mode keyed by recordId, and a message-centre mode keyed by the
 * fields of a MsgCenterBean entry. initBundle reads the mode and its ids, and initData asks the
 * presenter for the detail. uiStudnetArchiverDetail then fills the grid: read-only when the "029"
 * item's submit status is "1", editable with its existing URLs otherwise. Either bottom button
 * stores submitStatus and uploads imageList through uploadHelper. The upload callback stores
 * imgUrl and posts it to the endpoint for the current mode, finishing the screen and posting a
 * refresh event when the server code is OK.
 */
package com.dalnevo.peiren.pro.activity.upimg;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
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
import com.elvaza.baselibrary.utils.LogUtils;
import com.elvaza.baselibrary.utils.ToastUtil;
import com.elvaza.baselibrary.view.FullyGridLayoutManager;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives upload results through UploadHelper.OnUploadFile. selectorAdapter, maxNum, imageList,
 * uploadHelper, setImageList and mContext are not declared in this class, so they come from
 * BaseSelectPicActivity.
 */
public class HomeworkBuzhiActivity extends BaseSelectPicActivity<HomeworkPresenter> implements HomeworkContract.View, UploadHelper.OnUploadFile {

    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.rv_arrange)
    RecyclerView rvArrange;
    @BindView(R.id.tv_arrange_time)
    TextView tvArrangeTime;
    @BindView(R.id.ll_bottom)
    LinearLayout linBottom;

    private String className;

    /**
     * Only record mode sends these two values. In message-centre mode recordId stays "" and
     * recordType stays "029".
     */
    String recordId = "";
    String recordType = "029";

    /**
     * Set in onUploadFileSuccess just before a submit method reads it, so it always holds the URL
     * of the latest upload.
     */
    private String imgUrl;
    /**
     * Set by onClick before the upload starts: "1" for complete and "0" for temporary storage. It
     * is read later by whichever submit method runs.
     */
    private String submitStatus;

    private HomeWorkBean homeWorkBean;

    /**
     * Picks which id initData queries with and which endpoint the upload callback calls.
     */
    boolean isMessageCenter;

    MsgCenterBean.DataBean dataBean;

    /**
     * Copied from dataBean in initBundle and sent by submitMessageOrTask. They stay null if the
     * intent carried no dataBean.
     */
    String messageId;
    String messageType;
    String targetId;
    String taskType;


    /**
     * Starts record mode. Uses the static mContext, so that context must be set before this is
     * called.
     */
    public static void showActivity(String recordId, String recordType, String className) {
        Intent mIntent = new Intent(mContext, HomeworkBuzhiActivity.class);
        mIntent.putExtra("recordId", recordId);
        mIntent.putExtra("recordType", recordType);
        mIntent.putExtra("className", className);
        mIntent.putExtra("isMessageCenter", false);
        mContext.startActivity(mIntent);
    }

    /**
     * Starts message-centre mode. The class name travels under the "title" key, and dataBean goes
     * in as a Serializable extra.
     */
    public static void showActivity(String className, MsgCenterBean.DataBean dataBean, boolean isMessageCenter) {
        Intent mIntent = new Intent(mContext, HomeworkBuzhiActivity.class);
        mIntent.putExtra("title", className);
        mIntent.putExtra("dataBean", dataBean);
        mIntent.putExtra("isMessageCenter", isMessageCenter);
        mContext.startActivity(mIntent);
    }


    @Override
    protected void initBundle() {
        // Defaults to false, so an intent without this extra opens in record mode.
        isMessageCenter = getIntent().getBooleanExtra("isMessageCenter", false);
        if (isMessageCenter) {
            dataBean = (MsgCenterBean.DataBean) getIntent().getSerializableExtra("dataBean");
            className = getIntent().getStringExtra("title");
            // A null dataBean leaves targetId null, and initData then queries with that null id.
            if (dataBean != null) {
                messageId = dataBean.getMessageId();
                messageType = dataBean.getMessageType();
                targetId = dataBean.getTargetId();
                taskType = dataBean.getTaskType();
            }
        } else {
            recordId = getIntent().getStringExtra("recordId");
            // The recordType extra written by showActivity is never read here; the type is always
            // "029".
            recordType = "029";
            className = getIntent().getStringExtra("className");
        }
    }

    @Override
    protected void initView() {
        tvInfo.setText(className);
        // An empty editable grid until the detail answers: a detail that fails, or has no "029"
        // item, leaves it so that images can still be added.
        initUpAdapter();
    }

    /**
     * Builds a new 3-column selector adapter each time it runs, replacing whatever adapter the
     * grid had. It is called from initView and again when the detail arrives. It also re-registers
     * this activity as the upload listener.
     */
    public void initUpAdapter() {
        rvArrange.setLayoutManager(new FullyGridLayoutManager(this, 3));
        selectorAdapter = new ImageSelectorAdapter(this, maxNum, true);
        rvArrange.setAdapter(selectorAdapter);
        uploadHelper.setOnUploadFile(this);

        initListener();
    }

    @Override
    protected void initTitle() {
        initTitle("布置作业");
    }

    @Override
    protected void initData() {
        // Both modes query with the "homework" key. Message-centre mode passes targetId and record
        // mode passes recordId.
        if (isMessageCenter) {
            mPresenter.queryStudnetArchiverDetail(targetId, "homework");
        } else {
            mPresenter.queryStudnetArchiverDetail(recordId, "homework");
        }
    }

    /**
     * Puts a read-only HomeWorkAdapter in place of the selector, so no images can be added after a
     * completed submit.
     */
    private void initImgAdapter(RecyclerView recyclerView, List<ImageShowBean> pics) {
        recyclerView.setLayoutManager(new GridLayoutManager(getBaseActivity(), 3));
        HomeWorkAdapter imgAdapter = new HomeWorkAdapter();
        recyclerView.setAdapter(imgAdapter);
        imgAdapter.setNewData(pics);
    }


    /**
     * For two URLs and time "t", this returns two beans that both carry time "t". A null list
     * gives an empty list.
     */
    public ArrayList<ImageShowBean> getImgDatas(List<String> urlList, String time) {
        ArrayList<ImageShowBean> bean = new ArrayList<>();
        if (urlList != null) {
            for (int i = 0; i < urlList.size(); i++) {
                ImageShowBean mBean = new ImageShowBean();
                mBean.setTime(time);
                mBean.setUrl(urlList.get(i));
                bean.add(mBean);
            }
        }
        return bean;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * Every item of type "029" rewrites the time text and the grid, so if several match, the last
     * one decides what is shown. A non-OK code, or a missing data block, leaves the empty editable
     * grid from initView.
     */
    @Override
    public void uiStudnetArchiverDetail(String result) {
        if (CommonUtil.isCodeOK(result)) {
            Gson gson = new Gson();
            homeWorkBean = gson.fromJson(result, HomeWorkBean.class);
            if (homeWorkBean != null) {
                HomeWorkBean.DataBeanX dataBeanX = homeWorkBean.getData();
                if (dataBeanX != null) {
                    if (dataBeanX.getData() != null) {
                        for (int i = 0; i < dataBeanX.getData().size(); i++) {
                            HomeWorkBean.DataBeanX.DataBean dataBean = dataBeanX.getData().get(i);
                            if (dataBean.getHomeworkType().equals("029")) {
                                tvArrangeTime.setText(dataBean.getSubmitTime());
                                // Status "1" means already submitted. The bottom buttons are
                                // hidden and the URLs are shown as plain images.
                                if (dataBean.getSubmitStatus().equals("1")) {
                                    linBottom.setVisibility(View.GONE);
                                    initImgAdapter(rvArrange, getImgDatas(dataBean.getUrlList(), dataBean.getSubmitTime()));
                                } else {
                                    // Existing URLs become LocalMedia paths, so they show up in
                                    // the editable grid and are part of imageList on the next
                                    // upload.
                                    ArrayList<LocalMedia> list = new ArrayList<>();
                                    if (dataBean.getUrlList() != null && dataBean.getUrlList().size() > 0) {
                                        for (int j = 0; j < dataBean.getUrlList().size(); j++) {
                                            LocalMedia localMedia = new LocalMedia();
                                            localMedia.setPath(dataBean.getUrlList().get(j));
                                            list.add(localMedia);
                                        }
                                    }
                                    // Resets the grid, then hands the same list instance to
                                    // setImageList and to the new adapter.
                                    initUpAdapter();
                                    setImageList(list);
                                    selectorAdapter.setNewData(list);
                                    linBottom.setVisibility(View.VISIBLE);
                                }

                            }
                        }
                    }
                }
            }
        }
    }


    @Override
    protected int initLayout() {
        return R.layout.activity_homework_buzhi;
    }

    /**
     * Both buttons take the same upload path and differ only in the submitStatus they set.
     */
    @OnClick({R.id.tv_temporary_storage, R.id.tv_complete})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_complete) {
            //完成
            submitStatus = "1";

            uploadImg();
        } else if (id == R.id.tv_temporary_storage) {
            //暂存
            submitStatus = "0";
            uploadImg();
        }
    }

    public void uploadImg() {
        // With no images there is no loading dialog, no upload and no request, and submitStatus
        // keeps the value just set.
        if (imageList == null || imageList.size() == 0) {
            ToastUtil.showShort("没有图片");
            return;
        }
        showLoading();

        // Runs asynchronously. The result arrives in onUploadFileSuccess or onUploadFileFailed,
        // and one of those must close the loading dialog.
        uploadHelper.uploadFiles(imageList);
    }

    /**
     * Record-mode submit. AutoDispose ties the subscription to the activity lifecycle, so a
     * response that arrives after the activity is destroyed is dropped. doFinally closes the
     * loading dialog on success, error or disposal.
     */
    private void submitArchivesTask() {
        HashMap<String, String> params = new HashMap<>();
        params.put("imgUrl", imgUrl);
        params.put("recordId", recordId);
        params.put("recordType", recordType);
        params.put("submitStatus", submitStatus);

        ApiService apiService = MyApp.apiService(ApiService.class);
        apiService.submitArchivesTask(params)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe((d) -> HomeworkBuzhiActivity.this.showLoading())
                .doFinally(HomeworkBuzhiActivity.this::closeLoading)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getBaseActivity())))
                .subscribe(result -> {
                            runOnUiThread(HomeworkBuzhiActivity.this::closeLoading);
                            String responseInfo = result.string();
                            LogUtils.e("submitArchivesTask==" + responseInfo);
                            // A non-OK code only logs. The screen stays open, so the user can
                            // press a button again.
                            if (CommonUtil.isCodeOK(responseInfo)) {
                                ToastUtil.showShort("上传成功");
                                HomeworkBuzhiActivity.this.finish();
                                // 刷新信息
                                EventBus.getDefault().post(new GrowthCourseRefreshEvent());
                            }
                        }, failed -> {
                            ToastUtils.showShort(failed.toString());
                            LogUtils.e("联网失败：" + failed.toString());
                        }
                );
    }


    /**
     * Message-centre submit with the same flow as submitArchivesTask. It sends the four message
     * fields instead of recordId and recordType, and on success posts MessageListReadEvent.
     */
    private void submitMessageOrTask() {
        HashMap<String, String> params = new HashMap<>();
        params.put("imgUrl", imgUrl);
        params.put("submitStatus", submitStatus);
        params.put("messageId", messageId);
        params.put("messageType", messageType);
        params.put("taskType", taskType);
        params.put("targetId", targetId);

        ApiService apiService = MyApp.apiService(ApiService.class);
        apiService.submitMessageOrTask(params)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe((d) -> HomeworkBuzhiActivity.this.showLoading())
                .doFinally(HomeworkBuzhiActivity.this::closeLoading)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getBaseActivity())))
                .subscribe(result -> {
                            runOnUiThread(HomeworkBuzhiActivity.this::closeLoading);
                            String responseInfo = result.string();
                            LogUtils.e("submitMessageOrTask==" + responseInfo);
                            if (CommonUtil.isCodeOK(responseInfo)) {
                                ToastUtil.showShort("上传成功");
                                HomeworkBuzhiActivity.this.finish();
                                // 刷新信息
                                EventBus.getDefault().post(new MessageListReadEvent());
                            }
                        }, failed -> {
                            ToastUtils.showShort(failed.toString());
                            LogUtils.e("联网失败：" + failed.toString());
                        }
                );
    }


    /**
     * Stores the URL first because both submit methods read the field. The submit is moved onto
     * the UI thread, so this callback can arrive from any thread.
     */
    @Override
    public void onUploadFileSuccess(String imgUrl) {
        this.imgUrl = imgUrl;
        runOnUiThread(() -> {
            if (isMessageCenter) {
                submitMessageOrTask();
            } else {
                submitArchivesTask();
            }
        });
    }

    /**
     * Nothing is submitted, and imageList is kept, so pressing a button again retries the whole
     * upload.
     */
    @Override
    public void onUploadFileFailed(String failedString) {
        ToastUtil.showShort(failedString);
        runOnUiThread(this::closeLoading);
    }

}
