/*
 * Screen for appealing a message-centre item. The item arrives as a Serializable intent extra. If
 * it already carries an appeal, the screen shows that appeal's text and images read-only and hides
 * the submit button. Otherwise it offers an editable reason and an image picker. On submit it
 * checks the reason and images, uploads the images through the inherited uploadHelper, and in the
 * success callback sends the appeal with the returned url. When the server answers OK it closes
 * the screen and posts MessageListReadEvent.
 */
package com.dalnevo.peiren.pro.activity.upimg;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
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
import com.dalnevo.peiren.adapter.HomeWorkAdapter;
import com.dalnevo.peiren.adapter.ImageSelectorAdapter;
import com.dalnevo.peiren.base.mvp.BaseSelectPicActivity;
import com.dalnevo.peiren.bean.MsgCenterBean;
import com.dalnevo.peiren.eventbus.MessageListReadEvent;
import com.dalnevo.peiren.http.ApiService;
import com.dalnevo.peiren.http.RxSchedulers;
import com.dalnevo.peiren.util.CommonUtil;
import com.elvaza.baselibrary.utils.LogUtils;
import com.elvaza.baselibrary.utils.ToastUtil;
import com.elvaza.baselibrary.view.FullyGridLayoutManager;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息申诉
 */
public class MessageTrialActivity extends BaseSelectPicActivity  implements UploadHelper.OnUploadFile {
    @BindView(R.id.et_reason)
    EditText etReason;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_commit)
    TextView tv_commit;


    /**
     * The five String fields hold the request parameters that submitAppeal sends.
     */
    String appealText;//	String	申诉理由
    String appealImgs;//	String	申诉图片，多个用逗号隔开
    String messageId;//	String	消息id
    String targetId;//	String	目标id
    /**
     * Copied from the message in initView, so the appeal goes to the message's campus.
     */
    String campusId;//	String	园区id

    /**
     * The message being appealed; null if the intent carried no "dataBean" extra.
     */
    MsgCenterBean.DataBean dataBean;

    /**
     * The item must be Serializable, since initBundle reads it back with getSerializableExtra.
     */
    public static void showActivity(MsgCenterBean.DataBean dataBean) {
        Intent intent = new Intent(mContext, MessageTrialActivity.class);
        intent.putExtra("dataBean",dataBean);
        mContext.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_message_trial;
    }

    @Override
    protected void initBundle() {
        dataBean=(MsgCenterBean.DataBean) getIntent().getSerializableExtra("dataBean");
    }

    @OnClick({R.id.tv_commit})
    public void onClick(View view) {
        // Only the submit button is bound to this handler; the submit path starts with uploadImg.
        if (view.getId() == R.id.tv_commit) {
            uploadImg();
        }
    }

    @Override
    protected void initView() {
        // Without a message, no adapter is set and the submit fields stay unset.
        if(dataBean!=null){
            tvContent.setText(dataBean.getContent());
            messageId=dataBean.getMessageId();
            targetId=dataBean.getTargetId();
            campusId=dataBean.getCampusId();//设当时校区id
            // An existing appeal makes the screen read-only: the reason is disabled and submit is
            // hidden, so no second appeal can be sent from here.
            if(dataBean.getAppeal()!=null){
                etReason.setEnabled(false);
                etReason.setText(dataBean.getAppeal().getAppealText());
                tv_commit.setVisibility(View.GONE);
                initImgAdapter();
            }else{
                etReason.setEnabled(true);
                tv_commit.setVisibility(View.VISIBLE);
                initUpAdapter();
            }
        }
    }

    /**
     * Sets up the picker grid with the inherited maxNum limit and registers this activity as the
     * upload callback, so that onUploadFileSuccess and onUploadFileFailed are called.
     */
    public void initUpAdapter() {
        rvImg.setLayoutManager(new FullyGridLayoutManager(this, 3));
        selectorAdapter = new ImageSelectorAdapter(this, maxNum, true);
        rvImg.setAdapter(selectorAdapter);
        uploadHelper.setOnUploadFile(this);
    }

    private void initImgAdapter() {
        GridLayoutManager manager = new GridLayoutManager(getBaseActivity(), 3);
        rvImg.setLayoutManager(manager);
        HomeWorkAdapter adapter = new HomeWorkAdapter();
        rvImg.setAdapter(adapter);
        // Splits the stored comma-separated list, so "a.jpg,b.jpg" gives two grid items; an empty
        // value leaves the grid with no data.
        appealImgs=dataBean.getAppeal().getAppealImgs();
        if(!TextUtils.isEmpty(appealImgs)) {
            adapter.setNewData(CommonUtil.getImgDatas(Arrays.asList(appealImgs.split(",")), ""));
        }
    }

    public void uploadImg() {
        // The reason is checked before the images, so a missing reason is reported first.
        appealText=etReason.getEditableText().toString();
        if (TextUtils.isEmpty(appealText)) {
            ToastUtil.showShort("审诉理由不能为空");
            return;
        }
        // The loading shown here is closed on upload failure, or at the end of the request in
        // submitAppeal.
        if (imageList != null && imageList.size() != 0) {
            showLoading();
            uploadHelper.uploadFiles(imageList);
        } else {
            ToastUtil.showShort("图片不能为空");
        }
    }
    @Override
    protected void initTitle() {
        initTitle("申诉");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initInject() {

    }

    /**
     * This method is called only from onUploadFileSuccess, so appealImgs holds the uploaded url
     * and not the read-only appeal's images.
     */
    private void submitAppeal() {
        Map<String, Object> params = new HashMap<>();
        params.put("messageId", messageId);
        params.put("targetId", targetId);
        params.put("campusId", campusId);
        params.put("appealText", appealText);
        params.put("appealImgs", appealImgs);

        // The request runs on io_main, shows loading on subscribe and closes it in doFinally.
        // AutoDispose ties the subscription to this activity's lifecycle.
        MyApp.apiService(ApiService.class).
                submitAppeal(params)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(() -> closeLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getBaseActivity())))
                .subscribe(responseBody -> {
                    runOnUiThread(() -> closeLoading());
                    String body = responseBody.string();
                    LogUtils.e("submitArchivesTask==" + body);
                    // Only an OK code toasts, finishes and posts the event; any other code leaves
                    // the screen open with no message.
                    if (CommonUtil.isCodeOK(body)) {
                        ToastUtil.showShort("上传成功");
                        finish();
                        // Posted after finish so listeners can refresh the message list's read
                        // state.
                        EventBus.getDefault().post(new MessageListReadEvent());
                    }
                }, throwable -> {
                    // A network or parse error shows the throwable's text and logs it.
                    ToastUtils.showShort(throwable.toString());
                    LogUtils.e("联网失败：" + throwable.toString());
                });
    }

    @Override
    public void onUploadFileSuccess(String url) {//文件上传
        LogUtils.e("===onUploadFileSuccess："+url);
        // The uploaded url replaces appealImgs and is sent unchanged as the appeal's image field.
        appealImgs=url;
        // Hands the request to the main thread, since the rest of the flow touches the UI.
        runOnUiThread(()->submitAppeal());
    }

    @Override
    public void onUploadFileFailed(String error) {
        ToastUtil.showShort(error);
        // Closes the loading that uploadImg opened before the upload started.
        closeLoading();
    }
}
