package com.dalnevo.peiren.pro.activity;

import android.os.Handler;
import android.util.Base64;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnevo.peiren.MyApp;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.base.BaseGActivity;
import com.dalnevo.peiren.http.ApiService;
import com.dalnevo.peiren.http.RxSchedulers;
import com.dalnevo.peiren.util.CommonUtil;
import com.elvaza.baselibrary.utils.ActivityCollector;
import com.elvaza.baselibrary.utils.LogUtils;
import com.elvaza.baselibrary.utils.SharedPreferencesHelper;
import com.elvaza.baselibrary.utils.ToastUtil;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.HashMap;

/**
 * 修改密码
 */

public class UpdatePwdActivity extends BaseGActivity {

    @BindView(R.id.et_psd)
    EditText etPwd;
    @BindView(R.id.et_confirm)
    EditText etConfirm;

    @Override
    protected void initTitle() {
        initTitle("修改密码");
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_forget1;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
    }

    @OnClick(R.id.tv_complete)
    public void onClick() {
        // The tips are in the same order as the fields passed after them, so each message pairs
        // with its field.
        String[] tips = {"请输入密码", "请输入确认密码"};
        if (CommonUtil.checkViewEmpty(tips, etPwd, etConfirm)) return;

        String psd = etPwd.getEditableText().toString();
        String confirm = etConfirm.getEditableText().toString();

        // The comparison is case- and whitespace-exact; nothing is trimmed before checking.
        if (!psd.equals(confirm)) {
            ToastUtil.showShort("两次密码输入不符，请检查后重新输入");
            return;
        }

        // The phone and the SMS code typed in ForgetActivity go with the change; the server checks
        // the code.
        changePassword(psd, getIntent().getStringExtra("phone"));
    }

    /**
     * Sends the new password as Base64 with the phone as username and the SMS code; on success it
     * logs the user out and returns to login.
     */
    private void changePassword(String psd, String username) {
        //base64编码
        String password = Base64.encodeToString(psd.getBytes(), Base64.NO_WRAP);

        HashMap<String, Object> params = new HashMap<>();
        params.put("password", password);
        params.put("username", username);
        params.put("code", getIntent().getStringExtra("code"));
        // The loading indicator shows on subscribe and closes in doFinally, so it is dismissed on
        // success and on error alike. AutoDispose ends the call with the activity's lifecycle.
        MyApp.apiService(ApiService.class)
                .changePassword(params)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(this::closeLoading)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getBaseActivity())))
                .subscribe(responseBody -> {
                    String result = responseBody.string();
                    LogUtils.e("===changePassword" + result);

                    // When the code is not OK, isCodeOK toasts the server's message (a wrong SMS
                    // code, say) and the user stays on this screen.
                    if (CommonUtil.isCodeOK(result)) {

                        ToastUtil.showShort("密码修改成功");

                        // The 1000 ms delay keeps the success toast visible before the activity
                        // stack is torn down.
                        new Handler().postDelayed(() -> {
                            //清除token
                            SharedPreferencesHelper.clearTokenAndUserId();

                            // The token is already cleared, so the login screen opens with no
                            // stored session and no older screens left behind.
                            ActivityCollector.removeAll();
                            CommonUtil.startIntent(getBaseActivity(), LoginActivity.class);
                        }, 1000);
                    }
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    onFail();
                });
    }

}
