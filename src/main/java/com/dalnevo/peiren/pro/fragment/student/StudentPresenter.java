/*
 * Runs the student screen's two network queries through the app's ApiService and passes each raw
 * response body to the view as a string. Both calls follow the same chain: I/O runs off the main
 * thread and results arrive on it, a loading indicator appears on subscribe and is hidden when the
 * stream ends, and disposal is tied to the view's lifecycle. The view must be a LifecycleOwner,
 * because it is cast to one for AutoDispose.
 */
package com.dalnevo.peiren.pro.fragment.student;

import android.arch.lifecycle.LifecycleOwner;

import com.dalnevo.peiren.MyApp;
import com.dalnevo.peiren.base.mvp.BasePAV;
import com.dalnevo.peiren.http.ApiService;
import com.dalnevo.peiren.http.RxSchedulers;
import com.elvaza.baselibrary.utils.LogUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import javax.inject.Inject;

public class StudentPresenter extends BasePAV<StudentContract.View> implements StudentContract.Presenter {

  @Inject
  public StudentPresenter() {

  }

  @Override
  public void queryCampus() {
    // doFinally hides the loader after success, error or disposal alike, and AutoDispose stops the
    // stream when the view's lifecycle ends so no callback reaches a destroyed view.
    MyApp.apiService(ApiService.class).queryCampus()
            .compose(RxSchedulers.io_main())
            .doOnSubscribe(disposable -> mView.showLoading())
            .doFinally(() -> mView.closeLoading())
            .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
            .subscribe(responseBody -> {
              // If string() throws while reading the body, RxJava sends that exception to the
              // error handler below, so the view receives onFail.
              String result = responseBody.string();
              LogUtils.e("===queryCampus：" + result);
              mView.uiCampus(result);
            }, throwable -> {
              LogUtils.e("联网失败：" + throwable.toString());
              mView.onFail();
            });
  }

  @Override
  public void queryStudentListFilter() {
    // Same chain as queryCampus; only the endpoint and the view callback differ.
    MyApp.apiService(ApiService.class).queryStudentListFilter()
            .compose(RxSchedulers.io_main())
            .doOnSubscribe(disposable -> mView.showLoading())
            .doFinally(() -> mView.closeLoading())
            .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
            .subscribe(responseBody -> {
              String result = responseBody.string();
              LogUtils.e("===queryStudentListFilter：" + result);
              mView.uiStudentListFilter(result);
            }, throwable -> {
              LogUtils.e("联网失败：" + throwable.toString());
              mView.onFail();
            });
  }
}
