/*
 * Screen for reviewing one appeal: it shows the appeal's time and content from its intent data,
 * with a reason field and agree and refuse buttons. Its presenter comes through initInject, and
 * the view binding routes both button clicks to onClick.
 */
package com.dalnevo.peiren.pro.activity.appeal;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnevo.peiren.R;
import com.dalnevo.peiren.base.mvp.BaseMvpActivity;
import com.elvaza.baselibrary.Intent.IntentData;

public class AppealReviewActivity extends BaseMvpActivity<AppealPresenter> implements AppealContract.View {


    @BindView(R.id.tv_content_time)
    TextView tvContentTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.et_reason)
    EditText etReason;
    @BindView(R.id.tv_img_time)
    TextView tvImgTime;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    @BindView(R.id.tv_refuse)
    TextView tvRefuse;

    /**
     * Of these values, initView displays time and vrContent.
     */
    @IntentData
    String campusId;
    @IntentData
    String time;
    @IntentData
    String vrCode;
    @IntentData
    String vrContent;

    @Override
    protected int initLayout() {
        return R.layout.activity_appeal_review;
    }

    @Override
    protected void initInject() {
        // Runs the activity component's injection for this screen, which is how the presenter is
        // supplied.
        getActivityComponent().inject(this);
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {
        initTitle("申诉审核");
    }

    @Override
    protected void initView() {
        // Only the time and content are filled here; the image list and reason field keep their
        // layout state.
        tvContentTime.setText(time);
        tvContent.setText(vrContent);
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initListener() {


    }

    private void appeal(){

    }

    /**
     * Both buttons reach this handler through the view binding, and the clicked view's id selects
     * the case.
     */
    @OnClick({R.id.tv_agree, R.id.tv_refuse})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_agree:
                break;
            case R.id.tv_refuse:
                break;
        }
    }
}
