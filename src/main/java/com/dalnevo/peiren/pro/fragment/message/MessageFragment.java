/*
 * Shows two message list pages under two tabs, plus a bottom-sheet filter for them. Tapping the
 * screen icon asks the presenter for filter options. uiMsgFilter parses the JSON reply, refills
 * the three option lists held in fields and only then builds the dialog from them, so the dialog
 * reflects the latest reply. The dialog keeps its selections in its own beans. Confirming posts a
 * MessageListSelectEvent on the default EventBus with the chosen codes joined by commas. The page
 * showing when the dialog opens decides whether task or notification types are offered.
 */
package com.dalnevo.peiren.pro.fragment.message;

import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.google.gson.Gson;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.adapter.BaseFilterBean;
import com.dalnevo.peiren.adapter.MessageFilterAdapter;
import com.dalnevo.peiren.base.mvp.BaseMvpFragment;
import com.dalnevo.peiren.bean.FilterListBean;
import com.dalnevo.peiren.eventbus.MessageListSelectEvent;
import com.dalnevo.peiren.pro.fragment.MessageListFragment;
import com.elvaza.baselibrary.dialog.RadishDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessageFragment extends BaseMvpFragment<MessagePresenter> implements MessageContract.View {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.iv_screen)
    ImageView ivScreen;

    /**
     * The page selected after setup; with the default 0 the first tab's page opens.
     */
    protected int currentPosition = 0;
    /**
     * Built in initView and read by the pager adapter for both its page count and its pages.
     */
    private ArrayList<Fragment> fragmentList;
    /**
     * These three lists are filled only by uiMsgFilter and read by dialogScreen. The task list
     * feeds page 0's type grid, the message list feeds page 1's, and the subject list feeds the
     * middle grid.
     */
    private List<FilterListBean.DataBean.InnerData> taskFilterList = new ArrayList<>();
    private List<FilterListBean.DataBean.InnerData> messageFilterList = new ArrayList<>();
    private List<FilterListBean.DataBean.InnerData> subjectList = new ArrayList<>();

    public static MessageFragment newInstance(String appId) {
        return new MessageFragment();
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initInject() {
        // Fills mPresenter through the fragment component; onClick and refresh call mPresenter and
        // depend on this having run.
        getFragmentComponent().inject(this);
    }


    @Override
    protected void loadData() {

    }


    @Override
    protected void initView() {
        fragmentList = new ArrayList<>();

        // The pages are built with 0 and 1. Their order matches the tab titles below and the
        // getCurrentItem checks in dialogScreen, where 0 means the task page.
        fragmentList.add(MessageListFragment.newInstance(0));
        fragmentList.add(MessageListFragment.newInstance(1));

        // The pages are registered with this fragment's child manager, so they live and are
        // restored with it.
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
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                //不调用 super，已创建的页面不会被销毁
            }
        });
        // Tabs are created from the adapter by this call, so the titles can only be set after it.
        // The adapter supplies no page titles, which is why the loop below sets them.
        tabLayout.setupWithViewPager(viewpager);

        String[] strings = {"任务", "通知"};
        for (int i = 0; i < strings.length; i++) {
            // getTabAt returns a tab here because the adapter has two pages for the two titles.
            tabLayout.getTabAt(i).setText(strings[i]);
        }

        tabLayout.getTabAt(0).select();
        viewpager.setCurrentItem(currentPosition);
    }

    private void refresh() {
        mPresenter.queryMsgUnreadNumber();
    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.iv_screen)
    public void onClick() {
        // Argument 0 is the filter type sent to the presenter. No dialog opens here; only
        // uiMsgFilter opens it.
        mPresenter.queryMsgFilter(0);
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_message;
    }

    @Override
    public void uiMsgUnreadNumber(String data) {
    }



    /**
     * 任务类型分页筛选
     */
    private void dialogScreen() {
        // The height is three quarters of the screen, computed in integer steps: a 2000-pixel
        // screen gives 2000 / 4 = 500, then 500 * 3 = 1500.
        RadishDialog dialog = new RadishDialog.Builder(getBaseActivity())
                .setView(R.layout.dialog_message_student)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() / 4 * 3)
                .setFromBottom(true)
                .show();
        TextView tvTaskName = dialog.findView(R.id.tvTaskName);
        // Page 0 labels the grid with task types; any other page labels it with notification
        // types.
        if (viewpager.getCurrentItem() == 0) {
            tvTaskName.setText("任务类型");
        } else {
            tvTaskName.setText("通知类型");
        }
        RecyclerView taskRecyclerView = dialog.findView(R.id.taskView);
        taskRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        // Each option is copied into a new BaseFilterBean, so toggling changes only this dialog's
        // beans and leaves the stored lists untouched. Reopening the dialog builds fresh beans.
        List<BaseFilterBean> list = new ArrayList<>();
        if (viewpager.getCurrentItem() == 0) {
            if (taskFilterList != null && taskFilterList.size() > 0) {
                for (int i = 0; i < taskFilterList.size(); i++) {
                    BaseFilterBean bean = new BaseFilterBean();
                    bean.setTitle(taskFilterList.get(i).getDicValue());
                    bean.setCode(taskFilterList.get(i).getDicCode());
                    list.add(bean);
                }
            }
        } else {
            if (messageFilterList != null && messageFilterList.size() > 0) {
                for (int i = 0; i < messageFilterList.size(); i++) {
                    BaseFilterBean bean = new BaseFilterBean();
                    bean.setTitle(messageFilterList.get(i).getDicValue());
                    bean.setCode(messageFilterList.get(i).getDicCode());
                    list.add(bean);
                }
            }
        }


        MessageFilterAdapter taskAdapter = new MessageFilterAdapter(list);
        // A tap flips that item's selection, so several choices per grid are allowed, then redraws
        // the whole grid.
        taskAdapter.setOnItemClickListener((adapter, view, position) -> {
            BaseFilterBean item = taskAdapter.getData().get(position);
            item.setSelect(!item.isSelect());
            taskAdapter.notifyDataSetChanged();
        });
        taskRecyclerView.setAdapter(taskAdapter);

        RecyclerView recyclerView = dialog.findView(R.id.rv_subject);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Subject options are copied the same way and are shown on both pages.
        List<BaseFilterBean> subjectData = new ArrayList<>();
        if (subjectList != null && subjectList.size() > 0) {
            for (int i = 0; i < subjectList.size(); i++) {
                BaseFilterBean bean = new BaseFilterBean();
                bean.setTitle(subjectList.get(i).getDicValue());
                bean.setCode(subjectList.get(i).getDicCode());
                subjectData.add(bean);
            }
        }
        MessageFilterAdapter subjectAdapter = new MessageFilterAdapter(subjectData);
        subjectAdapter.setOnItemClickListener((adapter, view, position) -> {
            BaseFilterBean item = subjectAdapter.getData().get(position);
            item.setSelect(!item.isSelect());
            subjectAdapter.notifyDataSetChanged();
        });
        recyclerView.setAdapter(subjectAdapter);

        RecyclerView stateRecyclerView = dialog.findView(R.id.rv_state);
        stateRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // The state grid holds two fixed options with codes "1" and "0", whatever the server
        // replied.
        List<BaseFilterBean> stateList = new ArrayList<>();
        BaseFilterBean completedBean = new BaseFilterBean();
        completedBean.setTitle("已完成");
        completedBean.setCode("1");
        stateList.add(completedBean);
        BaseFilterBean uncompletedBean = new BaseFilterBean();
        uncompletedBean.setTitle("未完成");
        uncompletedBean.setCode("0");
        stateList.add(uncompletedBean);
        MessageFilterAdapter stateAdapter = new MessageFilterAdapter(stateList);
        stateAdapter.setOnItemClickListener((adapter, view, position) -> {
            BaseFilterBean item = stateAdapter.getData().get(position);
            item.setSelect(!item.isSelect());
            stateAdapter.notifyDataSetChanged();
        });
        stateRecyclerView.setAdapter(stateAdapter);
        //重置
        dialog.findViewById(R.id.tv_reset).setOnClickListener((v) -> {
            // Reset clears every selection in all three grids and redraws them; the dialog stays
            // open.
            for (MessageFilterAdapter filterAdapter : Arrays.asList(taskAdapter, subjectAdapter, stateAdapter)) {
                for (BaseFilterBean item : filterAdapter.getData()) {
                    item.setSelect(false);
                }
                filterAdapter.notifyDataSetChanged();
            }
        });
        //确定按钮
        dialog.findViewById(R.id.tv_determine).setOnClickListener((v) -> {
            // The dialog closes before the event is posted, and its beans are read afterwards
            // through subjectData, stateList and list.
            dialog.dismiss();
            // Same event as MessageMaterFragment's confirm: subject, state and type codes; nothing
            // chosen sends "" (no filter).
            EventBus.getDefault().post(new MessageListSelectEvent(getPInCodes(subjectData), getPInCodes(stateList), "", getPInCodes(list), "", "", ""));
        });

    }

    /**
     * The codes of the chosen items, comma-joined like CommonUtil.getPInCodes.
     */
    private String getPInCodes(List<BaseFilterBean> datas) {
        // Walks the beans in order, putting a comma before each selected code, then drops the
        // leading comma. For example, selected codes "3" and "7" give ",3,7" and then "3,7". With
        // nothing selected the string stays empty and "" is returned.
        String pinCode = "";
        for (BaseFilterBean bean : datas) {
            if (bean.isSelect()) {
                pinCode = pinCode + "," + bean.getCode();
            }
        }
        return pinCode.isEmpty() ? "" : pinCode.substring(1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void uiMsgFilter(String data) {
        Gson gson = new Gson();
        // The reply is JSON mapped onto FilterListBean. Any code other than "OK" leaves the lists
        // as they were and shows no dialog.
        FilterListBean mListbean = gson.fromJson(data, FilterListBean.class);

        if (mListbean.getCode().equals("OK")) {
            // Clearing before addAll replaces the options rather than appending them, so repeated
            // taps do not duplicate entries.
            taskFilterList.clear();
            subjectList.clear();
            messageFilterList.clear();
            taskFilterList.addAll(mListbean.getData().getTaskFilter());
            messageFilterList.addAll(mListbean.getData().getMessageFilter());
            subjectList.addAll(mListbean.getData().getSubjects());
            // Called only after all three lists are filled, because dialogScreen copies from them
            // when it builds the grids.
            dialogScreen();
        }

    }


}
