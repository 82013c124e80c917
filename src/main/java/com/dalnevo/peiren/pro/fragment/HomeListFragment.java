/*
 * Shows the entries of one PkCalendarBean.DataBeanX as a vertical list. newInstance stores the
 * bean in the arguments under the key "mBean", which matches the @IntentData field. initView
 * copies the bean's data into mList and hands that list to a HomeListAdapter. Nothing is fetched,
 * since loadData is empty, so the list only reflects the bean the fragment was created with.
 */
package com.dalnevo.peiren.pro.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dalnevo.peiren.R;
import com.dalnevo.peiren.adapter.HomeListAdapter;
import com.dalnevo.peiren.base.BaseGLFragment;
import com.dalnevo.peiren.bean.PkCalendarBean;
import com.elvaza.baselibrary.Intent.IntentData;
import com.elvaza.baselibrary.utils.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeListFragment extends BaseGLFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private List<PkCalendarBean.DataBeanX.DataBean> mList=new ArrayList<>();

    @IntentData
    private PkCalendarBean.DataBeanX mBean;
    public static HomeListFragment newInstance(PkCalendarBean.DataBeanX bean) {
        Bundle bundle=new Bundle();
        HomeListFragment fragment = new HomeListFragment();
        // The cast requires the bean to implement Serializable; otherwise newInstance fails here
        // with a ClassCastException.
        bundle.putSerializable("mBean", (Serializable) bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initBundle() {


    }

    @Override
    protected int initLayout() {
        return R.layout.layout_base_list;
    }

    @Override
    protected void initView() {

        // mBean has to be filled from the arguments before initView runs, because its data is read
        // here without a null check.
        mList.addAll(mBean.getData());
        LogUtils.e("====HomeListFragment="+mList);


        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        HomeListAdapter itemAdapter = new HomeListAdapter();
        recyclerView.setAdapter(itemAdapter);
        // The adapter receives mList itself, the same list filled just above.
        itemAdapter.setNewData(mList);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {

    }
}
