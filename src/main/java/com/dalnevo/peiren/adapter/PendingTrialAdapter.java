/*
 * Gives each row's nested rv_student list its own vertical LinearLayoutManager; the row's string
 * is bound to no view.
 */
package com.dalnevo.peiren.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.view.MyBaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PendingTrialAdapter extends BaseQuickAdapter<String,MyBaseViewHolder> {
    public PendingTrialAdapter(@Nullable List<String> data) {
        super(R.layout.item_student,data);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, String item) {
        RecyclerView recyclerview = helper.getView(R.id.rv_student);
        List<String> stringList = new ArrayList<>();
        for (int i = 0;i < 10 ;i++){
            stringList.add(i+"");
        }
        // A new manager is made on each bind because a RecyclerView rejects a LayoutManager that
        // is already attached to another RecyclerView, so one instance can't be shared across
        // rows.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
    }
}
