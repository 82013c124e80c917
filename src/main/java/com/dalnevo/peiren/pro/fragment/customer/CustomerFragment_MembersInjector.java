/*
 * Fills a CustomerFragment's presenter field. injectMembers takes a value from the provider on
 * each call and hands it to the base fragment's injector, which sets mPresenter. The fragment's
 * initInject starts this through its component.
 */
package com.dalnevo.peiren.pro.fragment.customer;

import com.dalnevo.peiren.base.mvp.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerFragment_MembersInjector implements MembersInjector<CustomerFragment> {
  private final Provider<CustomerPresenter> mPresenterProvider;

  public CustomerFragment_MembersInjector(Provider<CustomerPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CustomerFragment> create(
      Provider<CustomerPresenter> mPresenterProvider) {
    return new CustomerFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CustomerFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
