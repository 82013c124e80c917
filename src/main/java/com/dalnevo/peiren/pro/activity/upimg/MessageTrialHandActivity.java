/*
 * Shows a pending appeal from a message-center item as read-only and lets the user approve or
 * reject it. showActivity passes the item as a serialized extra, initBundle reads it back, and
 * initView copies the message and target ids into fields and fills the content text, the disabled
 * reason box and a three-column image grid. Each button stores its result code in appeal and calls
 * submitDealAppeal, which posts the ids with that code. When the reply carries a success code, the
 * screen closes and a MessageListReadEvent is posted on the default EventBus.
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
import com.dalnevo.peiren.adapter.HomeWorkAdapter;
import com.dalnevo.peiren.base.BaseGActivity;
import com.dalnevo.peiren.bean.MsgCenterBean;
import com.dalnevo.peiren.eventbus.MessageListReadEvent;
import com.dalnevo.peiren.http.ApiService;
import com.dalnevo.peiren.http.RxSchedulers;
import com.dalnevo.peiren.util.CommonUtil;
import com.elvaza.baselibrary.utils.LogUtils;
import com.elvaza.baselibrary.utils.ToastUtil;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 待处理 申诉复议
 */
public class MessageTrialHandActivity extends BaseGActivity {
    @BindView(R.id.et_reason)
    EditText etReason;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.tv_content)
    TextView tvContent;
    /**
     * Null when the extra is missing; initView then leaves every view empty and both ids stay
     * null.
     */
    MsgCenterBean.DataBean dataBean;
    String messageId;
    String targetId;
    String appealText;//申诉原因
    String appealImgs;
   /**
    * Set by onClick just before submitDealAppeal reads it: "1" from tv_agree, "3" from tv_refuse.
    */
   String appeal;

    @Override
    protected int initLayout() {
        return R.layout.activity_appeal_review;
    }

    /**
     * Started from the static mContext of the base class, with the item stored under the key
     * "dataBean" that initBundle reads back.
     */
    public static void showActivity(MsgCenterBean.DataBean dataBean) {
        Intent intent = new Intent(mContext, MessageTrialHandActivity.class);
        intent.putExtra("dataBean", dataBean);
        mContext.startActivity(intent);
    }

    @Override
    protected void initBundle() {
        dataBean = (MsgCenterBean.DataBean) getIntent().getSerializableExtra("dataBean");
    }

    @Override
    protected void initTitle() {
        initTitle("申诉");
    }

    @Override
    protected void initView() {
        if (dataBean != null) {
            messageId = dataBean.getMessageId();
            targetId = dataBean.getTargetId();
            tvContent.setText(dataBean.getContent());
            // The reason is only shown on this screen and cannot be edited.
            etReason.setEnabled(false);
            etReason.setText(dataBean.getAppeal().getAppealText());
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getBaseActivity(), 3);
            rvImg.setLayoutManager(gridLayoutManager);
            HomeWorkAdapter adapter = new HomeWorkAdapter();
            rvImg.setAdapter(adapter);
            appealImgs = dataBean.getAppeal().getAppealImgs();
            // Splits only a non-empty string, so "a.jpg,b.jpg" becomes two grid items, while an
            // empty or null string leaves the adapter with no data.
            if (!TextUtils.isEmpty(appealImgs)) {
                adapter.setNewData(CommonUtil.getImgDatas(Arrays.asList(appealImgs.split(",")), ""));
            }
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_agree, R.id.tv_refuse})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_agree:
                appeal = "1";
                submitDealAppeal();
                break;
            case R.id.tv_refuse:
                appeal = "3";
                submitDealAppeal();
                break;
        }
    }


    private void submitDealAppeal() {
        Map<String, String> map = new HashMap<>();
        map.put("messageId", messageId); //消息id
        map.put("targetId", targetId); //消息目标id
        map.put("appeal", appeal); //处理结果。1：通过；3：拒绝
        // The request runs on IO and delivers on the main thread. The loading dialog opens on
        // subscribe and closes in doFinally, and AutoDispose ends the subscription with the
        // activity's lifecycle.
        MyApp.apiService(ApiService.class).submitDealAppeal(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(() -> closeLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getBaseActivity())))
                .subscribe(responseBody -> {
                    runOnUiThread(() -> closeLoading());
                    String body = responseBody.string();
                    // With a non-success code nothing is shown and the screen stays open.
                    if (CommonUtil.isCodeOK(body)) {
                        ToastUtil.showShort("操作成功");
                        finish();
                        // Notifies any subscriber to MessageListReadEvent after the server
                        // accepted the result.
                        EventBus.getDefault().post(new MessageListReadEvent());
                    }
                }, throwable -> {
                    // On any error from the chain, the throwable text is shown as a toast and
                    // logged, and the screen stays open.
                    ToastUtils.showShort(throwable.toString());
                    LogUtils.e("联网失败：" + throwable.toString());
                });
    }

}
