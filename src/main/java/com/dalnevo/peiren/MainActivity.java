/*
 * Builds the bottom tab bar for the logged-in role and switches among that role's fragments in one
 * container, fl_main. initView calls initTabs, which fills fragments and tabs in step through
 * addTab, and then shows tab 0 if there is one. A tap on another tab goes through showTab, which
 * hides the old fragment and shows or adds the new one; a tap on the shown tab posts an EventBus
 * event instead. Pushed messages arrive through a local broadcast that is registered in
 * initListener and dropped in onDestroy.
 */
package com.dalnevo.peiren;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnevo.peiren.base.BaseGActivity;
import com.dalnevo.peiren.eventbus.HomeStudentRefreshEvent;
import com.dalnevo.peiren.eventbus.MessageTabRefreshEvent;
import com.dalnevo.peiren.eventbus.StudentTabRefreshEvent;
import com.dalnevo.peiren.pro.fragment.HomeSchoolFragment;
import com.dalnevo.peiren.pro.fragment.customer.CustomerFragment;
import com.dalnevo.peiren.pro.fragment.home.HomeStudentFragment;
import com.dalnevo.peiren.pro.fragment.home.HomeTeacherFragment;
import com.dalnevo.peiren.pro.fragment.message.MessageFragment;
import com.dalnevo.peiren.pro.fragment.message.MessageMaterFragment;
import com.dalnevo.peiren.pro.fragment.my.MyProjectDirectorFragment;
import com.dalnevo.peiren.pro.fragment.my.MyStudentFragment;
import com.dalnevo.peiren.pro.fragment.my.MyTeacherFragment;
import com.dalnevo.peiren.pro.fragment.student.StudentFragment;
import com.dalnevo.peiren.util.CommonUtil;
import com.elvaza.baselibrary.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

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

    /**
     * fragments and tabs share indexes: entry i of each list belongs to the same tab.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<TextView> tabs = new ArrayList<>();
    private LinearLayout llTab;
    /**
     * Stays -1 until the first showTab, so that call has no fragment to hide.
     */
    private int currentItem = -1;
    /**
     * Index of the 家校 tab. It is set only in the student role; otherwise it stays -1 and
     * gotoHomeschool does nothing.
     */
    private int homeschoolItem = -1;

    /**
     * 自定义推送消息: MyReceiver hands it on by local broadcast while this screen is in front.
     */
    private final BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Shows the intent's "message" extra as a short toast.
            ToastUtil.showShort(intent.getStringExtra("message"));
        }
    };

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
        // A role that matches no branch leaves no tabs, and showTab(0) would then throw on the
        // empty list.
        if (!fragments.isEmpty()) {
            showTab(0);
        }
    }

    /**
     * 按身份加载标签页
     */
    private void initTabs() {
        // Roles are checked in this order and only the first match adds tabs; a person who matches
        // none gets an empty bar. For example, a student gets 首页, 消息, 家校 and 我的 at indexes 0 to 3,
        // with homeschoolItem 2.
        if (CommonUtil.isStudent()) {
            addTab("首页", HomeStudentFragment.newInstance());
            addTab("消息", MessageFragment.newInstance(""));
            homeschoolItem = addTab("家校", HomeSchoolFragment.newInstance(""));
            addTab("我的", MyStudentFragment.newInstance());
        } else if (CommonUtil.isTeacher()) {
            addTab("首页", HomeTeacherFragment.newInstance());
            addTab("消息", MessageFragment.newInstance(""));
            addTab("学生", StudentFragment.newInstance(""));
            addTab("我的", MyTeacherFragment.newInstance());
        } else if (CommonUtil.isAdviser()) {
            addTab("客户", CustomerFragment.newInstance("3"));
            addTab("我的", MyTeacherFragment.newInstance());
        } else if (CommonUtil.isMaster()) {
            addTab("消息", MessageMaterFragment.newInstance(""));
            addTab("客户", CustomerFragment.newInstance("4"));
            addTab("我的", MyTeacherFragment.newInstance());
        } else if (CommonUtil.isZhanqu() || CommonUtil.isXiangMu() || CommonUtil.isCompany()) {
            addTab("我的", MyProjectDirectorFragment.newInstance());
        }
    }

    /**
     * Appends the fragment and its label and returns their shared index. Width 0 with weight 1
     * splits the bar evenly among the tabs. The listener captures index, so each tap always maps
     * to the same fragment.
     */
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
        // 再次点击当前标签: the page refreshes
        Fragment fragment = fragments.get(index);
        // Fragments outside these groups, such as the 我的 and 家校 pages, ignore a repeated tap. Each
        // event reaches whichever EventBus subscribers are registered for its type.
        if (fragment instanceof HomeStudentFragment || fragment instanceof HomeTeacherFragment
                || fragment instanceof CustomerFragment) {
            EventBus.getDefault().post(new HomeStudentRefreshEvent(1));
        } else if (fragment instanceof MessageFragment || fragment instanceof MessageMaterFragment) {
            EventBus.getDefault().post(new MessageTabRefreshEvent());
        } else if (fragment instanceof StudentFragment) {
            EventBus.getDefault().post(new StudentTabRefreshEvent());
        }
    }

    /**
     * A fragment is added the first time it is shown and afterwards only hidden and shown again,
     * so each one keeps its views and state across switches.
     */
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
        // Commits even after the state has been saved; such a change can be lost if the activity
        // is recreated.
        transaction.commitAllowingStateLoss();
        currentItem = index;
        // Recolors every tab so that only the shown one has the primary color.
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
        // Paired with the unregister in onDestroy. The action string must match the one the sender
        // broadcasts.
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver,
                new IntentFilter("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION"));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        // Cleared in onPause, so it is true only between onResume and onPause.
        isForeground = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
        super.onDestroy();
    }
}
