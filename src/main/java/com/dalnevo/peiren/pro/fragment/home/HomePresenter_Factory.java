/*
 * Dagger factory for HomePresenter. create() returns one shared, stateless INSTANCE, while get()
 * and newHomePresenter() each build a new presenter.
 */
package com.dalnevo.peiren.pro.fragment.home;

import dagger.internal.Factory;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private static final HomePresenter_Factory INSTANCE = new HomePresenter_Factory();

  @Override
  public HomePresenter get() {
    return new HomePresenter();
  }

  public static HomePresenter_Factory create() {
    return INSTANCE;
  }

  public static HomePresenter newHomePresenter() {
    return new HomePresenter();
  }
}
