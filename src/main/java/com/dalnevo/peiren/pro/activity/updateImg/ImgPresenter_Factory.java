/*
 * Dagger factory for ImgPresenter: one shared INSTANCE from create(), and a new presenter from
 * every get() or newImgPresenter() call.
 */
package com.dalnevo.peiren.pro.activity.updateImg;

import dagger.internal.Factory;

/**
 *  上传图片
 */
public final class ImgPresenter_Factory implements Factory<ImgPresenter> {
  private static final ImgPresenter_Factory INSTANCE = new ImgPresenter_Factory();

  @Override
  public ImgPresenter get() {
    return new ImgPresenter();
  }

  public static ImgPresenter_Factory create() {
    return INSTANCE;
  }

  public static ImgPresenter newImgPresenter() {
    return new ImgPresenter();
  }
}
