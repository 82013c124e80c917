/*
 * Supplies SchoolTestPaperActivity with its presenter for Dagger: each injectMembers call takes a
 * value from the provider and stores it through
 * BaseSelectPicActivity_MembersInjector.injectMPresenter, so the presenter lands in the base
 * class's field.
 */
package com.dalnevo.peiren.pro.activity.upimg;

import com.dalnevo.peiren.base.mvp.BaseSelectPicActivity_MembersInjector;
import com.dalnevo.peiren.pro.activity.testpaper.TestpaperPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SchoolTestPaperActivity_MembersInjector
    implements MembersInjector<SchoolTestPaperActivity> {
  private final Provider<TestpaperPresenter> mPresenterProvider;

  public SchoolTestPaperActivity_MembersInjector(Provider<TestpaperPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SchoolTestPaperActivity> create(
      Provider<TestpaperPresenter> mPresenterProvider) {
    return new SchoolTestPaperActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SchoolTestPaperActivity instance) {
    BaseSelectPicActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
