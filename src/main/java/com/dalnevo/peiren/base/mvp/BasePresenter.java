/*
 * Presenter contract pairing attachView with a later detachView for its view.
 */
package com.dalnevo.peiren.base.mvp;

public interface BasePresenter<T extends BaseView> {
    void attachView(T t);
    void detachView();
}
