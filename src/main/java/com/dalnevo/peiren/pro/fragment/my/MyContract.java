/*
 * Pairs the profile screen's view, which receives raw JSON for student or staff info, with a
 * presenter that requests that info.
 */
package com.dalnevo.peiren.pro.fragment.my;

import com.dalnevo.peiren.base.mvp.BasePresenter;
import com.dalnevo.peiren.base.mvp.BaseView;

public interface MyContract {
    interface View extends BaseView {
        void uiStudent(String json);

        void uiTeacher(String json);
    }
    interface Presenter extends BasePresenter<View> {
        void studentInfo();

        void employeeInfo();
    }
}
