/*
 * Runs the home screen's four network requests and hands each raw response body to the view as a
 * string. Every request follows the same pipeline: get the ApiService from MyApp, apply
 * RxSchedulers.io_main(), show a loading indicator on subscribe and close it in doFinally. The
 * subscription is then tied to the view's lifecycle with AutoDispose, and the result goes either
 * as text to a matching ui callback or as a bare onFail. mView comes from BasePAV and must be
 * attached, and must be a LifecycleOwner, before any query is called, or the cast fails.
 */
package com.dalnevo.peiren.pro.fragment.home;

import android.arch.lifecycle.LifecycleOwner;

import com.dalnevo.peiren.MyApp;
import com.dalnevo.peiren.base.mvp.BasePAV;
import com.dalnevo.peiren.http.ApiService;
import com.dalnevo.peiren.http.RxSchedulers;
import com.elvaza.baselibrary.utils.LogUtils;
import com.elvaza.baselibrary.utils.SharedPreferencesHelper;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class HomePresenter extends BasePAV<HomeContract.View> implements HomeContract.Presenter {

    /**
     * Constructor injection with no dependencies. HomePresenter_Factory builds instances the same
     * way.
     */
    @Inject
    public HomePresenter() {
    }

    @Override
    public void queryTopMsg() {
        // doFinally runs on success, on error and on disposal. The indicator opened in
        // doOnSubscribe is therefore closed even when AutoDispose cancels the call because the
        // view's lifecycle has ended.
        MyApp.apiService(ApiService.class)
                .queryTopMsg()
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {
                    mView.showLoading();
                })
                .doFinally(() -> {
                    mView.closeLoading();
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(responseBody -> {
                    // The body is read in full as text and passed on unparsed, so interpreting the
                    // response is left to the view.
                    String string = responseBody.string();
                    LogUtils.e("===queryTopMsg：" + string);
                    mView.uiTopMsg(string);
                }, throwable -> {
                    // Errors are logged and reduced to onFail, so the view is not told which
                    // request failed or why.
                    LogUtils.e("联网失败：" + throwable.toString());
                    mView.onFail();
                });
    }

    @Override
    public void queryPkCalendar(int page) {
        // page is forwarded to the API unchanged, with no range check here.
        MyApp.apiService(ApiService.class)
                .queryPkCalendar(page)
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
                    LogUtils.e("===queryPkCalendar：" + string);
                    mView.uiPkCalendar(string);
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    mView.onFail();
                });
    }

    @Override
    public void askForLeave(String courseId) {
        // courseId is sent exactly as given; nothing here checks it.
        MyApp.apiService(ApiService.class)
                .askForLeave(courseId)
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
                    LogUtils.e("===askForLeave：" + string);
                    mView.uiLeave(string);
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    mView.onFail();
                });
    }

    @Override
    public void refreshXgjHtml() {
        // A new map is built on every call from the user name and password held by
        // SharedPreferencesHelper, so each request uses the values stored at that moment.
        Map<String, String> params = new HashMap<>();
        params.put("password", SharedPreferencesHelper.getPassWord());
        params.put("username", SharedPreferencesHelper.getUserName());
        MyApp.apiService(ApiService.class)
                .refreshXgjHtml(params)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {
                    mView.showLoading();
                })
                .doFinally(() -> {
                    mView.closeLoading();
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(responseBody -> {
                    String s = responseBody.string();
                    LogUtils.e("===refreshXgjHtml：" + s);
                    // The callback name is lower-case uirefreshXgjHtml, unlike the other ui
                    // callbacks, so it must be matched exactly in the contract.
                    mView.uirefreshXgjHtml(s);
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    mView.onFail();
                });
    }

}
