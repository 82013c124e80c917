/*
 * Shows the user's violation records in four tabs, with one ViolationsFragment per status code 1
 * to 4, and filters them from the title bar's right icon. Each tap on the icon fetches the filter
 * options from the server. When the reply's code is "OK", the type and campus lists are stored and
 * a bottom dialog opens with a name field, two date pickers and three-column grids of types and
 * campuses. Confirming copies the choices into the fields below and posts a
 * ViolationListSelectEvent on the default EventBus for any subscriber.
 */
package com.dalnevo.peiren.pro.activity;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.gson.Gson;
import com.dalnevo.peiren.MyApp;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.adapter.FilterAdapter;
import com.dalnevo.peiren.base.BaseTabActivity;
import com.dalnevo.peiren.bean.FilterListBean;
import com.dalnevo.peiren.eventbus.ViolationListSelectEvent;
import com.dalnevo.peiren.http.ApiService;
import com.dalnevo.peiren.http.RxSchedulers;
import com.dalnevo.peiren.pro.fragment.ViolationsFragment;
import com.dalnevo.peiren.util.CommonUtil;
import com.elvaza.baselibrary.dialog.RadishDialog;
import com.elvaza.baselibrary.navigationbar.DefaultNavigationBar;
import com.elvaza.baselibrary.utils.LogUtils;
import com.elvaza.baselibrary.utils.ToastUtil;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe：我的违规违纪
 */

public class ViolationsActivity extends BaseTabActivity {


    /**
     * This filter state is shared between the pickers, the dialog and the posted event. Dates are
     * "yyyy-MM-dd" strings, or empty when no date is chosen.
     */
    TimePickerView pvStartTime;
    String startTime;
    TimePickerView pvEndime;
    String endTime;
    String typeFilter;
    String studentTel;
    String campus;

    @Override
    protected void initTitle() {
        new DefaultNavigationBar.Builder(this, llRoot)
                .setTitle("我的违规违纪")
                .setRightIcon(R.mipmap.shaixuan)
                .setIvRightClick(v -> violateFilters())
                .builder();
        ll.setBackgroundColor(Color.WHITE);
        // The indicator is sized to the number of tab titles, so getItems and getFragmentList must
        // stay the same length, four each.
        trackIndicator.setVisibleNum(getItems().length);
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {

    }

    //类型列表
    private List<FilterListBean.DataBean.InnerData> typeFilterList = new ArrayList<>();
    //校区列表
    private List<FilterListBean.DataBean.InnerData> campusList = new ArrayList<>();

    /**
     * 获取筛选条件列表
     */
    private void violateFilters() {
        // The options are fetched again on every tap. The dialog opens only from the success path,
        // so a network error or a non-"OK" code shows no dialog.
        MyApp.apiService(ApiService.class)
                .violateFilters()
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(this::closeLoading)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getBaseActivity())))
                .subscribe(responseBody -> {
                    String result = responseBody.string();
                    LogUtils.e("===violateFilters:" + result);

                    FilterListBean bean = new Gson().fromJson(result, FilterListBean.class);

                    if (bean.getCode().equals("OK")) {
                        // Clearing before adding keeps repeated opens from duplicating options.
                        typeFilterList.clear();
                        campusList.clear();

                        typeFilterList.addAll(bean.getData().getTypeFilter());
                        campusList.addAll(bean.getData().getCampus());

                        dialogScreen();
                    }
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    onFail();
                });
    }


    /**
     * 初始化开始时间
     */
    public void initStartTimePicker(TextView view) {
        pvStartTime = new TimePickerBuilder(mContext, (date, v) -> {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

            // A compare result of 1 counts as the start being after the end; the label and the
            // field then keep their previous values.
            if (!TextUtils.isEmpty(endTime) && CommonUtil.getTimeCompareSize(sdf.format(date), endTime) == 1) {
                ToastUtil.showShort("结束时间不能小于开始时间");
            } else {
                // Only an accepted date is stored, and it is written to the label the picker was
                // built for.
                startTime = sdf.format(date);
                view.setText(sdf.format(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true).build();
    }

    /**
     * 初始化结束时间
     */
    public void initEndTimePicker(TextView view) {
        pvEndime = new TimePickerBuilder(mContext, (date, v) -> {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

            // Here the stored start is compared with the newly picked end. Picking an end day
            // earlier than the start yields 1 and is rejected, and the label keeps its previous
            // text.
            if (!TextUtils.isEmpty(startTime) && CommonUtil.getTimeCompareSize(startTime, sdf.format(date)) == 1) {
                ToastUtil.showShort("结束时间不能小于开始时间");
            } else {
                endTime = sdf.format(date);
                view.setText(sdf.format(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true).build();
    }

    /**
     * 筛选条件弹窗
     */
    private void dialogScreen() {
        //从底部弹出，高度为屏幕的3/4
        RadishDialog dialog = new RadishDialog
                .Builder(getBaseActivity())
                .setView(R.layout.dialog_violations)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() / 4 * 3)
                .setFromBottom(true)
                .show();

        // The pickers are rebuilt each time the dialog opens, because they write into this
        // dialog's labels, and the stored dates start empty like those labels.
        startTime = "";
        endTime = "";
        TextView tvStartTime = dialog.findView(R.id.tv_time_start);
        TextView tvEndTime = dialog.findView(R.id.tv_time_end);
        initStartTimePicker(tvStartTime);
        initEndTimePicker(tvEndTime);
        // Each label opens the picker built for it in this dialog.
        tvStartTime.setOnClickListener(v -> pvStartTime.show());
        tvEndTime.setOnClickListener(v -> pvEndime.show());

        EditText etName = dialog.findViewById(R.id.et_name);

        //违纪类型
        RecyclerView typeView = dialog.findView(R.id.typeView);
        // Three options per row.
        typeView.setLayoutManager(new GridLayoutManager(ViolationsActivity.this, 3));

        List<FilterListBean.DataBean.InnerData> data = CommonUtil.getFilterList(typeFilterList);

        FilterAdapter typeAdapter = new FilterAdapter(data);
        typeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Each tap flips one item, so any number of types can be selected. The full refresh
            // redraws the toggled state.
            data.get(position).setSelect(!data.get(position).isSelect());
            typeAdapter.notifyDataSetChanged();
        });
        typeView.setAdapter(typeAdapter);


        //校区
        RecyclerView campusView = dialog.findView(R.id.campusView);
        campusView.setLayoutManager(new GridLayoutManager(ViolationsActivity.this, 3));

        List<FilterListBean.DataBean.InnerData> data2 = CommonUtil.getFilterList(campusList);

        FilterAdapter campusAdapter = new FilterAdapter(data2);
        campusAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Campuses toggle the same way, and getPInCodes reads these flags on confirm.
            data2.get(position).setSelect(!data2.get(position).isSelect());
            campusAdapter.notifyDataSetChanged();
        });
        campusView.setAdapter(campusAdapter);


        //重置
        dialog.findViewById(R.id.tv_reset).setOnClickListener(v -> {
            // Reset only clears the dialog's inputs and stored dates. It neither closes the dialog
            // nor posts an event, so the tabs keep their previous filter until confirm.
            etName.setText("");

            CommonUtil.resetRecycleView(typeAdapter);
            CommonUtil.resetRecycleView(campusAdapter);

            tvStartTime.setText("选择时间");
            tvEndTime.setText("选择时间");
            startTime = "";
            endTime = "";

        });

        //确定
        dialog.findViewById(R.id.tv_determine).setOnClickListener(v -> {
            // The name field's text is sent as the studentTel filter.
            studentTel = etName.getEditableText().toString();

            //校区
            campus = CommonUtil.getPInCodes(data2);

            //违纪类型
            typeFilter = CommonUtil.getPInCodes(data);

            //开始时间
            startTime = tvStartTime.getText().toString();
            // A label still showing its placeholder means no date was picked. It becomes an empty
            // string so the placeholder text never reaches the event.
            if (startTime.equals("选择时间")) {
                startTime = "";
            }

            //结束时间
            endTime = tvEndTime.getText().toString();
            if (endTime.equals("选择时间")) {
                endTime = "";
            }

            // The dialog closes before the event goes out.
            dialog.dismiss();

            // The argument order is type, start, end, campus, then studentTel.
            EventBus.getDefault().post(new ViolationListSelectEvent(typeFilter, startTime, endTime, campus, studentTel));

        });
    }


    @Override
    protected Fragment[] getFragmentList() {
        //待申诉
        ViolationsFragment dssFragment = ViolationsFragment.newInstance(1);
        //申诉中
        ViolationsFragment sszFragment = ViolationsFragment.newInstance(2);
        //申诉成功
        ViolationsFragment ssssFragment = ViolationsFragment.newInstance(3);
        //已生效
        ViolationsFragment ysxFragment = ViolationsFragment.newInstance(4);

        // This order must match the titles in getItems: status 1 is the first tab and status 4 the
        // last.
        return new Fragment[]{dssFragment, sszFragment, ssssFragment, ysxFragment};
    }


    @Override
    protected String[] getItems() {
        // There are four titles, one per fragment. Their count also sets the indicator's visible
        // number in initTitle.
        return new String[]{"待申诉", "申诉中", "申诉成功", "已生效"};
    }

    @Override
    protected void initListener() {

    }

}
