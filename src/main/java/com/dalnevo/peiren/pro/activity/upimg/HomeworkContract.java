package com.dalnevo.peiren.pro.activity.upimg;

import com.dalnevo.peiren.base.mvp.BasePresenter;
import com.dalnevo.peiren.base.mvp.BaseView;

public interface HomeworkContract {
    interface Presenter extends BasePresenter<HomeworkContract.View> {

        /**
         * The activity always passes "homework" as the second argument.
         */
        void queryStudnetArchiverDetail(String recordId, String recordType);
    }

    interface View extends BaseView {

        /**
         * Receives the raw JSON text of the detail response, which the view parses itself.
         */
        void uiStudnetArchiverDetail(String resbody);
    }
}
