/*
 * Fetches two raw JSON payloads, the top message and the filter and customer-status data, and
 * hands each string to the view unparsed. Both requests share one chain: the request runs on an IO
 * scheduler and results arrive on the main thread. A loading indicator opens on subscribe and
 * closes on success or error. The subscription is disposed with the view's lifecycle, so mView
 * must also be a LifecycleOwner for the cast to succeed.
 */
package com.dalnevo.peiren.pro.fragment.customer;

import android.arch.lifecycle.LifecycleOwner;

import com.dalnevo.peiren.MyApp;
import com.dalnevo.peiren.base.mvp.BasePAV;
import com.dalnevo.peiren.http.ApiService;
import com.dalnevo.peiren.http.RxSchedulers;
import com.elvaza.baselibrary.utils.LogUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

public class CustomerPresenter extends BasePAV<CustomerContract.View>
        implements CustomerContract.Presenter {


    @Inject
    public CustomerPresenter() {

    }


    @Override
    public void queryTopMsg() {
        MyApp.apiService(ApiService.class).queryTopMsg()
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(() -> mView.closeLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(responseBody -> {
                    // string() reads the body once, and the text is logged and then passed on
                    // as-is, so any parsing is up to the view.
                    String json = responseBody.string();
                    LogUtils.e("===queryTopMsg：" + json);
                        mView.uiTopMsg(json);
                }, throwable -> {
                    // Failures in the request or in reading the body end here, and doFinally still
                    // closes the loading indicator.
                    LogUtils.e("联网失败：" + throwable.toString());
                    mView.onFail();
                });
    }

    @Override
    public void queryFilterAndCustomerStatus() {
        MyApp.apiService(ApiService.class).queryFilterAndCustomerStatus()
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(() -> mView.closeLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(responseBody -> {
                    String json = responseBody.string();
                    LogUtils.e("===filterList：" + json);
                        mView.uiFilterAndCustomerStatus(json);
                }, throwable -> {
                    // Same failure path as queryTopMsg: the error is logged and the view gets
                    // onFail with no details.
                    LogUtils.e("联网失败：" + throwable.toString());
                    mView.onFail();
                });
    }

}
