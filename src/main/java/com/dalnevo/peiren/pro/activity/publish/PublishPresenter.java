/*
 * Presenter for the publish screen with no logic of its own beyond BasePAV; it is built through
 * its injectable empty constructor.
 */
package com.dalnevo.peiren.pro.activity.publish;

import com.dalnevo.peiren.base.mvp.BasePAV;

import javax.inject.Inject;

public class PublishPresenter extends BasePAV<PublishContract.View> implements PublishContract.Presenter {

    @Inject
    public PublishPresenter() {
    }

}
