/*
 * Shows one homework record in three sections: what the teacher set, what the student
 * re-registered, and the teacher's correction. showActivity passes the record id, type and class
 * name as intent extras, initBundle reads them back, initView puts the class name in tvInfo, and
 * initData asks the presenter for the record's detail. The presenter answers through
 * uiStudnetArchiverDetail, which parses the JSON with Gson and routes each entry to a section by
 * its homeworkType code. Each section shows its images in its own three-column grid, through an
 * adapter built for it.
 */
package com.dalnevo.peiren.pro.activity.upimg;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.adapter.HomeWorkAdapter;
import com.dalnevo.peiren.adapter.HomeWorkBean;
import com.dalnevo.peiren.base.mvp.BaseMvpActivity;
import com.dalnevo.peiren.bean.ImageShowBean;
import com.dalnevo.peiren.util.CommonUtil;

import java.util.List;

/**
 * The presenter is typed by the base class and filled through initInject; results come back
 * through the HomeworkContract.View callback.
 */
public class HomeworkShowActivity extends BaseMvpActivity<HomeworkPresenter> implements HomeworkContract.View {


    @BindView(R.id.tv_arrange_time)
    TextView tvArrangeTime;
    @BindView(R.id.rv_arrange)
    RecyclerView rvArrange;
    @BindView(R.id.tv_update_time)
    TextView tvUpdateTime;
    @BindView(R.id.rv_update)
    RecyclerView rvUpdate;
    @BindView(R.id.rv_correct)
    RecyclerView rvCorrect;
    @BindView(R.id.tv_comment_time)
    TextView tvCommentTime;
    @BindView(R.id.et_completion_rate)
    EditText etCompletionRate;
    @BindView(R.id.et_accuracy)
    EditText etAccuracy;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.linEdit)
    LinearLayout linEdit;
    @BindView(R.id.linProgress)
    LinearLayout linProgress;
    @BindView(R.id.progressbar2)
    ProgressBar progressbar2;//正确率
    @BindView(R.id.progressbar1)
    ProgressBar progressbar1;//完成率
    @BindView(R.id.tv_rate1)
    TextView tvRate1;
    @BindView(R.id.tv_rate2)
    TextView tvRate2;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.linShowComment)
    LinearLayout linShowComment;
    @BindView(R.id.linStudentUp)
    LinearLayout linStudentUp;
    /**
     * Both start as "" but initBundle overwrites them with getStringExtra, which gives null when
     * an extra is absent.
     */
    String recordId = "";
    String recordType = "";
    /**
     * Keeps the last successfully parsed response; it is only written, in uiStudnetArchiverDetail.
     */
    private HomeWorkBean homeWorkBean;
    private String className;

    /**
     * Starts from the base class's static mContext; the three extra keys must match those read in
     * initBundle.
     */
    public static void showActivity(String recordId, String recordType, String className) {
        Intent intent = new Intent(mContext, HomeworkShowActivity.class);
        intent.putExtra("recordId", recordId);
        intent.putExtra("recordType", recordType);
        intent.putExtra("className", className);
        mContext.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_homework;
    }

    @Override
    protected void initBundle() {
        // Reads back the extras that showActivity wrote, under the same keys.
        recordId = getIntent().getStringExtra("recordId");
        recordType = getIntent().getStringExtra("recordType");
        className = getIntent().getStringExtra("className");
    }

    @Override
    protected void initView() {
        tvInfo.setText(className);
    }

    @Override
    protected void initTitle() {
        initTitle("作业打卡");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Queries by recordId with the literal type "homework"; the answer arrives later in
        // uiStudnetArchiverDetail.
        mPresenter.queryStudnetArchiverDetail(recordId, "homework");
    }


    /**
     * Builds a new adapter on each call, so a second call for the same RecyclerView replaces the
     * images shown before.
     */
    private void initImgAdapter(RecyclerView recyclerView, List<ImageShowBean> list) {
        GridLayoutManager manager = new GridLayoutManager(getBaseActivity(), 3);
        recyclerView.setLayoutManager(manager);
        HomeWorkAdapter adapter = new HomeWorkAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setNewData(list);
    }

    @Override
    protected void initInject() {
        // Fills mPresenter through the activity component, which uses
        // HomeworkShowActivity_MembersInjector for this class.
        getActivityComponent().inject(this);
    }

    @Override
    public void uiStudnetArchiverDetail(String resultData) {
        // If the response code is not OK, the method returns without touching any view, so the
        // layout keeps its defaults.
        if (CommonUtil.isCodeOK(resultData)) {
            this.homeWorkBean = new Gson().fromJson(resultData, HomeWorkBean.class);
            if (homeWorkBean != null) {
                HomeWorkBean.DataBeanX data = homeWorkBean.getData();
                if (data != null && data.getData() != null) {
                    // Entries are handled in list order; if two share a type, the later one's time
                    // and images win, since the text is reset and the adapter replaced.
                    for (int i = 0; i < data.getData().size(); i++) {
                        HomeWorkBean.DataBeanX.DataBean dataBean = data.getData().get(i);
                        //homeworkType: 再次登记 012, 教师布置 029, 教师批改 030
                        String homeworkType = dataBean.getHomeworkType();
                        // The teacher-set section has no empty check: its time and grid are filled
                        // even when the url list is empty.
                        if (homeworkType.equals("029")) {
                            tvArrangeTime.setText(dataBean.getSubmitTime());
                            initImgAdapter(rvArrange, CommonUtil.getImgDatas(dataBean.getUrlList(), dataBean.getSubmitTime()));
                        } else if (homeworkType.equals("012")) {
                            // An empty url list for the re-registered entry hides the whole
                            // student section rather than showing an empty grid.
                            if (CommonUtil.isEmptyList(dataBean.getUrlList())) {
                                linStudentUp.setVisibility(View.GONE);
                            } else {
                                linStudentUp.setVisibility(View.VISIBLE);
                                tvUpdateTime.setText(dataBean.getSubmitTime());
                                initImgAdapter(rvUpdate, CommonUtil.getImgDatas(dataBean.getUrlList(), dataBean.getSubmitTime()));
                            }
                        } else if (homeworkType.equals("030")) {
                            // An empty correction list hides the comment section; otherwise the
                            // grid, time, rates and review text are filled.
                            if (CommonUtil.isEmptyList(dataBean.getUrlList())) {
                                linShowComment.setVisibility(View.GONE);
                            } else {
                                initImgAdapter(rvCorrect, CommonUtil.getImgDatas(dataBean.getUrlList(), dataBean.getSubmitTime()));
                                tvCommentTime.setText(dataBean.getSubmitTime());
                                // A non-empty list shows the read-only progress bars and hides the
                                // editable rate fields.
                                if (dataBean.getUrlList() != null && dataBean.getUrlList().size() > 0) {
                                    linProgress.setVisibility(View.VISIBLE);
                                    linEdit.setVisibility(View.GONE);
                                    // A non-empty rate is parsed by Integer.valueOf, so it must be
                                    // a plain whole-number string; "85" sets the bar to 85.
                                    if (!TextUtils.isEmpty(dataBean.getFinishRate())) {
                                        progressbar1.setProgress(Integer.valueOf(dataBean.getFinishRate()));
                                    } else {
                                        progressbar1.setProgress(0);
                                    }
                                    // The label uses the raw string, so "85" shows as "85%"; an empty
                                    // rate shows as "0%", as its bar.
                                    tvRate1.setText(CommonUtil.getStr(dataBean.getFinishRate(), "0") + "%");
                                    if (!TextUtils.isEmpty(dataBean.getCorrectRate())) {
                                        progressbar2.setProgress(Integer.valueOf(dataBean.getCorrectRate()));
                                    } else {
                                        progressbar2.setProgress(0);
                                    }
                                    tvRate2.setText(CommonUtil.getStr(dataBean.getCorrectRate(), "0") + "%");
                                    // The teacher's review text goes into the editable content
                                    // field.
                                    etContent.setText(dataBean.getReviews());
                                } else {
                                    linProgress.setVisibility(View.GONE);
                                    linEdit.setVisibility(View.VISIBLE);
                                }

                            }
                        }

                    }

                }
            }
        }
    }
}
