/*
 * Creates StudentPresenter instances for dependency injection; the one shared factory builds a new
 * presenter on every get, so fragments do not share a presenter.
 */
package com.dalnevo.peiren.pro.fragment.student;

import dagger.internal.Factory;

public final class StudentPresenter_Factory implements Factory<StudentPresenter> {
  private static final StudentPresenter_Factory INSTANCE = new StudentPresenter_Factory();

  @Override
  public StudentPresenter get() {
    return new StudentPresenter();
  }

  public static StudentPresenter_Factory create() {
    return INSTANCE;
  }

  public static StudentPresenter newStudentPresenter() {
    return new StudentPresenter();
  }
}
