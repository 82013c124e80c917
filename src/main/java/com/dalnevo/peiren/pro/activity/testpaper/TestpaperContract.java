/*
 * Pairs an empty view interface with a presenter interface typed to that view.
 */
package com.dalnevo.peiren.pro.activity.testpaper;

import com.dalnevo.peiren.base.mvp.BasePresenter;
import com.dalnevo.peiren.base.mvp.BaseView;

public interface TestpaperContract {
    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {
    }
}
