/*
 * Binds one learning-path row per course: a title, an image list built from the course's URLs, and
 * an edit or arrow icon chosen by showBtn. Tapping the title does nothing unless showBtn is "1" or
 * "2". If the name contains the homework check-in text, the tap opens a homework screen chosen by
 * showType. Otherwise it either toggles this row's image list and collapses all the other tracked
 * lists, or, when there are no images, opens an upload, pre-test or feedback screen chosen by
 * recordType. The views list is shared between convert, which registers row views, and the click
 * handler, which walks it to hide other rows.
 */
package com.dalnevo.peiren.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.bean.GrowthCourse;
import com.dalnevo.peiren.bean.ImageShowBean;
import com.dalnevo.peiren.pro.activity.upimg.FeedbackActivity;
import com.dalnevo.peiren.pro.activity.upimg.HomeworkBuzhiActivity;
import com.dalnevo.peiren.pro.activity.upimg.HomeworkComitActivity;
import com.dalnevo.peiren.pro.activity.upimg.HomeworkCorrectActivity;
import com.dalnevo.peiren.pro.activity.upimg.HomeworkShowActivity;
import com.dalnevo.peiren.pro.activity.upimg.TestBeforeActivity;
import com.dalnevo.peiren.pro.activity.upimg.UpdateImgActivity;
import com.dalnevo.peiren.util.CommonUtil;
import com.dalnevo.peiren.view.MyBaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CourseFirstAdapter extends BaseQuickAdapter<GrowthCourse, MyBaseViewHolder> {
    /**
     * The image list and arrow of each row view, added the first time that view binds (a recycled
     * row is bound again to other data, so these are views, not data positions).
     */
    List<RecyclerView> views = new ArrayList<>();
    List<ImageView> viewArrows = new ArrayList<>();
    public CourseFirstAdapter() {
        super(R.layout.item_learning_path);
    }

    @Override
    protected void convert(MyBaseViewHolder holder, GrowthCourse growthCourse) {
        // A show value of "0" hides the content block and any other value shows it. getShow() must
        // not return null, since equals is called on it.
        if(growthCourse.getShow().equals("0")) {
            holder.setGone(R.id.RlContent,false);
        }else{
            holder.setGone(R.id.RlContent,true);
        }
        TextView tvTitle=   holder.getView(R.id.tv_title) ;
        String  name=  growthCourse.getName();
        tvTitle.setText(name);
        RecyclerView rvImg=holder.getView(R.id.rv_img);
        // contains compares views by identity, so a recycled holder that is bound again is not
        // added twice. The list grows only when a new row view is inflated.
        if (!views.contains(rvImg)) views.add(rvImg);
        ImageView  ivArrow=holder.getView(R.id.iv_img);
        if (!viewArrows.contains(ivArrow)) viewArrows.add(ivArrow);
        // For "1" the edit icon is shown and for "2" the open-arrow icon. Any other value uses
        // INVISIBLE rather than GONE, so the icon keeps its space and the title does not shift.
        if( growthCourse.getShowBtn().equals("1")){   //是否显示编辑按钮
            ivArrow.setVisibility(View.VISIBLE);
            ivArrow.setImageResource(R.drawable.iv_growth_list_edit);
        }else if(  growthCourse.getShowBtn().equals("2")){
            ivArrow.setVisibility(View.VISIBLE);
            ivArrow.setImageResource(R.drawable.iv_growth_list_open);
        }else{
            ivArrow.setVisibility(View.INVISIBLE);
        }
        // Each URL becomes one image item stamped with the course's submit time. A null URL list
        // gives an empty image list rather than an error.
        CommonUtil.initImgAdapter(mContext,rvImg,getImgDatas(  growthCourse.getUrlList(), growthCourse.getSubmitTime()));
        String recordId=growthCourse.getRecordId();//		记录ID

        String recordType=growthCourse.getRecordType();//记录类型
        // Joins the class name and record name with a hyphen, e.g. "ClassA" and "Lesson3" give
        // "ClassA-Lesson3". The homework and feedback screens receive this as their title.
        String  classRecord= growthCourse.getClassName()+"-"+growthCourse.getRecordName(); //课程记录的标题 //班级名称-课程记录名称
        // A new listener replaces the old one on every bind. The lambda captures this bind's
        // course, name, record ID and image list, so a tap on a recycled row acts on its current
        // data.
        tvTitle.setOnClickListener(v -> {
            if(  growthCourse.getShowBtn().equals("1")||  growthCourse.getShowBtn().equals("2")) {
                if (name.contains("作业打卡")) {
                    String showType = growthCourse.getShowType();
                    // An empty or null showType opens nothing. Values outside 1 to 6 also fall
                    // through silently.
                    if (!TextUtils.isEmpty(showType)) {
                        if (showType.equals("1")) {
                            HomeworkBuzhiActivity.showActivity(recordId, recordType, classRecord);
                        } else if (showType.equals("2")) {
                            HomeworkComitActivity.showActivity(recordId, recordType, classRecord);

                        } else if (showType.equals("5")) {
                            HomeworkCorrectActivity.showActivity(recordId, recordType, classRecord);

                        } else if (showType.equals("6")||showType.equals("3")||showType.equals("4")) {
                            HomeworkShowActivity.showActivity(recordId, recordType, classRecord);
                        }
                    }
                }else{


                    List<String> urlList=   growthCourse.getUrlList();
                    // When the course has images, the tap toggles this row's list and hides the
                    // list of every other row view. Only showBtn "2" flips the arrow icon.
                    if(urlList!=null&&urlList.size()!=0){
                        for(int i=0;i<views.size();i++){
                            if(views.get(i)==rvImg){    // 设置箭头方向
                                // A visible list collapses and, for showBtn "2", the arrow goes
                                // back to the open icon. A hidden list expands and shows the close
                                // icon.
                                if(rvImg.getVisibility()==View.VISIBLE){
                                    rvImg.setVisibility(View.GONE);
                                    if(  growthCourse.getShowBtn().equals("2")) {
                                        ivArrow.setImageResource(R.drawable.iv_growth_list_open);
                                    }
                                }else{
                                    if(  growthCourse.getShowBtn().equals("2")) {
                                        ivArrow.setImageResource(R.drawable.iv_growth_list_close);
                                    }
                                    rvImg.setVisibility(View.VISIBLE);
                                }
                            }else{
                                views.get(i).setVisibility(View.GONE);
                            }
                        }

                    }else{
                        // With no images, the route is chosen only by recordType: "019" or "027"
                        // goes to upload, "026" to the pre-test and "014" or "028" to feedback.
                        // Other codes do nothing. recordType must not be null.
                        if(recordType.equals("019")||recordType.equals("027") ){
                            UpdateImgActivity.showActivity(name,recordId,recordType);
                        } else if(recordType.equals("026")){
                            TestBeforeActivity.showActivity(recordId,recordType);
                        }else if(recordType.equals("014")||recordType.equals("028") ) {
                            FeedbackActivity.showActivity(name, classRecord, recordId, recordType);
                        }
                    }
                }

            }

        });


    }


    /**
     * Builds one item per URL, all with the same time: two URLs and time t give two items, each
     * with time t. A null list returns an empty list, never null, so initImgAdapter always gets a
     * list.
     */
    public ArrayList<ImageShowBean> getImgDatas(List<String> list, String time){
        ArrayList<ImageShowBean> datas=new ArrayList<>();
        if (list != null) {
            for(int i=0;i<list.size();i++){
                ImageShowBean bean=new ImageShowBean();
                bean.setTime(time);
                bean.setUrl(list.get(i));
                datas.add(bean);
            }

        }
        return datas;
    }
}
