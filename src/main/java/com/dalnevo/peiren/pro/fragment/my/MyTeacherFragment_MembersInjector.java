/*
 * Supplies MyTeacherFragment with its presenter. create wraps a Provider of MyPresenter, and
 * injectMembers takes one instance from it and passes it to the base-class injector, which sets
 * the fragment's presenter field.
 */
package com.dalnevo.peiren.pro.fragment.my;

import com.dalnevo.peiren.base.mvp.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyTeacherFragment_MembersInjector implements MembersInjector<MyTeacherFragment> {
  private final Provider<MyPresenter> mPresenterProvider;

  public MyTeacherFragment_MembersInjector(Provider<MyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyTeacherFragment> create(Provider<MyPresenter> mPresenterProvider) {
    return new MyTeacherFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyTeacherFragment instance) {
    // get is called on each injection, so whether instances are shared depends on the provider's
    // scope.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
