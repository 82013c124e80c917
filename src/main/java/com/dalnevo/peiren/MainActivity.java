package com.dalnevo.peiren;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnevo.peiren.base.BaseGActivity;
import com.dalnevo.peiren.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页: the tabs of the logged-in person's role, each a fragment shown by hide/show. Tapping the
 * shown tab again asks its page to refresh.
 */
public class MainActivity extends BaseGActivity {

    /**
     * True while this screen is in front; pushed messages are handed to it only then.
     */
    public static boolean isForeground = false;

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<TextView> tabs = new ArrayList<>();
    private LinearLayout llTab;
    private int currentItem = -1;
    private int homeschoolItem = -1;

    @Override
    protected int initLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        llTab = findViewById(R.id.ll_tab);
        initTabs();
        if (!fragments.isEmpty()) {
            showTab(0);
        }
    }

    /**
     * 按身份加载标签页
     */
    private void initTabs() {
        if (CommonUtil.isStudent()) {
        } else if (CommonUtil.isTeacher()) {
        } else if (CommonUtil.isAdviser()) {
        } else if (CommonUtil.isMaster()) {
        } else if (CommonUtil.isZhanqu() || CommonUtil.isXiangMu() || CommonUtil.isCompany()) {
        }
    }

    private int addTab(String title, Fragment fragment) {
        int index = fragments.size();
        fragments.add(fragment);
        TextView tab = new TextView(this);
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setOnClickListener(v -> onTabClick(index));
        llTab.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        tabs.add(tab);
        return index;
    }

    private void onTabClick(int index) {
        if (index != currentItem) {
            showTab(index);
            return;
        }
        Fragment fragment = fragments.get(index);
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentItem >= 0) {
            transaction.hide(fragments.get(currentItem));
        }
        Fragment fragment = fragments.get(index);
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_main, fragment);
        }
        transaction.commitAllowingStateLoss();
        currentItem = index;
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setTextColor(getResources().getColor(i == index ? R.color.colorPrimary : R.color.gray9));
        }
    }

    /**
     * The shown tab; 0 is the first (home).
     */
    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 切换到家校
     */
    public void gotoHomeschool() {
        if (homeschoolItem >= 0) {
            showTab(homeschoolItem);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }
}
