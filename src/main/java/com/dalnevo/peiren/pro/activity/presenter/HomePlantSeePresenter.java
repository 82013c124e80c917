/*
 * Fetches a study archive for a course id and archive code and passes the raw response text to the
 * view, or reports failure.
 */
package com.dalnevo.peiren.pro.activity.presenter;

import android.arch.lifecycle.LifecycleOwner;

import com.dalnevo.peiren.MyApp;
import com.dalnevo.peiren.base.mvp.BasePAV;
import com.dalnevo.peiren.http.ApiService;
import com.dalnevo.peiren.http.RxSchedulers;
import com.dalnevo.peiren.pro.activity.contract.HomePlantSeeContract;
import com.elvaza.baselibrary.utils.LogUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

public class HomePlantSeePresenter extends BasePAV<HomePlantSeeContract.View> implements HomePlantSeeContract.Presenter {
    @Inject
    public HomePlantSeePresenter() {
    }

    @Override
    public void queryStudyArch(String courseId, String archiveCode) {
        // The request runs on an IO thread and delivers on the main thread; loading shows on
        // subscribe and closes on success or error. AutoDispose ends the subscription with the
        // view's lifecycle, so mView must be a LifecycleOwner or the cast throws.
        MyApp.apiService(ApiService.class).queryStudyArch(courseId, archiveCode)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(() -> mView.closeLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
                .subscribe(responseBody -> {
                    String result = responseBody.string();
                    LogUtils.e("===queryStudyArch：" + result);
                    mView.uiStudyArch(result);
                }, throwable -> {
                    // Errors are only logged and reported to the view through onFail, with no
                    // detail passed along.
                    LogUtils.e("联网失败：" + throwable.toString());
                    mView.onFail();
                });
    }
}
