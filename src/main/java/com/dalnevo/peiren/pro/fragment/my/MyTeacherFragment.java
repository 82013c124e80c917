/*
 * Shows the profile page for staff users and adapts it to three roles. initView picks the visible
 * panels and entries from CommonUtil's teacher, master and adviser checks, and sets up
 * pull-to-refresh. loadData asks MyPresenter for employee info, which comes back through uiTeacher
 * as JSON parsed into TeacherInfoBean. uiTeacher fills the shared name, position and masked phone,
 * then fills the role panel chosen by the stored person type, with subject and job icons for type
 * "10". The settings popup works as on the student page, and the click handler adds the manager
 * list, published task and violations screens.
 */
package com.dalnevo.peiren.pro.fragment.my;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.base.mvp.BaseMvpFragment;
import com.dalnevo.peiren.bean.TeacherInfoBean;
import com.dalnevo.peiren.pro.activity.AgreeMentWebActivity;
import com.dalnevo.peiren.pro.activity.HelpActivity;
import com.dalnevo.peiren.pro.activity.LoginActivity;
import com.dalnevo.peiren.pro.activity.MyPublishTaskActivity;
import com.dalnevo.peiren.pro.activity.SchoolManagerListActivity;
import com.dalnevo.peiren.pro.activity.ViolationsActivity;
import com.dalnevo.peiren.util.CommonUtil;
import com.elvaza.baselibrary.utils.ActivityCollector;
import com.elvaza.baselibrary.utils.PopupUtil;
import com.elvaza.baselibrary.utils.SharedPreferencesHelper;
import com.elvaza.baselibrary.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements only the staff half of MyContract.View; uiStudent is empty.
 */
public class MyTeacherFragment extends BaseMvpFragment<MyPresenter> implements MyContract.View {
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.ll_release)
    LinearLayout ll_release;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_surname)
    TextView tvSurname;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.swipeRefresh)
    SmartRefreshLayout swipeRefresh;
    @BindView(R.id.linTeacher)
    LinearLayout linTeacher;
    @BindView(R.id.tvSubject)
    TextView tvSubject;
    @BindView(R.id.tvJob)
    TextView tvJob;
    @BindView(R.id.linAdviser)
    LinearLayout linAdviser;
    @BindView(R.id.tvAdviser)
    TextView tvAdviser;
    @BindView(R.id.tvCam)
    TextView tvCam;
    @BindView(R.id.linMaster)
    LinearLayout linMaster;
    @BindView(R.id.tvMasterArea)
    TextView tvMasterArea;
    @BindView(R.id.tvMaster)
    TextView tvMaster;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tv_violations)
    TextView tv_violations;

    public static MyTeacherFragment newInstance() {
        return new MyTeacherFragment();
    }


    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_my_teacher;
    }

    @Override
    protected void initView() {
        // Each branch shows exactly one of linTeacher, linMaster and linAdviser. If none of the
        // checks holds, the layout's default visibilities stay as they are.
        if (CommonUtil.isTeacher()) {
            //老师
            tvSurname.setTextSize(18);
            ll_release.setVisibility(View.GONE);
            tv_violations.setVisibility(View.VISIBLE);
            linAdviser.setVisibility(View.GONE);
            linMaster.setVisibility(View.GONE);
            linTeacher.setVisibility(View.VISIBLE);
        } else if (CommonUtil.isMaster()) {
            tvSurname.setTextSize(18);
            // Only the master branch shows ll_release and hides tv_violations; the teacher and
            // adviser branches do the reverse.
            ll_release.setVisibility(View.VISIBLE);
            tv_violations.setVisibility(View.GONE);
            linAdviser.setVisibility(View.GONE);
            linMaster.setVisibility(View.VISIBLE);
            linTeacher.setVisibility(View.GONE);
        } else if (CommonUtil.isAdviser()) {
            // The adviser branch uses 15 rather than 18; uiTeacher may set its avatar text to two
            // lines.
            tvSurname.setTextSize(15);
            ll_release.setVisibility(View.GONE);
            tv_violations.setVisibility(View.VISIBLE);
            linAdviser.setVisibility(View.VISIBLE);
            linMaster.setVisibility(View.GONE);
            linTeacher.setVisibility(View.GONE);
        }

        CommonUtil.initRefresh(getActivity(), swipeRefresh);
        swipeRefresh.setOnRefreshListener(refreshLayout -> loadData());
        swipeRefresh.setEnableLoadMore(false);
        tvVersion.setText(CommonUtil.getVersion(mContext));
    }

    @Override
    protected void loadData() {
        // The response comes back through uiTeacher.
        mPresenter.employeeInfo();
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.iv_setting, R.id.tvMananer, R.id.tvMyTask, R.id.tv_help, R.id.tv_violations, R.id.tv_xieyi, R.id.tv_yinsi})
    public void onClick(View view) {
        // Unlike the student page, there is no password entry here. tvMananer, tvMyTask and
        // tv_violations open the manager list, published tasks and violations screens.
        switch (view.getId()) {
            case R.id.iv_setting:
                dialogSetting();
                break;
            case R.id.tvMananer:
                startActivity(SchoolManagerListActivity.class);
                break;
            case R.id.tvMyTask:
                startActivity(MyPublishTaskActivity.class);
                break;
            case R.id.tv_help:
                startActivity(HelpActivity.class);
                break;
            case R.id.tv_yinsi:
                AgreeMentWebActivity.showActivity("隐私政策");
                break;
            case R.id.tv_xieyi:
                AgreeMentWebActivity.showActivity("用户协议");
                break;
            case R.id.tv_violations:
                startActivity(ViolationsActivity.class);
                break;
        }
    }

    /**
     * 设置dialog
     */
    private void dialogSetting() {
        // A new popup is built on each click, anchored under the settings icon; its RadioGroup
        // choices are handled below.
        RadioGroup radioGroup = PopupUtil.getInstance(getBaseActivity(), R.layout.dialog_setting)
                .setBasisView(ivSetting)
                .showDirection(PopupUtil.Direction.UNDER)
                .setPopupSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .getView(R.id.rg_dialog);
        // rb0 and rb1 only show a toast; only rb2 logs out.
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
        // Re-runs initData from the base class each time the fragment is shown again.
        if (!hidden) {
            initData();

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


    @Override
    public void uiStudent(String jsonStr) {

    }

    @Override
    public void uiTeacher(String json) {
        // swipeRefresh is null once the binding is cleared. The spinner is stopped before the code
        // check so that it ends on failure too.
        if (swipeRefresh != null) {
            swipeRefresh.finishRefresh();
            swipeRefresh.finishLoadMore();
        }
        // Only a response passing isCodeOK is parsed; otherwise all fields keep their earlier
        // text.
        if (CommonUtil.isCodeOK(json)) {
            TeacherInfoBean teacherInfoBean = new Gson().fromJson(json, TeacherInfoBean.class);
            TeacherInfoBean.DataBean data = teacherInfoBean.getData();
            tvName.setText(data.getName());
            String positionName = data.getPositionName();
            // replace removes every 分 in the name, not only a leading one.
            tvSurname.setText(positionName.replace("分", ""));
            tvPhone.setText(CommonUtil.hidePhone(data.getSmstel()));
            // Branches on the stored person type, not on a bean field; any value other than the
            // three cases fills only the common fields above.
            switch (SharedPreferencesHelper.getPersonType()) {
                case "10":
                    //老师
                    String subjectName = data.getSubjectName();
                    String postionType = data.getPostionType();
                    tvSubject.setText(subjectName);
                    tvJob.setText(postionType);
                    // Zero marks "no subject matched" and is tested when the drawable is loaded.
                    int sjDrawable = 0;
                    // Names are compared exactly, so any other wording falls through and leaves
                    // zero.
                    if (subjectName.equals("生物")) {
                        sjDrawable = R.mipmap.iv_my_shengwu;
                    } else if (subjectName.equals("数学")) {
                        sjDrawable = R.mipmap.iv_my_shuxue;
                    } else if (subjectName.equals("英语")) {
                        sjDrawable = R.mipmap.iv_my_eng;
                    } else if (subjectName.equals("历史")) {
                        sjDrawable = R.mipmap.iv_my_lishi;
                    } else if (subjectName.equals("化学")) {
                        sjDrawable = R.mipmap.iv_my_huaxue;
                    } else if (subjectName.equals("物理")) {
                        sjDrawable = R.mipmap.iv_my_wuli;
                    } else if (subjectName.equals("语文")) {
                        sjDrawable = R.mipmap.iv_my_yuwen;
                    } else if (subjectName.equals("地理")) {
                        sjDrawable = R.mipmap.iv_my_yuwen;
                    }

                    // No icon for subjects outside the list
                    Drawable drawable = sjDrawable == 0 ? null : getResources().getDrawable(sjDrawable);
                    // The icon goes in the top slot above the subject text, with 18 pixels between
                    // icon and text; a null drawable clears that slot.
                    tvSubject.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                    tvSubject.setCompoundDrawablePadding(18);
                    int zwDrawable = 0;
                    // contains accepts any position type that includes 全职 or 兼职. 全职 is checked
                    // first, so a text holding both gets the 全职 icon.
                    if (postionType.contains("全职")) {
                        zwDrawable = R.mipmap.iv_my_quanzhi;
                    } else if (postionType.contains("兼职")) {
                        zwDrawable = R.mipmap.iv_my_jianzhi;
                    }
                    Drawable drawable2 = zwDrawable == 0 ? null : getResources().getDrawable(zwDrawable);
                    tvJob.setCompoundDrawablesWithIntrinsicBounds(null, drawable2, null, null);
                    tvJob.setCompoundDrawablePadding(18);

                    break;
                case "11":
                    // Only the exact name 学习顾问 is split over two lines; any other name replaces
                    // the text set above as is, so for this type the 分 removal does not apply.
                    if (data.getPositionName().equals("学习顾问")) {
                        tvSurname.setText("学习\n顾问");
                    } else {
                        tvSurname.setText(data.getPositionName());
                    }
                    tvAdviser.setText(data.getPositionName());
                    // replace drops every 校区 in the campus name, so a name ending in 校区 is shown
                    // without that suffix.
                    tvCam.setText(data.getCampusName().replace("校区", ""));
                    break;
                case "12":
                    tvMasterArea.setText(data.getCampusName().replace("校区", ""));
                    // The master's position has 分 removed in the same way as the avatar text.
                    tvMaster.setText(data.getPositionName().replace("分", ""));
                    break;

            }

        }
    }
}
