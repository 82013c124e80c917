/*
 * Shows a student's home screen: a banner of top messages, a one-week calendar strip and the
 * courses of the selected day. The presenter is asked for the top messages and for one week of
 * courses, chosen by the week offset held in page. Its answers come back through uiTopMsg and
 * uiPkCalendar: uiPkCalendar fills mDay with per-day entries, then getList copies the selected
 * day's courses into mList, which is the list the adapter shows. Swiping weeks, picking a day,
 * pull-to-refresh and HomeStudentRefreshEvent all rerun that cycle. Item buttons open a replay,
 * handouts, a plan, the live class or a leave request, and a successful leave request posts a
 * refresh event.
 */
package com.dalnevo.peiren.pro.fragment.home;

import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.gson.Gson;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.plaso.plasoliveclassandroidsdk.upimeActivity;
import com.dalnevo.peiren.ImagePhotoMulViewActivity;
import com.dalnevo.peiren.MainActivity;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.adapter.HomeListAdapter;
import com.dalnevo.peiren.base.mvp.BaseMvpFragment;
import com.dalnevo.peiren.bean.PkCalendarBean;
import com.dalnevo.peiren.bean.TopMsgBean;
import com.dalnevo.peiren.eventbus.HomeStudentRefreshEvent;
import com.dalnevo.peiren.pro.activity.HomePlanDetailsActivity;
import com.dalnevo.peiren.pro.activity.LiveReviewPlayActivity;
import com.dalnevo.peiren.util.CommonUtil;
import com.dalnevo.peiren.util.NetImageLoadHolder;
import com.elvaza.baselibrary.dialog.RadishDialog;
import com.elvaza.baselibrary.utils.LogUtils;
import com.elvaza.baselibrary.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeStudentFragment
        extends BaseMvpFragment<HomePresenter>
        implements HomeContract.View{

    @BindView(R.id.tv_surname)
    TextView tvSurname;

    @BindView(R.id.tv_name)
    TextView tvName;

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

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @BindView(R.id.iv_empty)
    ImageView ivEmpty;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.calendarView)
    CalendarView calendarView;

    private MainActivity activity;
    /**
     * Per-day entries of the last successful week response, in the order the server sent them;
     * entry i is paired with showCalendars.get(i) when days are marked.
     */
    private List<PkCalendarBean.DataBeanX> mDay = new ArrayList<>();

    private HomeListAdapter adapter;
    /**
     * Week offset sent to queryPkCalendar: 0 is the week shown when the view was set up, negative
     * values are earlier weeks and positive values later ones.
     */
    private int page = 0;

    /**
     * Courses of the selected day; getList hands this same list to the adapter, so a click
     * position indexes both the adapter and mList.
     */
    private List<PkCalendarBean.DataBeanX.DataBean> mList = new ArrayList<>();
    private String selectDay = "";
    /**
     * Weekday label of the selected day, as returned by CommonUtil.getWeek, matched against
     * getWhichDay; while it is empty nothing matches and position 0 is used.
     */
    private String selectWeek = "";
    /**
     * Kept so uiLeave can close the confirmation once the server accepts the request.
     */
    RadishDialog leaveDialog ;
    /**
     * Days of the week currently shown; replaced on every week swipe and by returnCurrent.
     */
    List<Calendar> showCalendars = new ArrayList<>();
    public static HomeStudentFragment newInstance() {
        return new HomeStudentFragment();
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_home_student_calendar;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        // The guard stops a second register call, which EventBus rejects; a sticky event posted
        // earlier is delivered as soon as registration happens.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // The cast requires the host to be MainActivity; onClick uses it to switch to the
        // homeschool page.
        activity = (MainActivity) getBaseActivity();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(layoutManager);
        adapter = new HomeListAdapter();
        rvList.setAdapter(adapter);
        CommonUtil.initRefresh(getActivity(), refreshLayout);

        // Reloads the banner and the currently shown week; uiPkCalendar ends the refresh animation
        // when the week arrives.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            mPresenter.queryTopMsg();
            mPresenter.queryPkCalendar(page);
        });
        refreshLayout.setEnableLoadMore(false);

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The entity comes from the adapter; mList.get(position) below is the same object,
            // because the adapter holds mList itself.
            PkCalendarBean.DataBeanX.DataBean entity= (PkCalendarBean.DataBeanX.DataBean) adapter.getItem(position);
            if (view.getId() == R.id.tvLeave) {
                askLeave(mList.get(position).getCourseId());
            }else if (view.getId() == R.id.iv_btn1) {//查看回放
                // Only liveStatus 1 plays the replay from liveUrl; any other status shows a toast.
                if(entity.getLiveStatus()==1){
                    LiveReviewPlayActivity.showActivity(entity.getLiveUrl());
                }else {
                    ToastUtil.showShort("回放地址生成中...");
                 }
            }
            else if (view.getId() == R.id.iv_btn2) {//查看讲义
                // Opens the handout viewer at the first image, and only when handouts exist.
                if(entity.getHandout()!=null&&entity.getHandout().size()>0) {
                    ImagePhotoMulViewActivity.showActivity(entity.getHandout(),0);
                }
            }
            else if (view.getId() == R.id.iv_btn3) {//查看教案
                // The plan page opens only when the course has an archive code.
                if(!TextUtils.isEmpty(entity.getArchiveCode())){
                    HomePlanDetailsActivity.showActivity(entity.getClassName(),entity.getCourseId(),entity.getArchiveCode());
                }
            }
            else if (view.getId() == R.id.iv_btn4) {//直播
                // The check on the combined day and start-time string decides whether the live
                // room may be entered yet; otherwise a toast asks the user to come back closer to
                // the start.
                if (CommonUtil.getTimeDiffMinutes(entity.getDay()+" "+entity.getStartTime())) {
                    Intent intent = new Intent(mContext, upimeActivity.class);
                    intent.putExtra("extra_url", entity.getLiveUrl());
                    mContext.startActivity(intent);
                }else {
                    ToastUtil.showShort("直播尚未开始,请与课前10分钟进入直播");
                }
            }
        });
        //获取起始周日期
        Calendar calendar = calendarView.getCurrentWeekCalendars().get(0);
        // The local calendar above is taken once, as the first day of the initial week, and stays
        // the reference point for every page offset.
        showCalendars = calendarView.getCurrentWeekCalendars();
        //滑动 获取起始日期
        calendarView.setOnWeekChangeListener(showCalendars -> {
            this.showCalendars = showCalendars;
            LogUtils.e("===weekCalendars："+showCalendars.get(0).differ(calendar)/7);
            // differ is divided by 7 to get whole weeks. For example, a week starting 14 days
            // after the reference gives page 2, and the previous week gives -7/7 = -1.
            page = showCalendars.get(0).differ(calendar)/7;

            // Empties the visible list at once, so last week's courses are not shown while the new
            // request is pending.
            adapter.setNewData(new ArrayList<>());//刷新数据为空
            mPresenter.queryPkCalendar(page);
        });
        //获取今天
        getSelectDay(calendarView.getCurMonth(),calendarView.getCurDay());
        // On selection, the day's weekday label is matched against mDay, and that day's courses
        // are shown without a new request.
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {//week
                selectWeek = CommonUtil.getWeek(calendar.getWeek()+"");
                LogUtils.e("===selectWeek："+selectWeek);
                //匹配position
                int position = 0;
                // The last matching entry wins; with no match position stays 0, the first day of
                // the response.
                for (int i = 0; i < mDay.size(); i++) {
                    if (mDay.get(i).getWhichDay().equals(selectWeek)) {
                        position = i;
                    }
                }
                getList(position);
            }

            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }
        });
    }

    /**
     * 刷新首页通知
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void positionEvent(HomeStudentRefreshEvent event){
        // Type 0, posted by uiLeave, reloads the same week; any other type jumps back to today's
        // week.
        if(event.getType()==0){//学生-考勤刷新列表
            mPresenter.queryPkCalendar(page);
        }else {
            returnCurrent();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 返回到今天
     */
    public void returnCurrent(){
        // Acts only while the views are bound and MainActivity shows page 0; the cast again
        // requires a MainActivity host.
        if(calendarView!=null&&((MainActivity)getActivity()).getCurrentItem()==0){
            calendarView.scrollToCurrent();
            showCalendars = calendarView.getCurrentWeekCalendars();
            // The week of today is offset 0 by definition, since it is the reference week.
            page = 0;
            mPresenter.queryPkCalendar(page);
        }
    }

    /**
     * Zero-pads month and day and joins them with the 月 and 日 markers; month 3 and day 7 give
     * 03月07日.
     */
    private void getSelectDay(int month,int day) {
        String monthText = String.valueOf(month);
        if (monthText.length() == 1) {
            monthText = "0" + monthText;
        }
        String dayText = String.valueOf(day);
        if (dayText.length() == 1) {
            dayText = "0" + dayText;
        }
        selectDay = monthText +"月"+ dayText+"日";
        LogUtils.e("===selectDay："+ selectDay );
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {
        String userName = CommonUtil.getUserName();
        tvName.setText(userName);
        // The surname badge shows the first character and is skipped for a null or empty name.
        if (!TextUtils.isEmpty(userName)) {
            tvSurname.setText(userName.substring(0,1));
        }

        mPresenter.queryTopMsg();
        // returnCurrent both scrolls to today and requests page 0, so it also performs the first
        // week load.
        returnCurrent();
    }

    @OnClick({R.id.iv_homeschool})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_homeschool:
                activity.gotoHomeschool();
                break;

            default:
                break;
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    @Override
    public void uiTopMsg(String json) {
        LogUtils.e("uiTopMsg执行这里了"+System.currentTimeMillis());
        // The banner is set up only when there is at least one message; it turns pages every 3000
        // ms, loops, and shows each message through NetImageLoadHolder.
        TopMsgBean topMsgBean= new Gson().fromJson(json,TopMsgBean.class);
        if(topMsgBean.getData()!=null&&topMsgBean.getData().size()>0) {
            banner.startTurning(3000);
            banner.setCanLoop(true);
            banner.setPages(() -> new NetImageLoadHolder(), topMsgBean.getData());
        }
    }

    @Override
    public void uirefreshXgjHtml(String json) {
    }

    @Override
    public void uiPkCalendar(String json) {
        // The refresh animation is stopped whatever the result; refreshLayout is null once the
        // views are unbound.
        if(refreshLayout!=null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        // Only a successful response replaces mDay; a failed one keeps the previous week on
        // screen.
        if(CommonUtil.isCodeOK(json)) {
            PkCalendarBean pkCalendarBean = new Gson().fromJson(json,PkCalendarBean.class);
            mDay.clear();
            mDay.addAll(pkCalendarBean.getData());
            //匹配position
            int position = 0;
            for (int i = 0; i < mDay.size(); i++) {
                if (mDay.get(i).getWhichDay().equals(selectWeek)) {
                    position = i;
                }
                // Marks each day that has courses. The response must list no more days than
                // showCalendars, in the same order, because both are indexed by i.
                if(mDay.get(i).getData()!=null&&mDay.get(i).getData().size()>0){
                    calendarView.addSchemeDate(showCalendars.get(i));
                }
            }
            getList(position);
        }
    }

    /**
     * Rebuilds mList from mDay at position and shows either the list or the empty image; position
     * must lie within mDay when mDay is not empty.
     */
    private void getList(int position) {
        mList.clear();
        if (mDay != null && mDay.size() > 0) {
            if (mDay.get(position).getData() != null && mDay.get(position).getData().size()> 0) {
                rvList.setVisibility(View.VISIBLE);
                ivEmpty.setVisibility(View.GONE);
                mList.addAll(mDay.get(position).getData());
            } else {//空

                rvList.setVisibility(View.GONE);
                ivEmpty.setVisibility(View.VISIBLE);
            }
        } else {

            rvList.setVisibility(View.GONE);
            ivEmpty.setVisibility(View.VISIBLE);
        }
        adapter.setNewData(mList);
    }
    /**
     * 请假
     *
     */
    private void askLeave(String courseId) {
        // The submit button does not dismiss the dialog; it stays open until uiLeave gets a
        // successful response.
        leaveDialog=new RadishDialog.Builder(getBaseActivity())
                .setView(R.layout.dialog_alter)
                .setText(R.id.dialog_message,"您确定要发送此节课的请假申请？")
                .setClick(R.id.dialog_cancel, (dialog, v) -> dialog.dismiss())
                .setClick(R.id.dialog_submit, (dialog, v) ->                        mPresenter.askForLeave(courseId))
                .show();
    }

    @Override
    public void uiLeave(String json) {
        // On success it shows a toast, closes the dialog and posts a type 0 event, so
        // positionEvent reloads the current week. A failed response leaves the dialog open.
        if(CommonUtil.isCodeOK(json)) {
            if(leaveDialog!=null){
                ToastUtil.showShort("请假成功");
                leaveDialog.dismiss();
                EventBus.getDefault().post(new HomeStudentRefreshEvent(0));
            }
        }
    }
}
