package com.dalnevo.peiren.base.mvp;

import com.dalnevo.peiren.base.BaseGActivity;

/**
 * View callbacks for loading, results, errors and reload, plus access to the hosting
 * BaseGActivity.
 */
public interface BaseView {
    void showLoading();

    void closeLoading();

    void onReLoad();

    void onSuccess( int code, String msg);

    void onFail();

    void onNetError();

    BaseGActivity getBaseActivity();
}
