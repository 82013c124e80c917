/*
 * Presenter that loads the homework detail for the correction screen. It shows loading while the
 * request runs and hands the raw JSON reply to the view, which parses it.
 */
package com.dalnevo.peiren.pro.activity.upimg;

import android.arch.lifecycle.LifecycleOwner;

import com.dalnevo.peiren.MyApp;
import com.dalnevo.peiren.base.mvp.BasePAV;
import com.dalnevo.peiren.http.ApiService;
import com.dalnevo.peiren.http.RxSchedulers;
import com.elvaza.baselibrary.utils.LogUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

/**
 * The request is tied to the view's lifecycle, so the view passed to the presenter must also be a
 * LifecycleOwner.
 */
public class HomeworkPresenter extends BasePAV<HomeworkContract.View> implements HomeworkContract.Presenter {

    @Inject
    public HomeworkPresenter(){

    }

    @Override
    public void queryStudnetArchiverDetail(String recordId, String recordType) {
        MyApp.apiService(ApiService.class)
                .queryStudnetArchiverDetail(recordId, recordType)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(() -> mView.closeLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(body -> {
                    String json = body.string();
                    LogUtils.e("===queryStudyArch："+json);
                    // No parsing happens here; the view checks the response code itself.
                    mView.uiStudnetArchiverDetail(json);
                }, e -> {
                    LogUtils.e("联网失败：" + e.toString());
                    // Network errors reach the view only through onFail; doFinally still closes
                    // the loading view.
                    mView.onFail();
                });
    }
}
