/*
 * Pairs the update screen's presenter, which loads network data, with its view, which receives a
 * result string.
 */
package com.dalnevo.peiren.pro.activity.messageupdate;

import com.dalnevo.peiren.base.mvp.BasePresenter;
import com.dalnevo.peiren.base.mvp.BaseView;

public interface UpdateContract {
    interface Presenter extends BasePresenter<View> {
        void loadNetData();
    }

    interface View extends BaseView {
        void updateUI(String result);
    }
}
