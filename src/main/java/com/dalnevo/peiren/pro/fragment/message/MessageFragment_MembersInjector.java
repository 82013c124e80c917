/*
 * Supplies MessageFragment's presenter. Each injectMembers call takes one MessagePresenter from
 * the provider and hands it to the base fragment's injector, which stores it in mPresenter. create
 * only wraps a provider in a new injector.
 */
package com.dalnevo.peiren.pro.fragment.message;

import com.dalnevo.peiren.base.mvp.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageFragment_MembersInjector implements MembersInjector<MessageFragment> {
    private final Provider<MessagePresenter> mPresenterProvider;

    public MessageFragment_MembersInjector(Provider<MessagePresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<MessageFragment> create(Provider<MessagePresenter> mPresenterProvider) {
        return new MessageFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(MessageFragment instance) {
        BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
