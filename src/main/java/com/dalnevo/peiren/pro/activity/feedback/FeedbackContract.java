/*
 * Pairs an empty presenter interface, typed to its view, with an empty view interface extending
 * the base view.
 */
package com.dalnevo.peiren.pro.activity.feedback;

import com.dalnevo.peiren.base.mvp.BasePresenter;
import com.dalnevo.peiren.base.mvp.BaseView;

public interface FeedbackContract {

    interface Presenter extends BasePresenter<View> {

    }

    interface View extends BaseView {


    }

}
