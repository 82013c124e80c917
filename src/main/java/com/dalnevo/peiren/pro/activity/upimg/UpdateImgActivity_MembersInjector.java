/*
 * Dagger members injector for UpdateImgActivity: each injectMembers call takes a HomeworkPresenter
 * from the provider and passes it to the base-class injector. That injector stores it in the
 * presenter field, which initData later uses.
 */
package com.dalnevo.peiren.pro.activity.upimg;

import com.dalnevo.peiren.base.mvp.BaseSelectPicActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateImgActivity_MembersInjector implements MembersInjector<UpdateImgActivity> {
  private final Provider<HomeworkPresenter> mPresenterProvider;

  public UpdateImgActivity_MembersInjector(Provider<HomeworkPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UpdateImgActivity> create(
      Provider<HomeworkPresenter> mPresenterProvider) {
    return new UpdateImgActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UpdateImgActivity instance) {
    BaseSelectPicActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
