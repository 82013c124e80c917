/*
 * Supplies HomeTeacherFragment with its HomePresenter. create wraps a presenter provider, and each
 * injectMembers call takes a presenter from it and passes it to the base fragment injector, which
 * sets the fragment's mPresenter.
 */
package com.dalnevo.peiren.pro.fragment.home;

import com.dalnevo.peiren.base.mvp.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeTeacherFragment_MembersInjector
    implements MembersInjector<HomeTeacherFragment> {
  private final Provider<HomePresenter> mPresenterProvider;

  public HomeTeacherFragment_MembersInjector(Provider<HomePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HomeTeacherFragment> create(
      Provider<HomePresenter> mPresenterProvider) {
    return new HomeTeacherFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HomeTeacherFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
