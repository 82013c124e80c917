/*
 * Dagger factory for StagePresenter: create() hands out one shared, stateless INSTANCE, while
 * get() and newStagePresenter() each build a fresh presenter, as the constructor needs nothing.
 */
package com.dalnevo.peiren.pro.activity.stagetest;

import dagger.internal.Factory;

/**
 * 阶段测试
 */
public final class StagePresenter_Factory implements Factory<StagePresenter> {
  private static final StagePresenter_Factory INSTANCE = new StagePresenter_Factory();

  @Override
  public StagePresenter get() {
    return new StagePresenter();
  }

  public static StagePresenter_Factory create() {
    return INSTANCE;
  }

  public static StagePresenter newStagePresenter() {
    return new StagePresenter();
  }
}
