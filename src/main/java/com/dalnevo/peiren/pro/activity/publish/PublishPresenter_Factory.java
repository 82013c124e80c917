/*
 * Supplies PublishPresenter instances for Dagger. The single shared factory returned by create()
 * builds a fresh presenter on every get(), and newPublishPresenter builds one without going
 * through the factory.
 */
package com.dalnevo.peiren.pro.activity.publish;

import dagger.internal.Factory;

public final class PublishPresenter_Factory implements Factory<PublishPresenter> {

    private static final PublishPresenter_Factory INSTANCE = new PublishPresenter_Factory();

    @Override
    public PublishPresenter get() {
        return new PublishPresenter();
    }

    public static PublishPresenter_Factory create() {
        return INSTANCE;
    }

    public static PublishPresenter newPublishPresenter() {
        return new PublishPresenter();
    }
}
