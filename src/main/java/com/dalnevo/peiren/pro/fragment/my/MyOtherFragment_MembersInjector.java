/*
 * Supplies MyOtherFragment's presenter through Dagger. create wraps a provider, and each
 * injectMembers call asks that provider for a MyPresenter and passes the result, together with the
 * fragment, to BaseMvpFragment_MembersInjector.injectMPresenter.
 */
package com.dalnevo.peiren.pro.fragment.my;

import com.dalnevo.peiren.base.mvp.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyOtherFragment_MembersInjector implements MembersInjector<MyOtherFragment> {
    private final Provider<MyPresenter> mPresenterProvider;

    public MyOtherFragment_MembersInjector(
            Provider<MyPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<MyOtherFragment> create(
            Provider<MyPresenter> mPresenterProvider) {
        return new MyOtherFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(MyOtherFragment instance) {
        BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
