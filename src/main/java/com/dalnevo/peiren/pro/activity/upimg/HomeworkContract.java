package com.dalnevo.peiren.pro.activity.upimg;

import com.dalnevo.peiren.base.mvp.BasePresenter;
import com.dalnevo.peiren.base.mvp.BaseView;

public interface HomeworkContract {
    interface Presenter extends BasePresenter<HomeworkContract.View> {

        /**
         * The homework screens pass "homework" as recordType; the others a record or message type.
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
