/*
 * Injects PublishTaskActivity's presenter. The activity component calls injectMembers, which asks
 * the provider for a presenter and stores it through the base activity's injector. Each call takes
 * a new value from the provider.
 */
package com.dalnevo.peiren.pro.activity.publish;

import com.dalnevo.peiren.base.mvp.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PublishTaskActivity_MembersInjector implements MembersInjector<PublishTaskActivity> {
    private final Provider<PublishPresenter> mPresenterProvider;

    public PublishTaskActivity_MembersInjector(Provider<PublishPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<PublishTaskActivity> create(Provider<PublishPresenter> mPresenterProvider) {
        return new PublishTaskActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(PublishTaskActivity instance) {
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
