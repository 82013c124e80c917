/*
 * Supplies presenters to dependency injection. One shared factory instance is returned by create,
 * and each get call builds a new presenter rather than reusing one. The static helper builds a
 * presenter directly, without going through the factory.
 */
package com.dalnevo.peiren.pro.activity.feedback;

import dagger.internal.Factory;

public final class FeedbackPresenter_Factory implements Factory<FeedbackPresenter> {
  private static final FeedbackPresenter_Factory INSTANCE = new FeedbackPresenter_Factory();

  @Override
  public FeedbackPresenter get() {
    return new FeedbackPresenter();
  }

  public static FeedbackPresenter_Factory create() {
    return INSTANCE;
  }

  public static FeedbackPresenter newFeedbackPresenter() {
    return new FeedbackPresenter();
  }
}
