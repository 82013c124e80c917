/*
 * Pairs the publish screen's view and presenter types with the base MVP interfaces and adds no
 * methods of their own.
 */
package com.dalnevo.peiren.pro.activity.publish;

import com.dalnevo.peiren.base.mvp.BasePresenter;
import com.dalnevo.peiren.base.mvp.BaseView;

public interface PublishContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }
}
