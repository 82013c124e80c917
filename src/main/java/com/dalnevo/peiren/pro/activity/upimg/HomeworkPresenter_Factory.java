/*
 * Dagger factory for the presenter. It keeps one shared factory instance but creates a new
 * presenter on every get().
 */
package com.dalnevo.peiren.pro.activity.upimg;

import dagger.internal.Factory;

public final class HomeworkPresenter_Factory implements Factory<HomeworkPresenter> {
  private static final HomeworkPresenter_Factory INSTANCE = new HomeworkPresenter_Factory();

  @Override
  public HomeworkPresenter get() {
    // No scoping here: each call builds a separate presenter.
    return new HomeworkPresenter();
  }

  public static HomeworkPresenter_Factory create() {
    return INSTANCE;
  }

  public static HomeworkPresenter newHomeworkPresenter() {
    return new HomeworkPresenter();
  }
}
