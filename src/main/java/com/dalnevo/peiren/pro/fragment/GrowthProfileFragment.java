/*
 * Shows a student's subjects as scrollable tabs, one page per subject. The student id arrives
 * through newInstance's arguments, and initView registers with EventBus. A sticky
 * StudentGrowthRefreshEvent, including one posted before registration, calls loadData. loadData
 * fetches the subject list for studentId and rebuilds the paired lists fragments and subjectName,
 * so that index i holds subject i's page and title. It then hands both lists to initTabs, which
 * installs a fresh TabAdapter and links the tab strip to the pager; registration ends in
 * onDestroy.
 */
package com.dalnevo.peiren.pro.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.dalnevo.peiren.MyApp;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.adapter.TabAdapter;
import com.dalnevo.peiren.base.BaseGLFragment;
import com.dalnevo.peiren.bean.SubjectsBean;
import com.dalnevo.peiren.eventbus.StudentGrowthRefreshEvent;
import com.dalnevo.peiren.http.ApiService;
import com.dalnevo.peiren.http.RxSchedulers;
import com.elvaza.baselibrary.Intent.IntentData;
import com.elvaza.baselibrary.utils.LogUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 成长档案
 */
public class GrowthProfileFragment extends BaseGLFragment {

    @BindView(R.id.tl_growth)
    TabLayout tlGrowth;
    @BindView(R.id.vp_growth)
    ViewPager vpGrowth;

    /**
     * Page selected after each rebuild in initTabs; nothing in this class changes it from 0, so
     * each load opens on the first subject.
     */
    protected int currentPosition = 0;
    @IntentData
    String studentId;
    /**
     * studentId is kept in the arguments Bundle, which fills the @IntentData field again when the
     * fragment is recreated.
     */
    public static GrowthProfileFragment newInstance(String studentId) {
        Bundle bundle = new Bundle();
        GrowthProfileFragment fragment = new GrowthProfileFragment();
        bundle.putString("studentId", studentId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Subjects from the last successful response; it is cleared and refilled on each load, never
     * appended across loads.
     */
    List<SubjectsBean.DataBean> mData = new ArrayList<>();

    @Override
    protected void initBundle() {


    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_growth;
    }

    @Override
    protected void initView() {
        // The guard keeps a second run of initView from registering the same subscriber twice,
        // which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }



        // Scrollable mode lets any number of subject tabs fit by scrolling instead of squeezing
        // them into the width.
        tlGrowth.setTabMode(TabLayout.MODE_SCROLLABLE);

    }

    @Override
    protected void initListener() {

    }


    /**
     * Because the subscription is sticky, the latest StudentGrowthRefreshEvent is delivered at
     * registration as well as on each later post, on the main thread. Every delivery refetches the
     * subjects and rebuilds the tabs.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void positionEvent(StudentGrowthRefreshEvent bean) {

        loadData();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void loadData() {
        // The request is disposed along the host activity's lifecycle, not the fragment's. The
        // loading indicator shows on subscribe and closes in doFinally, whether the request
        // succeeds, fails or is disposed.
        MyApp.apiService(ApiService.class)
                .querySubjects(studentId)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(() -> {
                    closeLoading();
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getBaseActivity())))
                .subscribe(responseBody -> {
                    String json = responseBody.string();
                    LogUtils.e("===querySubjects：" + json);
                    SubjectsBean bean = new Gson().fromJson(json, SubjectsBean.class);
                    // Only a code of exactly "OK" updates the tabs; any other code leaves the
                    // current pages as they were, with no error shown.
                    if (bean.getCode().equals("OK")) {
                        mData.clear();
                        mData.addAll(bean.getData());
                        // Both lists are cleared before the loop so their indices stay paired:
                        // with subjects A and B, fragments holds [page A, page B] and subjectName
                        // holds [A, B].
                        fragments.clear();
                        subjectName.clear();
                        for (int i = 0; i < mData.size(); i++) {
                            CourseFragment1 instance = CourseFragment1.newInstance(mData.get(i).getSubjectId(),studentId);
                            fragments.add(instance);
                            subjectName.add(mData.get(i).getSubjectName());
                        }
                        // With no subjects the pager is hidden, but initTabs still installs the
                        // empty adapter.
                        if (fragments.size()==0) {
                            vpGrowth.setVisibility(View.GONE);
                        }else {
                            vpGrowth.setVisibility(View.VISIBLE);
                        }
                        initTabs();

                    }
                }, throwable -> {
                    // Network failures, and exceptions thrown while reading or parsing in the
                    // success callback, land here.
                    LogUtils.e("联网失败：" + throwable.toString());
                    onFail();
                });

    }
    /**
     * Pages and tab titles handed to TabAdapter; loadData keeps them the same length and in the
     * same order.
     */
    List<Fragment> fragments = new ArrayList<>();
    ArrayList<String> subjectName = new ArrayList<>();

    /**
     * 初始化Tab
     */
    private void initTabs() {

        // A new adapter is created on every successful load. It uses this fragment's child
        // fragment manager, as its pages sit inside this fragment.
        TabAdapter adapter = new TabAdapter(getChildFragmentManager(),
                fragments, subjectName);
        vpGrowth.setAdapter(adapter);

        // This runs after setAdapter, so the tabs are rebuilt from the adapter just installed
        // rather than from the previous one.
        tlGrowth.setupWithViewPager(vpGrowth);
        vpGrowth.setCurrentItem(currentPosition);
    }
}
