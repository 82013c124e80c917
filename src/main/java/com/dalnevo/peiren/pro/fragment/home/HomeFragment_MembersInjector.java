/*
 * Supplies a HomePresenter to a HomeFragment by drawing one from the provider on each
 * injectMembers call and storing it through the base fragment's mPresenter injector. The provider
 * is kept instead of a presenter, so each injection gets whatever instance the provider hands out
 * at that moment.
 */
package com.dalnevo.peiren.pro.fragment.home;

import com.dalnevo.peiren.base.mvp.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<HomePresenter> mPresenterProvider;

  public HomeFragment_MembersInjector(Provider<HomePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<HomePresenter> mPresenterProvider) {
    return new HomeFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
