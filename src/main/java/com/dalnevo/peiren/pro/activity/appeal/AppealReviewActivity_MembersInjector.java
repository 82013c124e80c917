/*
 * Supplies AppealReviewActivity's presenter at injection time: it keeps a provider and, for each
 * activity passed to injectMembers, fetches one presenter and hands both to
 * BaseMvpActivity_MembersInjector.injectMPresenter.
 */
package com.dalnevo.peiren.pro.activity.appeal;

import com.dalnevo.peiren.base.mvp.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppealReviewActivity_MembersInjector implements MembersInjector<AppealReviewActivity> {
  private final Provider<AppealPresenter> mPresenterProvider;

  public AppealReviewActivity_MembersInjector(Provider<AppealPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AppealReviewActivity> create(
      Provider<AppealPresenter> mPresenterProvider) {
    return new AppealReviewActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AppealReviewActivity instance) {
    // The provider is asked again on every call, so each injected activity gets whatever instance
    // it supplies at that moment.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
