/*
 * Supplies StudentFragment's presenter for dependency injection: injectMembers asks the provider
 * for a StudentPresenter and stores it through the base fragment's injector, so mPresenter is set
 * before the fragment uses it.
 */
package com.dalnevo.peiren.pro.fragment.student;

import com.dalnevo.peiren.base.mvp.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudentFragment_MembersInjector
    implements MembersInjector<StudentFragment> {
  private final Provider<StudentPresenter> mPresenterProvider;

  public StudentFragment_MembersInjector(Provider<StudentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StudentFragment> create(
      Provider<StudentPresenter> mPresenterProvider) {
    return new StudentFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StudentFragment instance) {
    // The provider is called again on every injection.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
