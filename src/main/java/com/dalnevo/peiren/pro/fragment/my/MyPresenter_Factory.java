/*
 * Dagger factory for MyPresenter: create returns one shared factory, while get and newMyPresenter
 * each build a new presenter that needs no dependencies.
 */
package com.dalnevo.peiren.pro.fragment.my;

import dagger.internal.Factory;

public final class MyPresenter_Factory implements Factory<MyPresenter> {
  private static final MyPresenter_Factory INSTANCE = new MyPresenter_Factory();

  @Override
  public MyPresenter get() {
    return new MyPresenter();
  }

  public static MyPresenter_Factory create() {
    return INSTANCE;
  }

  public static MyPresenter newMyPresenter() {
    return new MyPresenter();
  }
}
