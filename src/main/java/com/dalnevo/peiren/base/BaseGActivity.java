/*
 * Base activity that, once the layout is set, registers with EventBus, styles the system bars,
 * binds views and sets up IntentUtils. It also builds title bars, runs permission requests through
 * a callback, and gives default behaviour for the BaseView callbacks: a loading HUD, a toast for
 * non-zero result codes, and a network-error toast. Subclasses choose what happens by setting
 * isEventBus, isImmersion and isUseImmersionBar before initLayoutAfter runs. EventBus registration
 * there is paired with unregistration in onDestroy, and both read the same flag.
 */
package com.dalnevo.peiren.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.base.mvp.BaseView;
import com.dalnevo.peiren.util.AudioPlayProgressUtil;
import com.dalnevo.peiren.util.CommonUtil;
import com.dalnevo.peiren.util.refresh.MyKProgressHUD;
import com.elvaza.baselibrary.Intent.IntentUtils;
import com.elvaza.baselibrary.base.BaseActivity;
import com.elvaza.baselibrary.navigationbar.DefaultNavigationBar;
import com.elvaza.baselibrary.utils.PermissionsUtils;
import com.elvaza.baselibrary.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/*
* 基础Activity，主要是toolbar和加载对话框
* */
public abstract class BaseGActivity extends BaseActivity implements BaseView {

    /**
     * Read in initLayoutAfter to register and in onDestroy to unregister, so it must keep the same
     * value between the two.
     */
    protected boolean isEventBus = false;

    protected ImmersionBar mImmersionBar;
    protected MyKProgressHUD mKProgressHUD;
    /**
     * Only read when isImmersion is true: true gives a transparent status bar, false gives a white
     * one.
     */
    protected boolean isUseImmersionBar = false;
    /**
     * When false, mImmersionBar is never created, so setImmersionBar and setStatusBar would throw
     * a NullPointerException if called.
     */
    protected boolean isImmersion = true;
    /**
     * Holds the callback from the most recent getPermission call; onRequestPermissionsResult
     * reports to it.
     */
    private OnPermissionCallBack mPermissionCallBack;
    /**
     * Not created here; onBackPressed only checks whether a subclass has one showing.
     */
    protected ProgressDialog progressDialog;

    @Override
    protected void initLayoutAfter() {
        super.initLayoutAfter();
        if (isEventBus) { // isEventBus属性注册
            EventBus.getDefault().register(this);
        }
        if (isImmersion) {
            mImmersionBar = ImmersionBar.with(this);
            // keyboardEnable with adjust-pan and hidden-keyboard flags keeps a bottom input box
            // above the soft keyboard.
            mImmersionBar
                    .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                            | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)  //解决软键盘与底部输入框冲突问题
                    .navigationBarWithKitkatEnable(false)
                    .init();
            if (isUseImmersionBar) {
                setImmersionBar();  //沉浸式
            } else {
                setStatusBar();
            }
        } else {
            // Without ImmersionBar the window is set up directly: it draws the bar background
            // itself, is not translucent, and uses dark status bar icons.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Views are bound only after the bar setup, so subclass @BindView fields are null before
        // this point.
        ButterKnife.bind(this);

        IntentUtils.init(this);
    }

    @Override
    public void onBackPressed() {
        // Back first closes a showing progress dialog and keeps the activity; only a second press
        // leaves.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            return;
        }
        super.onBackPressed();
        this.finish();
    }

    /*
     * 设置状态栏全透明，沉浸式
     * */
    public void setImmersionBar() {
        // The content is not fitted to system windows, so it draws under the transparent status
        // bar.
        mImmersionBar.fitsSystemWindows(false)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(R.color.black)
                .statusBarDarkFont(false)
                .fullScreen(false)
                .init();
    }

    /*
     * 初始化默认title
     * */
    protected DefaultNavigationBar initTitle(String title) {
        // The bar is added to llRoot, inherited from BaseActivity, and the title passes through
        // CommonUtil.getStr.
        return new DefaultNavigationBar.Builder(this, llRoot)
                .setTitle(CommonUtil.getStr(title))
                .builder();
    }

    /*
     * 初始化默认title加底部线条
     * */
    protected DefaultNavigationBar initTitleWidthBottom(String title) {
        return new DefaultNavigationBar.Builder(this, llRoot)
                .setLineColor(getResources().getColor(R.color.color_graye))
                .setTitle(CommonUtil.getStr(title))
                .builder();
    }

    /*
     * 初始化默认textTitle
     * */
    protected DefaultNavigationBar initTitle(String title, String rigintTitle, View.OnClickListener rightClick) {
        return new DefaultNavigationBar.Builder(this, llRoot)
                .setTitle(CommonUtil.getStr(title))
                .setRightTitle(rigintTitle)
                .setRightClick(rightClick)
                .builder();
    }

    /*
     * 初始化默认大图标title
     * */
    protected DefaultNavigationBar initTitle(String title, int rigintIcon, View.OnClickListener rightClick) {
        return new DefaultNavigationBar.Builder(this, llRoot)
                .setTitle(CommonUtil.getStr(title))
                .setRightIcon(rigintIcon)
                .setIvRightClick(rightClick)
                .builder();
    }

    /*
     * 设置状态栏样式
     * */
    public void setStatusBar() {
        // Unlike setImmersionBar, the content is fitted below a white status bar with dark icons.
        mImmersionBar.fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.black)
                .statusBarDarkFont(true)
                .fullScreen(false)
                .init();
    }


    /*
     * 动态获取权限
     * @param permissions 权限组
     * */
    public void getPermission(final OnPermissionCallBack callBack, final String... permissions) {

        // The callback is stored so that results delivered to onRequestPermissionsResult can also
        // reach it, besides the direct pass or refuse from PermissionsUtils.
        mPermissionCallBack = callBack;
        PermissionsUtils.getInstance().checkPermissions(this, new PermissionsUtils.IPermissionsResult() {
            @Override
            public void passPermissions() {
                // Callers may pass a null callback; the result is then dropped.
                if (callBack != null) callBack.permissionPass(permissions);
            }

            @Override
            public void refusePermissions() {
                if (callBack != null) callBack.permissionRefuse(permissions);

            }
        }, permissions);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array means the request was interrupted, and no callback is made.
        if (grantResults == null || grantResults.length == 0) {
            return;
        }
        boolean pass = true;
        // Each permission's current state is checked instead of reading grantResults, and one
        // denial is enough to refuse. Example: camera granted and storage denied gives pass false,
        // so permissionRefuse receives both names.
        for (String permission : permissions) {
            int checkPermission = ContextCompat.checkSelfPermission(this, permission);
            if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                pass = false;
                break;
            }
        }
        // requestCode is not checked, so every permission result goes to the last stored callback.
        if (mPermissionCallBack != null) {
            if (pass) mPermissionCallBack.permissionPass(permissions);
            else mPermissionCallBack.permissionRefuse(permissions);
        }
    }


    @Override
    protected void onDestroy() {
        // Cleanup runs before super.onDestroy: the keyboard is hidden, EventBus is released and
        // audio playback is stopped.
        KeyboardUtils.hideSoftInput(this);
        if (isEventBus) { // isEventBus属性注册
            EventBus.getDefault().unregister(this);
        }
        AudioPlayProgressUtil.stop();
        super.onDestroy();
    }


    @Override
    public void showLoading() {
        // A new HUD is created only when none is showing, so repeated calls do not stack overlays;
        // it can be cancelled with back.
        if (mKProgressHUD == null || !mKProgressHUD.isShowing()) {
            mKProgressHUD = MyKProgressHUD.create(this);
            mKProgressHUD.setCancellable(true).setAnimationSpeed(2).setDimAmount(0.5f).show();
        }
    }

    @Override
    public void closeLoading() {
        // Does nothing if showLoading was never called.
        if (mKProgressHUD != null) {
            mKProgressHUD.dismiss();
        }


    }

    @Override
    public void onSuccess(int code, String message) {
        // Code 0 returns with no toast; any other code toasts the message if it is not empty.
        if (code == 0) {
            return;
        }
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showShort(message);
        }
    }
    
    @Override
    public void onNetError() {
        ToastUtils.showShort("请检查网络是否连接");
    }

    /**
     * Empty by default, for subclasses to override.
     */
    @Override
    public void onFail() {
    }

    @Override
    public void onReLoad() {
    }
    
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only non-null result data is handed to IntentUtils before the normal result handling.
        if (data != null) {
            IntentUtils.init(this, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Lets views and fragments reach the host through BaseView.
     */
    @Override
    public BaseGActivity getBaseActivity() {
        return this;
    }
}
