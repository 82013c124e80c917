/*
 * Creates CustomerPresenter instances for injection. The factory holds no state, so create()
 * shares one INSTANCE, while get() and newCustomerPresenter() each build a new presenter.
 */
package com.dalnevo.peiren.pro.fragment.customer;

import dagger.internal.Factory;

public final class CustomerPresenter_Factory implements Factory<CustomerPresenter> {
  private static final CustomerPresenter_Factory INSTANCE = new CustomerPresenter_Factory();

  @Override
  public CustomerPresenter get() {
    return new CustomerPresenter();
  }

  public static CustomerPresenter_Factory create() {
    return INSTANCE;
  }

  public static CustomerPresenter newCustomerPresenter() {
    return new CustomerPresenter();
  }
}
