/*
 * Dagger member injector for FeedbackActivity. It holds a Provider of HomeworkPresenter; each
 * injectMembers call takes one presenter from it and passes it to the base class's
 * injectMPresenter, the only member set here.
 */
package com.dalnevo.peiren.pro.activity.upimg;

import com.dalnevo.peiren.base.mvp.BaseSelectPicActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackActivity_MembersInjector implements MembersInjector<FeedbackActivity> {
  private final Provider<HomeworkPresenter> mPresenterProvider;

  public FeedbackActivity_MembersInjector(Provider<HomeworkPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FeedbackActivity> create(
      Provider<HomeworkPresenter> mPresenterProvider) {
    return new FeedbackActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FeedbackActivity instance) {
    BaseSelectPicActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
