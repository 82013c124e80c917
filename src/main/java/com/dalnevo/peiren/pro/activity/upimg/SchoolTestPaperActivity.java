/*
 * Lets a student enter an exam's name, total score and own score, add photos of the paper, upload
 * the photos and then submit the record as a draft or as final. showActivity passes the message
 * id, the target id and any earlier submission. initView uses that earlier submission to pick
 * between a read-only view (status "1") and an editable form, which is prefilled when
 * CommonUtil.imgCanShow allows. A button click records submitStatus and calls uploadImg, which
 * validates the input and hands the images to uploadHelper. The helper's success callback stores
 * the returned imgs string and calls submitSchoolTestPaper, so all five form fields are set before
 * the request map is built.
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
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SchoolTestPaperActivity extends BaseSelectPicActivity<TestpaperPresenter>
        implements TestpaperContract.View, UploadHelper.OnUploadFile {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_total_score)
    EditText etTotalScore;
    @BindView(R.id.et_score)
    EditText etScore;
    @BindView(R.id.rv_update)
    RecyclerView rvUpdate;
    @BindView(R.id.tv_temporary_storage)
    TextView tvTemporaryStorage;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.tv_update)
    TextView tvUpdate;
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
     * Earlier submission read from the "commitInfo" extra in initBundle; it is null when the
     * caller passed none, and then initView shows an empty editable form.
     */
    MsgCenterBean.DataBean.StudentSubmitBean commitInfo;
    /**
     * Snapshots of the three text fields, taken in uploadImg and read later by
     * submitSchoolTestPaper once the asynchronous upload has finished.
     */
    private String testName;
    private String testTotalScore;
    private String testScore;
    private String imgs; // 图片
    /**
     * "0" for a draft and "1" for a final submission; onClick sets it before every upload.
     */
    private String submitStatus;

    @Override
    protected int initLayout() {
        return R.layout.activity_school_up_testpaper;
    }

    @Override
    protected void initBundle() {
        commitInfo = (MsgCenterBean.DataBean.StudentSubmitBean) getIntent().getSerializableExtra("commitInfo");
    }

    @Override
    protected void initData() {

    }

    /**
     * 展示的
     *
     * @param messageId
     */
    public static void showActivity(String messageId, String targetId, MsgCenterBean.DataBean.StudentSubmitBean commitInfo) {

        // The "messageId" and "targetId" keys match the names of the @IntentData fields, and
        // commitInfo goes in as a Serializable that initBundle reads back; mContext is a static
        // context inherited from the base class.
        Intent intent = new Intent(mContext, SchoolTestPaperActivity.class);

        intent.putExtra("messageId", messageId);
        intent.putExtra("targetId", targetId);
        intent.putExtra("commitInfo", commitInfo);

        mContext.startActivity(intent);
    }

    @Override
    protected void initTitle() {
        linShijuan.setVisibility(View.VISIBLE);
        tvTestName.setText("考试名称");
        initTitle("上传公校试卷");
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {

        if (commitInfo != null) {
            // Status "1" means a final submission: the bottom buttons are hidden, the fields are
            // locked and the stored URLs are shown through a display-only adapter, so this path
            // never registers an upload listener.
            if (commitInfo.getSubmitStatus().equals("1")) {
                ll_bottom.setVisibility(View.GONE);

                etName.setEnabled(false);
                etName.setText(commitInfo.getTestName());
                etTotalScore.setEnabled(false);
                etTotalScore.setText(commitInfo.getTestTotalScore());
                etScore.setEnabled(false);
                etScore.setText(commitInfo.getTestScore());
                initImgAdapter();
            } else {
                ArrayList<LocalMedia> images = new ArrayList<>();
                // Any other status gives an editable form, and the saved text and image URLs are
                // prefilled only when CommonUtil.imgCanShow accepts the status and uploader;
                // otherwise the list stays empty. Each URL becomes a LocalMedia whose path is that
                // URL.
                if (CommonUtil.imgCanShow(commitInfo.getSubmitStatus(), commitInfo.getUploader())) {
                    etName.setText(commitInfo.getTestName());
                    etScore.setText(commitInfo.getTestScore());
                    etTotalScore.setText(commitInfo.getTestTotalScore());
                    if (commitInfo.getUrlList() != null && commitInfo.getUrlList().size() > 0) {
                        for (int i = 0; i < commitInfo.getUrlList().size(); i++) {
                            final LocalMedia media = new LocalMedia();
                            media.setPath(commitInfo.getUrlList().get(i));
                            images.add(media);
                        }
                    }
                }
                initUpAdapter();
                // The same list goes to setImageList and to the adapter, so the prefilled images
                // are both shown and passed to the base class.
                setImageList(images);
                selectorAdapter.setNewData(images);
                ll_bottom.setVisibility(View.VISIBLE);
            }
        } else {
            ll_bottom.setVisibility(View.VISIBLE);
            initUpAdapter();
        }
    }

    /**
     * Sets up the editable three-column image grid, capped at the inherited maxNum, and registers
     * this activity as the upload listener so that onUploadFileSuccess and onUploadFileFailed are
     * called here.
     */
    public void initUpAdapter() {
        rvUpdate.setLayoutManager(new FullyGridLayoutManager(this, 3));
        // 选择图片
        selectorAdapter = new ImageSelectorAdapter(this, maxNum, true);
        rvUpdate.setAdapter(selectorAdapter);
        //用来和我打交道
        uploadHelper.setOnUploadFile(this);
    }

    /**
     * Read-only three-column grid for a final submission, filled from the stored URL list through
     * CommonUtil.getImgDatas.
     */
    private void initImgAdapter() {
        GridLayoutManager manager = new GridLayoutManager(getBaseActivity(), 3);
        rvUpdate.setLayoutManager(manager);
        HomeWorkAdapter adapter=new HomeWorkAdapter();
        rvUpdate.setAdapter(adapter);
        adapter.setNewData(CommonUtil.getImgDatas(commitInfo.getUrlList(),""));

    }

    @OnClick({R.id.tv_temporary_storage, R.id.tv_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_temporary_storage:       // 暂存
                submitStatus = "0";
                uploadImg();
                break;
            case R.id.tv_complete:         // 完成
                submitStatus = "1";
                uploadImg();
                break;
        }
    }

    /**
     * All three fields must be non-empty before anything is uploaded, and TextUtils.isEmpty lets a
     * field holding only spaces pass; at least one image must also be chosen. Each failed check
     * shows a toast and returns before the loading dialog opens, and a passing check starts the
     * upload, with submission continuing in onUploadFileSuccess.
     */
    public void uploadImg() {
        testName = etName.getEditableText().toString();
        testTotalScore = etTotalScore.getEditableText().toString();
        testScore = etScore.getEditableText().toString();

        if (TextUtils.isEmpty(testName) || TextUtils.isEmpty(testTotalScore) || TextUtils.isEmpty(testScore)) {
            ToastUtil.showShort("信息填写不完整");
            return;
        }

        if (imageList == null || imageList.size() == 0) {
            ToastUtil.showShort("没有图片");
            return;
        }

        showLoading();
        uploadHelper.uploadFiles(imageList);
    }

    /**
     * Builds the form map from the fields captured in uploadImg and the uploaded imgs string, then
     * posts it; it is called only after a successful upload.
     */
    private void submitSchoolTestPaper() {

        Map<String, String> map = new HashMap<>();
        map.put("messageId", messageId);
        map.put("targetId", targetId);
        map.put("testName", testName);
        map.put("testTotalScore", testTotalScore);
        map.put("testScore", testScore);
        map.put("submitStatus", submitStatus);
        map.put("imgs", imgs);

        // The request runs on an IO thread and delivers its result on the main thread; AutoDispose
        // disposes it when this activity's lifecycle scope ends, and doFinally closes the loading
        // dialog on success, on error and on disposal.
        MyApp.apiService(ApiService.class)
                .submitSchoolTestPaper(map)        //提交公校试卷接口
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(() -> closeLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getBaseActivity())))
                .subscribe(response -> {  // 成功回调
                    runOnUiThread(() -> closeLoading());
                    final String json = response.string();
                    LogUtils.e("submitArchivesTask==" + json);
                    // Only a response that CommonUtil.isCodeOK accepts closes the screen and posts
                    // MessageListReadEvent through EventBus; any other response leaves the screen
                    // open for another attempt.
                    if (CommonUtil.isCodeOK(json)) {
                        ToastUtil.showShort("上传成功");
                        finish();
                        EventBus.getDefault().post(new MessageListReadEvent());
                    }
                }, throwable -> {
                    // Network and parse errors only show a toast and write a log entry, so the
                    // form keeps its content and the user can press a button again.
                    ToastUtils.showShort(throwable.toString());
                    LogUtils.e("联网失败：" + throwable.toString());
                });
    }

    @Override
    public void onUploadFileSuccess(String imgs) {
        LogUtils.e("===onUploadFileSuccess：" + imgs);
        // Kept in a field because submitSchoolTestPaper reads it when it builds the map.
        this.imgs = imgs;

        // runOnUiThread keeps the request start and the loading dialog on the main thread,
        // whatever thread the helper calls back on.
        runOnUiThread(() -> {
            submitSchoolTestPaper();
        });

    }

    @Override
    public void onUploadFileFailed(String errorMsg) {
        // A failed upload ends the flow before any form is submitted and closes the loading dialog
        // that uploadImg opened.
        ToastUtil.showShort(errorMsg);
        runOnUiThread(() -> closeLoading());
    }
}
