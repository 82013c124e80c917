/*
 * Presenter for the appeal review screen; it adds nothing to BasePAV and is created by injection
 * without arguments.
 */
package com.dalnevo.peiren.pro.activity.appeal;

import com.dalnevo.peiren.base.mvp.BasePAV;

import javax.inject.Inject;

public class AppealPresenter extends BasePAV<AppealContract.View> implements AppealContract.Presenter {
    @Inject
    public AppealPresenter() {

    }
}
