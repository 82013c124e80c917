/*
 * Pairs the home screen's view and presenter: each presenter query has a matching view callback
 * that receives the server's reply as a raw JSON string.
 */
package com.dalnevo.peiren.pro.fragment.home;

import com.dalnevo.peiren.base.mvp.BasePresenter;
import com.dalnevo.peiren.base.mvp.BaseView;

public interface HomeContract {

    interface View extends BaseView {

        void uiTopMsg(String json);

        void uiPkCalendar(String json);

        void uiLeave(String json);

        void uirefreshXgjHtml(String json);
    }

    interface Presenter extends BasePresenter<View> {

        void queryTopMsg();

        /**
         * page is passed through unchanged; the fragment starts it at -1 and moves it by one per
         * swipe.
         */
        void queryPkCalendar(int page);

        void askForLeave(String courseId);

        void refreshXgjHtml();
    }
}
