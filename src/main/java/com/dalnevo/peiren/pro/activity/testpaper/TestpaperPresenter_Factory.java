/*
 * Dagger factory for TestpaperPresenter: create() always returns the same shared INSTANCE, and
 * both get() and newTestpaperPresenter() return a new presenter each call.
 */
package com.dalnevo.peiren.pro.activity.testpaper;

import dagger.internal.Factory;

public final class TestpaperPresenter_Factory implements Factory<TestpaperPresenter> {
  private static final TestpaperPresenter_Factory INSTANCE = new TestpaperPresenter_Factory();

  @Override
  public TestpaperPresenter get() {
    return new TestpaperPresenter();
  }

  public static TestpaperPresenter_Factory create() {
    return INSTANCE;
  }

  public static TestpaperPresenter newTestpaperPresenter() {
    return new TestpaperPresenter();
  }
}
