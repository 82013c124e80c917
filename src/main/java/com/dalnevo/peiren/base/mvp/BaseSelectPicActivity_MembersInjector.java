/*
 * Dagger members injector for BaseSelectPicActivity: it keeps a presenter provider, and
 * injectMembers stores one presenter from it in mPresenter via the static injectMPresenter.
 */
package com.dalnevo.peiren.base.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseSelectPicActivity_MembersInjector<T extends BasePresenter> implements MembersInjector<BaseSelectPicActivity<T>> {
  private final Provider<T> mPresenterProvider;

  public BaseSelectPicActivity_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BasePresenter> MembersInjector<BaseSelectPicActivity<T>> create(
      Provider<T> mPresenterProvider) {
    return new BaseSelectPicActivity_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseSelectPicActivity<T> instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <T extends BasePresenter> void injectMPresenter(
      BaseSelectPicActivity<T> instance, T mPresenter) {
    // Writes whatever it is given, null included, which the activity's null checks before
    // attachView and detachView allow.
    instance.mPresenter = mPresenter;
  }
}
