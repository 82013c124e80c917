/*
 * Fragment counterpart of BaseGActivity. It registers with EventBus, sets up IntentUtils and binds
 * views once the layout exists, and unregisters and unbinds in onDestroyView. Permission requests
 * are forwarded to the host activity, and the loading HUD and toast defaults for BaseView match
 * the activity's.
 */
package com.dalnevo.peiren.base;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.dalnevo.peiren.base.mvp.BaseView;
import com.dalnevo.peiren.util.refresh.MyKProgressHUD;
import com.elvaza.baselibrary.Intent.IntentUtils;
import com.elvaza.baselibrary.base.BaseFragment;
import com.elvaza.baselibrary.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseGLFragment extends BaseFragment implements BaseView {

    protected boolean isEventBus = false;

    protected MyKProgressHUD mKProgressHUD;
    /**
     * Kept from the bind in initLayoutAfter so onDestroyView can release the bound views.
     */
    private Unbinder unbinder;

    public BaseGLFragment() {
    }

    @Override
    protected void initLayoutAfter() {
        if (isEventBus) { // isEventBus属性注册
            EventBus.getDefault().register(this);
        }
        IntentUtils.init(this);

        // Binding is done against mView, the fragment's inflated layout, not the activity window.
        unbinder = ButterKnife.bind(this, mView);
    }


    @Override
    public void onDestroyView() {
        // Unregistering in onDestroyView pairs with the register in initLayoutAfter, which runs
        // each time the view is created.
        if (isEventBus) { //isEventBus属性注册
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
        unbinder.unbind();

    }


    /*
     * 动态获取权限
     * @param permissions 权限组
     * */
    protected void getPermission(OnPermissionCallBack callBack, String... permissions) {
        FragmentActivity activity = getActivity();
        // With a host that is not a BaseGActivity the request is dropped and the callback is never
        // called.
        if (activity instanceof BaseGActivity) {
            ((BaseGActivity) activity).getPermission(callBack, permissions);
        }
    }


    @Override
    public void showLoading() {
        if (mKProgressHUD == null || !mKProgressHUD.isShowing()) {
            // The HUD is attached to the host activity.
            mKProgressHUD = MyKProgressHUD.create(getActivity());
            mKProgressHUD.setCancellable(true).setAnimationSpeed(2).setDimAmount(0.5f).show();
        }
    }

    @Override
    public void closeLoading() {
        if (mKProgressHUD != null) {
            mKProgressHUD.dismiss();
        }
    }

    @Override
    public void onSuccess(int code, String message) {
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

    @Override
    public void onFail() {

    }

    @Override
    public void onReLoad() {

    }

    @Override
    public BaseGActivity getBaseActivity() {
        // Throws ClassCastException if the host is not a BaseGActivity, and returns null when the
        // fragment is detached.
        return (BaseGActivity) getActivity();
    }
}
