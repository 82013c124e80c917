/*
 * Dagger members injector that gives a HomeworkComitActivity its presenter, fetching a value from
 * the provider on each injectMembers call.
 */
package com.dalnevo.peiren.pro.activity.upimg;

import com.dalnevo.peiren.base.mvp.BaseSelectPicActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeworkComitActivity_MembersInjector implements MembersInjector<HomeworkComitActivity> {
  private final Provider<HomeworkPresenter> mPresenterProvider;

  public HomeworkComitActivity_MembersInjector(Provider<HomeworkPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HomeworkComitActivity> create(
      Provider<HomeworkPresenter> mPresenterProvider) {
    return new HomeworkComitActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HomeworkComitActivity instance) {
    // Stored through the superclass injector, because mPresenter belongs to BaseSelectPicActivity.
    BaseSelectPicActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
