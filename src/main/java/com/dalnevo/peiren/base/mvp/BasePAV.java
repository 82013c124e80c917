/*
 * After detachView, mView is null, so presenter code that runs later must check it before use.
 */
package com.dalnevo.peiren.base.mvp;

/**
 * Presenter base: keeps the attached view in mView until it is detached.
 */
public class BasePAV<V extends BaseView> implements BasePresenter<V> {

    protected V mView;

    @Override
    public void attachView(V v) {
        mView = v;
    }

    @Override
    public void detachView() {
        mView = null;
    }
}
