/*
 * Dagger members injector that gives a TestBeforeActivity its HomeworkPresenter. It hands the
 * actual field assignment to the base-class injector, so the presenter ends up in the field that
 * BaseSelectPicActivity declares.
 */
package com.dalnevo.peiren.pro.activity.upimg;

import com.dalnevo.peiren.base.mvp.BaseSelectPicActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TestBeforeActivity_MembersInjector implements MembersInjector<TestBeforeActivity> {
  private final Provider<HomeworkPresenter> mPresenterProvider;

  public TestBeforeActivity_MembersInjector(Provider<HomeworkPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TestBeforeActivity> create(
      Provider<HomeworkPresenter> mPresenterProvider) {
    return new TestBeforeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TestBeforeActivity instance) {
    // Each injection asks the provider for a presenter again; whether it returns a new or a shared
    // instance depends on how the provider is scoped.
    BaseSelectPicActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
