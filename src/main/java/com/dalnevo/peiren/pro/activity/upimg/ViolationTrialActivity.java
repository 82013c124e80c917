/*
 * Collects an appeal for a violation: a required reason text plus at least one picked image. The
 * images are uploaded first, then the url is sent with vrCode and personCampusId to the appeal
 * endpoint. showActivity writes extras named like the three @IntentData fields; initView shows the
 * passed content and builds the picker. Tapping commit validates, then uploads through the
 * inherited uploadHelper. The upload's success callback stores the url and posts submitAppeal,
 * which on a good response finishes the screen and posts ViolationListRefreshEvent.
 */
package com.dalnevo.peiren.pro.activity.upimg;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.dalnevo.peiren.MyApp;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.UploadHelper;
import com.dalnevo.peiren.adapter.ImageSelectorAdapter;
import com.dalnevo.peiren.base.mvp.BaseSelectPicActivity;
import com.dalnevo.peiren.eventbus.ViolationListRefreshEvent;
import com.dalnevo.peiren.http.ApiService;
import com.dalnevo.peiren.http.RxSchedulers;
import com.dalnevo.peiren.util.CommonUtil;
import com.elvaza.baselibrary.Intent.IntentData;
import com.elvaza.baselibrary.utils.LogUtils;
import com.elvaza.baselibrary.utils.ToastUtil;
import com.elvaza.baselibrary.view.FullyGridLayoutManager;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Extends the base with no presenter type and injects nothing, so the network call is made
 * directly in submitAppeal.
 */
public class ViolationTrialActivity extends BaseSelectPicActivity implements UploadHelper.OnUploadFile {
    @IntentData
    String content;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.et_reason)
    EditText etReason;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    @IntentData
    String vrCode;
    @IntentData
    String personCampusId;
    /**
     * Read from the reason box on each commit tap and sent by submitAppeal.
     */
    String appealText;
    /**
     * Set from the upload callback before submitAppeal is posted.
     */
    String appealImgs;

    public static void showActivity(String vrCode, String personCampusId, String content) {
        Intent intent = new Intent(mContext, ViolationTrialActivity.class);
        intent.putExtra("vrCode", vrCode);
        intent.putExtra("personCampusId", personCampusId);
        intent.putExtra("content", content);
        mContext.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_message_trial;
    }

    @Override
    protected void initBundle() {

    }

    @OnClick({R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                uploadImg();
                break;
        }
    }

    @Override
    protected void initView() {
        tvContent.setText(content);
        etReason.setEnabled(true);
        tv_commit.setVisibility(View.VISIBLE);
        initUpAdapter();
    }

    /**
     * Builds the three-column picker capped at maxNum and registers this activity for upload
     * results; without that registration onUploadFileSuccess would never run.
     */
    public void initUpAdapter() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3);
        rvImg.setLayoutManager(manager);
        selectorAdapter = new ImageSelectorAdapter(this, maxNum, true);
        rvImg.setAdapter(selectorAdapter);
        uploadHelper.setOnUploadFile(this);
    }

    public void uploadImg() {
        // Checks run in order: an empty reason is reported before missing images, and either one
        // stops the commit before loading or uploading starts.
        this.appealText = etReason.getEditableText().toString();
        if (TextUtils.isEmpty(appealText)) {
            ToastUtil.showShort("审诉理由不能为空");
            return;
        }
        if (imageList == null || imageList.size() == 0) {
            ToastUtil.showShort("图片不能为空");
            return;
        }
        showLoading();
        uploadHelper.uploadFiles(imageList);
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initInject() {

    }

    @Override
    protected void initTitle() {
        initTitle("申诉");
    }

    /**
     * The image field carries the single url string the upload returned.
     */
    private void submitAppeal() {
        HashMap<String, String> map = new HashMap<>();
        map.put("vrCode", vrCode);
        map.put("personCampusId", personCampusId);
        map.put("appealText", appealText);
        map.put("appealImgs", appealImgs);
        MyApp.apiService(ApiService.class).appeal(map).compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(() -> closeLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getBaseActivity())))
                .subscribe(responseBody -> {
                    runOnUiThread(() -> closeLoading());
                    String body = responseBody.string();
                    LogUtils.e("submitArchivesTask==" + body);
                    // Only a good code closes the screen and posts the list refresh; otherwise the
                    // screen stays open with no message.
                    if (CommonUtil.isCodeOK(body)) {
                        ToastUtil.showShort("提交成功");
                        ViolationTrialActivity.this.finish();
                        EventBus.getDefault().post(new ViolationListRefreshEvent());
                    }
                }, throwable -> {
                    ToastUtils.showShort(throwable.toString());
                    LogUtils.e("联网失败：" + throwable.toString());
                });
    }

    @Override
    public void onUploadFileSuccess(String url) {
        LogUtils.e("===onUploadFileSuccess：" + url);
        this.appealImgs = url;
        // Posted to the UI thread, so showLoading in doOnSubscribe and the later finish run there.
        runOnUiThread(() -> submitAppeal());
    }

    @Override
    public void onUploadFileFailed(String error) {
        ToastUtil.showShort(error);
        // Closes the loading dialog so the user can retry; the reason text and picked images are
        // kept.
        closeLoading();
    }
}
