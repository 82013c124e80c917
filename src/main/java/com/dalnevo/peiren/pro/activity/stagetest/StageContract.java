/*
 * Declares the MVP view and presenter contract for this screen; neither adds members.
 */
package com.dalnevo.peiren.pro.activity.stagetest;

import com.dalnevo.peiren.base.mvp.BasePresenter;
import com.dalnevo.peiren.base.mvp.BaseView;

public interface StageContract {
    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {
    }
}
