/*
 * Makes HomePlantSeePresenter instances: create returns one shared factory object, while get and
 * newHomePlantSeePresenter each build a new presenter on every call.
 */
package com.dalnevo.peiren.pro.activity.presenter;

import dagger.internal.Factory;

public final class HomePlantSeePresenter_Factory implements Factory<HomePlantSeePresenter> {
  private static final HomePlantSeePresenter_Factory INSTANCE = new HomePlantSeePresenter_Factory();

  @Override
  public HomePlantSeePresenter get() {
    return new HomePlantSeePresenter();
  }

  public static HomePlantSeePresenter_Factory create() {
    return INSTANCE;
  }

  public static HomePlantSeePresenter newHomePlantSeePresenter() {
    return new HomePlantSeePresenter();
  }
}
