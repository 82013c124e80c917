/*
 * Pairs the customer screen's presenter and view: each of the two presenter queries has a matching
 * view callback that receives the server reply as a raw JSON string.
 */
package com.dalnevo.peiren.pro.fragment.customer;

import com.dalnevo.peiren.base.mvp.BasePresenter;
import com.dalnevo.peiren.base.mvp.BaseView;

public interface CustomerContract {

    interface Presenter extends BasePresenter<View> {
        //滚动消息
        void queryTopMsg();

        //请求筛选以及客户状态
        void queryFilterAndCustomerStatus();
    }

    interface View extends BaseView {
        //滚动消息
        void uiTopMsg(String json);

        //筛选和用户状态数据
        void uiFilterAndCustomerStatus(String json);
    }
}
