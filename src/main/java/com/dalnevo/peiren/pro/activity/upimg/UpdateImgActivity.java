/*
 * Shows and submits the images for one record, reached either with a recordId/recordType pair or
 * with a message-center entry; the isMessageCenter extra picks which. initBundle reads the extras,
 * initData asks the presenter for the saved detail, and uiStudnetArchiverDetail shows a read-only
 * grid when that detail is complete, otherwise an editable picker preloaded with saved images.
 * Tapping save or complete sets submitStatus and uploads the picks through the inherited
 * uploadHelper. Its success callback stores the returned url and posts one of two submit requests;
 * a good response toasts, finishes the activity and posts a refresh event.
 */
package com.dalnevo.peiren.pro.activity.upimg;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * HomeworkContract.View is how the presenter delivers the detail response, and
 * UploadHelper.OnUploadFile is how the upload reports its url or error.
 */
public class UpdateImgActivity extends BaseSelectPicActivity<HomeworkPresenter> implements HomeworkContract.View, UploadHelper.OnUploadFile {
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    /**
     * Filled only on the record path; when opened from the message center these two stay null.
     */
    String recordId;
    String recordType;
    boolean isMessageCenter;
    /**
     * The message-center entry; its messageId, messageType, targetId and taskType are copied into
     * the fields below and sent with submitMessageOrTask.
     */
    MsgCenterBean.DataBean dataBean;
    String messageId;
    String messageType;
    String targetId;
    String taskType;
    private String title = "";
    /**
     * Set by onClick just before uploading, and read by whichever submit request runs after the
     * upload returns.
     */
    private String submitStatus;//（0暂存    1完成）
    /**
     * The url string reported by the upload helper; it is stored before either submit request
     * reads it.
     */
    private String imgUrl;

    @Override
    protected int initLayout() {
        return R.layout.activity_update_img;
    }

    @Override
    protected void initBundle() {
        // The flag decides which extras are read: a message-center launch reads dataBean, any
        // other launch reads recordId and recordType, and the unused set stays null.
        isMessageCenter = getIntent().getBooleanExtra("isMessageCenter", false);
        title = getIntent().getStringExtra("title");
        if (isMessageCenter) {
            dataBean = (MsgCenterBean.DataBean) getIntent().getSerializableExtra("dataBean");
            // Without a dataBean the four message fields stay null and are sent that way.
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

    @Override
    protected void initView() {

    }

    /**
     * Starts the activity from the static mContext with record extras; isMessageCenter is written
     * as false so initBundle takes the record branch.
     */
    public static void showActivity(String title, String recordId, String recordType) {
        Intent intent = new Intent(mContext, UpdateImgActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("recordId", recordId);
        intent.putExtra("recordType", recordType);
        intent.putExtra("isMessageCenter", false);
        mContext.startActivity(intent);
    }

    /**
     * Starts the activity for a message-center entry; dataBean goes as a Serializable extra, and
     * passing false here would make initBundle ignore it.
     */
    public static void showActivity(String title, MsgCenterBean.DataBean dataBean, boolean isMessageCenter) {
        Intent intent = new Intent(mContext, UpdateImgActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("dataBean", dataBean);
        intent.putExtra("isMessageCenter", isMessageCenter);
        mContext.startActivity(intent);
    }

    @Override
    public void uiStudnetArchiverDetail(String result) {
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String code = jsonObject.getString("code");
                if (code.equals("OK")) {
                    ComonImgUpBean comonImgUpBean = new Gson().fromJson(result, ComonImgUpBean.class);
                    if (comonImgUpBean != null) {
                        ComonImgUpBean.DataBean data = comonImgUpBean.getData();
                        // Status "1" means finished: the bottom bar with both buttons is hidden
                        // and the saved urls are shown read-only with their submit time.
                        if (data.getSubmitStatus().equals("1")) {//已完成
                            ll_bottom.setVisibility(View.GONE);
                            initImgAdapter(data.getUrlList(), data.getSubmitTime());
                        } else {//暂存，没有提交
                            // Otherwise the picker is seeded with urlList entries first, then
                            // imgUrl entries, each wrapped as a LocalMedia whose path is the url.
                            // Two urlList entries and one imgUrl entry give a three-item list in
                            // that order.
                            ArrayList<LocalMedia> list = new ArrayList<>();
                            // CommonUtil.imgCanShow decides from the status and uploader whether
                            // saved images are loaded; if it returns false the list stays empty
                            // and the picker opens blank.
                            if (CommonUtil.imgCanShow(data.getSubmitStatus(), data.getUploader())) {//可以查看图片
                                if (data.getUrlList() != null && data.getUrlList().size() > 0) {
                                    for (int i = 0; i < data.getUrlList().size(); i++) {
                                        LocalMedia localMedia = new LocalMedia();
                                        localMedia.setPath(data.getUrlList().get(i));
                                        list.add(localMedia);
                                    }

                                }
                                if (data.getImgUrl() != null && data.getImgUrl().size() > 0) {
                                    for (int i = 0; i < data.getImgUrl().size(); i++) {
                                        LocalMedia localMedia = new LocalMedia();
                                        localMedia.setPath(data.getImgUrl().get(i));
                                        list.add(localMedia);
                                    }

                                }
                            }
                            // The adapter is built before the list is handed over, because
                            // setNewData goes to the selectorAdapter created in initUpAdapter.
                            initUpAdapter();
                            setImageList(list);
                            selectorAdapter.setNewData(list);
                            ll_bottom.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    initUpAdapter();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            initUpAdapter();
        }
    }

    /**
     * Builds the editable three-column picker capped at maxNum; registering this activity with
     * uploadHelper is what routes the upload result to onUploadFileSuccess or onUploadFileFailed.
     */
    public void initUpAdapter() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3);
        rvImg.setLayoutManager(manager);
        selectorAdapter = new ImageSelectorAdapter(this, maxNum, true);
        rvImg.setAdapter(selectorAdapter);
        uploadHelper.setOnUploadFile(this);
        initListener();
    }

    /**
     * Read-only grid for finished records; CommonUtil.getImgDatas builds its items from the url
     * list and submit time, and no upload callback is registered.
     */
    private void initImgAdapter(List<String> urllist, String time) {
        GridLayoutManager manager = new GridLayoutManager(getBaseActivity(), 3);
        rvImg.setLayoutManager(manager);
        HomeWorkAdapter homeWorkAdapter = new HomeWorkAdapter();
        rvImg.setAdapter(homeWorkAdapter);
        homeWorkAdapter.setNewData(CommonUtil.getImgDatas(urllist, time));
    }

    @OnClick({R.id.tv_temporary_storage, R.id.tv_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_temporary_storage://暂存
                submitStatus = "0";
                uploadImg();
                break;
            case R.id.tv_complete://完成
                submitStatus = "1";
                uploadImg();
                break;
        }
    }

    public void uploadImg() {
        // With no selected image only a toast appears; no loading dialog is shown and nothing is
        // uploaded.
        if (imageList == null || imageList.size() == 0) {
            ToastUtil.showShort("没有图片");
            return;
        }
        showLoading();
        uploadHelper.uploadFiles(imageList);
    }

    private void submitArchivesTask() {
        // Record-path body: the uploaded url plus recordId, recordType and submitStatus.
        HashMap map = new HashMap<>();
        map.put("imgUrl", imgUrl);
        map.put("recordId", recordId);
        map.put("recordType", recordType);
        map.put("submitStatus", submitStatus);
        MyApp.apiService(ApiService.class).submitArchivesTask(map).compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(() -> closeLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getBaseActivity())))
                .subscribe(responseBody -> {
                    runOnUiThread(() -> closeLoading());
                    String body = responseBody.string();
                    LogUtils.e("submitArchivesTask==" + body);
                    // On a good code the screen closes and GrowthCourseRefreshEvent is posted; any
                    // other code leaves the screen open with no message.
                    if (CommonUtil.isCodeOK(body)) {
                        ToastUtil.showShort("上传成功");
                        UpdateImgActivity.this.finish();
                        EventBus.getDefault().post(new GrowthCourseRefreshEvent());
                    }
                }, throwable -> {
                    // A network error is shown as a toast and logged, and the screen stays open so
                    // the user can tap again.
                    ToastUtils.showShort(throwable.toString());
                    LogUtils.e("联网失败：" + throwable.toString());
                });
    }

    private void submitMessageOrTask() {
        // Message-center body: the same url and status plus the four fields copied from dataBean.
        HashMap map = new HashMap<>();
        map.put("imgUrl", imgUrl);
        map.put("submitStatus", submitStatus);
        map.put("messageId", messageId);
        map.put("messageType", messageType);
        map.put("taskType", taskType);
        map.put("targetId", targetId);
        MyApp.apiService(ApiService.class).submitMessageOrTask(map).compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(() -> closeLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getBaseActivity())))
                .subscribe(responseBody -> {
                    runOnUiThread(() -> closeLoading());
                    String body = responseBody.string();
                    LogUtils.e("submitMessageOrTask==" + body);
                    if (CommonUtil.isCodeOK(body)) {
                        ToastUtil.showShort("上传成功");
                        UpdateImgActivity.this.finish();
                        // This path posts MessageListReadEvent where the record path posts
                        // GrowthCourseRefreshEvent.
                        EventBus.getDefault().post(new MessageListReadEvent());
                    }
                }, throwable -> {
                    ToastUtils.showShort(throwable.toString());
                    LogUtils.e("联网失败：" + throwable.toString());
                });
    }

    @Override
    protected void initInject() {
        // Fills mPresenter through the activity component; initData relies on it.
        getActivityComponent().inject(this);
    }

    @Override
    protected void initTitle() {
        initTitle(title);
    }

    @Override
    protected void initData() {
        // On the message path the detail is looked up by targetId and messageType, otherwise by
        // recordId and recordType.
        if (isMessageCenter)
            mPresenter.queryStudnetArchiverDetail(targetId, messageType);
        else
            mPresenter.queryStudnetArchiverDetail(recordId, recordType);

    }

    @Override
    public void onUploadFileSuccess(String url) {
        LogUtils.e("===onUploadFileSuccess：" + url);
        // The url is stored first so the submit posted below reads it; the request is chosen by
        // the same flag initBundle used.
        this.imgUrl = url;
        runOnUiThread(() -> {
            if (isMessageCenter)
                submitMessageOrTask();
            else
                submitArchivesTask();
        });
    }

    @Override
    public void onUploadFileFailed(String error) {
        ToastUtil.showShort(error);
        // Only the loading dialog is closed; the selected images stay so the user can retry.
        runOnUiThread(() -> closeLoading());
    }
}
