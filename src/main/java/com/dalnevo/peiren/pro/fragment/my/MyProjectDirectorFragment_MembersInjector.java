/*
 * Injects a MyPresenter into MyProjectDirectorFragment. Each injectMembers call takes a presenter
 * from the stored provider and sets it through the base fragment's injector, so the fragment gets
 * whatever instance the provider returns on that call.
 */
package com.dalnevo.peiren.pro.fragment.my;

import com.dalnevo.peiren.base.mvp.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyProjectDirectorFragment_MembersInjector implements MembersInjector<MyProjectDirectorFragment> {
  private final Provider<MyPresenter> mPresenterProvider;

  public MyProjectDirectorFragment_MembersInjector(Provider<MyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyProjectDirectorFragment> create(
      Provider<MyPresenter> mPresenterProvider) {
    return new MyProjectDirectorFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyProjectDirectorFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
