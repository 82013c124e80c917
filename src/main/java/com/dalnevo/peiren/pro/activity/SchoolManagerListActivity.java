/*
 * Shows the school list and lets the user add a school or rename one through a single shared
 * dialog. initData loads the list from querySchoolList and fills SchoolListAdapter, and
 * pull-to-refresh calls it again. The title's 添加 button opens dialogSchool with null, while a row
 * click opens it with that row's school. On confirm, the dialog hands the name to addSchool or
 * editSchoolName. Both requests call initData after an accepted reply, so the list is always
 * fetched again from the server and never edited in place.
 */
package com.dalnevo.peiren.pro.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.dalnevo.peiren.MyApp;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.adapter.SchoolListAdapter;
import com.dalnevo.peiren.base.BaseGActivity;
import com.dalnevo.peiren.bean.SchoolManagerBean;
import com.dalnevo.peiren.http.ApiService;
import com.dalnevo.peiren.http.RxSchedulers;
import com.dalnevo.peiren.util.CommonUtil;
import com.elvaza.baselibrary.dialog.RadishDialog;
import com.elvaza.baselibrary.utils.LogUtils;
import com.elvaza.baselibrary.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 学校管理：学校列表，添加学校，修改学校名称
 */
public class SchoolManagerListActivity extends BaseGActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in initView and read by initListener and by initData's reply handler, so it must
     * exist before either of them runs.
     */
    private SchoolListAdapter adapter;

    @Override
    protected int initLayout() {
        return R.layout.activity_school_manager_list;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {
        initTitle("学校管理", "添加", v -> dialogSchool(null));
    }

    @Override
    protected void initView() {
        CommonUtil.initRefresh(this, refreshLayout);
        // Pulling down reloads the whole list.
        refreshLayout.setOnRefreshListener(refreshLayout -> initData());
        // Load-more is off because querySchoolList takes no page argument.
        refreshLayout.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SchoolListAdapter(new ArrayList<>());
        adapter.bindToRecyclerView(recyclerView);
        // When the list has no rows, include_empty is shown in their place.
        adapter.setEmptyView(R.layout.include_empty);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        // 点击学校修改名称
        adapter.setOnItemClickListener((adapter1, view, position) -> dialogSchool(adapter.getData().get(position)));
    }

    @Override
    protected void initData() {
        // The request is disposed at the lifecycle event matching the one current at subscription,
        // so a reply that arrives after that is dropped.
        MyApp.apiService(ApiService.class)
                .querySchoolList()
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(() -> {
                    // doFinally runs on success, on error and on disposal alike, so the loading
                    // indicator and the refresh spinner always stop.
                    closeLoading();
                    // unbind sets refreshLayout to null, so this check keeps finishRefresh from
                    // failing if the chain ends after the views were released.
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getBaseActivity())))
                .subscribe(responseBody -> {
                    String body = responseBody.string();
                    LogUtils.e("querySchoolList==" + body);
                    // Only a reply that CommonUtil.isCodeOK accepts is parsed; otherwise the
                    // current rows stay as they are.
                    if (CommonUtil.isCodeOK(body)) {
                        SchoolManagerBean bean = new Gson().fromJson(body, SchoolManagerBean.class);
                        // A null data field also leaves the previous rows in place instead of
                        // clearing them.
                        if (bean.getData() != null) {
                            adapter.setNewData(bean.getData());
                        }
                    }
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    onFail();
                });
    }

    /**
     * 添加学校（school 为 null）或修改学校名称
     */
    private void dialogSchool(SchoolManagerBean.DataBean school) {
        // The dialog is shown before its views are looked up, so findView searches a view tree
        // that is already built.
        RadishDialog dialog = new RadishDialog.Builder(getBaseActivity())
                .setView(R.layout.dialog_school_name)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .show();
        TextView tvTitle = dialog.findView(R.id.tvTitle);
        EditText etName = dialog.findView(R.id.et_name);
        tvTitle.setText(school == null ? "添加学校" : "修改学校名称");
        // For a rename, the field starts with the current name, so confirming without changes
        // sends the same name back.
        if (school != null) {
            etName.setText(school.getSchoolName());
        }
        dialog.findView(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findView(R.id.tv_complete).setOnClickListener(v -> {
            String schoolName = etName.getEditableText().toString();
            // The dialog stays open on an empty name because the method returns before dismiss.
            // Only a zero-length string is rejected, so a name made only of spaces still goes
            // through.
            if (TextUtils.isEmpty(schoolName)) {
                ToastUtil.showShort("请输入学校名称");
                return;
            }
            // The dialog closes before the request is sent, whatever the request's outcome.
            dialog.dismiss();
            // Whether school is null is the only thing that chooses adding over renaming.
            if (school == null) {
                addSchool(schoolName);
            } else {
                editSchoolName(schoolName, school.getSchoolId());
            }
        });
    }

    private void addSchool(String schoolName) {
        // Adding sends the name in a map under the key "schoolName", whereas editSchoolName passes
        // the name and the id as two separate arguments.
        HashMap<String, String> map = new HashMap<>();
        map.put("schoolName", schoolName);
        MyApp.apiService(ApiService.class)
                .addSchool(map)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(this::closeLoading)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getBaseActivity())))
                .subscribe(responseBody -> {
                    String body = responseBody.string();
                    LogUtils.e("addSchool==" + body);
                    if (CommonUtil.isCodeOK(body)) {
                        ToastUtil.showShort("添加成功");
                        // The add reply is not parsed, so reloading is the only way the new row
                        // gets its schoolId for a later rename.
                        initData();
                    }
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    onFail();
                });
    }

    /**
     * Uses the schoolId of the clicked row. On success the list is fetched again, so the row shows
     * the name as the server now holds it.
     */
    private void editSchoolName(String schoolName, String schoolId) {
        MyApp.apiService(ApiService.class)
                .editSchoolName(schoolName, schoolId)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(this::closeLoading)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getBaseActivity())))
                .subscribe(responseBody -> {
                    String body = responseBody.string();
                    LogUtils.e("editSchoolName==" + body);
                    if (CommonUtil.isCodeOK(body)) {
                        ToastUtil.showShort("修改成功");
                        initData();
                    }
                }, throwable -> {
                    LogUtils.e("联网失败：" + throwable.toString());
                    onFail();
                });
    }
}
