/*
 * Shows the signed-in student's profile page. initView fills the name and a one-character avatar
 * from stored user data, wires pull-to-refresh to loadData, and shows the app version. loadData
 * asks the injected MyPresenter for student info. The answer comes back through uiStudent as a
 * JSON string, which is parsed into PersonalInfoBean to fill phone, school, grade and campus.
 * Clicks are routed through onClick, and the settings icon opens a popup whose third choice clears
 * the stored token and goes back to login.
 */
package com.dalnevo.peiren.pro.fragment.my;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.base.mvp.BaseMvpFragment;
import com.dalnevo.peiren.bean.PersonalInfoBean;
import com.dalnevo.peiren.pro.activity.AgreeMentWebActivity;
import com.dalnevo.peiren.pro.activity.ForgetActivity;
import com.dalnevo.peiren.pro.activity.HelpActivity;
import com.dalnevo.peiren.pro.activity.LoginActivity;
import com.dalnevo.peiren.util.CommonUtil;
import com.elvaza.baselibrary.utils.ActivityCollector;
import com.elvaza.baselibrary.utils.PopupUtil;
import com.elvaza.baselibrary.utils.SharedPreferencesHelper;
import com.elvaza.baselibrary.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements only the student half of MyContract.View; uiTeacher is left empty, so teacher
 * responses have no effect on this page.
 */
public class MyStudentFragment extends BaseMvpFragment<MyPresenter> implements MyContract.View {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_surname)
    TextView tvSurname;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.swipeRefresh)
    SmartRefreshLayout swipeRefresh;
    @BindView(R.id.tvSchool)
    TextView tvSchool;
    @BindView(R.id.tvGrade)
    TextView tvGrade;
    @BindView(R.id.tvCampus)
    TextView tvCampus;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;

    /**
     * Takes no arguments, so there is nothing for the empty initBundle to read.
     */
    public static MyStudentFragment newInstance() {
        return new MyStudentFragment();
    }

    @Override
    protected void initInject() {
        // mPresenter is filled by this injection through MyStudentFragment_MembersInjector, so it
        // must run before loadData calls the presenter.
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_my_student;
    }

    @Override
    protected void initView() {
        tvName.setText(CommonUtil.getUserName());
        // Size 36 suits the single character set on the next line; the staff page uses 15 or 18
        // for its longer position labels.
        tvSurname.setTextSize(36);
        // Uses the first character of the stored user name as avatar text, so the stored name must
        // have at least one character or substring throws.
        tvSurname.setText(SharedPreferencesHelper.getUserName().substring(0, 1));
        CommonUtil.initRefresh(getActivity(), swipeRefresh);
        // A pull only re-requests data; the spinner stops when uiStudent calls finishRefresh.
        swipeRefresh.setOnRefreshListener(refreshLayout -> loadData());
        // The page shows a single record, so there is no list for load-more to page through.
        swipeRefresh.setEnableLoadMore(false);
        tvVersion.setText(CommonUtil.getVersion(mContext));
    }

    @Override
    protected void loadData() {
        // The result comes back through uiStudent rather than as a return value.
        mPresenter.studentInfo();
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.iv_setting, R.id.tv_help, R.id.tv_modify, R.id.tv_xieyi, R.id.tv_yinsi})
    public void onClick(View view) {
        // Each case matches one id listed in @OnClick, and only those ids are delivered here by
        // the generated binding.
        switch (view.getId()) {
            case R.id.iv_setting:
                dialogSetting();
                break;
            case R.id.tv_modify:
                //修改密码
                startActivity(ForgetActivity.class);
                break;
            case R.id.tv_help:
                //帮助
                startActivity(HelpActivity.class);
                break;
            case R.id.tv_yinsi:
                //隐私政策
                AgreeMentWebActivity.showActivity("隐私政策");
                break;
            case R.id.tv_xieyi:
                //用户协议
                AgreeMentWebActivity.showActivity("用户协议");
                break;
        }
    }

    /**
     * 设置dialog
     */
    private void dialogSetting() {
        // A popup is built on each click, anchored under the settings icon at full width; getView
        // hands back the RadioGroup from dialog_setting so its choices can be handled.
        RadioGroup radioGroup = PopupUtil.getInstance(getBaseActivity(), R.layout.dialog_setting)
                .setBasisView(ivSetting)
                .showDirection(PopupUtil.Direction.UNDER)
                .setPopupSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .getView(R.id.rg_dialog);
        // Choices rb0 and rb1 only show a toast; rb2 is the only choice with a lasting effect.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb0:
                    ToastUtil.showShort("更新");
                    break;
                case R.id.rb1:
                    ToastUtil.showShort("注销");
                    break;
                case R.id.rb2:
                    //清除用户信息，退出到登陆界面
                    SharedPreferencesHelper.clearTokenAndUserId();
                    ActivityCollector.removeAll();
                    CommonUtil.startIntent(getBaseActivity(), LoginActivity.class);
                    break;
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d("hhhhhhhhhhhhhhhhhhhid", "onHiddenChanged: " + hidden);
        // When the fragment is shown again after a hide, initData from the base class is re-run so
        // the page reloads.
        if (!hidden) {
            initData();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void uiTeacher(String entry) {

    }

    @Override
    public void uiStudent(String entry) {
        // swipeRefresh is null once the view binding has been unbound. Both refresh and load-more
        // are finished before the code check, so the spinner stops even when the response fails.
        if (swipeRefresh != null) {
            swipeRefresh.finishRefresh();
            swipeRefresh.finishLoadMore();
        }
        // Only a response that passes CommonUtil.isCodeOK is parsed; otherwise the shown fields
        // keep their previous values.
        if (CommonUtil.isCodeOK(entry)) {
            PersonalInfoBean personalInfoBean = new Gson().fromJson(entry, PersonalInfoBean.class);
            PersonalInfoBean.DataBean data = personalInfoBean.getData();
            tvPhone.setText(CommonUtil.hidePhone(data.getSmstel()));
            // The full number is stored, while the screen shows the masked form from hidePhone.
            SharedPreferencesHelper.saveUserPhone(data.getSmstel());
            tvSchool.setText(data.getSchoolName());
            tvGrade.setText(data.getGradeName());
            tvCampus.setText(data.getCampusName());
        }
    }

}
