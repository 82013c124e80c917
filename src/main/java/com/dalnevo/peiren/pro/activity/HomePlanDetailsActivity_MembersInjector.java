/*
 * Injects the presenter into HomePlanDetailsActivity for Dagger. The instance holds a presenter
 * provider, and each injectMembers call gets a presenter from it. It then hands that presenter to
 * the base activity's injector, which stores it in mPresenter.
 */
package com.dalnevo.peiren.pro.activity;

import com.dalnevo.peiren.base.mvp.BaseMvpActivity_MembersInjector;
import com.dalnevo.peiren.pro.activity.presenter.HomePlantSeePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomePlanDetailsActivity_MembersInjector implements MembersInjector<HomePlanDetailsActivity> {
  private final Provider<HomePlantSeePresenter> mPresenterProvider;

  public HomePlanDetailsActivity_MembersInjector(
      Provider<HomePlantSeePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HomePlanDetailsActivity> create(
      Provider<HomePlantSeePresenter> mPresenterProvider) {
    return new HomePlanDetailsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HomePlanDetailsActivity instance) {
    // The provider decides whether the presenter is new or shared; this only stores whatever get()
    // returns.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
