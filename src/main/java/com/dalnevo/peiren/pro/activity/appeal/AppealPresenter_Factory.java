/*
 * Supplies AppealPresenter instances for injection. The factory is one shared INSTANCE because the
 * presenter needs no dependencies, but get and newAppealPresenter each build a new presenter on
 * every call.
 */
package com.dalnevo.peiren.pro.activity.appeal;

import dagger.internal.Factory;

public final class AppealPresenter_Factory implements Factory<AppealPresenter> {
  private static final AppealPresenter_Factory INSTANCE = new AppealPresenter_Factory();

  @Override
  public AppealPresenter get() {
    return new AppealPresenter();
  }

  public static AppealPresenter_Factory create() {
    return INSTANCE;
  }

  public static AppealPresenter newAppealPresenter() {
    return new AppealPresenter();
  }
}
