/*
 * Shows the signed-in user's profile page and adapts it to the user's role. initView first picks
 * the regional or general layout block. It then walks a chain of role checks, and the first match
 * sets fixed labels, card visibility and which action rows appear. loadData asks the injected
 * presenter for student or staff info, and uiStudent or uiTeacher parse the JSON reply with Gson
 * and overwrite some labels, depending on the stored person type. A settings icon toggles a popup
 * whose last option signs the user out and opens the login screen.
 */
package com.dalnevo.peiren.pro.fragment.my;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.adapter.ZhanQuCampusAdapter;
import com.dalnevo.peiren.base.mvp.BaseMvpFragment;
import com.dalnevo.peiren.bean.PersonalInfoBean;
import com.dalnevo.peiren.bean.TeacherInfoBean;
import com.dalnevo.peiren.pro.activity.ForgetActivity;
import com.dalnevo.peiren.pro.activity.LoginActivity;
import com.dalnevo.peiren.pro.activity.MyPublishTaskActivity;
import com.dalnevo.peiren.pro.activity.PendingTrialActivity;
import com.dalnevo.peiren.pro.activity.ViolationsActivity;
import com.dalnevo.peiren.util.CommonUtil;
import com.elvaza.baselibrary.utils.ActivityCollector;
import com.elvaza.baselibrary.utils.PopupUtil;
import com.elvaza.baselibrary.utils.SharedPreferencesHelper;
import com.elvaza.baselibrary.utils.ToastUtil;

public class MyFragment extends BaseMvpFragment<MyPresenter> implements MyContract.View {
    public static MyFragment newInstance(String paramB) {
        return new MyFragment();
    }

    /**
     * Header labels: tvSurname shows either the name's first character or a role title, tvName the
     * user name, and tvPhone the phone number taken from an info reply.
     */
    @BindView(R.id.tv_surname)
    TextView tvSurname;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    /**
     * Each info slot n (1 to 4) has a prefix text tvTextN, an icon ivN and a value text tvViewN;
     * the role branches in initView decide per slot whether the icon or the prefix text is shown.
     */
    @BindView(R.id.tv_text1)
    TextView tvText1;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.tv_view1)
    TextView tvView1;

    @BindView(R.id.tv_text2)
    TextView tvText2;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.tv_view2)
    TextView tvView2;

    @BindView(R.id.tv_text3)
    TextView tvText3;
    @BindView(R.id.iv_3)
    ImageView iv3;
    @BindView(R.id.tv_view3)
    TextView tvView3;
    /**
     * llCard3 and llCard4 wrap slots 3 and 4, so a role can hide a whole slot with one visibility
     * change.
     */
    @BindView(R.id.ll_card3)
    LinearLayout llCard3;

    @BindView(R.id.tv_text4)
    TextView tvText4;
    @BindView(R.id.iv_4)
    ImageView iv4;
    @BindView(R.id.tv_view4)
    TextView tvView4;
    @BindView(R.id.ll_card4)
    LinearLayout llCard4;

    /**
     * Action rows inside llView; each role branch shows only its own subset, and taps on them
     * reach onClick.
     */
    @BindView(R.id.ll_pending_trial)
    LinearLayout llPendingTrial;
    @BindView(R.id.ll_reviewed)
    LinearLayout llReviewed;
    @BindView(R.id.ll_release)
    LinearLayout llRelease;
    @BindView(R.id.ll_public)
    LinearLayout llPublic;

    @BindView(R.id.rl_violations)
    RelativeLayout rlViolations;
    @BindView(R.id.ll_view)
    LinearLayout llView;
    @BindView(R.id.tv_modify)
    TextView tvModify;
    @BindView(R.id.tv_line)
    TextView tvLine;
    @BindView(R.id.tv_help)
    TextView tvHelp;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    /**
     * Alternative content blocks; initView makes exactly one of them visible, based on
     * CommonUtil.isZhanqu.
     */
    @BindView(R.id.ll_others)
    LinearLayout ll_others;
    @BindView(R.id.ll_zhanqu)
    LinearLayout ll_zhanqu;
    /**
     * Horizontal campus list; it gets a layout manager and an adapter only when a reply for person
     * type "13" arrives in uiTeacher.
     */
    @BindView(R.id.campusView)
    RecyclerView campusView;
    /**
     * The settings popup that is open, or null when none is open; onClick uses null to decide
     * whether to build it or close it.
     */
    private PopupUtil popupUtil;

    @Override
    protected int initLayout() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initInject() {
        // mPresenter must be set by this injection before loadData, which calls mPresenter without
        // a null check.
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initBundle() {
    }

    @Override
    protected void initView() {
        // Runs before the role chain, so one of the two blocks is shown even when no role check
        // below matches.
        if (CommonUtil.isZhanqu()) {
            ll_zhanqu.setVisibility(View.VISIBLE);
            ll_others.setVisibility(View.GONE);
        } else {
            ll_zhanqu.setVisibility(View.GONE);
            ll_others.setVisibility(View.VISIBLE);
        }
        tvName.setText(CommonUtil.getUserName());
        // Checks are tried in this order and only the first true one applies, so a user for whom
        // several checks hold gets the earliest branch; if none holds, every view keeps its layout
        // default apart from the block and the name set above.
        if (CommonUtil.isStudent()) {
            //顶部
            tvSurname.setTextSize(40);
            // Shows only the first character of the stored name, e.g. "Wang" gives "W"; the name
            // must be non-empty, because substring(0, 1) throws StringIndexOutOfBoundsException
            // otherwise.
            tvSurname.setText(SharedPreferencesHelper.getUserName().substring(0, 1));
            //学校
            tvText1.setVisibility(View.GONE);
            iv1.setVisibility(View.VISIBLE);
            // These fixed values remain only until uiStudent, for person type "09", overwrites
            // tvView1, tvView2 and tvView3 with server values.
            tvView1.setText("石家庄市第一中学");
            //旬长
            iv2.setVisibility(View.VISIBLE);

            tvView2.setText("初一年级");
            //第一个卡片
            llCard3.setVisibility(View.VISIBLE);
            iv3.setVisibility(View.VISIBLE);
            tvView3.setText("【平安校区】");
            //第二个卡片
            llCard4.setVisibility(View.GONE);
            //view
            llView.setVisibility(View.GONE);
            // Only the student branch shows the modify link and its divider line; every other
            // branch hides them. Tapping tvModify opens ForgetActivity.
            tvModify.setVisibility(View.VISIBLE);
            tvLine.setVisibility(View.VISIBLE);
        } else if (CommonUtil.isTeacher()) {
            // Teacher layout: subject and job type labels, both cards hidden, and only the
            // violations row among the actions; for person type "10", uiTeacher later replaces
            // tvView1, tvView2 and the tvSurname title.
            tvSurname.setTextSize(18);
            tvSurname.setText("教师");

            tvText1.setVisibility(View.GONE);
            iv1.setVisibility(View.VISIBLE);
            tvView1.setText("物理");

            iv2.setVisibility(View.VISIBLE);
            tvView2.setText("全职");

            llCard3.setVisibility(View.GONE);
            llCard4.setVisibility(View.GONE);

            llView.setVisibility(View.VISIBLE);
            llPendingTrial.setVisibility(View.GONE);
            llReviewed.setVisibility(View.GONE);
            llRelease.setVisibility(View.GONE);
            llPublic.setVisibility(View.GONE);
            rlViolations.setVisibility(View.VISIBLE);
            tvModify.setVisibility(View.GONE);
            tvLine.setVisibility(View.GONE);
        } else if (CommonUtil.isAdviser()) {
            // Adviser layout: slot 1 shows prefix text instead of the icon, and, as for the
            // teacher, the violations row is the only visible action.
            tvSurname.setTextSize(18);
            tvSurname.setText("学习顾问");

            tvText1.setVisibility(View.VISIBLE);
            tvText1.setText("和平");
            iv1.setVisibility(View.GONE);
            tvView1.setText("校区");

            iv2.setVisibility(View.VISIBLE);
            tvView2.setText("学习顾问");

            llCard3.setVisibility(View.GONE);
            llCard4.setVisibility(View.GONE);

            llView.setVisibility(View.VISIBLE);
            llPendingTrial.setVisibility(View.GONE);
            llReviewed.setVisibility(View.GONE);
            llRelease.setVisibility(View.GONE);
            llPublic.setVisibility(View.GONE);
            rlViolations.setVisibility(View.VISIBLE);
            tvModify.setVisibility(View.GONE);
            tvLine.setVisibility(View.GONE);
        } else if (CommonUtil.isMaster()) {
            // Master layout: like the adviser, but the violations row is replaced by the release
            // and public rows; release opens MyPublishTaskActivity.
            tvSurname.setTextSize(18);
            tvSurname.setText("校长");

            tvText1.setVisibility(View.VISIBLE);
            tvText1.setText("和平");
            iv1.setVisibility(View.GONE);
            tvView1.setText("校区");

            iv2.setVisibility(View.VISIBLE);
            tvView2.setText("校长");

            llCard3.setVisibility(View.GONE);
            llCard4.setVisibility(View.GONE);

            llView.setVisibility(View.VISIBLE);
            llPendingTrial.setVisibility(View.GONE);
            llReviewed.setVisibility(View.GONE);
            llRelease.setVisibility(View.VISIBLE);
            llPublic.setVisibility(View.VISIBLE);
            rlViolations.setVisibility(View.GONE);
            tvModify.setVisibility(View.GONE);
            tvLine.setVisibility(View.GONE);
        } else if (CommonUtil.isZhanqu()) {
            // Reached only when every earlier check is false. It fills all four slots with prefix
            // texts and shows the pending-trial and reviewed rows; the ll_zhanqu block was already
            // made visible at the top.
            tvSurname.setTextSize(18);
            tvSurname.setText("战区总监");
            //学校
            iv1.setVisibility(View.GONE);
            tvView1.setText("校区");
            tvText1.setVisibility(View.VISIBLE);
            tvText1.setText("和平");
            //旬长
            iv2.setVisibility(View.GONE);
            tvView2.setText("校区");
            tvText2.setVisibility(View.VISIBLE);
            tvText2.setText("胜利");
            //第一个卡片
            llCard3.setVisibility(View.VISIBLE);
            iv3.setVisibility(View.GONE);
            tvView3.setText("校区");
            tvText3.setVisibility(View.VISIBLE);
            tvText3.setText("平安");
            //第二个卡片
            llCard4.setVisibility(View.VISIBLE);
            iv4.setVisibility(View.GONE);
            tvView4.setText("校区");
            tvText4.setVisibility(View.VISIBLE);
            tvText4.setText("正定");
            //view
            llView.setVisibility(View.VISIBLE);
            llPendingTrial.setVisibility(View.VISIBLE);
            llReviewed.setVisibility(View.VISIBLE);
            llRelease.setVisibility(View.GONE);
            llPublic.setVisibility(View.GONE);
            rlViolations.setVisibility(View.GONE);
            tvModify.setVisibility(View.GONE);
            tvLine.setVisibility(View.GONE);
        } else if (CommonUtil.isCompany()) {
            // Company layout: slot 1 shows prefix text, slot 2 keeps its icon, and hiding llView
            // removes every action row at once.
            tvSurname.setTextSize(18);
            tvSurname.setText("分公司");
            //学校
            iv1.setVisibility(View.GONE);
            iv1.setVisibility(View.GONE);
            tvText1.setVisibility(View.VISIBLE);

            tvView1.setText("分公司");
            tvText1.setText("石家庄");
            //旬长
            iv2.setVisibility(View.VISIBLE);
            tvView2.setText("分公司总经理");
            tvText2.setVisibility(View.GONE);
            //第一个卡片
            llCard3.setVisibility(View.GONE);
            //第二个卡片
            llCard4.setVisibility(View.GONE);
            //view
            llView.setVisibility(View.GONE);
            tvModify.setVisibility(View.GONE);
            tvLine.setVisibility(View.GONE);
        } else if (CommonUtil.isXiangMu()) {
            // XiangMu layout: slots 1 and 2 both use prefix texts, while both cards and all action
            // rows are hidden.
            tvSurname.setTextSize(18);
            tvSurname.setText("项目总监");
            //学校
            iv1.setVisibility(View.GONE);
            tvText1.setVisibility(View.VISIBLE);
            tvView1.setText("战区");
            tvText1.setText("石家庄");
            //旬长
            iv2.setVisibility(View.GONE);
            tvView2.setText("战区");
            tvText2.setVisibility(View.VISIBLE);
            tvText2.setText("保定");
            //第一个卡片
            llCard3.setVisibility(View.GONE);
            //第二个卡片
            llCard4.setVisibility(View.GONE);
            //view
            llView.setVisibility(View.GONE);
            tvModify.setVisibility(View.GONE);
            tvLine.setVisibility(View.GONE);
        }

    }

    @Override
    protected void loadData() {
        // Students request student info. Every other user requests employee info, including a user
        // for whom no role check in initView matched.
        if (CommonUtil.isStudent()) {
            mPresenter.studentInfo();
        } else {
            mPresenter.employeeInfo();
        }
    }

    /**
     * The binding class wires each listed id to this method, and the method switches on the id of
     * the tapped view.
     */
    @OnClick({R.id.iv_setting, R.id.ll_pending_trial, R.id.ll_reviewed, R.id.ll_release, R.id.ll_public, R.id.rl_violations, R.id.tv_modify})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_setting:
                // A second tap closes the open popup and clears the field, so the next tap builds
                // a new popup.
                if (null == popupUtil) {
                    dialogSetting();
                } else {
                    popupUtil.dismiss();
                    popupUtil = null;
                }
                break;
            case R.id.ll_pending_trial:
                startActivity(PendingTrialActivity.class);
                break;
            case R.id.ll_release:
                startActivity(MyPublishTaskActivity.class);
                break;
            case R.id.rl_violations:
                startActivity(ViolationsActivity.class);
                break;
            case R.id.tv_modify:
                startActivity(ForgetActivity.class);
                break;
        }
    }

    //设置
    private void dialogSetting() {
        // Builds the popup from dialog_setting at full width, anchored under the settings icon,
        // and keeps it in popupUtil so that onClick can close it.
        popupUtil = PopupUtil.getInstance(getBaseActivity(), R.layout.dialog_setting)
                .setBasisView(ivSetting)
                .showDirection(PopupUtil.Direction.UNDER)
                .setPopupSize(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        RadioGroup rg_dialog = popupUtil.getView(R.id.rg_dialog);
        // Acts on whichever radio button becomes checked; rb0 and rb1 only show a short toast.
        rg_dialog.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb0:
                    ToastUtil.showShort("更新");
                    break;
                case R.id.rb1:
                    ToastUtil.showShort("注销");
                    break;
                case R.id.rb2:
                    // Sign-out steps run in this order: clear the stored token and user id, call
                    // ActivityCollector.removeAll, then start LoginActivity.
                    SharedPreferencesHelper.clearTokenAndUserId();
                    ActivityCollector.removeAll();
                    CommonUtil.startIntent(getBaseActivity(), LoginActivity.class);
                    break;
            }
        });
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void uiStudent(String json) {
        // Does nothing unless CommonUtil.isCodeOK accepts the reply, so a rejected reply leaves
        // the labels from initView unchanged.
        if (CommonUtil.isCodeOK(json)) {
            PersonalInfoBean info = new Gson().fromJson(json, PersonalInfoBean.class);
            PersonalInfoBean.DataBean data = info.getData();
            // Only person type "09" copies phone, school, grade and campus into the labels; for
            // other types those labels keep their fixed text. tvVersion is updated for every
            // accepted reply.
            switch (SharedPreferencesHelper.getPersonType()) {
                case "09":
                    tvPhone.setText(data.getSmstel());
                    tvView1.setText(data.getSchoolName());
                    tvView2.setText(data.getGradeName());
                    tvView3.setText(data.getCampusName());
                    break;
            }
            tvVersion.setText(data.getVersion());
        }

    }

    @Override
    public void uiTeacher(String json) {
        if (CommonUtil.isCodeOK(json)) {
            TeacherInfoBean info = new Gson().fromJson(json, TeacherInfoBean.class);
            TeacherInfoBean.DataBean data = info.getData();
            // The phone number is set for every accepted staff reply, before the person-type
            // switch.
            tvPhone.setText(data.getSmstel());
            switch (SharedPreferencesHelper.getPersonType()) {
                // Type "10" also replaces the header title, which initView set to a fixed role
                // word, with the position name from the reply.
                case "10":
                    tvView1.setText(data.getSubjectName());
                    tvView2.setText(data.getPostionType());
                    tvSurname.setText(data.getPositionName());
                    break;
                case "13":
                    // Type "13" shows the reply's campuses in a horizontal list; each call sets a
                    // new manager and adapter, replacing any earlier ones.
                    LinearLayoutManager manager = new LinearLayoutManager(getBaseActivity());
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    campusView.setLayoutManager(manager);
                    ZhanQuCampusAdapter adapter = new ZhanQuCampusAdapter(info.getData().getCampus());
                    campusView.setAdapter(adapter);
                    break;
            }
            tvVersion.setText(data.getVersion());
        }
    }
}
