/*
 * Creates DetailPresenter instances for dependency injection. One shared factory instance hands
 * out a new, unscoped presenter on every get.
 */
package com.dalnevo.peiren.pro.activity.customer;

import dagger.internal.Factory;

public final class DetailPresenter_Factory implements Factory<DetailPresenter> {
  /**
   * The factory has no state, so one instance serves every create call.
   */
  private static final DetailPresenter_Factory INSTANCE = new DetailPresenter_Factory();

  @Override
  public DetailPresenter get() {
    return new DetailPresenter();
  }

  public static DetailPresenter_Factory create() {
    return INSTANCE;
  }

  /**
   * Builds a presenter directly, without going through the factory instance.
   */
  public static DetailPresenter newDetailPresenter() {
    return new DetailPresenter();
  }
}
