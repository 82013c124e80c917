/*
 * Lets the user enter a stage test's name, total score and score, pick answer images and
 * assessment-report images, and submit them as a draft or as finished. Two image grids share one
 * picker dialog and one pair of request codes. The isAnPic flag, set when an add tile is tapped,
 * decides which list a pick lands in. On submit the answer images upload first, then the
 * assessment images. Only after both URLs are back does submitArchivesTask post the record, and on
 * success the screen closes and posts GrowthCourseRefreshEvent.
 */
package com.dalnevo.peiren.pro.activity.upimg;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dalnevo.peiren.MyApp;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.UploadHelper;
import com.dalnevo.peiren.adapter.ImageSelectorAdapter;
import com.dalnevo.peiren.adapter.ImageSelectorAdapter1;
import com.dalnevo.peiren.base.BaseGActivity;
import com.dalnevo.peiren.base.OnPermissionCallBack;
import com.dalnevo.peiren.eventbus.GrowthCourseRefreshEvent;
import com.dalnevo.peiren.http.ApiService;
import com.dalnevo.peiren.http.RxSchedulers;
import com.dalnevo.peiren.ImagePhotoMulViewActivity;
import com.dalnevo.peiren.util.CommonUtil;
import com.dalnevo.peiren.util.PictureSelectUtils;
import com.elvaza.baselibrary.dialog.RadishDialog;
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
 * 阶段测
 */

public class StageTestActivity extends BaseGActivity implements UploadHelper.OnUploadFile {

    /**
     * Registered in initView as this screen's upload listener, so its results arrive in
     * onUploadFileSuccess and onUploadFileFailed.
     */
    public UploadHelper uploadHelper;
    public ImageSelectorAdapter selectorAdapter;//答案图片
    public ImageSelectorAdapter1 assAdapter;//评估图片
    /**
     * Answer images. Album results replace the list as a whole and camera results append to it;
     * the adapter is refreshed after every change so the grid and the list stay in step.
     */
    public List<LocalMedia> imageList = new ArrayList<>();
    /**
     * Assessment-report images, kept the same way as imageList for the second grid.
     */
    public List<LocalMedia> assimageList = new ArrayList<>();
    /**
     * Cap passed to both adapters and to the album picker; with three columns, six images fill two
     * rows.
     */
    public int maxNum = 6;
    @BindView(R.id.rv_answer)
    RecyclerView rvAnwser;
    @BindView(R.id.rv_report)
    RecyclerView rvReport;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_total_score)
    EditText et_total_score;
    @BindView(R.id.et_score)
    EditText et_score;
    /**
     * Results of the two upload phases. uploadImg nulls both, and onUploadFileSuccess fills
     * imgUrl, then assImgUrl; which of them are set tells it which phase just finished.
     */
    private String imgUrl, assImgUrl;
    /**
     * "1" comes from the complete button and "0" from temporary storage; it is sent to the server
     * unchanged.
     */
    private String submitStatus;
    private String recordId;
    private String recordType;//类型
    private String testName;
    private String testTotalScore;
    private String testScore;
    private String name;
    /**
     * True when the answer grid's add tile opened the picker, false for the assessment grid. It is
     * read both when the album option is tapped and when a result returns, so it must be set
     * before showPopPic.
     */
    boolean isAnPic;

    /**
     * Starts the screen with the three extras that initTitle reads back.
     */
    public static void showActivity(String name, String recordId, String recordType) {
        Intent intent = new Intent(mContext, StageTestActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("recordId", recordId);
        intent.putExtra("recordType", recordType);
        mContext.startActivity(intent);
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        // Three-column grid for the answer images; the assessment grid below gets the same setup.
        rvAnwser.setLayoutManager(new FullyGridLayoutManager(this, 3));
        selectorAdapter = new ImageSelectorAdapter(this, maxNum, true);
        rvAnwser.setAdapter(selectorAdapter);

        rvReport.setLayoutManager(new FullyGridLayoutManager(this, 3));
        assAdapter = new ImageSelectorAdapter1(this, maxNum, true);
        rvReport.setAdapter(assAdapter);
        uploadHelper = UploadHelper.getInstance(this);
        // initOss runs before the listener is set and before any uploadFiles call from uploadImg.
        uploadHelper.initOss();
        uploadHelper.setOnUploadFile(this);
        // The assessment grid's listener is set here; the answer grid's listener is set in
        // initListener.
        assListener();
    }

    @Override
    public void initListener() {
        selectorAdapter.setOnItemClickListener(new ImageSelectorAdapter.OnImageSeletorListener() {
            @Override
            public void imageClick(View view, LocalMedia media, int position) {
                // Position -1 is handled as the add tile: camera and storage permission are asked
                // first, and a refusal does nothing.
                if (position == -1) {
                    getPermission(new OnPermissionCallBack() {
                        @Override
                        public void permissionPass(String[] permissions) {
                            // Set before the dialog opens, so both the album branch and
                            // onActivityResult route to imageList.
                            isAnPic = true;
                            showPopPic();
                        }

                        @Override
                        public void permissionRefuse(String[] permissions) {

                        }
                    }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } else {
                    // Any other position opens the viewer with every answer image path, centred on
                    // the tapped one; for example, position 2 of three images passes the third
                    // path as curImageUrl.
                    String[] imageUrls = new String[imageList.size()];
                    for (int i = 0; i < imageList.size(); i++) {
                        imageUrls[i] = imageList.get(i).getPath();
                    }
                    //启动图片浏览器
                    Intent intent = new Intent();
                    intent.putExtra("imageUrls", imageUrls);
                    intent.putExtra("curImageUrl", imageUrls[position]);//当前预览的图片
                    intent.setClass(StageTestActivity.this, ImagePhotoMulViewActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void deleteClick(View view, LocalMedia media, int position) {
                // Removes from the list first, then hands the same list to the adapter so the grid
                // redraws without that image.
                imageList.remove(position);
                selectorAdapter.setNewData(imageList);

            }
        });
    }

    /**
     * The album answers under request code 188 and the camera under 909. The camera branch does
     * not check isAnPic; its result is routed in onActivityResult instead.
     */
    public void showPopPic() {
        new RadishDialog.Builder(this)
                .setView(R.layout.dialog_sel_pic)
                .setCanceledOnTouchOutside(true)
                .setFromBottom(true)
                .setFullWidth()
                .setClick(R.id.tv_camera, (dialog, v) -> {
                    // 进入相机
                    PictureSelector.create(StageTestActivity.this)
                            .openCamera(PictureMimeType.ofImage())
                            .forResult(909);
                    dialog.dismiss();

                }).setClick(R.id.tv_album, (dialog, v) -> {
            // Each grid passes its own list under the same request code, so only isAnPic tells the
            // results apart later.
            if (isAnPic == true) {
                PictureSelectUtils.openMultiplePicture(this, imageList, maxNum, false, 0, 0, 188);
                dialog.dismiss();
            } else {
                PictureSelectUtils.openMultiplePicture(this, assimageList, maxNum, false, 0, 0, 188);
                dialog.dismiss();
            }
        }).setClick(R.id.tv_cancel, (dialog, v) -> dialog.dismiss()).show();
    }

    /**
     * Mirrors initListener for the assessment grid: it sets isAnPic to false and works on
     * assimageList.
     */
    private void assListener() {
        assAdapter.setOnItemClickListener(new ImageSelectorAdapter1.OnImageSeletorListener() {
            @Override
            public void imageClick(View view, LocalMedia media, int position) {
                if (position == -1) {
                    getPermission(new OnPermissionCallBack() {
                        @Override
                        public void permissionPass(String[] permissions) {
                            isAnPic = false;
                            showPopPic();

                        }

                        @Override
                        public void permissionRefuse(String[] permissions) {

                        }
                    }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } else {
                    String[] imageUrls = new String[assimageList.size()];
                    for (int i = 0; i < assimageList.size(); i++) {
                        imageUrls[i] = assimageList.get(i).getPath();
                    }
                    //启动图片浏览器
                    Intent intent = new Intent();
                    intent.putExtra("imageUrls", imageUrls);
                    intent.putExtra("curImageUrl", imageUrls[position]);//当前预览的图片
                    intent.setClass(StageTestActivity.this, ImagePhotoMulViewActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void deleteClick(View view, LocalMedia media, int position) {
                assimageList.remove(position);
                assAdapter.setNewData(assimageList);

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both grids use request codes 188 (album) and 909 (camera). isAnPic, as it stands when
        // the result arrives, decides which list receives it.
        if (resultCode == RESULT_OK && requestCode == 188) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (isAnPic == true) {
                // The album's result holds the images picked before (they are its selection), so it
                // replaces the whole list reference, and the adapter is given the new list.
                imageList = selectList;
                selectorAdapter.setNewData(imageList);
            } else {
                assimageList = selectList;
                assAdapter.setNewData(assimageList);
            }


        } else if (resultCode == RESULT_OK && requestCode == 909) {
            // The camera's result holds only the new photo, which joins the images of its grid.
            (isAnPic ? imageList : assimageList).addAll(PictureSelector.obtainMultipleResult(data));
            // Both adapters are refreshed because only one list changed, and either one may be it.
            selectorAdapter.setNewData(imageList);
            assAdapter.setNewData(assimageList);
        }
    }

    /**
     * Both buttons run the same upload; only submitStatus differs.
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
        // Read anew on each press so the submitted values match the fields at that moment.
        testName = et_name.getEditableText().toString();
        testTotalScore = et_total_score.getEditableText().toString();
        testScore = et_score.getEditableText().toString();
        // TextUtils.isEmpty is true only for null or "", so a field holding spaces passes. For
        // example, name "A", total "100" and score "" stop here, before any upload.
        if (TextUtils.isEmpty(testName) || TextUtils.isEmpty(testTotalScore) || TextUtils.isEmpty(testScore)) {
            ToastUtil.showShort("信息填写不完整");
            return;
        }
        // Both image lists must be non-empty. Answer images are checked first, so with both lists
        // empty only the answer message shows.
        if (imageList == null || imageList.size() == 0) {
            ToastUtil.showShort("没有答案图片");
            return;
        }
        if (assimageList == null || assimageList.size() == 0) {
            ToastUtil.showShort("评估报告图片");
            return;
        }
        // The loading view stays up across both uploads and is closed by onUploadFileFailed or by
        // the submit's doFinally.
        showLoading();
        // Each press uploads both sets anew: URLs of an earlier try are not reused.
        imgUrl = assImgUrl = null;
        // Only the answer upload starts here; onUploadFileSuccess chains the assessment upload.
        uploadHelper.uploadFiles(imageList);
    }

    /**
     * Posts both URLs, the intent's recordId and recordType, submitStatus and the three typed
     * values as one form map.
     */
    private void submitArchivesTask() {
        Map<String, String> map = new HashMap();
        map.put("imgUrl", imgUrl);
        map.put("assImgUrl", assImgUrl);
        map.put("recordId", recordId);
        map.put("recordType", recordType);
        map.put("submitStatus", submitStatus);
        map.put("testName", testName);
        map.put("testTotalScore", testTotalScore);
        map.put("testScore", testScore);

        // io_main runs the request off the main thread and delivers the callbacks on it;
        // AutoDispose ends the subscription with the activity's lifecycle scope.
        MyApp.apiService(ApiService.class)
                .submitArchivesTask(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(() -> closeLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getBaseActivity())))
                .subscribe(body -> {
                    String json = body.string();
                    LogUtils.e("submitArchivesTask==" + json);
                    // Only a success code closes the screen; any other code leaves the form as it
                    // is, with the loading view closed by doFinally.
                    if (CommonUtil.isCodeOK(json)) {
                        if (CommonUtil.isCodeOK(json)) {
                            ToastUtil.showShort("上传成功");
                            // Posted after finish so subscribers of GrowthCourseRefreshEvent can
                            // reload; finish does not stop the rest of this lambda.
                            finish();
                            EventBus.getDefault().post(new GrowthCourseRefreshEvent());
                        }
                    }
                }, throwable -> {
                    // Network and parse errors are shown raw and logged, and the form keeps its
                    // data for another try.
                    ToastUtils.showShort(throwable.toString());
                    LogUtils.e("联网失败：" + throwable.toString());
                });

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_stage_test;
    }

    @Override
    protected void initTitle() {
        // The launch extras are read here, as initBundle is empty; recordId and recordType must be
        // set before submitArchivesTask sends them.
        recordId = getIntent().getStringExtra("recordId");
        recordType = getIntent().getStringExtra("recordType");
        name = getIntent().getStringExtra("name");
        initTitle(name);

    }

    /**
     * Two-phase sequence, started anew by each uploadImg, which clears both fields. The first
     * success stores the answer-image URL and starts the assessment upload. The second stores the
     * assessment URL and submits.
     */
    @Override
    public void onUploadFileSuccess(String url) {
        LogUtils.e("===onUploadFileSuccess：" + url);
        // With both URLs already set, the two phases are done, so any further success submits
        // again with the stored URLs.
        if (!TextUtils.isEmpty(this.imgUrl) && !TextUtils.isEmpty(this.assImgUrl)) {
            // runOnUiThread hands the submit to the main thread whatever thread the callback
            // arrives on.
            runOnUiThread(() -> submitArchivesTask());
        } else {
            // Trace: the first success with URL a sets imgUrl=a and uploads assimageList; the
            // second, with URL b, sets assImgUrl=b and submits. The chain counts on one success
            // call per uploadFiles call.
            if (TextUtils.isEmpty(this.imgUrl)) {
                // 答案图片上传完成后再上传评估图片
                this.imgUrl = url;
                uploadHelper.uploadFiles(assimageList);
            } else if (TextUtils.isEmpty(this.assImgUrl)) {
                this.assImgUrl = url;
                runOnUiThread(() -> submitArchivesTask());
            }
        }
    }

    @Override
    public void onUploadFileFailed(String desc) {
        ToastUtil.showShort(desc);
        // Only the loading view is closed. The next try uploads both sets anew.
        runOnUiThread(() -> closeLoading());
    }
}
