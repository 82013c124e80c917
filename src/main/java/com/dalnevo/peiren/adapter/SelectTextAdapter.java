/*
 * Shows each student as a single line of name and campus name.
 */
package com.dalnevo.peiren.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.bean.LoginStudentBean;
import com.dalnevo.peiren.view.MyBaseViewHolder;

import java.util.List;

public class SelectTextAdapter extends BaseQuickAdapter<LoginStudentBean.DataBean,MyBaseViewHolder> {
    private String clickId = "";
    public SelectTextAdapter(@Nullable List<LoginStudentBean.DataBean> data) {
        super(R.layout.item_text,data);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, LoginStudentBean.DataBean item) {
        // The text is built as name + " | " + campus: name "A" with campus "B" reads "A | B".
        helper.setText(R.id.tv_text, item.getName()+" | "+item.getCampusName());

    }
}
