/*
 * Supplies HomeworkBuzhiActivity with its presenter. injectMembers asks the provider for a
 * presenter and hands it to the base-class injector, which stores it as mPresenter for initData to
 * use.
 */
package com.dalnevo.peiren.pro.activity.upimg;

import com.dalnevo.peiren.base.mvp.BaseSelectPicActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeworkBuzhiActivity_MembersInjector implements MembersInjector<HomeworkBuzhiActivity> {
  private final Provider<HomeworkPresenter> mPresenterProvider;

  public HomeworkBuzhiActivity_MembersInjector(Provider<HomeworkPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HomeworkBuzhiActivity> create(
      Provider<HomeworkPresenter> mPresenterProvider) {
    return new HomeworkBuzhiActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HomeworkBuzhiActivity instance) {
    // Must run before initData, which calls mPresenter. initInject triggers it through the
    // activity component.
    BaseSelectPicActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
