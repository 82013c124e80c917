/*
 * Supplies HomeStudentFragment with its HomePresenter. create wraps a presenter provider, and each
 * injectMembers call takes a presenter from it and passes it to the base fragment injector, which
 * sets the fragment's mPresenter.
 */
package com.dalnevo.peiren.pro.fragment.home;

import com.dalnevo.peiren.base.mvp.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeStudentFragment_MembersInjector
    implements MembersInjector<HomeStudentFragment> {
  private final Provider<HomePresenter> mPresenterProvider;

  public HomeStudentFragment_MembersInjector(Provider<HomePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HomeStudentFragment> create(
      Provider<HomePresenter> mPresenterProvider) {
    return new HomeStudentFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HomeStudentFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
