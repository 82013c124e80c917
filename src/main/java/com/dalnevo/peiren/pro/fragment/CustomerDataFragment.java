/*
 * Shows the fragment_customer_data layout and nothing more: initLayout is the only hook with a
 * body, and no data, views or listeners are set up.
 */
package com.dalnevo.peiren.pro.fragment;

import android.support.v4.app.Fragment;

import com.dalnevo.peiren.R;
import com.dalnevo.peiren.base.BaseGLFragment;

/**
 * des:客户资料
 */
public class CustomerDataFragment extends BaseGLFragment {

    /**
     * Takes no arguments and sets none, so every instance starts the same.
     */
    public static Fragment newInstance() {
        return new CustomerDataFragment();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_customer_data;
    }
}
