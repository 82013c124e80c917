/*
 * Declares empty view and presenter roles for the appeal review screen, tying the presenter type
 * to that view type.
 */
package com.dalnevo.peiren.pro.activity.appeal;

import com.dalnevo.peiren.base.mvp.BasePresenter;
import com.dalnevo.peiren.base.mvp.BaseView;

public interface AppealContract {
    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }
}
