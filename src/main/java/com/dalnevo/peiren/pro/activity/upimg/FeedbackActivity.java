/*
 * Lets a user write feedback text and attach images for one record, then save a draft or submit.
 * initData asks the presenter for the record's stored state, and uiStudnetArchiverDetail then
 * shows either a read-only image grid with the buttons hidden or an editable picker. A button
 * press stores the status, checks text and images and hands the images to uploadHelper. The
 * upload's success callback keeps the returned URL and calls submitArchivesTask, which sends all
 * fields. On an OK answer the screen closes and a GrowthCourseRefreshEvent is posted.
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
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.dalnevo.peiren.MyApp;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.UploadHelper;
import com.dalnevo.peiren.adapter.ComonImgUpBean;
import com.dalnevo.peiren.adapter.HomeWorkAdapter;
import com.dalnevo.peiren.adapter.ImageSelectorAdapter;
import com.dalnevo.peiren.base.mvp.BaseSelectPicActivity;
import com.dalnevo.peiren.eventbus.GrowthCourseRefreshEvent;
import com.dalnevo.peiren.http.ApiService;
import com.dalnevo.peiren.http.RxSchedulers;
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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交状态：0-暂存，1-已提交
 */
public class FeedbackActivity extends BaseSelectPicActivity<HomeworkPresenter> implements HomeworkContract.View, UploadHelper.OnUploadFile {
    @BindView(R.id.et_content)
    EditText etContent;
    @IntentData
    String topInfo;//上面的提示语
    @BindView(R.id.tv_info)
    TextView tvInfo;
    /**
     * The default is replaced in initBundle by the recordType extra.
     */
    private String recordType="014";//014家长反馈，其他为课堂反馈 根据这个字段判断是哪个页面，从而来提交数据
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    /**
     * Record being edited; read from the intent and sent both to the detail query and to the
     * submit request.
     */
    private String recordId;
    /**
     * "0" or "1", set by onClick just before uploadImg and read only when submitArchivesTask
     * builds its parameters.
     */
    private String submitStatus;
    /**
     * Single URL string handed back by uploadHelper in onUploadFileSuccess.
     */
    private String imgUrl;
    /**
     * Captured in uploadImg, so edits made while the upload runs are not sent.
     */
    private String feedBackSuggest;

    @Override
    protected void initBundle() {
        // Only recordId and recordType are read here, although showActivity also puts title and
        // topInfo into the intent.
        recordId=getIntent().getStringExtra("recordId");
        recordType=getIntent().getStringExtra("recordType");
    }

    /**
     * Starts the screen from the shared mContext with four extras; recordId and recordType are the
     * ones initBundle reads back.
     */
    public static void showActivity(String title,String topInfo,String recordId,String recordType){
        Intent intent = new Intent(mContext, FeedbackActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("topInfo",topInfo);
        intent.putExtra("recordId",recordId);
        intent.putExtra("recordType",recordType);
        mContext.startActivity(intent);
    }
    @Override
    protected void initView() {
        tvInfo.setText(topInfo);
    }
    /**
     * Editable mode: a three-column picker limited to maxNum images, with this activity registered
     * as uploadHelper's callback. Every branch of uiStudnetArchiverDetail except the submitted one
     * calls this.
     */
    public void initUpAdapter(){
        rvImg.setLayoutManager(new FullyGridLayoutManager(this, 3));
        selectorAdapter = new ImageSelectorAdapter(this, maxNum, true);
        rvImg.setAdapter(selectorAdapter);
        uploadHelper.setOnUploadFile(this);
        initListener();
    }
    /**
     * Read-only mode: a plain three-column grid filled by CommonUtil.getImgDatas from the URLs and
     * the submit time.
     */
    private void initImgAdapter(List<String> urlList,String createTime){
        GridLayoutManager gridLayoutManager=new GridLayoutManager(getBaseActivity(),3);
        rvImg.setLayoutManager(gridLayoutManager);
        HomeWorkAdapter homeWorkAdapter=new HomeWorkAdapter();
        rvImg.setAdapter(homeWorkAdapter);
        homeWorkAdapter.setNewData(CommonUtil.getImgDatas(urlList,createTime));
    }
    @Override
    protected void initTitle() {
        if (recordType.equals("014")){
            initTitle("家长反馈");//014家长反馈
        }else {
            initTitle("课堂反馈");
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_feedback;
    }

    /**
     * Both buttons take the same upload path; they differ only in the status sent later, for
     * example tv_complete sends "1".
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

    /**
     * Text is checked before images. With text but an empty imageList the user only sees a toast.
     * submitArchivesTask is called only from onUploadFileSuccess, so nothing is sent without an
     * upload first.
     */
    public void uploadImg() {
        //上传
        feedBackSuggest = etContent.getEditableText().toString();
        if (TextUtils.isEmpty(feedBackSuggest)) {
            ToastUtil.showShort("请输入您的反馈意见");
            return;
        }
        if (imageList != null && imageList.size() != 0) {
            // Loading stays up until onUploadFileFailed runs or the submit request finishes.
            showLoading();
            uploadHelper.uploadFiles(imageList);
        } else {
            ToastUtil.showShort("没有图片");
        }
    }

    private void submitArchivesTask() {
        // All five values go as strings, taken from the fields set by initBundle, onClick,
        // uploadImg and the upload callback.
        Map<String, String> params = new HashMap<>();
        params.put("imgUrl", imgUrl);
        params.put("recordId", recordId);
        params.put("recordType",recordType);
        params.put("submitStatus", submitStatus);
        params.put("feedBackSuggest", feedBackSuggest);
        // AutoDispose ties the request to this activity's lifecycle, so it is disposed when the
        // activity goes away and the callbacks do not run after that.
        MyApp.apiService(ApiService.class).submitArchivesTask(params)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {
                    showLoading();
                })
                .doFinally(() -> closeLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getBaseActivity())))
                .subscribe(body -> {
                    runOnUiThread(() -> closeLoading());
                    // body.string() reads the whole response text. CommonUtil.isCodeOK decides
                    // success from it, and a non-OK answer is only logged, leaving the screen
                    // open.
                    String responce = body.string();
                    LogUtils.e("submitArchivesTask==" + responce);
                    if (CommonUtil.isCodeOK(responce)) {
                        ToastUtil.showShort("上传成功");
                        finish();
                        // finish() only schedules closing, so this post still runs and lets
                        // listeners for GrowthCourseRefreshEvent reload.
                        EventBus.getDefault().post(new GrowthCourseRefreshEvent());
                    }
                }, throwable -> {
                    runOnUiThread(() -> closeLoading());
                    // Network or parse errors show the throwable's text and keep the screen open
                    // for another try.
                    ToastUtils.showShort(throwable.toString());
                    LogUtils.e("联网失败：" + throwable.toString());
                });
    }

    @Override
    protected void initData() {
        // Requests the record's stored feedback state for recordId and recordType from the
        // presenter.
        mPresenter.queryStudnetArchiverDetail(recordId,recordType);
    }

    @Override
    public void onUploadFileSuccess(String fileUrl) {
        LogUtils.e("===onUploadFileSuccess：" + fileUrl);
        // Must be stored before submitArchivesTask runs, because that method reads the field when
        // it builds the request.
        imgUrl = fileUrl;
        // runOnUiThread runs the submit on the main thread, at once if already there, because the
        // submit shows loading and may touch views.
        runOnUiThread(() -> submitArchivesTask());
    }

    @Override
    public void onUploadFileFailed(String message) {
        // No submit follows a failed upload; the status and text stay as they were for a retry.
        ToastUtil.showShort(message);
        closeLoading();
    }

    @Override
    protected void initInject() {
        // Dagger fills mPresenter here through the activity component.
        getActivityComponent().inject(this);
    }

    /**
     * Submitted ("1"): hide the buttons and show images read-only. Otherwise: editable picker
     * prefilled with stored URLs. Empty data, a non-OK code or an answer that is no JSON: empty
     * picker.
     */
    @Override
    public void uiStudnetArchiverDetail(String data) {
        if (!TextUtils.isEmpty(data)){
            try {
                // org.json is used only to check code; a missing code key throws JSONException,
                // which lands in the catch and gives the empty picker.
                JSONObject jsonObject=new JSONObject(data);
                if (jsonObject.getString("code").equals("OK")){
                    // The same text is then mapped by Gson into ComonImgUpBean for the typed
                    // fields.
                    ComonImgUpBean bean=new Gson().fromJson(data, ComonImgUpBean.class);
                    if (bean!=null){
                        ComonImgUpBean.DataBean dataBean=bean.getData();
                        // Only the exact string "1" counts as submitted; a null dataBean or any
                        // other status falls to the editable branch.
                        if (dataBean!=null&&"1".equals(dataBean.getSubmitStatus())){
                            ll_bottom.setVisibility(View.GONE);
                            initImgAdapter(dataBean.getUrlList(),dataBean.getSubmitTime());
                        }else {
                            // Stored URLs become LocalMedia entries whose path is the URL; for
                            // example, two URLs give two entries that the picker shows as already
                            // chosen.
                            List<LocalMedia> selectList=new ArrayList<>();
                            if (dataBean!=null&&dataBean.getUrlList()!=null&&dataBean.getUrlList().size()>0){
                                for (int i = 0; i <dataBean.getUrlList().size() ; i++) {
                                    LocalMedia localMedia=new LocalMedia();
                                    localMedia.setPath(dataBean.getUrlList().get(i));
                                    selectList.add(localMedia);
                                }
                            }
                            // This runs first because it creates selectorAdapter, which is filled
                            // right after.
                            initUpAdapter();
                            // Putting the stored entries into imageList lets uploadImg's empty
                            // check pass without any new picks.
                            setImageList(selectList);
                            selectorAdapter.setNewData(selectList);
                            ll_bottom.setVisibility(View.VISIBLE);
                        }
                    }
                }else {
                    initUpAdapter();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                initUpAdapter();
            }
        }else {
            initUpAdapter();
        }
    }
}
