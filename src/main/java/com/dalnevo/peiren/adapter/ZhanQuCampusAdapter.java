/*
 * Shows a list of plain strings, one per row in the user campus layout, each written into that
 * row's campus-name text view.
 */
package com.dalnevo.peiren.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.view.MyBaseViewHolder;

import java.util.List;

public class ZhanQuCampusAdapter extends BaseQuickAdapter<String, MyBaseViewHolder> {


    public ZhanQuCampusAdapter(List<String> data) {
        super(R.layout.item_user_campus,data);
    }


    @Override
    protected void convert(MyBaseViewHolder helper, String item) {
        helper.setText(R.id.tv_campusName,item);
    }
}
