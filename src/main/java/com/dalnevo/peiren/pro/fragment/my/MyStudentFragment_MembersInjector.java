/*
 * Supplies MyStudentFragment with its presenter. create wraps a Provider of MyPresenter, and
 * injectMembers takes one instance from it and passes it to the base-class injector, which sets
 * the fragment's presenter field.
 */
package com.dalnevo.peiren.pro.fragment.my;

import com.dalnevo.peiren.base.mvp.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyStudentFragment_MembersInjector implements MembersInjector<MyStudentFragment> {
  private final Provider<MyPresenter> mPresenterProvider;

  public MyStudentFragment_MembersInjector(Provider<MyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyStudentFragment> create(Provider<MyPresenter> mPresenterProvider) {
    return new MyStudentFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyStudentFragment instance) {
    // get is called on every injection, so whether fragments share a presenter depends on the
    // provider's scope.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
