/*
 * Supplies SchoolTestAnalysisActivity with its presenter through Dagger's MembersInjector. create
 * wraps a Provider of TestpaperPresenter. injectMembers asks that provider for an instance on each
 * call and stores it through the BaseSelectPicActivity injector's injectMPresenter.
 */
package com.dalnevo.peiren.pro.activity.upimg;

import com.dalnevo.peiren.base.mvp.BaseSelectPicActivity_MembersInjector;
import com.dalnevo.peiren.pro.activity.testpaper.TestpaperPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SchoolTestAnalysisActivity_MembersInjector implements MembersInjector<SchoolTestAnalysisActivity> {
  private final Provider<TestpaperPresenter> mPresenterProvider;

  public SchoolTestAnalysisActivity_MembersInjector(Provider<TestpaperPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SchoolTestAnalysisActivity> create(Provider<TestpaperPresenter> mPresenterProvider) {
    return new SchoolTestAnalysisActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SchoolTestAnalysisActivity instance) {
    // get() is called for every injection; whether instances are shared depends on the provider's
    // scope.
    BaseSelectPicActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
