/*
 * Shows each student in one text row as name and campus.
 */
package com.dalnevo.peiren.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.bean.LoginStudentBean;
import com.dalnevo.peiren.view.MyBaseViewHolder;

import java.util.List;

/**
 * 学生列表
 */
public class CustomerTextAdapter extends BaseQuickAdapter<LoginStudentBean.DataBean, MyBaseViewHolder> {

    private String clickId="";

    public CustomerTextAdapter(@Nullable List<LoginStudentBean.DataBean> data) {
        super(R.layout.item_text, data);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, LoginStudentBean.DataBean studentBean) {
        // A student "A" at campus "B" is shown as "A | B".
        helper.setText(R.id.tv_text, studentBean.getName()+" | "+studentBean.getCampusName());
    }


}
