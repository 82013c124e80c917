/*
 * Implements the customer-detail presenter. Each method builds one ApiService request and applies
 * the io_main transformer. It shows the view's loading indicator on subscribe and closes it when
 * the stream ends or is disposed. Subscriptions are bound to the view's lifecycle through
 * AutoDispose. On success the response is read as text, logged, and passed to the matching ui*
 * callback. On error, every method except filterList calls onFail.
 */
package com.dalnevo.peiren.pro.activity.customer;

import android.arch.lifecycle.LifecycleOwner;

import com.dalnevo.peiren.MyApp;
import com.dalnevo.peiren.base.mvp.BasePAV;
import com.dalnevo.peiren.http.ApiService;
import com.dalnevo.peiren.http.RxSchedulers;
import com.elvaza.baselibrary.utils.LogUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * mView comes from BasePAV and must be set before any call, because every stream dereferences it
 * as soon as it is subscribed.
 */
public class DetailPresenter extends BasePAV<DetailContract.View> implements DetailContract.Presenter {
  @Inject
  public DetailPresenter() {

  }

  @Override
  public void queryCustomerByCode(String code) {
    // The view is cast to LifecycleOwner, so a view that does not implement it throws
    // ClassCastException here. doFinally also runs on disposal, so the loading indicator closes
    // even when the screen goes away mid-request.
    MyApp.apiService(ApiService.class).queryCustomerByCode(code)
        .compose(RxSchedulers.io_main())
        .doOnSubscribe(disposable -> mView.showLoading())
        .doFinally(() -> mView.closeLoading())
        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
        .subscribe(body -> {
          // The body is read once on the callback's thread; the string is logged in full before
          // the view gets it.
          String result = body.string();
          LogUtils.e("===queryStudyArch：" + result);
          mView.uiCustomerByCode(result);
        }, throwable -> {
          LogUtils.e("联网失败：" + throwable.toString());
          mView.onFail();
        });
  }

  @Override
  public void queryVisitCustomerRecord(String customerCode, String orderBy, int pageSize, int pageNum) {
    MyApp.apiService(ApiService.class).queryVisitCustomerRecord(customerCode, orderBy, pageSize, pageNum)
        .compose(RxSchedulers.io_main())
        .doOnSubscribe(disposable -> mView.showLoading())
        .doFinally(() -> mView.closeLoading())
        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
        .subscribe(body -> {
          String result = body.string();
          LogUtils.e("===queryVisitCustomerRecord：" + result);
          mView.uiVisitCustomerRecord(result);
        }, throwable -> {
          LogUtils.e("联网失败：" + throwable.toString());
          mView.onFail();
        });

  }

  @Override
  public void filterList() {
    MyApp.apiService(ApiService.class).queryFilterAndCustomerStatus()
        .compose(RxSchedulers.io_main())
        .doOnSubscribe(disposable -> mView.showLoading())
        .doFinally(() -> mView.closeLoading())
        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
        .subscribe(body -> {
          String result = body.string();
          LogUtils.e("===filterList：" + result);
          mView.uiFilterList(result);
        }, throwable -> LogUtils.e("filterList：" + throwable.toString()));

  }


  @Override
  public void insertVisitRecord(String customerCode, String visitContent, String visitDate) {
    // The three values go in under fixed keys as given. A null argument stays in the map as a null
    // value.
    Map<String, Object> map = new HashMap<>();
    map.put("customerCode", customerCode);
    map.put("visitContent", visitContent);
    map.put("visitDate", visitDate);
    MyApp.apiService(ApiService.class).insertVisitRecord(map)
        .compose(RxSchedulers.io_main())
        .doOnSubscribe(disposable -> mView.showLoading())
        .doFinally(() -> mView.closeLoading())
        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mView)))
        .subscribe(body -> {
          String result = body.string();
          LogUtils.e("===insertVisitRecord：" + result);
          mView.uiVisitRecord(result);
        }, throwable -> {
          LogUtils.e("联网失败：" + throwable.toString());
          mView.onFail();
        });

  }
}
