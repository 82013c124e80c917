/*
 * Shows one student's growth archive for a subject: it first asks the server for the student's
 * classes in that subject, takes the first one as the current class, then loads that class's
 * archive into a chart web page and a record list. The user can switch class in a dialog, pull to
 * refresh, or receive a sticky refresh event; each of these reloads the archive for the current
 * classId. Records of type "022" can be dragged up or down. When the drag ends, the full id order
 * and the move distance are posted, and the archive is reloaded. The drag state (movedBean,
 * movedRecordId, moveNum, isCanMove) is shared between the touch callback and moveArchives.
 */
package com.dalnevo.peiren.pro.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.google.gson.Gson;
import com.dalnevo.peiren.MyApp;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.adapter.GrowthMulQuickAdapter;
import com.dalnevo.peiren.adapter.SelectCourseHisAdapter;
import com.dalnevo.peiren.base.BaseGLFragment;
import com.dalnevo.peiren.bean.GrowthFilesBean;
import com.dalnevo.peiren.bean.GrowthHisBean;
import com.dalnevo.peiren.eventbus.GrowthCourseRefreshEvent;
import com.dalnevo.peiren.http.ApiService;
import com.dalnevo.peiren.http.RxSchedulers;
import com.dalnevo.peiren.util.CommonUtil;
import com.elvaza.baselibrary.Intent.IntentData;
import com.elvaza.baselibrary.dialog.RadishDialog;
import com.elvaza.baselibrary.utils.LogUtils;
import com.elvaza.baselibrary.web.ProgressWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * des:课程1
 */
public class CourseFragment1 extends BaseGLFragment {

    /**
     * Shows the chart page whose URL comes in the archive answer; it is hidden when that URL is
     * empty.
     */
    @BindView(R.id.webview)
    ProgressWebView webview;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.swipeRefresh)
    SmartRefreshLayout refreshLayout;
    /**
     * Opens the class-switch dialog.
     */
    @BindView(R.id.tvHis)
    TextView tvHis;
    /**
     * This header and linLine are shown only when at least one record has show "1".
     */
    @BindView(R.id.linTop)
    RelativeLayout linTop;
    @BindView(R.id.linLine)
    LinearLayout linLine;
    @IntentData
    private String studentId;
    @IntentData
    private String subjectId;
    /**
     * Starts null. It is set from the first class the server returns, or from the class picked in
     * the dialog, and queryGrowthFiles sends whatever it holds when called.
     */
    private String classId;

    /**
     * The ids are kept in the arguments, which fill the @IntentData fields again when the fragment
     * is recreated. Both list requests send studentId and subjectId.
     */
    public static CourseFragment1 newInstance(String subjectId, String studentId) {
        Bundle bundle = new Bundle();
        CourseFragment1 fragment = new CourseFragment1();
        bundle.putString("subjectId", subjectId);
        bundle.putString("studentId", studentId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The student's classes for this subject, as last loaded. The dialog adapter shows this same
     * list and marks the chosen entry through setSelect.
     */
    private List<GrowthHisBean.DataBean> datas;

    @Override
    protected void loadData() {
        // The class list must arrive before the archive can be asked for, so loading starts there
        // and chains into queryGrowthFiles.
        queryStudentClassBySubject();
    }

    @Override
    protected void initView() {
        CommonUtil.initGeneralWebView(getActivity(), webview);
        CommonUtil.initRefresh(getActivity(), refreshLayout);
        // The isRegistered check keeps a second initView from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        adapter=new GrowthMulQuickAdapter(new ArrayList());
        recycleView.setLayoutManager(new LinearLayoutManager(mContext));
        recycleView.setAdapter(adapter);
        // Long-press drag is off in the callback, so this listener is the only way a drag starts,
        // and only for records of type "022".
        adapter.setOnRecordLongClickListener(holder -> {
            GrowthFilesBean.DataBean bean = adapter.getData().get(holder.getLayoutPosition());
            if (bean.getRecordType().equals("022")) mItemTouchHelper.startDrag(holder);
        });
        // setEmptyView with a layout id inflates it against the bound RecyclerView, so binding
        // comes first.
        adapter.bindToRecyclerView(recycleView);
        adapter.setEmptyView(R.layout.include_empty);
        tvHis.setOnClickListener(view ->
                selectCourseHis());
        // A pull reloads the archive for the current classId; there is no paging, so load-more
        // stays off.
        refreshLayout.setOnRefreshListener(refreshLayout -> queryGrowthFiles());
        refreshLayout.setEnableLoadMore(false);

        // movedatas must exist before any archive answer is handled, since that handler clears it.
        movedatas = new ArrayList<>();
        mItemTouchHelper = new ItemTouchHelper(new NewItemTouchHelper());
        mItemTouchHelper.attachToRecyclerView(recycleView);
    }

    private List<GrowthFilesBean.DataBean> movedatas;
    /**
     * Set only when a "022" record is picked up, and reset after its order is sent, so each such
     * drag posts once.
     */
    boolean isCanMove;
    ItemTouchHelper mItemTouchHelper;
    private GrowthMulQuickAdapter adapter;

    /**
     * Drag-only reordering: swipe flags are 0, and dragging is started by hand from the record
     * long-click.
     */
    public class NewItemTouchHelper extends ItemTouchHelper.Callback {

        private final Vibrator mVibrator;

        public NewItemTouchHelper() {
            // Needs mContext, so the callback can only be built once the fragment has its context,
            // as in initView.
            mVibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        }

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // This list uses a LinearLayoutManager, so the else branch applies and rows move only
            // up or down.
            if (layoutManager instanceof GridLayoutManager) {

                int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;

                return makeMovementFlags(dragFlags, 0);
            } else {

                int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;

                return makeMovementFlags(dragFlags, 0);
            }

        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            // Rotating by adjacent swaps keeps every other item in order. From 1 to 3, it swaps
            // (1,2) then (2,3), so item 1 lands at 3 and moveNum grows by 2; a move up gives a
            // negative step.
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(movedatas, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(movedatas, i, i - 1);
                }
            }
            // A drag fires one onMove per step, so the steps add up to the whole move distance.
            moveNum+=toPosition-fromPosition;
            adapter.notifyItemMoved(fromPosition, toPosition);
            LogUtils.e("===moveNum：toPosition" + toPosition + "=fromPosition" + fromPosition);
            return true;
        }

        /**
         * Never called, because getMovementFlags gives no swipe directions.
         */
        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public boolean isLongPressDragEnabled() {
            // Returning false leaves the choice of draggable rows to the long-click listener.
            return false;
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // 当选择状态改变时调用此方法
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                int pos = viewHolder.getAdapterPosition();
                movedBean=adapter.getData().get(pos);
                if (movedBean.getRecordType().equals("022")) {
                    isCanMove=true;
                    // Resets the distance for this drag and remembers which record is moving;
                    // moveArchives sends both.
                    moveNum=0;
                    movedRecordId=movedBean.getRecordId();
                    mVibrator.vibrate(60); // 震动60ms
                    viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
                    // The refresh layout is disabled while dragging, so a downward drag is not
                    // taken as a pull-to-refresh.
                    refreshLayout.setEnabled(false);
                }
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Runs after every drag or release. It restores the row and the refresh gesture
            // whatever the record type.
            viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
            refreshLayout.setEnabled(true);
            if (isCanMove) {
                // Sends the order as it stands after the swaps. For a "022" record dragged from 0
                // to 2, moveNum is 2.
                moveArchives(getRecords(),"022");
                isCanMove=false;
            }
             LogUtils.e("===moveNum："+moveNum+"=movedRecordId"+movedRecordId);
            super.clearView(recyclerView, viewHolder);
        }
    }

    /**
     * State of the drag in progress: set when a row is picked up and read when the order is
     * posted.
     */
    GrowthFilesBean.DataBean movedBean;
    String movedRecordId;
    int moveNum=0;
    /**
     * Joins the record ids in current list order. For ids a, b, c it builds ",a,b,c" and then
     * drops the leading comma to give "a,b,c"; an empty list gives "".
     */
    public String getRecords() {
        String records="";
        for (int i = 0; i < adapter.getData().size(); i++) {
            records=records+","+adapter.getData().get(i).getRecordId();
        }
        if (!TextUtils.isEmpty(records))records=records.substring(1);
        return records;
    }

    /**
     * Being sticky, an event posted before registration is still delivered on register, which also
     * triggers a reload.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void positionEvent(GrowthCourseRefreshEvent event) {
        queryGrowthFiles();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Posts the new order (comma-joined ids), the record type, the moved id and the signed step
     * count as a string.
     */
    private void moveArchives(String recordIds,String recordType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("recordIds", recordIds);
        map.put("recordType", recordType);
        map.put("movedRecordId", movedRecordId);
        map.put("moveNum", String.valueOf(moveNum));
        // Shows loading for the call's duration, and AutoDispose drops the result if the
        // activity's lifecycle ends first.
        MyApp.apiService(ApiService.class).moveArchives(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(() -> closeLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getBaseActivity())))
                .subscribe(responseBody -> {//成功
                            String body = responseBody.string();
                            LogUtils.e("===moveArchives：" + body);
                            //成功
                            if (CommonUtil.isCodeOK(body)) {
                                // Only a success code reloads from the server. Otherwise the list
                                // keeps its dragged order until the next refresh.
                                queryGrowthFiles();
                            }
                        }
                        , (Throwable e) -> {//失败
                            LogUtils.e("联网失败：" + e.toString());
                            onFail();
                        });
    }

    //选择科目
    private void queryStudentClassBySubject() {
        MyApp.apiService(ApiService.class).queryStudentClassBySubject(studentId, subjectId)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(() -> closeLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getBaseActivity())))
                .subscribe(responseBody -> {//成功
                            String body = responseBody.string();
                            LogUtils.e("===queryStudentClassBySubject：" + body);
                            //成功
                            if (CommonUtil.isCodeOK(body)) {
                                GrowthHisBean bean = new Gson().fromJson(body, GrowthHisBean.class);

                                if (bean != null && bean.getData() != null) {
                                    datas = bean.getData();

                                    // The first class returned becomes the current one, and its
                                    // title is shown in the header.
                                    classId = bean.getData().get(0).getClassId();
                                    tv_title.setText(bean.getData().get(0).getTitle());
                                    queryGrowthFiles();

                                }
                            }
                        }
                        , (Throwable e) -> {//失败
                            LogUtils.e("联网失败：" + e.toString());
                            onFail();
                        });
    }

    private GrowthHisBean.DataBean selectHis;

    //选择科目弹窗
    private void selectCourseHis() {
        // Integer division comes first: on a 1080-pixel screen, 1080 / 9 = 120, and 120 * 8 = 960.
        RadishDialog dialog = new RadishDialog.Builder(mContext)
                .setWidth(ScreenUtils.getScreenWidth() / 9 * 8)
                .setCanceledOnTouchOutside(false)
                .setView(R.layout.dialog_growth_profile_his).show();
        RecyclerView recyclerView = dialog.findViewById(R.id.rv_growth);
        //布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        SelectCourseHisAdapter adapter = new SelectCourseHisAdapter(datas);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Only one entry stays selected. The choice takes effect only when the switch button
            // is pressed.
            for (int i = 0; i < datas.size(); i++) datas.get(i).setSelect(false);
            datas.get(position).setSelect(true);
            adapter1.notifyDataSetChanged();
            selectHis = datas.get(position);
        });
        dialog.findViewById(R.id.iv_close).setOnClickListener(view ->
                dialog.dismiss());
        dialog.findViewById(R.id.tv_switch).setOnClickListener(view -> {
            // With nothing picked, the switch button does nothing and the dialog stays open.
            // selectHis is a field, so it keeps an earlier pick between openings.
            if (selectHis != null) {
                classId = selectHis.getClassId();
                tv_title.setText(selectHis.getTitle());
                queryGrowthFiles();
                dialog.dismiss();
            }
        });
    }

    //档案数据
    private void queryGrowthFiles() {
        // Sends the current classId, which is null if no class has been loaded or picked yet.
        MyApp.apiService(ApiService.class).queryGrowthFiles(studentId, subjectId, classId)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(() -> {
                    closeLoading();
                    // The view may already be unbound when the request ends, hence the null check.
                    if (refreshLayout != null) refreshLayout.finishRefresh();
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getBaseActivity())))
                .subscribe(responseBody -> {//成功
                            String body = responseBody.string();
                            if (CommonUtil.isCodeOK(body)) {
                                try {
                                    GrowthFilesBean bean = new Gson().fromJson(body, GrowthFilesBean.class);
                                    boolean isData = false;
                                    if (bean != null) {
                                        // An empty chart URL hides the web view instead of loading
                                        // a blank page.
                                        if (TextUtils.isEmpty(bean.getData().getEcharts())) {
                                            webview.setVisibility(View.GONE);
                                        } else {
                                            webview.setVisibility(View.VISIBLE);
                                            webview.loadUrl(bean.getData().getEcharts());
                                        }
                                        // movedatas, the adapter's list, is emptied only once the
                                        // answer is in; it is then replaced by the server list.
                                        movedatas.clear();
                                        if (bean.getData().getDataList() != null && bean.getData().getDataList().size() > 0) {
                                            for (int i = 0; i < bean.getData().getDataList().size(); i++) {
                                                // isData turns true if any record has show "1". If
                                                // none does, the list is emptied below even though
                                                // records came back.
                                                if (bean.getData().getDataList().get(i).getShow().equals("1"))
                                                    isData = true;
                                            }
                                            movedatas = bean.getData().getDataList();
                                            for (int i = 0; i < movedatas.size(); i++) {
                                                GrowthFilesBean.DataBean bean1 = bean.getData().getDataList().get(i);
                                                // A record whose data prints with a "{" is treated
                                                // as structured content and gets item type 2; any
                                                // other record gets type 1.
                                                if (bean1.getData().toString().contains("{")) {
                                                    bean1.setItemType(2);
                                                } else {
                                                    bean1.setItemType(1);
                                                }
                                            }
                                        }
                                        adapter.setNewData(movedatas);
                                    }
                                    // A null bean also leaves isData false, so the header hides
                                    // and the list empties.
                                    if (isData) {
                                        linTop.setVisibility(View.VISIBLE);
                                        linLine.setVisibility(View.VISIBLE);
                                    } else {
                                        linTop.setVisibility(View.GONE);
                                        linLine.setVisibility(View.GONE);
                                        adapter.setNewData(new ArrayList<>());
                                    }
                                    LogUtils.e("===moveArchiveson："+getRecords());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        , (Throwable e) -> {//失败
                            LogUtils.e("联网失败：" + e.toString());
                            onFail();
                        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected int initLayout() {
        // Supplies the layout whose views are bound to the fields above.
        return R.layout.fragment_course_recycleview;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initListener() {

    }

}
