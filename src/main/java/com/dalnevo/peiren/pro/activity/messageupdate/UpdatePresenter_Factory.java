/*
 * Makes UpdatePresenter instances: create returns one shared factory, while get and
 * newUpdatePresenter build a new presenter on every call.
 */
package com.dalnevo.peiren.pro.activity.messageupdate;

import dagger.internal.Factory;

public final class UpdatePresenter_Factory implements Factory<UpdatePresenter> {
  private static final UpdatePresenter_Factory INSTANCE = new UpdatePresenter_Factory();

  @Override
  public UpdatePresenter get() {
    return new UpdatePresenter();
  }

  public static UpdatePresenter_Factory create() {
    return INSTANCE;
  }

  public static UpdatePresenter newUpdatePresenter() {
    return new UpdatePresenter();
  }
}
