/*
 * Requests one kind of user record from the API service per method and hands the raw response text
 * to the view. Both methods use the same chain. The loading indicator is shown on subscribe and
 * closed in doFinally, so it closes on success, on error or on disposal. AutoDispose ties each
 * request to the view's lifecycle, which needs mView to be a LifecycleOwner or the cast fails.
 */
package com.dalnevo.peiren.pro.fragment.my;

import android.arch.lifecycle.LifecycleOwner;

import com.dalnevo.peiren.MyApp;
import com.dalnevo.peiren.base.mvp.BasePAV;
import com.dalnevo.peiren.http.ApiService;
import com.dalnevo.peiren.http.RxSchedulers;
import com.elvaza.baselibrary.utils.LogUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

public class MyPresenter extends BasePAV<MyContract.View> implements MyContract.Presenter {

    @Inject
    public MyPresenter() {
    }

    @Override
    public void studentInfo() {
        MyApp.apiService(ApiService.class).studentInfo()
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(() -> mView.closeLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(responseBody -> {
                    // The whole body is read into one string, so the same text is both logged and
                    // passed to uiStudent.
                    String result = responseBody.string();
                    LogUtils.e("===studentInfo：" + result);
                    mView.uiStudent(result);
                }, throwable -> {
                    // A failure only logs and calls onFail; no data reaches the view.
                    LogUtils.e("联网失败：" + throwable.toString());
                    mView.onFail();
                });
    }

    @Override
    public void employeeInfo() {
        // Same chain as studentInfo, but the result goes to uiTeacher.
        MyApp.apiService(ApiService.class).employeeInfo()
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(() -> mView.closeLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(responseBody -> {
                    String result = responseBody.string();
                    LogUtils.e("===employeeInfo：" + result);
                    mView.uiTeacher(result);
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    mView.onFail();
                });
    }
}
