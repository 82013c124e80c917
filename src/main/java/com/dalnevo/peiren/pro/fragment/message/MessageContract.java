/*
 * Pairs a view with its presenter: the presenter runs the unread-count and filter queries, and the
 * view receives each result as a raw String.
 */
package com.dalnevo.peiren.pro.fragment.message;

import com.dalnevo.peiren.base.mvp.BasePresenter;
import com.dalnevo.peiren.base.mvp.BaseView;

public interface MessageContract
{
    interface View extends BaseView
    {
        void uiMsgUnreadNumber(String data);
        void uiMsgFilter(String data);
    }

    interface Presenter extends BasePresenter<View>
    {
        //查询未读通知消息的数量
        void queryMsgUnreadNumber ();
        //查询消息筛选条件
        void queryMsgFilter(int type);
    }
}
