/*
 * Tabbed list of tasks the user has published. It supplies two PublishTaskFragment pages built
 * with arguments "0" and "1", together with the matching tab titles. Its navigation bar has a
 * right icon that opens PublishTaskActivity.
 */
package com.dalnevo.peiren.pro.activity;

import android.support.v4.app.Fragment;

import com.dalnevo.peiren.R;
import com.dalnevo.peiren.base.BaseTabActivity;
import com.dalnevo.peiren.pro.activity.publish.PublishTaskActivity;
import com.dalnevo.peiren.pro.fragment.PublishTaskFragment;
import com.elvaza.baselibrary.navigationbar.DefaultNavigationBar;

/**
 * 我发布的任务Activity
 */
public class MyPublishTaskActivity extends BaseTabActivity {

    @Override
    protected void initTitle() {

        // Builds the navigation bar into the base class's llRoot container; the right icon opens
        // the publish screen.
        new DefaultNavigationBar.Builder(this,llRoot)
        .setTitle("我发布的任务")
        .setRightIcon(R.mipmap.iv_zj)
        .setIvRightClick(v->startActivity(PublishTaskActivity.class))
        .builder();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected Fragment[] getFragmentList() {

        // The order matches getItems: "0" sits under 进行中 and "1" under 已结束, so both arrays must
        // keep the same length and order.
        return new Fragment[]{
                PublishTaskFragment.newInstance("0"),
                PublishTaskFragment.newInstance("1")
        };
    }

    @Override
    protected String[] getItems() {
        return new String[]{"进行中","已结束"};
    }

}
