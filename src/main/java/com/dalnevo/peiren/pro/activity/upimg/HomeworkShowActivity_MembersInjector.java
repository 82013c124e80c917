/*
 * Dagger members injector for HomeworkShowActivity. It holds a provider of the presenter and, on
 * injectMembers, takes one instance from it and passes it to the base activity's presenter setter.
 */
package com.dalnevo.peiren.pro.activity.upimg;

import com.dalnevo.peiren.base.mvp.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeworkShowActivity_MembersInjector implements MembersInjector<HomeworkShowActivity> {
  private final Provider<HomeworkPresenter> mPresenterProvider;

  public HomeworkShowActivity_MembersInjector(Provider<HomeworkPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HomeworkShowActivity> create(
      Provider<HomeworkPresenter> mPresenterProvider) {
    return new HomeworkShowActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HomeworkShowActivity instance) {
    // Takes the presenter from the provider on each injection and writes it into the base class's
    // mPresenter field.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
