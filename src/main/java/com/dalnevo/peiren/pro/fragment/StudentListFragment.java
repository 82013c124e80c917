/*
 * Shows one campus's students as a paged list split into a still-studying group and a finished
 * group, each under its own header row. Every load goes through studentsByCampus, which sends the
 * page number, a page size of 20 and six filter strings kept in fields. refreshData restarts at
 * page 1 with those filters, resetRefresh clears them first, and load more moves to the next page.
 * Each successful page is appended to totalData, and the whole grouped list is rebuilt from it for
 * the adapter. Filter changes and refresh requests arrive as sticky EventBus events, and pinning a
 * student reloads from page 1.
 */
package com.dalnevo.peiren.pro.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.dalnevo.peiren.MyApp;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.adapter.StudentMulQuickAdapter;
import com.dalnevo.peiren.base.BaseGLFragment;
import com.dalnevo.peiren.bean.StudentListBean;
import com.dalnevo.peiren.eventbus.StudentListSelectEvent;
import com.dalnevo.peiren.eventbus.StudentTabRefreshEvent;
import com.dalnevo.peiren.http.ApiService;
import com.dalnevo.peiren.http.RxSchedulers;
import com.dalnevo.peiren.util.CommonUtil;
import com.elvaza.baselibrary.Intent.IntentData;
import com.elvaza.baselibrary.utils.LogUtils;
import com.elvaza.baselibrary.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 学生列表
 * <p>
 * 学生跟随者
 */
public class StudentListFragment extends BaseGLFragment {

    /**
     * These five view fields are filled by StudentListFragment_ViewBinding and set back to null by
     * its unbind, so the request callbacks check refreshLayout for null.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_recycler)
    RelativeLayout rlRecycler;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll)
    LinearLayout ll;
    private StudentMulQuickAdapter adapter;

    /**
     * Number of the last page requested, starting at 1. Load more raises it before the request,
     * and an empty or failed later page lowers it again so the next attempt repeats that page.
     */
    private int page = 1;
    private List<StudentListBean.DataBean> list = new ArrayList<>();
    /**
     * Holds every student received since the last successful page-1 load, in arrival order. It is
     * cleared when page 1 succeeds and regrouped in full after each page.
     */
    ArrayList<StudentListBean.DataBean.ListBean> totalData;

    /**
     * 在读/结课  status
     */
    String studyStatus;
    /**
     * 是否跟进 status
     */
    String status;

    /**
     * 考级阶段  grade
     */
    String grade;
    /**
     * Name and phone filters are sent to the list request as they stand, and resetRefresh sets
     * them to empty strings.
     */
    String studentName;
    String studentTel;
    /**
     * 返校升学
     */
    String fulltimeSchool;


    /**
     * newInstance stores this under the matching "campusId" argument key, and it is sent with
     * every list request.
     */
    @IntentData
    String campusId;

    public static StudentListFragment newInstance(String campusId) {
        Bundle args = new Bundle();
        StudentListFragment fragment = new StudentListFragment();
        args.putString("campusId", campusId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initLayout() {
        return R.layout.layout_base_list;
    }

    @Override
    protected void initData() {
        refreshData();
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        // Created before registering, because sticky events delivered during register can start a
        // load whose response appends to it.
        totalData = new ArrayList<>();

        //注册事件，要不然收不到消息
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        adapter = new StudentMulQuickAdapter(null);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        CommonUtil.initRefresh(getActivity(), refreshLayout);
        // Pull to refresh clears every filter as well as going back to page 1.
        refreshLayout.setOnRefreshListener(refreshlayout -> resetRefresh());
        // Asks for the next page with the current filters; studentsByCampus lowers page again if
        // that page comes back empty or fails.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            page++;
            studentsByCampus();
        });
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.include_empty);
        // Only taps on the pin control (tvTop) act, and a null item at the tapped position is
        // ignored.
        adapter.setOnItemChildClickListener(((adapter1, view, position) -> {
            List data = adapter1.getData();
            StudentListBean.DataBean.ListBean itemBean = (StudentListBean.DataBean.ListBean) data.get(position);
            if (itemBean == null) {
                return;
            }

            if (view.getId() == R.id.tvTop) {
                studentTop(itemBean);
            }
        }));
    }

    /**
     * 置顶操作
     */
    private void studentTop(StudentListBean.DataBean.ListBean itemBean) {
        //1:已置顶 ； -1: 未置顶
        String state = itemBean.getTop().equals("1") ? "-1" : "1";
        // Toggles pinning: top "1" sends "-1", any other value sends "1". On success the list is
        // requested again with the current filters from page 1.
        MyApp.apiService(ApiService.class)
                .studentTop(itemBean.getStudentId(), state)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(() -> closeLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getBaseActivity())))
                .subscribe(responseBody -> {
                    String s = responseBody.string();
                    LogUtils.e("联网失败：" + s);

                    // Only a response that passes the code check triggers the reload. Otherwise
                    // the list stays as it is and only the loading indicator closes.
                    if (CommonUtil.isCodeOK(s)) {
                        refreshData();
                    }
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    onFail();
                });
    }

    /**
     * 筛选变化的时候就刷新数据
     *
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void positionEvent(StudentListSelectEvent event) {
        // The six filters fully replace the previous ones, including any empty values from the
        // event, and loading then restarts at page 1.
        studyStatus = event.getStudyStatus();
        status = event.getStatus();
        grade = event.getGrade();
        studentName = event.getStudentName();
        studentTel = event.getStudentTel();
        fulltimeSchool = event.getFulltimeSchool();
        refreshData();
    }

    /**
     * 刷新学生列表
     *
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void positionEvent(StudentTabRefreshEvent event) {
        // Unlike a filter event, this clears all filters before reloading page 1.
        resetRefresh();
    }

    public void refreshData() {
        // Page 1 makes the success handler clear totalData and re-enable load more, so earlier
        // pages are dropped.
        page = 1;
        studentsByCampus();
    }

    public void resetRefresh() {
        // Filters become empty strings, not null, so the request receives empty strings.
        studyStatus = "";
        status = "";
        grade = "";
        studentName = "";
        studentTel = "";
        fulltimeSchool = "";
        refreshData();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in initView, so a destroyed fragment gets no more events.
        EventBus.getDefault().unregister(this);
    }

    public void studentsByCampus() {
        list.clear();
        // Requests page `page` with 20 students and the six filters. The subscription is tied to
        // the host activity's lifecycle through AutoDispose.
        MyApp.apiService(ApiService.class)
                .studentsByCampus(campusId, page, 20, studyStatus, status, grade, studentName, studentTel, fulltimeSchool)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {
                    showLoading();
                })
                .doFinally(() -> {
                    closeLoading();

                    // doFinally runs after both success and error, so it ends the refresh and the
                    // load-more animation, whichever one started. refreshLayout is null once the
                    // views are unbound.
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getBaseActivity())))
                .subscribe(responseBody -> {
                    String s = responseBody.string();
                    LogUtils.e("studentsByCampus==" + s);

                    Gson gson = new Gson();
                    StudentListBean studentListBean = gson.fromJson(s, StudentListBean.class);
                    // Any code other than "OK" leaves totalData and the adapter unchanged.
                    if (studentListBean.getCode().equals("OK")) {
                        if (page == 1) {
                            //刷新的数据 把之前那玩意删除掉
                            totalData.clear();
                            // A fresh start at page 1 turns load more back on after an earlier
                            // empty page switched it off.
                            if (refreshLayout != null) refreshLayout.setEnableLoadMore(true);
                        }

                        ArrayList<StudentListBean.DataBean.ListBean> newData = studentListBean.getData().getList();
                        // an empty later page ends load more until the list starts again at page 1
                        if (page != 1 && newData.size() == 0) {
                            ToastUtil.showShort("暂无更多数据");
                            // For example, an empty page 4 sets page back to 3 and leaves
                            // totalData and the shown list as they were.
                            page--;
                            if (refreshLayout != null) refreshLayout.setEnableLoadMore(false);
                            return;
                        }

                        //总数据
                        totalData.addAll(newData);


                        // Nothing is left to show only when page 1 returned no students. The
                        // adapter then gets the empty list, which the empty view set in initView
                        // covers.
                        if (totalData == null || totalData.size() == 0) {
                            //数据为空是拿原始数据来设置
                            adapter.setNewData(totalData);

                            if (page != 1) {
                                ToastUtil.showShort("暂无更多数据");
                            }
                            return;
                        }

                        //在读 队列
                        ArrayList<StudentListBean.DataBean.ListBean> onReadingList = new ArrayList<>();
                        //结课 队列
                        ArrayList<StudentListBean.DataBean.ListBean> endReadingList = new ArrayList<>();

                        // Student rows are marked item type 2, and the headers built below get
                        // type 1. Status "1" goes to the finished group and any other status to
                        // the studying group, with arrival order kept inside each group.
                        for (int i = 0; i < totalData.size(); i++) {
                            totalData.get(i).setItemType(2);

                            if (totalData.get(i).getStatus().equals("1")) {
                                //结课
                                endReadingList.add(totalData.get(i));
                            } else {
                                //在读
                                onReadingList.add(totalData.get(i));
                            }
                        }

                        // For statuses "0","1","0" the result is: studying header, students one
                        // and three, finished header, student two. A group with no students gets
                        // no header.
                        ArrayList<StudentListBean.DataBean.ListBean> last = new ArrayList<>();

                        StudentListBean.DataBean.ListBean readingHeader = new StudentListBean.DataBean.ListBean();
                        readingHeader.setItemType(1);
                        readingHeader.setStatusName("在读学生");

                        StudentListBean.DataBean.ListBean finishedHeader = new StudentListBean.DataBean.ListBean();
                        finishedHeader.setItemType(1);
                        finishedHeader.setStatusName("结课学生");

                        // Each group gets its header whenever it has students, on every page,
                        // as the whole list is rebuilt from totalData.
                        if (onReadingList.size() > 0) {
                            last.add(readingHeader);
                        }

                        last.addAll(onReadingList);

                        if (endReadingList.size() > 0) {
                            last.add(finishedHeader);
                        }

                        last.addAll(endReadingList);

                        // The adapter data is replaced with the rebuilt list each time, so earlier
                        // pages show again with the new page merged into their groups.
                        adapter.setNewData(last);
                    }
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    // a failed load more is asked for again by the next one
                    if (page > 1) page--;
                    onFail();
                });
    }
}
