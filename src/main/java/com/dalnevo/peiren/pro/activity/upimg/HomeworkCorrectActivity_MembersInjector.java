/*
 * Dagger members injector for the correction screen. Each injection takes a presenter from the
 * provider and passes it to the base activity's injector, which sets mPresenter.
 */
package com.dalnevo.peiren.pro.activity.upimg;

import com.dalnevo.peiren.base.mvp.BaseSelectPicActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeworkCorrectActivity_MembersInjector
    implements MembersInjector<HomeworkCorrectActivity> {
  private final Provider<HomeworkPresenter> mPresenterProvider;

  public HomeworkCorrectActivity_MembersInjector(
      Provider<HomeworkPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HomeworkCorrectActivity> create(
      Provider<HomeworkPresenter> mPresenterProvider) {
    return new HomeworkCorrectActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HomeworkCorrectActivity instance) {
    // The presenter comes from the provider at injection time, so every injected activity gets
    // whatever instance the provider returns.
    BaseSelectPicActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
