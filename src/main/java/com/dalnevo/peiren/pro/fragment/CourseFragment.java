/*
 * Loads and shows one student's growth record for one subject in two chained requests. newInstance
 * stores the subject and student ids, and loadData asks for the student's class in that subject.
 * The first class entry supplies classId and the title; only then is the growth-file request sent
 * with all three ids. Its list is read by fixed position: sections 0, 1 and 3 become horizontal
 * image rows, and section 2 becomes a vertical list of GrowthCourse items. Each request shows the
 * loading indicator while it runs and is disposed with the host activity's lifecycle.
 */
package com.dalnevo.peiren.pro.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.dalnevo.peiren.MyApp;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.adapter.CourseFirstAdapter;
import com.dalnevo.peiren.adapter.ImgAdapter;
import com.dalnevo.peiren.base.BaseGLFragment;
import com.dalnevo.peiren.bean.GrowthCourse;
import com.dalnevo.peiren.bean.GrowthFilesBean;
import com.dalnevo.peiren.bean.GrowthHisBean;
import com.dalnevo.peiren.bean.ImageShowBean;
import com.dalnevo.peiren.http.ApiService;
import com.dalnevo.peiren.http.RxSchedulers;
import com.dalnevo.peiren.util.CommonUtil;
import com.elvaza.baselibrary.utils.LogUtils;
import com.elvaza.baselibrary.web.ProgressWebView;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CourseFragment extends BaseGLFragment {
    @BindView(R.id.webview)
    ProgressWebView webview;

    @BindView(R.id.tv_xueqing_time)
    TextView tvXueqingTime;
    @BindView(R.id.rv_xueqing)
    RecyclerView rvXueqing;

    @BindView(R.id.tv_xueke_time)
    TextView tvXuekeTime;
    @BindView(R.id.rv_xueke)
    RecyclerView rvXueke;

    @BindView(R.id.tv_first_time)
    TextView tvFirstTime;
    @BindView(R.id.rv_first)
    RecyclerView rvFirst;

    @BindView(R.id.tv_playback_time)
    TextView tvPlaybackTime;
    @BindView(R.id.rv_playback)
    RecyclerView rvPlayback;
    @BindView(R.id.tv_title)
    TextView tv_title;


    private String subjectId;
    private String studentId;
    private String classId;

    /**
     * Assigns the ids straight onto the new instance; loadData sends both as request parameters,
     * so they must be set before the fragment loads.
     */
    public static CourseFragment newInstance(String subjectId, String studentId) {
        CourseFragment courseFragment = new CourseFragment();
        courseFragment.subjectId = subjectId;
        courseFragment.studentId = studentId;
        return courseFragment;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_course;
    }

    @Override
    protected void initView() {
        LogUtils.e("=====subjectId=" + subjectId);

        List<String> imgs = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            imgs.add(i + "");
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {
        // Starts the chain; queryGrowthFiles is reached only from this request's success path,
        // because it needs the classId that this response supplies.
        queryStudentClassBySubject();
    }


    private void queryStudentClassBySubject() {
        // The body is read as a raw string so CommonUtil.isCodeOK can check it before Gson parses
        // it; AutoDispose ties the subscription to the host activity's lifecycle.
        MyApp.apiService(ApiService.class).queryStudentClassBySubject(studentId, subjectId)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {
                    showLoading();
                })
                .doFinally(() -> {
                    // doFinally runs on success, error and disposal alike, so the indicator opened
                    // in doOnSubscribe is always closed.
                    closeLoading();
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getBaseActivity())))
                .subscribe(responseBody -> {
                    String result = responseBody.string();
                    LogUtils.e("===queryStudentClassBySubject：" + result);
                    // A response that fails the code check, or has null data, ends the chain
                    // quietly: no second request and no onFail call.
                    if (CommonUtil.isCodeOK(result)) {
                        GrowthHisBean bean = new Gson().fromJson(result, GrowthHisBean.class);
                        if (bean != null && bean.getData() != null) {
                            // Only the first class entry is used; its classId is kept in the field
                            // that queryGrowthFiles reads.
                            classId = bean.getData().get(0).getClassId();
                            tv_title.setText(bean.getData().get(0).getTitle());
                            queryGrowthFiles();
                        }
                    }

                }, e -> {
                    // Network and parsing errors raised before the subscriber finishes land here
                    // and are passed to onFail.
                    LogUtils.e("联网失败：" + e.toString());
                    onFail();
                });
    }

    private void queryGrowthFiles() {
        MyApp.apiService(ApiService.class).queryGrowthFiles(studentId, subjectId, classId)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {
                    showLoading();
                })
                .doFinally(() -> {
                    closeLoading();
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getBaseActivity())))
                .subscribe(responseBody -> {
                    String result = responseBody.string();
                    if (CommonUtil.isCodeOK(result)) {

                        // All section binding shares one try, so an exception stops binding at
                        // that point; sections already bound stay on screen and the error is only
                        // logged.
                        try {

                            GrowthFilesBean bean = new Gson().fromJson(result, GrowthFilesBean.class);

                            // Sections are taken by position, not by key, and bound in the order
                            // 0, 1, 3, 2.
                            List<GrowthFilesBean.DataBean> data = bean.getData().getDataList();
                            GrowthFilesBean.DataBean xueqingsuibiBean = data.get(0);
                            // only a plain list of image urls, not nested objects
                            if (xueqingsuibiBean != null && !xueqingsuibiBean.getData().toString().contains("{")) {
                                // The time argument is an empty string, so every image bean
                                // carries an empty time.
                                CommonUtil.initImgAdapter(mContext,rvXueqing,getImgDatas(xueqingsuibiBean.getData(), ""));
                            }



                            //学科学习
                            GrowthFilesBean.DataBean xuekeBean = data.get(1);
                            if (xuekeBean != null) {
                                CommonUtil.initImgAdapter(mContext,rvXueke,getImgDatas(xuekeBean.getData(), ""));
                            }


                            GrowthFilesBean.DataBean playbackDataBean = data.get(3);
                            if (playbackDataBean != null) {
                                CommonUtil.initImgAdapter(mContext,rvPlayback,getImgDatas(playbackDataBean.getData(), ""));
                            }


                            GrowthFilesBean.DataBean firstDataBean = data.get(2);
                            if (firstDataBean != null) {
                                // Section 2's data is loosely typed, so the bean is written back
                                // to JSON and its data array is re-read item by item into
                                // GrowthCourse objects. For example, an array of two objects gives
                                // a list of two GrowthCourse entries.
                                JSONArray jsonArray = new JSONObject(new Gson().toJson(firstDataBean)).getJSONArray("data");
                                List<GrowthCourse> datas = new ArrayList<>();
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        GrowthCourse classBean = new Gson().fromJson(jsonArray.getJSONObject(i).toString(), GrowthCourse.class);
                                        datas.add(classBean);
                                    }
                                }

                                // Unlike the image rows, this section is laid out vertically with
                                // a CourseFirstAdapter.
                                LinearLayoutManager manager = new LinearLayoutManager(getBaseActivity());
                                manager.setOrientation(RecyclerView.VERTICAL);
                                rvFirst.setLayoutManager(manager);
                                CourseFirstAdapter firstAdapter = new CourseFirstAdapter();
                                rvFirst.setAdapter(firstAdapter);
                                firstAdapter.setNewData(datas);
                                firstAdapter.setOnItemClickListener((adapter, view, position) -> {
                                    switch (view.getId()) {
                                        case R.id.tv_title:
                                            break;
                                    }
                                });
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtils.e("===queryGrowthFiles：" + e.toString());
                        }


                    }

                }, e -> {
                    // Same failure path as the first request: log the error, then call onFail.
                    LogUtils.e("联网失败：" + e.toString());
                    onFail();
                });

    }

    /**
     * Removes one leading U+FEFF character and returns the rest; null input or input without that
     * mark is returned unchanged.
     */
    public String JSONTokener(String in) {
        // consume an optional byte order mark (BOM) if it exists
        if (in != null && in.startsWith("\uFEFF")) {
            in = in.substring(1);
        }
        return in;
    }

    /**
     * Turns each element's toString into the url of a new ImageShowBean, and all beans share the
     * given time. A null list gives an empty result. Example: elements a and b with time "" give
     * two beans with urls a and b.
     */
    public ArrayList<ImageShowBean> getImgDatas(List<Object> list, String time) {
        ArrayList<ImageShowBean> imageBeans = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                ImageShowBean bean = new ImageShowBean();
                bean.setTime(time);
                bean.setUrl(list.get(i).toString());
                imageBeans.add(bean);
            }
        }
        return imageBeans;
    }

    /**
     * Sets up a horizontal row with a fresh ImgAdapter showing the raw strings, and replaces any
     * layout manager and adapter the RecyclerView already had.
     */
    private void initImgAdapter(RecyclerView recyclerView, List<String> list) {
        LinearLayoutManager xuekeManager = new LinearLayoutManager(getBaseActivity());
        xuekeManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(xuekeManager);
        ImgAdapter imgAdapter = new ImgAdapter();
        recyclerView.setAdapter(imgAdapter);
        imgAdapter.setNewData(list);
    }

    @Override
    protected void initBundle() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
