/*
 * Shows one school per row: the name goes into tv_name and the creation time into tv_time, both as
 * the bean returns them.
 */
package com.dalnevo.peiren.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.bean.SchoolManagerBean;
import com.dalnevo.peiren.view.MyBaseViewHolder;

import java.util.List;

public class SchoolListAdapter extends BaseQuickAdapter<SchoolManagerBean.DataBean,MyBaseViewHolder> {


    public SchoolListAdapter(@Nullable List<SchoolManagerBean.DataBean> data) {
        super(R.layout.item_school_list,data);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, SchoolManagerBean.DataBean item) {
        helper.setText(R.id.tv_name,item.getSchoolName());
        helper.setText(R.id.tv_time,item.getCreateTime());
    }
}
