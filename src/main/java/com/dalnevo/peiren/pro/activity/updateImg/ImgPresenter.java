/*
 * Adds no behaviour to BasePAV; the @Inject constructor only lets Dagger create instances.
 */
package com.dalnevo.peiren.pro.activity.updateImg;

import com.dalnevo.peiren.base.mvp.BasePAV;

import javax.inject.Inject;

/**
 *  上传图片
 */
public class ImgPresenter extends BasePAV<ImgContract.View> implements ImgContract.Presenter{

    @Inject
    public ImgPresenter() {
    }
}
