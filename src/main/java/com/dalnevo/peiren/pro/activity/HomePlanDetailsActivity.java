/*
 * Shows the growth-plan record list for one course and archive. The launcher passes a title,
 * course id and archive code as intent extras, and initBundle reads them back. initView sets up an
 * empty list with an empty-state layout, and initData asks the presenter to query the records. The
 * presenter's JSON result arrives in uiStudyArch, which tags each record with a row type before
 * the adapter's data is replaced.
 */
package com.dalnevo.peiren.pro.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.adapter.GrowthDetailMulQuickAdapter;
import com.dalnevo.peiren.base.mvp.BaseMvpActivity;
import com.dalnevo.peiren.bean.CourseGrowthDetail;
import com.dalnevo.peiren.pro.activity.contract.HomePlantSeeContract;
import com.dalnevo.peiren.pro.activity.presenter.HomePlantSeePresenter;
import com.dalnevo.peiren.util.CommonUtil;

import java.util.ArrayList;

public class HomePlanDetailsActivity extends BaseMvpActivity<HomePlantSeePresenter> implements HomePlantSeeContract.View {

    /**
     * Intent extras read in initBundle; title is shown in tvTitle, the two ids are sent to the
     * presenter query.
     */
    private String title;
    private String courseId;
    private String archiveCode;
    private GrowthDetailMulQuickAdapter adapter;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Last parsed response, replaced on every successful uiStudyArch call.
     */
    private CourseGrowthDetail detailBean;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The extra keys here must match the ones read in initBundle. The activity is started from the
     * shared static mContext.
     */
    public static void showActivity(String title, String courseId, String archiveCode) {
        Intent intent = new Intent(mContext, HomePlanDetailsActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("courseId", courseId);
        intent.putExtra("archiveCode", archiveCode);
        mContext.startActivity(intent);
    }

    @Override
    protected void initView() {
        // Shows the caller's title in the body; the header text is set separately in initTitle.
        tvTitle.setText(title);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GrowthDetailMulQuickAdapter(new ArrayList());
        recyclerView.setAdapter(adapter);
        // Binding the adapter to the RecyclerView before setEmptyView lets the empty layout id be
        // inflated against that RecyclerView, so these two calls keep this order.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.include_empty);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initTitle() {
        // Fixed header text, independent of the title extra.
        initTitle("查看详情");
    }

    @Override
    protected void initData() {
        //查看成长计划详情 查询计划成长档案
        mPresenter.queryStudyArch(courseId, archiveCode);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_course_details;
    }

    @Override
    protected void initBundle() {
        title = getIntent().getStringExtra("title");
        courseId = getIntent().getStringExtra("courseId");
        archiveCode = getIntent().getStringExtra("archiveCode");
    }

    /**
     * Presenter callback with the raw response. If isCodeOK fails, or any level of the parsed data
     * is null, the list keeps its previous contents, which is the empty view on first load.
     */
    @Override
    public void uiStudyArch(String json) {
        if (CommonUtil.isCodeOK(json)) {
            detailBean = new Gson().fromJson(json, CourseGrowthDetail.class);

            if (detailBean != null && detailBean.getData() != null && detailBean.getData().getData() != null) {

                // 作业为2，名称含“视频”为3，其余为1
                for (int i = 0; i < detailBean.getData().getData().size(); i++) {
                    // Every record needs a non-null recordType and recordName, since both are
                    // dereferenced. Example: type "lesson" with a name containing 视频 gets 3, while
                    // type "homework" gets 2 whatever its name.
                    if (detailBean.getData().getData().get(i).getRecordType().equals("homework")) {
                        detailBean.getData().getData().get(i).setItemType(2);
                    } else {
                        if (detailBean.getData().getData().get(i).getRecordName().contains("视频")) {
                            detailBean.getData().getData().get(i).setItemType(3);
                        } else {
                            detailBean.getData().getData().get(i).setItemType(1);
                        }
                    }
                }

                // Replaces the adapter's whole data set with the tagged records.
                adapter.setNewData(detailBean.getData().getData());
            }
        }
    }

}
