/*
 * Presenter for the update screen, built with no arguments; loadNetData has no body, so it never
 * calls updateUI.
 */
package com.dalnevo.peiren.pro.activity.messageupdate;

import com.dalnevo.peiren.base.mvp.BasePAV;

import javax.inject.Inject;

public class UpdatePresenter extends BasePAV<UpdateContract.View> implements UpdateContract.Presenter {
    @Inject
    public UpdatePresenter() {
    }

    @Override
    public void loadNetData() {

    }
}
