/*
 * Runs the first half of a password reset. The user enters a phone number, requests an SMS code,
 * types the code into the code view, and moves on to UpdatePwdActivity with both values. The send
 * and resend buttons share one branch that validates the number and calls sendSMS. A successful
 * send starts a countdown on tvCode and swaps linFirst for linSecond. tv_next depends on the code
 * view's completion callback having filled inputCode.
 */
package com.dalnevo.peiren.pro.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.google.gson.Gson;
import com.jyn.vcview.VerificationCodeView;
import com.dalnevo.peiren.MyApp;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.base.BaseGActivity;
import com.dalnevo.peiren.bean.HomeSchoolBean;
import com.dalnevo.peiren.http.ApiService;
import com.dalnevo.peiren.http.RxSchedulers;
import com.dalnevo.peiren.util.CommonUtil;
import com.dalnevo.peiren.util.CountDownTimerUtils;
import com.elvaza.baselibrary.utils.LogUtils;
import com.elvaza.baselibrary.utils.ToastUtil;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

public class ForgetActivity extends BaseGActivity {


    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.linFirst)
    LinearLayout linFirst;
    @BindView(R.id.linSecond)
    RelativeLayout linSecond;
    @BindView(R.id.verificationcodeview)
    VerificationCodeView verificationCodeView;
    /**
     * Starts empty, so tv_next is refused until the code view reports a finished entry.
     */
    String inputCode="";
    /**
     * Overwritten on every send or resend tap, even when validation then rejects the value.
     * tv_next forwards whatever value it last held.
     */
    String phone;

    @Override
    protected void initData() {

    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        // This listener is the only place inputCode changes.
        verificationCodeView.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener(){
            @Override
            public void onComplete(String content) {
                //这里返回输入的验证码的值
                inputCode = content;
            }
        });
    }

    @Override
    protected void initTitle() {
        initTitle("修改密码");
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_forget;
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.tv_next, R.id.tvRsend, R.id.tv_code})
    public void onClick(View view) {
        switch (view.getId()) {
            // Send and resend run the same checks. Empty input is rejected first, then
            // RegexUtils.isMobileSimple checks the format before any request is made.
            case R.id.tvRsend:
            case R.id.tv_code:
                phone = etPhone.getText().toString();
                if (phone.isEmpty()) {
                    ToastUtil.showShort("请输入手机号");
                    return;
                }
                boolean isMobile = RegexUtils.isMobileSimple(phone);
                if (!isMobile) {
                    ToastUtil.showShort("请输入正确的手机号");
                    return;
                }
                sendSMS(phone);
                break;
            case R.id.tv_next:
                // The server checks the code, sent with the new password.
                if (TextUtils.isEmpty(inputCode)){
                    ToastUtil.showShort("验证码不正确");
                    return;
                }
                startActivity(new Intent(this, UpdatePwdActivity.class).putExtra("phone", phone)
                        .putExtra("code", inputCode));
                // Finishing here removes this screen from the back stack, so pressing back in
                // UpdatePwdActivity does not return to it.
                finish();
                break;
        }
    }


    /**
     * 发送短信验证码
     */
    private void sendSMS(String phone) {
        MyApp.apiService(ApiService.class).sendSMS(phone)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {
                    showLoading();
                })
                .doFinally(() -> {
                    closeLoading();
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getBaseActivity())))
                .subscribe(responseBody -> {
                    final String result = responseBody.string();
                    LogUtils.e("===sendSMS" + result);
                    // Two checks must pass: CommonUtil.isCodeOK on the raw text, then the parsed
                    // HomeSchoolBean's code equal to "OK". If either fails, only the log line
                    // above is produced.
                    if (CommonUtil.isCodeOK(result)) {
                        HomeSchoolBean loginBean = new Gson().fromJson(result, HomeSchoolBean.class);
                        if (loginBean.getCode().equals("OK")) {
                            ToastUtil.showShort("验证码发送成功");
                            // CountDownTimerUtils receives tvCode, a total of 60 * 1000 = 60000 ms
                            // and a step of 1000 ms.
                            new CountDownTimerUtils(tvCode, 60 * 1000, 1000).start();
                            linFirst.setVisibility(View.GONE);
                            linSecond.setVisibility(View.VISIBLE);
                        }
                    }
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    // After logging, errors are handed to the base class's onFail.
                    onFail();
                });
    }

}
