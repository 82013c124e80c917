/*
 * Displays one message-centre notice and reports it to the server. initBundle reads the serialized
 * bean from the Intent before initView uses it. initView fills the two text views and calls
 * submitMessageOrTask, which sends the bean's ids and types. When the response code passes, it
 * posts MessageListReadEvent on the default EventBus for any subscriber to handle.
 */
package com.dalnevo.peiren.pro.activity;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.dalnevo.peiren.MyApp;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.base.BaseGActivity;
import com.dalnevo.peiren.bean.MsgCenterBean;
import com.dalnevo.peiren.eventbus.MessageListReadEvent;
import com.dalnevo.peiren.http.ApiService;
import com.dalnevo.peiren.http.RxSchedulers;
import com.dalnevo.peiren.util.CommonUtil;
import com.elvaza.baselibrary.utils.LogUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public class CheckNoticeActivity extends BaseGActivity {

    /**
     * Null when the screen starts without a "dataBean" extra; in that case nothing is shown and no
     * request is sent.
     */
    MsgCenterBean.DataBean dataBean;

    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_content)
    TextView tvContent;


    /**
     * The bean travels as a Serializable extra, and the key "dataBean" must match the one read in
     * initBundle.
     */
    public static void showActivity(MsgCenterBean.DataBean dataBean) {
        Intent intent = new Intent(mContext, CheckNoticeActivity.class);
        intent.putExtra("dataBean", dataBean);
        mContext.startActivity(intent);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initBundle() {
        dataBean = (MsgCenterBean.DataBean) getIntent().getSerializableExtra("dataBean");
    }

    @Override
    protected void initView() {
        if (dataBean != null) {
            tvNotice.setText(dataBean.getMessageTypeName());
            tvContent.setText(dataBean.getContent());
            submitMessageOrTask();
        }
    }

    private void submitMessageOrTask() {
        // The four keys are taken directly from dataBean's fields. The request is sent once each
        // time initView runs with a bean.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("messageId", dataBean.getMessageId());
        paramsMap.put("targetId", dataBean.getTargetId());
        paramsMap.put("messageType", dataBean.getMessageType());
        paramsMap.put("taskType", dataBean.getTaskType());
        // The loading indicator is shown on subscribe and closed in doFinally, so it closes after
        // success, error or disposal alike. AutoDispose ends the subscription with the activity's
        // lifecycle.
        MyApp.apiService(ApiService.class).submitMessageOrTask(paramsMap)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {
                    showLoading();
                })
                .doFinally(() -> {
                    closeLoading();
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getBaseActivity())))
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        // string() consumes the body, so the text is read once into a local and
                        // used for both the check and the log.
                        String string = responseBody.string();
                        // The event is posted only when CommonUtil.isCodeOK accepts the response;
                        // otherwise the response is only logged.
                        if (CommonUtil.isCodeOK(string)) {
                            EventBus.getDefault().post(new MessageListReadEvent());
                        }
                        LogUtils.e("submitMessageOrTask==" + string);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the exception text is shown to the user and logged, and
                        // nothing is retried.
                        ToastUtils.showShort(throwable.toString());
                        LogUtils.e("联网失败：" + throwable.toString());
                    }
                });
    }

    @Override
    protected void initTitle() {
        initTitle("查看通知");
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_check_notice;
    }

    @Override
    protected void initListener() {

    }
}
