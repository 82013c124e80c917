/*
 * Supplies CustomerDetailActivity's presenter. On each injection it takes one DetailPresenter from
 * the provider and hands it to the base MVP activity's injector for the mPresenter field.
 */
package com.dalnevo.peiren.pro.activity.customer;

import com.dalnevo.peiren.base.mvp.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerDetailActivity_MembersInjector
    implements MembersInjector<CustomerDetailActivity> {
  /**
   * Whether injections share one presenter depends on this provider. The factory below returns a
   * new one on every get.
   */
  private final Provider<DetailPresenter> mPresenterProvider;

  public CustomerDetailActivity_MembersInjector(Provider<DetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CustomerDetailActivity> create(
      Provider<DetailPresenter> mPresenterProvider) {
    return new CustomerDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CustomerDetailActivity instance) {
    // Calls get() here, not in the constructor, so each injected activity receives whatever the
    // provider yields at that moment.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
