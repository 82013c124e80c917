/*
 * Shows a staff profile screen whose layout depends on the stored person type. Types 13 and 14
 * show a horizontal list, type 15 shows a single area-and-position row instead, and types 14 and
 * 15 also hide the release section. Data loads through the injected presenter's employeeInfo. Its
 * reply arrives in uiTeacher, which parses it with Gson and fills the header, then the list or the
 * row for the same type. Pull-to-refresh reloads the same data, and a settings popup offers
 * logout, which clears stored credentials and opens the login screen.
 */
package com.dalnevo.peiren.pro.fragment.my;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.adapter.MyProjectAdapter;
import com.dalnevo.peiren.base.mvp.BaseMvpFragment;
import com.dalnevo.peiren.bean.TeacherInfoBean;
import com.dalnevo.peiren.pro.activity.HelpActivity;
import com.dalnevo.peiren.pro.activity.LoginActivity;
import com.dalnevo.peiren.pro.activity.WaitCheckActivity;
import com.dalnevo.peiren.util.CommonUtil;
import com.elvaza.baselibrary.utils.ActivityCollector;
import com.elvaza.baselibrary.utils.PopupUtil;
import com.elvaza.baselibrary.utils.SharedPreferencesHelper;
import com.elvaza.baselibrary.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MyProjectDirectorFragment extends BaseMvpFragment<MyPresenter>
        implements MyContract.View {

    @BindView(R.id.tv_surname)
    TextView tvSurname;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_wait_check)
    TextView tvWaitCheck;
    @BindView(R.id.tv_checked)
    TextView tvCheck;
    @BindView(R.id.ll_release)
    LinearLayout llRelease;
    @BindView(R.id.tv_help)
    TextView tvHelp;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.rl_info)
    RelativeLayout rlInfo;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tv_project_recyclerview)
    RecyclerView tv_project_recyclerview;
    @BindView(R.id.linMaster)
    LinearLayout linMaster;
    @BindView(R.id.tvMasterArea)
    TextView tvMasterArea;
    @BindView(R.id.tvMaster)
    TextView tvMaster;
    @BindView(R.id.swipeRefresh)
    SmartRefreshLayout swipeRefresh;
    /**
     * Created only for types 13 and 14; it stays null otherwise, and only those branches of
     * uiTeacher use it.
     */
    private MyProjectAdapter adapter;
    private Intent intent;
    /**
     * The last record parsed by uiTeacher, replaced on each accepted reply.
     */
    private TeacherInfoBean.DataBean info;
    /**
     * Backing list handed to the adapter; it is cleared before each refill so that refreshes don't
     * stack duplicate entries.
     */
    private List<String> campus = new ArrayList<>();

    public static MyProjectDirectorFragment newInstance() {
        return new MyProjectDirectorFragment();
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_my_project_director;
    }

    @Override
    protected void initView() {
        // The type is read here and again in uiTeacher; both must see the same value for the
        // adapter to exist when the list branch runs.
        String personType = SharedPreferencesHelper.getPersonType();

        if (personType.equals("13")) {
            setAdapter();
        } else if (personType.equals("14")) {
            llRelease.setVisibility(View.GONE);
            setAdapter();
        } else if (personType.equals("15")) {
            llRelease.setVisibility(View.GONE);
            // Type 15 swaps the list for the single master row.
            tv_project_recyclerview.setVisibility(View.GONE);
            linMaster.setVisibility(View.VISIBLE);
        }

        CommonUtil.initRefresh(getActivity(), swipeRefresh);
        // Each pull calls loadData, that is employeeInfo again; uiTeacher ends the refresh
        // animation.
        swipeRefresh.setOnRefreshListener(refreshLayout -> loadData());
        swipeRefresh.setEnableLoadMore(false);//false表示禁止掉了上啦加载的功能，true表示开启上啦加载功能
        tvVersion.setText(CommonUtil.getVersion(mContext));
    }

    @Override
    protected void initBundle() {

    }

    /**
     * Builds the adapter with no data and attaches it to the horizontal list; the empty layout
     * shows until uiTeacher supplies names through setNewData.
     */
    private void setAdapter() {
        adapter = new MyProjectAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        //控制recyclerview横竖向
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tv_project_recyclerview.setLayoutManager(layoutManager);
        tv_project_recyclerview.setAdapter(adapter);
        adapter.bindToRecyclerView(tv_project_recyclerview);
        adapter.setEmptyView(R.layout.include_empty);
    }

    @Override
    protected void loadData() {
        // Only the employee record is requested; the reply comes back through uiTeacher.
        mPresenter.employeeInfo();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initInject() {
        // Fills mPresenter through the fragment component; loadData depends on it being set.
        getFragmentComponent().inject(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d("hhhhhhhhhhhhhhhhhhhid", "onHiddenChanged: " + hidden);
        // Each time the fragment is shown again, initData runs; hiding it does nothing.
        if (hidden) {

        } else {
            initData();
        }
    }

    @Override
    public void uiTeacher(String result) {
        // Ends both refresh states whether or not the reply is good; the null check covers replies
        // that arrive after the views were unbound.
        if (swipeRefresh != null) {
            swipeRefresh.finishRefresh();
            swipeRefresh.finishLoadMore();
        }
        // Only a reply accepted by isCodeOK updates the screen; otherwise the previous values
        // stay.
        if (CommonUtil.isCodeOK(result)) {
            campus.clear();
            info = new Gson().fromJson(result, TeacherInfoBean.class).getData();
            tvName.setText(info.getName());
            tvSurname.setTextSize(16);
            tvSurname.setText(info.getPositionName());
            // The phone number is shown through hidePhone rather than as stored.
            tvPhone.setText(CommonUtil.hidePhone(info.getSmstel()));
            String personType = SharedPreferencesHelper.getPersonType();

            // For example, type 13 fills the list with the record's campus entries and type 14
            // with its department names; any other type writes to the master row, which initView
            // only makes visible for type 15.
            if (personType.equals("13")) {
                campus.addAll(info.getCampus());
                adapter.setNewData(campus);
            } else if (personType.equals("14")) {
                campus.addAll(info.getDepNames());
                adapter.setNewData(campus);
            } else {
                tvMasterArea.setText(info.getDepName());
                tvMaster.setText(info.getPositionName());
            }
        }
    }

    @Override
    public void uiStudent(String result) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


    @OnClick({R.id.iv_setting, R.id.tv_checked, R.id.tv_wait_check, R.id.tv_help, R.id.rl_info})
    public void onViewClicked(View view) {
        // The checked and waiting entries open the same activity and differ only in the type
        // extra, "1" or "0".
        switch (view.getId()) {
            case R.id.iv_setting:
                dialogSetting();
                break;
            case R.id.tv_checked:
                //已审核
                intent = new Intent(mContext, WaitCheckActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.tv_wait_check:
                //待审核
                intent = new Intent(mContext, WaitCheckActivity.class);
                intent.putExtra("type", "0");
                startActivity(intent);
                break;
            case R.id.tv_help:
                startActivity(HelpActivity.class);
                break;
        }
    }

    /**
     * Shows a full-width popup under the settings icon and acts whenever the checked radio button
     * changes.
     */
    private void dialogSetting() {
        RadioGroup group = PopupUtil.getInstance(getBaseActivity(), R.layout.dialog_setting)
                .setBasisView(ivSetting).showDirection(PopupUtil.Direction.UNDER)
                .setPopupSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .getView(R.id.rg_dialog);
        group.setOnCheckedChangeListener((group1, checkedId) -> {
            switch (checkedId) {
                case R.id.rb0://检查更新
                    ToastUtil.showShort("更新");
                    break;
                case R.id.rb1://注销
                    ToastUtil.showShort("注销");
                    break;
                case R.id.rb2://退出登录
                    // Logout clears the stored token and user id before the activities are removed
                    // and the login screen is started.
                    SharedPreferencesHelper.clearTokenAndUserId();
                    ActivityCollector.removeAll();
                    CommonUtil.startIntent(getBaseActivity(), LoginActivity.class);
                    break;
            }
        });
    }
}
