/*
 * Pairs a view that receives study-archive JSON with a presenter that queries it by course id and
 * archive code.
 */
package com.dalnevo.peiren.pro.activity.contract;

import com.dalnevo.peiren.base.mvp.BasePresenter;
import com.dalnevo.peiren.base.mvp.BaseView;

public interface HomePlantSeeContract {

    interface View extends BaseView {

        void uiStudyArch(String json);

    }

    interface Presenter extends BasePresenter<View> {

        void queryStudyArch(String courseId, String archiveCode);

    }
}
