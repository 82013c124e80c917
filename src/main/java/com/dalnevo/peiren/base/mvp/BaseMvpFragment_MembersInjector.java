/*
 * Dagger members injector for BaseMvpFragment: it keeps a presenter provider, and injectMembers
 * takes one presenter from it and stores it through the static injectMPresenter.
 */
package com.dalnevo.peiren.base.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseMvpFragment_MembersInjector<T extends BasePresenter> implements MembersInjector<BaseMvpFragment<T>> {
  private final Provider<T> mPresenterProvider;

  public BaseMvpFragment_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BasePresenter> MembersInjector<BaseMvpFragment<T>> create(
      Provider<T> mPresenterProvider) {
    return new BaseMvpFragment_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseMvpFragment<T> instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <T extends BasePresenter> void injectMPresenter(BaseMvpFragment<T> instance,
      T mPresenter) {
    // This writes the field directly, so mPresenter must stay visible to this package; callers may
    // also pass in a presenter they already hold.
    instance.mPresenter = mPresenter;
  }
}
