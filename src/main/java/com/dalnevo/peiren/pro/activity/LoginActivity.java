/*
 * Collects phone and password, checks that both are filled and the agreement box is ticked, then
 * posts a login with the chosen identity. On a reply that passes the code check, it stores the
 * session values, starts the chat login without waiting, opens MainActivity and closes itself.
 * Network and parse errors go to onNetError. AutoDispose ties the request to this screen's
 * lifecycle, so a reply that arrives after the screen is destroyed is dropped.
 */
package com.dalnevo.peiren.pro.activity;

import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnevo.peiren.MainActivity;
import com.dalnevo.peiren.MyApp;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.base.BaseGActivity;
import com.dalnevo.peiren.http.ApiService;
import com.dalnevo.peiren.http.RxSchedulers;
import com.dalnevo.peiren.util.CommonUtil;
import com.elvaza.baselibrary.utils.LogUtils;
import com.elvaza.baselibrary.utils.SharedPreferencesHelper;
import com.elvaza.baselibrary.utils.ToastUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * 登录: student or staff, phone and password, with the user agreement ticked.
 */
public class LoginActivity extends BaseGActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    @BindView(R.id.tv_student)
    TextView tvStudent;
    @BindView(R.id.tv_staff)
    TextView tvStaff;
    @BindView(R.id.tv_xieyi)
    TextView tv_xieyi;
    @BindView(R.id.checkbox)
    CheckBox checkbox;

    /**
     * 登录身份: "1" student, "2" staff.
     */
    private String loginType = "1";

    @Override
    protected int initLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        // Brings the tab colors into line with the default student identity.
        selectType("1");
        tv_xieyi.setOnClickListener(v -> AgreeMentWebActivity.showActivity("用户协议"));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    private void selectType(String type) {
        loginType = type;
        // Only "1" and "2" are used. Any other type would leave both tabs gray while still being
        // sent as the login type.
        tvStudent.setTextColor(getResources().getColor(type.equals("1") ? R.color.colorPrimary : R.color.gray9));
        tvStaff.setTextColor(getResources().getColor(type.equals("2") ? R.color.colorPrimary : R.color.gray9));
    }

    @OnClick({R.id.tv_forget, R.id.tv_student, R.id.tv_staff, R.id.iv_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_forget:
                startActivity(ForgetActivity.class);
                break;
            case R.id.tv_student:
                selectType("1");
                break;
            case R.id.tv_staff:
                selectType("2");
                break;
            case R.id.iv_login:
                login();
                break;
        }
    }

    private void login() {
        // Trimmed, so input of only spaces counts as empty, and spaces around the password are
        // dropped before it is sent and stored.
        String phone = etPhone.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShort("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showShort("请输入密码");
            return;
        }
        // Checked after the fields, so a user with empty fields sees those messages first.
        if (!checkbox.isChecked()) {
            ToastUtil.showShort("请阅读并同意用户协议");
            return;
        }
        // The password goes out Base64-encoded with NO_WRAP, so no line breaks are added.
        // getBytes() uses the platform charset, UTF-8 on Android, so "abc" is sent as "YWJj".
        HashMap<String, String> params = new HashMap<>();
        params.put("username", phone);
        //base64编码
        params.put("password", Base64.encodeToString(pwd.getBytes(), Base64.NO_WRAP));
        params.put("type", loginType);
        // compose comes before the side effects, so the request runs on IO while the loading view
        // is shown and hidden on the main thread. doFinally hides it after success, error or
        // disposal alike.
        MyApp.apiService(ApiService.class)
                .login(params)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(this::closeLoading)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(responseBody -> {
                    // The body can be read only once, so this one string feeds the log, the code
                    // check and the JSON parse.
                    String result = responseBody.string();
                    LogUtils.e("===login：" + result);
                    if (CommonUtil.isCodeOK(result)) {
                        // getJSONObject throws if data is missing or not an object. RxJava routes
                        // an exception thrown in this block to the error callback below.
                        JSONObject data = new JSONObject(result).getJSONObject("data");
                        // optString does not throw on an absent key, so a reply without one of
                        // these fields still completes the login.
                        SharedPreferencesHelper.saveToken(data.optString("token"));
                        SharedPreferencesHelper.savePersonCode(data.optString("personCode"));
                        SharedPreferencesHelper.savePersonType(data.optString("personType"));
                        SharedPreferencesHelper.saveUserName(data.optString("userName"));
                        SharedPreferencesHelper.saveUserPhone(phone);
                        // The same trimmed password is kept both as the login password and as the
                        // chat password.
                        SharedPreferencesHelper.savePassWord(pwd);
                        // 环信: the chat user is the person code (the contacts' username)
                        SharedPreferencesHelper.saveHxUser(data.optString("personCode"));
                        SharedPreferencesHelper.saveHxPassword(pwd);
                        // Not awaited: the screen moves on at once, and the chat login outcome is
                        // only logged.
                        loginHx();
                        startActivity(MainActivity.class);
                        // finish removes this screen from the back stack, so Back from
                        // MainActivity does not return here.
                        finish();
                    }
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    // Also reached by JSON errors from the success block, not only by network
                    // failures.
                    onNetError();
                });
    }

    /**
     * 登录环信, with the saved chat user
     */
    private void loginHx() {
        // Reads the chat credentials back from storage instead of taking parameters, so it must
        // run after they are saved, as login() does.
        EMClient.getInstance().login(SharedPreferencesHelper.getHxUser(), SharedPreferencesHelper.getHxPassword(), new EMCallBack() {
            @Override
            public void onSuccess() {
                LogUtils.e("===环信登录成功");
            }

            @Override
            public void onError(int code, String error) {
                // Failure is only logged; this callback neither retries nor shows anything.
                LogUtils.e("===环信登录失败：" + code + " " + error);
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }
}
