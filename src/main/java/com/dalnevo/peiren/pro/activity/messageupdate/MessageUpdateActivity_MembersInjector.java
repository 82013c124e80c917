/*
 * Fills the presenter of a MessageUpdateActivity: each injectMembers call takes a value from the
 * provider and hands it to the base activity's presenter setter, so the provider decides whether
 * that presenter is new or shared.
 */
package com.dalnevo.peiren.pro.activity.messageupdate;

import com.dalnevo.peiren.base.mvp.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageUpdateActivity_MembersInjector implements MembersInjector<MessageUpdateActivity> {
  private final Provider<UpdatePresenter> mPresenterProvider;

  public MessageUpdateActivity_MembersInjector(Provider<UpdatePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MessageUpdateActivity> create(
      Provider<UpdatePresenter> mPresenterProvider) {
    return new MessageUpdateActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MessageUpdateActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
