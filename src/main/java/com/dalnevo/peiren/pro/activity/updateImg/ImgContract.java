/*
 * Declares the view and presenter types for this screen; both add nothing to their bases.
 */
package com.dalnevo.peiren.pro.activity.updateImg;

import com.dalnevo.peiren.base.mvp.BasePresenter;
import com.dalnevo.peiren.base.mvp.BaseView;

/**
 *  上传图片
 */
public interface ImgContract {
    interface View extends BaseView {}

    interface Presenter extends BasePresenter<View> {}
}
