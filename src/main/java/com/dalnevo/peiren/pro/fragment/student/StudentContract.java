/*
 * Pairs the student screen's view with its presenter: each query* call on the presenter delivers a
 * raw JSON string to the matching ui* method on the view.
 */
package com.dalnevo.peiren.pro.fragment.student;

import com.dalnevo.peiren.base.mvp.BasePresenter;
import com.dalnevo.peiren.base.mvp.BaseView;

public interface StudentContract {

  interface View extends BaseView {
    void uiCampus(String str);

    void uiStudentListFilter(String str);

  }

  interface Presenter extends BasePresenter<View> {
    void queryCampus();

    void queryStudentListFilter();
  }

}
