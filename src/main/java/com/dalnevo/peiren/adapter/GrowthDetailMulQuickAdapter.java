/*
 * Binds course growth detail records into one of three row layouts, picked by item type: types 1
 * and 3 share the common section layout, and type 2 uses the homework layout. Type 1 shows a
 * title, a label icon chosen by record type, a day and a strip of images. Type 2 fills up to three
 * homework sub-records, each only when present. Type 3 shows a day and a horizontal strip of
 * replay videos. Image rows go through getImgDatas into CommonUtil.initImgAdapter, and video rows
 * go through initVideoImgAdapter.
 */
package com.dalnevo.peiren.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.bean.CourseGrowthDetail;
import com.dalnevo.peiren.bean.ImageShowBean;
import com.dalnevo.peiren.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:多布局适配器
 */
public class GrowthDetailMulQuickAdapter extends BaseMultiItemQuickAdapter<CourseGrowthDetail.DataBeanX.DataBean, BaseViewHolder> {

    /**
     * Types 1 and 3 map to the same layout, so they differ only in how convert fills it.
     */
    public GrowthDetailMulQuickAdapter(List<CourseGrowthDetail.DataBeanX.DataBean> data) {
        super(data);
        ///内容
        addItemType(1, R.layout.item_growth_section_common);
        addItemType(2, R.layout.item_course_detail_homework);
        addItemType(3, R.layout.item_growth_section_common);


    }

    @Override
    protected void convert(BaseViewHolder helper, CourseGrowthDetail.DataBeanX.DataBean dataBean) {
        // Keeps holders out of the recycle pool, so a view that a branch below leaves untouched is
        // not left showing another record's data, such as the label icon for an unlisted record
        // type or a missing homework section.
        helper.setIsRecyclable(false);
        switch (helper.getItemViewType()) {
            case 1:
                helper.setGone(R.id.linContent, true);
                helper.setText(R.id.tvTitle,dataBean.getName());
                RecyclerView recyclerView = helper.getView(R.id.recycleView);
                ImageView ivLabel = helper.getView(R.id.ivLabel);
                String recordType = dataBean.getRecordType();
                // recordType must be non-null because equals is called on it; any other code
                // leaves ivLabel with the image from the layout.
                if (recordType.equals("019")){
                    ivLabel.setImageResource(R.drawable.iv_growth_jiangyi);
                }else if (recordType.equals("026")){
                    ivLabel.setImageResource(R.drawable.iv_growth_testbefore);
                }
                helper.setText(R.id.tv_time, CommonUtil.changeTimeOnlyDay(dataBean.getSubmitTime()));
                CommonUtil.initImgAdapter(mContext,recyclerView,getImgDatas(dataBean.getUrlList(),dataBean.getSubmitTime()));
                break;
            ///作业
            case 2:
                RecyclerView teatherView = helper.getView(R.id.teatherView);
                // The three homework sub-records are independent: a null one leaves its time text
                // and image list as inflated, while the others still fill.
                if (dataBean.get_$029() != null){
                    ///老师布置的作业
                    helper.setText(R.id.tvBuZhiTime, dataBean.get_$029().getSubmitTime());
                    CommonUtil.initImgAdapter(mContext, teatherView, getImgDatas(dataBean.get_$029().getUrlList(), dataBean.get_$029().getSubmitTime()));

                }
                RecyclerView studentSumitView = helper.getView(R.id.studentSumitView);
                if (dataBean.get_$012() != null){
                    helper.setText(R.id.tv_submit_time, dataBean.get_$012().getSubmitTime());
                    CommonUtil.initImgAdapter(mContext, studentSumitView, getImgDatas(dataBean.get_$012().getUrlList(), dataBean.get_$012().getSubmitTime()));

                }
                RecyclerView correctView = helper.getView(R.id.rv_teacher);
                if (dataBean.get_$030() != null){
                    helper.setText(R.id.tv_correct_time,dataBean.get_$030().getSubmitTime());
                    CommonUtil.initImgAdapter(mContext, correctView, getImgDatas(dataBean.get_$030().getUrlList(), dataBean.get_$030().getSubmitTime()));
                    // The comment time goes through changeTimeday, while the correction time above
                    // shows the raw submit time string.
                    helper.setText(R.id.tv_comment_time,CommonUtil.changeTimeday(dataBean.get_$030().getSubmitTime()));
                    ProgressBar progressbar1 = helper.getView(R.id.progressbar1);
                    ProgressBar progressbar2 = helper.getView(R.id.progressbar2);
                    // An empty or null rate sets the bar to 0; a non-empty value must parse as an
                    // integer, or Integer.valueOf throws. For a rate of "85", the bar is set to 85
                    // and tv_rate1 reads "85%".
                    if(!TextUtils.isEmpty(dataBean.get_$030().getFinishRate())){
                        progressbar1.setProgress(Integer.valueOf(dataBean.get_$030().getFinishRate()));
                    }else{
                        progressbar1.setProgress(0);
                    }
                    helper.setText(R.id.tv_rate1, dataBean.get_$030().getFinishRate()+"%");
                    if(!TextUtils.isEmpty(dataBean.get_$030().getCorrectRate())){
                        progressbar2.setProgress(Integer.valueOf(dataBean.get_$030().getCorrectRate()));
                    }else{
                        progressbar2.setProgress(0);
                    }
                    helper.setText(R.id.tv_rate2, dataBean.get_$030().getCorrectRate()+"%");
                    helper.setText(R.id.et_content, dataBean.get_$030().getReviews());
                }
                break;
            case 3:
                helper.setGone(R.id.linContent, true);
                helper.setText(R.id.tvTitle, dataBean.getRecordName());
                RecyclerView recycleView = helper.getView(R.id.recycleView);
                helper.setText(R.id.tv_time, CommonUtil.changeTimeOnlyDay(dataBean.getSubmitTime()));
                //课程回放
                initVideoImgAdapter(mContext,recycleView,dataBean.getReplayUrlList(),dataBean.getReplayStatus());
                break;
        }
    }

    /**
     * Builds a new horizontal layout manager and VideoShowAdapter on every call, so rebinding
     * replaces whatever adapter the list held; being static, it needs only a context.
     */
    public static void initVideoImgAdapter(Context context, RecyclerView recycleView, List<String> urlList,String status) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleView.setLayoutManager(linearLayoutManager);
        VideoShowAdapter adapter = new VideoShowAdapter(status);
        recycleView.setAdapter(adapter);
        adapter.setNewData(urlList);
    }

    /**
     * 将图片地址转换为展示数据
     */
    public ArrayList<ImageShowBean> getImgDatas(List<String> data,String time) {
        // Returns an empty list for null input; every entry shares the same time, so two URLs with
        // time T give two beans, both stamped T, in input order.
        ArrayList<ImageShowBean> imgDatas = new ArrayList<>();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                ImageShowBean imageShowBean = new ImageShowBean();
                imageShowBean.setTime(time);
                imageShowBean.setUrl(data.get(i));
                imgDatas.add(imageShowBean);
            }
        }
        return imgDatas;
    }

}
