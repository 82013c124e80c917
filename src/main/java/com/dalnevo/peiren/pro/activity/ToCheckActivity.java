/*
 * Shows one appeal record for review and sends the reviewer's decision. initView fills the
 * read-only fields and the image grid from the dataBean in the intent. When type is "1", it hides
 * the action area. A tap on agree or refuse calls dealAppeal with the matching status code, and an
 * accepted reply closes the screen.
 */
package com.dalnevo.peiren.pro.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnevo.peiren.MyApp;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.adapter.ToCheckAdapter;
import com.dalnevo.peiren.base.BaseGActivity;
import com.dalnevo.peiren.bean.AppealRecordBean;
import com.dalnevo.peiren.http.ApiService;
import com.dalnevo.peiren.http.RxSchedulers;
import com.dalnevo.peiren.util.CommonUtil;
import com.elvaza.baselibrary.Intent.IntentData;
import com.elvaza.baselibrary.utils.LogUtils;
import com.elvaza.baselibrary.utils.ToastUtil;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.Arrays;

/**
 * 申诉审核：申诉时间、内容、理由和图片，同意或拒绝
 */
public class ToCheckActivity extends BaseGActivity {

    @BindView(R.id.tv_check_tt_time)
    TextView tvCheckTtTime;
    @BindView(R.id.tv_check_content)
    TextView tvCheckContent;
    @BindView(R.id.et_check_reason)
    EditText etCheckReason;
    @BindView(R.id.tv_check_images_time)
    TextView tvCheckImagesTime;
    @BindView(R.id.recycle_check)
    RecyclerView recycleCheck;
    /**
     * tvCheckBg and clCheckBtm are hidden together for reviewed records.
     */
    @BindView(R.id.tv_check_bg)
    TextView tvCheckBg;
    @BindView(R.id.cl_check_btm)
    ConstraintLayout clCheckBtm;

    /**
     * Put by WaitCheckAdapter: the appeal record and the list type ("0" pending, "1" reviewed).
     */
    @IntentData
    AppealRecordBean.DataBean dataBean;
    /**
     * Only "1" changes anything here; any other value, null included, leaves the buttons visible.
     */
    @IntentData
    String type;

    @Override
    protected int initLayout() {
        return R.layout.activity_to_check;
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
        // dataBean must be present, because every value on this screen is read from it with no
        // null check. The same maxTime is shown as both the appeal time and the image time.
        tvCheckTtTime.setText(dataBean.getMaxTime());
        tvCheckContent.setText(dataBean.getVrContent());
        // Disabled so the reviewer can read the appeal reason but cannot edit it.
        etCheckReason.setEnabled(false);
        etCheckReason.setText(dataBean.getAppealText());
        tvCheckImagesTime.setText(dataBean.getMaxTime());
        // Three images per row, so seven images take three rows.
        recycleCheck.setLayoutManager(new GridLayoutManager(getBaseActivity(), 3));
        ToCheckAdapter adapter = new ToCheckAdapter();
        recycleCheck.setAdapter(adapter);
        // appealImgs is a comma-separated list of image addresses.
        if (!TextUtils.isEmpty(dataBean.getAppealImgs())) {
            // Reached only for non-empty values, because "".split(",") would give one empty item.
            // split drops trailing empty pieces, so "a,b," gives two images, while "a,,b" gives
            // three with an empty one in the middle.
            adapter.setNewData(Arrays.asList(dataBean.getAppealImgs().split(",")));
        }
        // 已审核的申诉不能再审核
        if ("1".equals(type)) {
            tvCheckBg.setVisibility(View.GONE);
            clCheckBtm.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    /**
     * 同意 "1"，拒绝 "3"
     */
    @OnClick({R.id.tv_check_agree, R.id.tv_check_refuse})
    public void onViewClicked(View view) {
        // Any other id falls through without sending a request.
        switch (view.getId()) {
            case R.id.tv_check_agree:
                dealAppeal("1");
                break;
            case R.id.tv_check_refuse:
                dealAppeal("3");
                break;
        }
    }

    /**
     * The appeal is identified by both vrCode and appealCode from dataBean; the appeal argument
     * carries only the decision code.
     */
    private void dealAppeal(String appeal) {
        MyApp.apiService(ApiService.class)
                .dealAppeal(dataBean.getVrCode(), appeal, dataBean.getAppealCode())
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(this::closeLoading)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getBaseActivity())))
                .subscribe(responseBody -> {
                    String body = responseBody.string();
                    LogUtils.e("dealAppeal==" + body);
                    if (CommonUtil.isCodeOK(body)) {
                        ToastUtil.showShort("操作成功");
                        // The screen closes only after an accepted reply; otherwise it stays open
                        // and the reviewer can tap again.
                        finish();
                    }
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    onFail();
                });
    }
}
