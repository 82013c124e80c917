/*
 * Binds growth-file records into a common or a special section row, by item type 1 or 2. In both,
 * a show value of "0" collapses the content block and skips all other binding. Common rows set a
 * title, a label icon, an edit icon or date according to showBtn, and an image strip only when
 * images exist and CommonUtil.imgCanShow allows it; otherwise a lock view shows. Taps open an
 * editing screen and long presses go to the registered listener. Special rows, when open is "1",
 * turn the record's nested data into GrowthCourse items for a vertical CourseFirstAdapter.
 */
package com.dalnevo.peiren.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.bean.GrowthCourse;
import com.dalnevo.peiren.bean.GrowthFilesBean;
import com.dalnevo.peiren.bean.ImageShowBean;
import com.dalnevo.peiren.pro.activity.upimg.StageTestActivity;
import com.dalnevo.peiren.pro.activity.upimg.UpdateImgActivity;
import com.dalnevo.peiren.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:多布局适配器
 */
public class GrowthMulQuickAdapter extends BaseMultiItemQuickAdapter<GrowthFilesBean.DataBean, BaseViewHolder> {

    //长按监听
    public OnRecordLongClickListener listener;

    /**
     * Only one listener is held; setting a new one replaces the old, and null stops long-press
     * forwarding.
     */
    public void setOnRecordLongClickListener(OnRecordLongClickListener listener) {
        this.listener = listener;
    }

    public GrowthMulQuickAdapter(List<GrowthFilesBean.DataBean> data) {
        super(data);
        ///内容
        addItemType(1, R.layout.item_growth_section_common);
        addItemType(2, R.layout.item_growth_section_special);


    }

    @Override
    protected void convert(BaseViewHolder helper, GrowthFilesBean.DataBean dataBean) {
        // Holders are kept out of reuse, so visibility set by one branch does not carry over to a
        // row bound later.
        helper.setIsRecyclable(false);
        switch (helper.getItemViewType()) {
            //通用模块
            case 1:
                // getShow must be non-null; for "0", nothing else on the row is bound, so its
                // views keep their inflated state.
                if (dataBean.getShow().equals("0")){
                    helper.setGone(R.id.linContent, false);
                }else {
                    helper.setGone(R.id.linContent, true);
                    String courseName = dataBean.getRecordName();
                    helper.setText(R.id.tvTitle, courseName);
                    RecyclerView recycleView = helper.getView(R.id.recycleView);
                    ImageView ivLabel = helper.getView(R.id.ivLabel);

                    String recordType = dataBean.getRecordType();
                    // The move view appears only for record type "022", the same type that later
                    // routes taps to StageTestActivity.
                    if (recordType.equals("022")){
                        helper.setGone(R.id.tvMove, true);
                    }else{
                        helper.setGone(R.id.tvMove, false);
                    }
                    if (recordType.equals("017")){
                        ivLabel.setImageResource(R.drawable.iv_growth_huifang);
                    }else if (recordType.equals("032")) {
                        ivLabel.setImageResource(R.drawable.iv_growth_xueqing);
                    }else if (recordType.equals("033")) {
                        ivLabel.setImageResource(R.drawable.iv_growth_xuekefenxi);
                    }
                    ImageView iv_img = helper.getView(R.id.iv_img);
                    TextView tv_time = helper.getView(R.id.tv_time);


                    String showBtn = dataBean.getShowBtn();
                    // showBtn "1" shows the edit icon, "2" shows the submit day instead, and any
                    // other value hides both; it must be non-null.
                    if (showBtn.equals("1")) {
                        iv_img.setVisibility(View.VISIBLE);
                        tv_time.setVisibility(View.GONE);
                        iv_img.setImageResource(R.drawable.iv_growth_list_edit);

                    } else if (showBtn.equals("2")) {
                        iv_img.setVisibility(View.GONE);
                        tv_time.setVisibility(View.VISIBLE);
                        tv_time.setText(CommonUtil.changeTimeOnlyDay(dataBean.getSubmitTime()));

                    } else {
                        iv_img.setVisibility(View.GONE);
                        tv_time.setVisibility(View.GONE);
                    }

                    // The lock view is the inverse of the image strip: it shows when the list is
                    // null or empty, or when CommonUtil.imgCanShow rejects the status and uploader
                    // pair.
                    if (dataBean.getData() != null && dataBean.getData().size() > 0 && CommonUtil.imgCanShow(dataBean.getSubmitStatus(), dataBean.getUploader())) {
                        helper.setGone(R.id.tvLock, false);
                        CommonUtil.initImgAdapter(mContext, recycleView, getImgDatas(dataBean.getData(), dataBean.getSubmitTime()));

                    } else {
                        helper.setGone(R.id.tvLock, true);

                    }

                    helper.getView(R.id.linContent).setOnClickListener(v -> {
                        // showBtn is read again at tap time from the bean, while courseName and
                        // recordType were captured at bind time; only "1" opens a screen.
                        if (dataBean.getShowBtn().equals("1")) {
                            String recordId = dataBean.getRecordId();
                            if (recordType.equals("022")){
                                StageTestActivity.showActivity(courseName,recordId,recordType);
                            }else {
                                UpdateImgActivity.showActivity(courseName, recordId,recordType);
                            }
                        }
                    });

                    // Returning true consumes the long press, so the content's click handler does
                    // not also fire; the press is consumed even when no listener is set.
                    helper.getView(R.id.linContent).setOnLongClickListener(v -> {
                        if (listener != null) {
                            // 传递参数
                            listener.onItemLongClick(helper);
                        }
                        return true;
                    });
                }
                break;
            ///专用模块
            case 2:
                try {
                    if (dataBean.getShow().equals("0")){
                        helper.setGone(R.id.linContent, false);
                    }else{
                        helper.setGone(R.id.linContent, true);
                        helper.setText(R.id.tvTitle, dataBean.getRecordName());
                        helper.setText(R.id.tv_time, CommonUtil.changeTimeday(dataBean.getBindTime()));

                        // Any open value other than "1" shows the lock view and leaves the course
                        // list unbound.
                        if (dataBean.getOpen().equals("1")){
                            helper.setGone(R.id.tvLock, false);
                            RecyclerView recyclerView = helper.getView(R.id.specialView);
                            // The bean is serialized with Gson and reparsed so its "data" field
                            // can be read as a JSON array; if that field is missing or not an
                            // array, getJSONArray throws and the catch below skips the rest of
                            // this row.
                            JSONObject json = new JSONObject(new Gson().toJson(dataBean));
                            JSONArray jsonArray = json.getJSONArray("data");

                            ArrayList<GrowthCourse> courses = new ArrayList<>();
                            if (jsonArray != null && jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Each element becomes a GrowthCourse stamped with the
                                    // parent's record id, class name and record name, so every
                                    // course in the list carries its parent record's identity.
                                    GrowthCourse course = new Gson().fromJson(jsonArray.getJSONObject(i).toString(), GrowthCourse.class);
                                    course.setRecordId(dataBean.getRecordId());
                                    course.setClassName(dataBean.getClassName());
                                    course.setRecordName(dataBean.getRecordName());
                                    courses.add(course);
                                }
                            }

                            // A fresh vertical layout manager and CourseFirstAdapter are created
                            // on each bind; an empty array still sets an empty list.
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            recyclerView.setLayoutManager(linearLayoutManager);
                            CourseFirstAdapter adapter = new CourseFirstAdapter();
                            recyclerView.setAdapter(adapter);

                            adapter.setNewData(courses);

                        }else{
                            helper.setGone(R.id.tvLock, true);

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 将图片地址转换为展示数据
     */
    public ArrayList<ImageShowBean> getImgDatas(List<Object> data,String time) {
        ArrayList<ImageShowBean> imgDatas = new ArrayList<>();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                ImageShowBean imageShowBean = new ImageShowBean();
                imageShowBean.setTime(time);
                imageShowBean.setUrl(data.get(i).toString());
                imgDatas.add(imageShowBean);
            }
        }
        return imgDatas;
    }

    // 将要和item绑定的监听事件作为接口定义
    public interface OnRecordLongClickListener {
        /**
         * The receiver gets the holder itself, from which it can read the adapter position or
         * views.
         */
        public void onItemLongClick(RecyclerView.ViewHolder holder);
    }

}
