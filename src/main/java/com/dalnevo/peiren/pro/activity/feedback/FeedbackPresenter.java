/*
 * Presenter with no behaviour beyond its base class, built through an injectable no-argument
 * constructor.
 */
package com.dalnevo.peiren.pro.activity.feedback;

import com.dalnevo.peiren.base.mvp.BasePAV;

import javax.inject.Inject;

public class FeedbackPresenter extends BasePAV<FeedbackContract.View> implements FeedbackContract.Presenter {

    @Inject
    public FeedbackPresenter() {
    }

}
