/*
 * Shows the customer screen: a banner of scrolling messages, one tab page per customer status, and
 * a bottom dialog for filtering the lists. loadData asks the injected presenter for both data
 * sets, and the replies come back as JSON through uiTopMsg and uiFilterAndCustomerStatus. Those
 * callbacks parse the JSON with Gson, fill the banner, refill the four option lists and rebuild
 * the tabs. The fragment reaches the list pages only through EventBus: pull-to-refresh and the
 * filter dialog post CustomerListSelectEvent, the edit button posts CustomerListEditEvent, and a
 * sticky HomeStudentRefreshEvent triggers a reload. The dialog's option grids are built from
 * whatever the last successful status reply stored.
 */
package com.dalnevo.peiren.pro.fragment.customer;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.gson.Gson;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.adapter.FilterAdapter;
import com.dalnevo.peiren.adapter.TabAdapter;
import com.dalnevo.peiren.base.mvp.BaseMvpFragment;
import com.dalnevo.peiren.bean.FilterListBean;
import com.dalnevo.peiren.bean.TopMsgBean;
import com.dalnevo.peiren.eventbus.CustomerListEditEvent;
import com.dalnevo.peiren.eventbus.CustomerListSelectEvent;
import com.dalnevo.peiren.eventbus.HomeStudentRefreshEvent;
import com.dalnevo.peiren.pro.activity.customer.CustomerDetailActivity;
import com.dalnevo.peiren.pro.fragment.CustomerListFragment;
import com.dalnevo.peiren.util.CommonUtil;
import com.dalnevo.peiren.util.NetImageLoadHolder;
import com.elvaza.baselibrary.Intent.IntentData;
import com.elvaza.baselibrary.dialog.RadishDialog;
import com.elvaza.baselibrary.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives the presenter's replies through the two CustomerContract.View callbacks; mPresenter is
 * supplied by injection in initInject.
 */
public class CustomerFragment extends BaseMvpFragment<CustomerPresenter> implements CustomerContract.View {

    @BindView(R.id.tv_add)
    ImageView tvAdd;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_data)
    ImageView ivData;
    @BindView(R.id.iv_screen)
    ImageView ivScreen;
    @BindView(R.id.iv_notice)
    ImageView ivNotice;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.rl_notice)
    RelativeLayout rlNotice;
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.cv_card)
    CardView cvCard;
    @BindView(R.id.tl_customer)
    TabLayout tlCustomer;
    @BindView(R.id.vp_customer)
    ViewPager vpCustomer;
    @BindView(R.id.swipeRefresh)
    SmartRefreshLayout swipeRefresh;
    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;

    /**
     * Read by initView, which compares it with "3" to choose the header layout; newInstance stores
     * it in the arguments under the key "role".
     */
    @IntentData
    private String role;

    /**
     * The four option lists keep their identity: uiFilterAndCustomerStatus clears and refills them
     * in place, and each CustomerListFragment is handed studentStatusList itself.
     */
    private List<FilterListBean.DataBean.InnerData> studentStatusList = new ArrayList<>();//学生,客户状态
    private List<FilterListBean.DataBean.InnerData> sourceList = new ArrayList<>();
    private List<FilterListBean.DataBean.InnerData> gradeList = new ArrayList<>();
    private List<FilterListBean.DataBean.InnerData> schoolList = new ArrayList<>();
    /**
     * Index of the tab that updateTab selects after rebuilding the pager; it starts at 0.
     */
    protected int currentPosition = 0;

    /**
     * The role travels in the arguments bundle under "role", so it survives the fragment being
     * recreated from saved state.
     */
    public static CustomerFragment newInstance(String role) {
        Bundle args = new Bundle();
        CustomerFragment fragment = new CustomerFragment();
        args.putString("role", role);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_customer_cood;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initInject() {
        // mPresenter must be set here before initView's refresh listener or loadData can use it.
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initView() {
        CommonUtil.initRefresh(getActivity(), swipeRefresh);
        // initView can run again when the view is recreated while this object is still registered,
        // and EventBus refuses a second registration of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A pull reloads both presenter queries and posts a select event whose nine arguments are
        // all empty, unlike the filter dialog, which fills in the chosen codes.
        swipeRefresh.setOnRefreshListener(refreshLayout -> {
            mPresenter.queryTopMsg();
            mPresenter.queryFilterAndCustomerStatus();
            //刷新客户列表
            EventBus.getDefault().post(new CustomerListSelectEvent("", "", "", "", "", "", "", "", ""));
        });
        // AppBarLayout reports 0 when fully expanded and a negative offset as it collapses, so
        // pull-to-refresh is enabled only while the header is fully open.
        appbarlayout.addOnOffsetChangedListener((appBarLayout, offset) -> {
            if (offset >= 0) {
                swipeRefresh.setEnabled(true);
            } else {
                swipeRefresh.setEnabled(false);
            }
        });
        // Role "3" shows the add button and the card and hides the title; any other role value
        // shows the title only. ivData and rlNotice are hidden in both branches.
        if (role.equals("3")) {
            tvAdd.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.GONE);
            ivData.setVisibility(View.GONE);
            rlNotice.setVisibility(View.GONE);
            cvCard.setVisibility(View.VISIBLE);
        } else {
            tvAdd.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
            ivData.setVisibility(View.GONE);
            rlNotice.setVisibility(View.GONE);
            cvCard.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {
        // The two requests are independent; each reply arrives in its own ui callback, in whatever
        // order the presenter delivers them.
        mPresenter.queryTopMsg();
        mPresenter.queryFilterAndCustomerStatus();
    }

    /**
     * Because the subscription is sticky, the last posted HomeStudentRefreshEvent is delivered on
     * the main thread as soon as initView registers, so a refresh posted before this fragment
     * existed still causes one reload.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void positionEvent(HomeStudentRefreshEvent event) {
        loadData();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration spans the fragment's lifetime from the first initView to onDestroy, so
        // events can arrive while the view is destroyed and the bound fields are null.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.tv_add, R.id.tv_edit, R.id.iv_data, R.id.iv_screen})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                CustomerDetailActivity.showActivity("");
                break;
            case R.id.tv_edit:
                // The button's label is the only record of edit mode: 编辑 means not editing, so a
                // tap posts "1" with the current page index and switches the label to 完成; the
                // other label posts "2" and switches back.
                if (tvEdit.getText().toString().equals("编辑")) {
                    EventBus.getDefault().post(new CustomerListEditEvent("1", vpCustomer.getCurrentItem()));
                    tvEdit.setText("完成");
                } else {
                    EventBus.getDefault().post(new CustomerListEditEvent("2", vpCustomer.getCurrentItem()));
                    tvEdit.setText("编辑");
                }
                break;
            case R.id.iv_data:
                break;
            case R.id.iv_screen:
                dialogScreen();
                break;
        }

    }

    /**
     * Last accepted dates in yyyy-MM-dd form, or empty when none is chosen; each picker checks its
     * choice against the other field.
     */
    private String startTime = "";
    private String endTime = "";
    TimePickerView pvStartTime;
    TimePickerView pvEndime;

    /**
     * Builds the start-date picker bound to the given dialog label; pvStartTime is replaced on
     * each call, and the callback runs when a date is confirmed.
     */
    public void initStartTimePicker(TextView startTimeText) {
        // Only the year, month and day columns of the six are shown, matching the date-only format
        // used here.
        pvStartTime = new TimePickerBuilder(mContext, (date, v) -> {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            // The range is checked only once the other end has been chosen. A compare result of 1
            // is rejected with a toast, and the label and the field keep their old values.
            if (!TextUtils.isEmpty(endTime)) {
                int timeCopareSize = CommonUtil.getTimeCompareSize(sdf.format(date), endTime);
                if (timeCopareSize == 1) {
                    ToastUtil.showShort("结束时间不能小于开始时间");
                } else {
                    startTime = sdf.format(date);
                    startTimeText.setText(sdf.format(date));
                }
            } else {
                startTime = sdf.format(date);
                startTimeText.setText(sdf.format(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .build();
    }

    /**
     * Mirror of initStartTimePicker with the arguments in the same order, stored start first and
     * chosen date second, and a result of 1 is rejected with the same toast.
     */
    public void initEndTimePicker(TextView endTimeText) {
        pvEndime = new TimePickerBuilder(mContext, (date, v) -> {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            if (!TextUtils.isEmpty(startTime)) {
                int timeCopareSize = CommonUtil.getTimeCompareSize(startTime, sdf.format(date));
                if (timeCopareSize == 1) {
                    ToastUtil.showShort("结束时间不能小于开始时间");
                } else {
                    endTime = sdf.format(date);
                    endTimeText.setText(sdf.format(date));
                }
            } else {
                endTime = sdf.format(date);
                endTimeText.setText(sdf.format(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .build();
    }

    /**
     * Holds the most recent filter dialog; each dialogScreen call builds and shows a new one.
     */
    RadishDialog dialog;

    private void dialogScreen() {
        // The height is three quarters of the screen, with the integer division done first: a
        // 1920-pixel screen gives 1920 / 4 * 3 = 1440.
        dialog = new RadishDialog.Builder(getBaseActivity())
                .setView(R.layout.dialog_customer)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() / 4 * 3)
                .setFromBottom(true)
                .setCanceledOnTouchOutside(true)
                .show();
        EditText etInfo = dialog.findView(R.id.et_info);
        LinearLayout linState = dialog.findView(R.id.linState);
        // The status section is shown only while the pager is on its last tab, judged by
        // studentStatusList, which has one entry per tab; with an empty list its visibility stays
        // as the layout defines it.
        if (studentStatusList != null && studentStatusList.size() > 0) {
            isLoadComplete = true;
            if (vpCustomer.getCurrentItem() == studentStatusList.size() - 1) {
                linState.setVisibility(View.VISIBLE);
            } else {
                linState.setVisibility(View.GONE);
            }
        }
        TextView startTimeText = dialog.findView(R.id.tv_time_start);
        TextView endTimeText = dialog.findView(R.id.tv_time_end);
        // The pickers are rebuilt on every opening so they write into this dialog's labels, and
        // the stored dates start empty like those labels.
        startTime = "";
        endTime = "";
        initStartTimePicker(startTimeText);
        initEndTimePicker(endTimeText);
        startTimeText.setOnClickListener(v -> pvStartTime.show());
        endTimeText.setOnClickListener(v -> pvEndime.show());

        RecyclerView rvState = dialog.findView(R.id.rv_state);
        rvState.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Each grid gets its own list from getFilterList and a three-column layout; tapping an
        // item flips its select flag and redraws the whole grid.
        List<FilterListBean.DataBean.InnerData> list = CommonUtil.getFilterList(studentStatusList);
        FilterAdapter adapter = new FilterAdapter(list);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            list.get(position).setSelect(!list.get(position).isSelect());
            adapter.notifyDataSetChanged();
        });
        rvState.setAdapter(adapter);
        //来源
        RecyclerView rvSource = dialog.findView(R.id.rv_source);
        rvSource.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Source, school and grade repeat the status pattern, each with its own list and adapter.
        List<FilterListBean.DataBean.InnerData> sourceLists = CommonUtil.getFilterList(sourceList);
        FilterAdapter sourceAdapter = new FilterAdapter(sourceLists);
        sourceAdapter.setOnItemClickListener((adapter1, view, position) -> {
            sourceLists.get(position).setSelect(!sourceLists.get(position).isSelect());
            sourceAdapter.notifyDataSetChanged();
        });
        rvSource.setAdapter(sourceAdapter);
        //学校
        RecyclerView rvSchool = dialog.findView(R.id.rv_school);
        rvSchool.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        List<FilterListBean.DataBean.InnerData> schoolLists = CommonUtil.getFilterList(schoolList);
        FilterAdapter schoolAdapter = new FilterAdapter(schoolLists);
        schoolAdapter.setOnItemClickListener((adapter1, view, position) -> {
            schoolLists.get(position).setSelect(!schoolLists.get(position).isSelect());
            schoolAdapter.notifyDataSetChanged();
        });
        rvSchool.setAdapter(schoolAdapter);
        //年级
        RecyclerView rvGrade = dialog.findView(R.id.rv_grade);
        rvGrade.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        List<FilterListBean.DataBean.InnerData> gradeLists = CommonUtil.getFilterList(gradeList);
        FilterAdapter gradeAdapter = new FilterAdapter(gradeLists);
        gradeAdapter.setOnItemClickListener((adapter1, view, position) -> {
            gradeLists.get(position).setSelect(!gradeLists.get(position).isSelect());
            gradeAdapter.notifyDataSetChanged();
        });
        rvGrade.setAdapter(gradeAdapter);

        // Reset clears the text, every grid's selection and both dates. The labels go back to the
        // placeholder 选择时间, which confirm treats as no date, and the stored dates are emptied so
        // the pickers stop range-checking.
        dialog.findViewById(R.id.tv_reset).setOnClickListener(v -> {
            etInfo.setText("");
            CommonUtil.resetRecycleView(adapter);
            CommonUtil.resetRecycleView(sourceAdapter);
            CommonUtil.resetRecycleView(schoolAdapter);
            CommonUtil.resetRecycleView(gradeAdapter);
            startTimeText.setText("选择时间");
            endTimeText.setText("选择时间");
            startTime = "";
            endTime = "";
        });
        dialog.findViewById(R.id.tv_determine).setOnClickListener(v -> {
            // Confirm gathers everything from the widgets: the typed text, the selected codes of
            // each grid, and the date labels.
            String info = etInfo.getEditableText().toString();
            String stateCodes = "";
            // Status codes are sent only when the status section was visible, so selections there
            // are ignored on other tabs.
            if (linState.getVisibility() == View.VISIBLE) {
                stateCodes = CommonUtil.getPInCodes(list);
            }
            String sourceCodes = CommonUtil.getPInCodes(sourceLists);
            String gradeCodes = CommonUtil.getPInCodes(gradeLists);
            String schoolCodes = CommonUtil.getPInCodes(schoolLists);
            // These locals shadow the fields and read the labels instead, mapping the placeholder
            // back to an empty string.
            String startTime = startTimeText.getText().toString();
            if (startTime.equals("选择时间")) {
                startTime = "";
            }
            String endTime = endTimeText.getText().toString();
            if (endTime.equals("选择时间")) {
                endTime = "";
            }
            // The select event carries, in order, an empty first value, then status, source,
            // grade, start, end, text and school, then an empty last value.
            dialog.dismiss();
            EventBus.getDefault().post(new CustomerListSelectEvent("", stateCodes, sourceCodes, gradeCodes, startTime, endTime, info, schoolCodes, ""));
        });
    }

    @Override
    public void uiTopMsg(String json) {
        // A reply failing isCodeOK is ignored, and an empty data list leaves the banner as it was.
        if (CommonUtil.isCodeOK(json)) {
            TopMsgBean msgBean = new Gson().fromJson(json, TopMsgBean.class);
            if (msgBean.getData() != null && msgBean.getData().size() > 0) {

                banner.setPointViewVisible(true);
                banner.setManualPageable(true);
                // The banner turns every 3000 ms; setPages builds one NetImageLoadHolder per page
                // through the lambda.
                banner.startTurning(3000);
                banner.setPages(
                        () -> new NetImageLoadHolder(),
                        msgBean.getData());
            }
        }
    }

    boolean isLoadComplete;

    @Override
    public void uiFilterAndCustomerStatus(String json) {
        // Ends the refresh and load-more animations on both success and failure; the null check
        // covers a reply that arrives after the view is gone.
        if (swipeRefresh != null) {
            swipeRefresh.finishRefresh();
            swipeRefresh.finishLoadMore();
        }
        if (CommonUtil.isCodeOK(json)) {
            FilterListBean bean = new Gson().fromJson(json, FilterListBean.class);
            studentStatusList.clear();
            // The tabs are rebuilt from studentStatusList, so it must be refilled before
            // updateTab; without a view there are no tabs (a new view loads them again). The other
            // three lists are used only by the filter dialog.
            studentStatusList.addAll(bean.getData().getStudentStatus());
            if (vpCustomer != null) updateTab();
            sourceList.clear();
            sourceList.addAll(bean.getData().getSource());
            gradeList.clear();
            gradeList.addAll(bean.getData().getGrade());
            schoolList.clear();
            schoolList.addAll(bean.getData().getSchool());
        }
    }

    /**
     * names and fragments describe the same tabs index by index and are rebuilt together by
     * updateTab.
     */
    private List<String> names = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private TabAdapter mAdapter;

    /**
     * Rebuilds every tab from studentStatusList: one CustomerListFragment per status, given the
     * status's dic code and the whole list, and titled with its dic value. With three statuses,
     * pages 0 to 2 take their titles from entries 0 to 2.
     */
    public void updateTab() {
        fragments.clear();
        names.clear();
        for (int i = 0; i < studentStatusList.size(); i++) {
            CustomerListFragment listFragment = CustomerListFragment.newInstance(studentStatusList.get(i).getDicCode(), studentStatusList);
            fragments.add(listFragment);
            names.add(studentStatusList.get(i).getDicValue());
        }
        // A new TabAdapter replaces the old one on each rebuild; it uses the child fragment
        // manager, so the pages belong to this fragment.
        mAdapter = new TabAdapter(getChildFragmentManager(), fragments, names);
        vpCustomer.setAdapter(mAdapter);
        vpCustomer.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // The edit button appears only on the last tab and only when isMaster returns
                // true; this is the same last-tab rule dialogScreen uses for the status section.
                if (position == studentStatusList.size() - 1) {
                    if (CommonUtil.isMaster()) {
                        tvEdit.setVisibility(View.VISIBLE);
                    } else {
                        tvEdit.setVisibility(View.GONE);
                    }
                } else {
                    tvEdit.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // setupWithViewPager fills the tab strip from the adapter's titles, which are the names
        // list here.
        tlCustomer.setupWithViewPager(vpCustomer);
        // Selects currentPosition once the tabs are attached, so the tab strip and the pager
        // agree.
        vpCustomer.setCurrentItem(currentPosition);
        tlCustomer.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
