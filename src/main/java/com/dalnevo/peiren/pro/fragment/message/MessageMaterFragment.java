/*
 * Shows two message list pages under two tabs, plus a half-height filter sheet with type and
 * status grids, a name field and a date range. As in MessageFragment, the screen icon queries the
 * presenter, and uiMsgFilter refills the stored lists before opening the sheet. Two date pickers
 * share the startTime and endTime fields, so each pick is checked against the other bound.
 * Confirming posts a MessageListSelectEvent with status codes, type codes, both dates and the
 * typed name. A sticky MessageTabRefreshEvent returns the pager to its first page.
 */
package com.dalnevo.peiren.pro.fragment.message;

import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.gson.Gson;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.adapter.FilterAdapter;
import com.dalnevo.peiren.base.mvp.BaseMvpFragment;
import com.dalnevo.peiren.bean.FilterListBean;
import com.dalnevo.peiren.eventbus.MessageListSelectEvent;
import com.dalnevo.peiren.eventbus.MessageTabRefreshEvent;
import com.dalnevo.peiren.pro.fragment.MessageListFragment;
import com.dalnevo.peiren.util.CommonUtil;
import com.elvaza.baselibrary.dialog.RadishDialog;
import com.elvaza.baselibrary.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageMaterFragment extends BaseMvpFragment<MessagePresenter> implements MessageContract.View {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    protected int currentPosition = 0;
    private ArrayList<Fragment> fragmentList;
    String[] string = {"任务", "通知"};
    private List<FilterListBean.DataBean.InnerData> taskFilterList = new ArrayList<>();
    private List<FilterListBean.DataBean.InnerData> messageFilterList = new ArrayList<>();
    private List<FilterListBean.DataBean.InnerData> statusList = new ArrayList<>();
    /**
     * Both pickers are rebuilt each time the sheet opens, so each one writes to that sheet's
     * labels.
     */
    TimePickerView pvStartTime, pvEndime;
    /**
     * The last accepted dates in yyyy-MM-dd form, with "" meaning none; each picker checks its
     * choice against the other field.
     */
    private String startTime = "", endTime = "";

    public static MessageMaterFragment newInstance(String appId) {
        return new MessageMaterFragment();
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }


    @Override
    protected void loadData() {

    }


    @Override
    protected void initView() {
        // initView can run again for a new view while unregistering happens only in onDestroy, and
        // EventBus rejects registering the same subscriber twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        fragmentList = new ArrayList<>();

        fragmentList.add(MessageListFragment.newInstance(0));
        fragmentList.add(MessageListFragment.newInstance(1));

        viewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // With POSITION_NONE, a notifyDataSetChanged on this adapter makes the pager treat
                // every page as gone and instantiate them again.
                return POSITION_NONE;
            }
        });
        tabLayout.setupWithViewPager(viewpager);

        String[] strings = {"任务", "通知"};
        for (int i = 0; i < strings.length; i++) {
            tabLayout.getTabAt(i).setText(strings[i]);
        }

        tabLayout.getTabAt(0).select();
        viewpager.setCurrentItem(currentPosition);
    }

    /**
     * The subscription is sticky, so an event posted before registration is still delivered when
     * register runs. It is handled on the main thread because it moves the pager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void positionEvent(MessageTabRefreshEvent event) {
        viewpager.setCurrentItem(0);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register in initView; after this the fragment receives no further
        // events.
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.iv_screen)
    public void onClick() {
        mPresenter.queryMsgFilter(0);
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_message;
    }

    /**
     * Only year, month and day can be picked; the setType flags hide the hour, minute and second
     * columns.
     */
    public void initStartTimePicker(TextView tv_time_start) {
        //时间选择器
        pvStartTime = new TimePickerBuilder(mContext, (date, v) -> {//选中事件回调
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            if (!TextUtils.isEmpty(endTime)) {
                // A result of 1 from getTimeCompareSize means the start is later than the end.
                // That choice is rejected; the label and startTime keep their old values.
                if (CommonUtil.getTimeCompareSize(sdf.format(date), endTime) == 1) {
                    ToastUtil.showShort("结束时间不能小于开始时间");
                    return;
                }
            }
            // The same formatted string goes into the field and onto the label, and confirm reads
            // the label, so the two stay in step.
            startTime = sdf.format(date);
            tv_time_start.setText(sdf.format(date));

        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .build();
    }


    public void initEndTimePicker(TextView tv_time_end) {
        //时间选择器
        pvEndime = new TimePickerBuilder(mContext, (date, v) -> {//选中事件回调
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            if (!TextUtils.isEmpty(startTime)) {
                // The arguments are start then end, as in the start picker, so a result of 1
                // rejects an end earlier than the stored start and leaves the label and endTime
                // unchanged.
                if (CommonUtil.getTimeCompareSize(startTime, sdf.format(date)) == 1) {
                    ToastUtil.showShort("结束时间不能小于开始时间");
                    return;
                }
            }
            endTime = sdf.format(date);
            tv_time_end.setText(sdf.format(date));

        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .build();
    }

    /**
     * 弹出任务类型分页筛选
     */
    private void dialogMasterScreen() {
        RadishDialog dialog = new RadishDialog.Builder(getBaseActivity())
                .setView(R.layout.dialog_message_master)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() / 2)
                .setFromBottom(true)
                .setCanceledOnTouchOutside(true)
                .show();
        TextView tv_time_start = dialog.findView(R.id.tv_time_start);
        TextView tv_time_end = dialog.findView(R.id.tv_time_end);
        // The pickers must exist before the label click listeners below call show on them.
        initStartTimePicker(tv_time_start);
        initEndTimePicker(tv_time_end);
        // A new dialog's labels show no dates, so no earlier dates are held against its picks.
        startTime = "";
        endTime = "";
        //开始时间
        tv_time_start.setOnClickListener(v -> {
            pvStartTime.show();
        });
        //结束时间
        tv_time_end.setOnClickListener(v -> {
            pvEndime.show();
        });

        EditText etName = dialog.findViewById(R.id.et_name);
        TextView tvTaskName = dialog.findView(R.id.tvTaskName);
        if (viewpager.getCurrentItem() == 0) {
            tvTaskName.setText("任务类型");
        } else {
            tvTaskName.setText("通知类型");
        }
        RecyclerView recyclerView = dialog.findView(R.id.filterView);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        List<FilterListBean.DataBean.InnerData> list;
        if (viewpager.getCurrentItem() == 0) {
            // CommonUtil.getFilterList turns the stored list for the current page into the grid
            // data; page 0 uses the task types.
            list = CommonUtil.getFilterList(taskFilterList);
        } else {
            list = CommonUtil.getFilterList(messageFilterList);
        }
        //类型筛选适配器
        FilterAdapter classifyAdapter = new FilterAdapter(list);
        classifyAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The selection is toggled on the list entries themselves, which are also what
            // getPInCodes reads on confirm.
            list.get(position).setSelect(!list.get(position).isSelect());
            classifyAdapter.notifyDataSetChanged();

        });
        recyclerView.setAdapter(classifyAdapter);


        RecyclerView stateRecyclerView = dialog.findView(R.id.rv_state);
        stateRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Status options come from the server reply's status list, unlike the fixed pair in
        // MessageFragment.
        List<FilterListBean.DataBean.InnerData> stateList = CommonUtil.getFilterList(statusList);

        FilterAdapter stateAdapter = new FilterAdapter(stateList);
        stateAdapter.setOnItemClickListener((adapter, view, position) -> {
            stateList.get(position).setSelect(!stateList.get(position).isSelect());
            stateAdapter.notifyDataSetChanged();
        });
        stateRecyclerView.setAdapter(stateAdapter);
        //重置
        dialog.findViewById(R.id.tv_reset).setOnClickListener((v) -> {
            etName.setText("");
            // Clearing the stored dates as well means later picks are not checked against dates no
            // longer on screen.
            CommonUtil.resetRecycleView(classifyAdapter);
            CommonUtil.resetRecycleView(stateAdapter);
            tv_time_start.setText("选择时间");
            tv_time_end.setText("选择时间");
            startTime = "";
            endTime = "";
        });
        //确定按钮
        dialog.findViewById(R.id.tv_determine).setOnClickListener((v) -> {
            String name = etName.getEditableText().toString();
            String statusCode = CommonUtil.getPInCodes(stateList);
            String classify = CommonUtil.getPInCodes(list);
            // These locals shadow the fields, so the posted dates come from the labels, where the
            // placeholder text stands for no date and becomes "".
            String startTime = tv_time_start.getText().toString();
            String endTime = tv_time_end.getText().toString();
            startTime = startTime.equals("选择时间") ? "" : startTime;
            endTime = endTime.equals("选择时间") ? "" : endTime;
            //条件筛选
            dialog.dismiss();
            // The argument positions match MessageFragment's event: the second is the status codes
            // and the fourth the type codes. The first and third stay "".
            EventBus.getDefault().post(new MessageListSelectEvent("", statusCode, "", classify, startTime, endTime, name));

        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void uiMsgUnreadNumber(String data) {

    }

    @Override
    public void uiMsgFilter(String data) {
        Gson gson = new Gson();
        FilterListBean mListbean = gson.fromJson(data, FilterListBean.class);
        // Only an "OK" reply replaces the three lists and opens the sheet; clearing first keeps
        // repeated queries from duplicating options.
        if (mListbean.getCode().equals("OK")) {
            taskFilterList.clear();
            messageFilterList.clear();
            statusList.clear();
            taskFilterList.addAll(mListbean.getData().getTaskFilter());
            messageFilterList.addAll(mListbean.getData().getMessageFilter());
            statusList.addAll(mListbean.getData().getStatus());
            dialogMasterScreen();
        }

    }

}
