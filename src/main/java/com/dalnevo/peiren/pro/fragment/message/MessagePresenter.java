/*
 * Fetches message data for the MessageContract view: the unread count and the filter lists. Each
 * method sends one request, shows loading while it runs, and hands the raw response body to the
 * view as a string. Parsing is left to uiMsgUnreadNumber or uiMsgFilter. mView must be attached,
 * and must be a LifecycleOwner, before either method is called, since both use it and cast it for
 * AutoDispose.
 */
package com.dalnevo.peiren.pro.fragment.message;

import android.arch.lifecycle.LifecycleOwner;

import com.dalnevo.peiren.MyApp;
import com.dalnevo.peiren.base.mvp.BasePAV;
import com.dalnevo.peiren.http.ApiService;
import com.dalnevo.peiren.http.RxSchedulers;
import com.elvaza.baselibrary.utils.LogUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

public class MessagePresenter extends BasePAV<MessageContract.View> implements MessageContract.Presenter {

    /**
     * mView is not set here, so it has to be attached before any query runs.
     */
    @Inject
    public MessagePresenter() {
    }

    @Override
    public void queryMsgUnreadNumber() {
        // The cast throws ClassCastException if the view is not a LifecycleOwner. The request is
        // disposed at the lifecycle event matching the one current at subscription.
        MyApp.apiService(ApiService.class)
                .queryMsgUnreadNumber()
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {
                    mView.showLoading();
                })
                .doFinally(() -> {
                    mView.closeLoading();
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(responseBody -> {
                    String string = responseBody.string();
                    LogUtils.e("===queryMsgUnreadNumber：" + string);
                    // The body is passed on even when its code signals failure; checking it is up
                    // to the view.
                    mView.uiMsgUnreadNumber(string);
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    mView.onFail();
                });
    }

    /**
     * The server sends every filter list at once, so type is not sent.
     */
    @Override
    public void queryMsgFilter(int type) {
        // type does not change the request, so calls with different types fetch the same data.
        MyApp.apiService(ApiService.class)
                .queryMsgFilter()
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {
                    mView.showLoading();
                })
                .doFinally(() -> {
                    mView.closeLoading();
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(responseBody -> {
                    String string = responseBody.string();
                    LogUtils.e("===queryMsgFilter：" + string);
                    // Every call delivers the full response, whichever type was asked for.
                    mView.uiMsgFilter(string);
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    mView.onFail();
                });
    }
}
