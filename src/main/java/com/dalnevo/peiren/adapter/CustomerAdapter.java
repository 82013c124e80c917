/*
 * Binds customer list rows. Each row shows the name, a checkbox in edit mode, a pinned background,
 * teacher fields that depend on the user's role, a visit-count badge, violation and assignment
 * icons, an avatar icon chosen by the customer's source, and a pin or unpin label. Tapping the
 * avatar opens the phone dialer with the customer's number, and tapping the info block opens the
 * customer detail screen. The pin, status, trace, claim and checkbox views are registered as child
 * clicks, so the screen that owns the adapter handles those taps through the base adapter's
 * child-click listener.
 */
package com.dalnevo.peiren.adapter;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.bean.CustomerBean;
import com.dalnevo.peiren.pro.activity.customer.CustomerDetailActivity;
import com.dalnevo.peiren.util.CommonUtil;
import com.dalnevo.peiren.view.MyBaseViewHolder;

import java.util.List;

/**
 * 客户列表
 */
public class CustomerAdapter extends BaseQuickAdapter<CustomerBean.DataBean.ListBean, MyBaseViewHolder> {

    /**
     * One flag covers every row. setEdit only changes the flag, so visible rows show or hide their
     * checkbox only after the caller refreshes the adapter.
     */
    boolean isEdit=false;
    public CustomerAdapter(@Nullable List<CustomerBean.DataBean.ListBean> data) {
        super(R.layout.item_customer, data);
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    @Override
    protected void convert(MyBaseViewHolder helper, CustomerBean.DataBean.ListBean bean) {
        helper.setText(R.id.tv_name, bean.getStudentName());
        CheckBox cbSelect = helper.getView(R.id.cbButton);
        // The checked state is read from the bean on every bind, so a recycled row never keeps the
        // previous customer's check.
        cbSelect.setChecked(bean.isSelect());
        cbSelect.setVisibility(isEdit?View.VISIBLE:View.GONE);

        LinearLayout linInfo = helper.getView(R.id.linInfo);
        if (bean.getTop() == 1) {
            linInfo.setBackgroundResource(R.color.gray0);
        } else {
            linInfo.setBackgroundResource(R.color.white);
        }
        // Learning advisers get neither the teacher name nor the claim button. Every other role
        // sees both, and the name is filled in.
        if (CommonUtil.isAdviser()) {//学习顾问
            helper.setGone(R.id.tv_learning_advisor, false);//认领按钮
            helper.setGone(R.id.tv_teacherName, false);//老师名称
        } else {//老师
            helper.setGone(R.id.tv_teacherName, true);//老师名称
            helper.setGone(R.id.tv_learning_advisor, true);//认领按钮
            helper.setText(R.id.tv_teacherName, bean.getTeacherName());//老师名称
        }
        // The badge appears only for a positive count: 3 shows "3", while 0 or below hides it.
        // Adding "" turns the int into text so setText does not treat it as a resource ID.
        if (bean.getVisitTotal() > 0) {
            helper.setGone(R.id.iv_mark, true);
            helper.setText(R.id.iv_mark, bean.getVisitTotal() + "");
        } else {
            helper.setGone(R.id.iv_mark, false);
        }
        helper.setText(R.id.tvDay,  bean.getVisitTime());
        // Shows grade, school and masked phone joined by " | ". The full number is used only for
        // the dialer.
        helper.setText(R.id.tv_school, bean.getGradeName() + " | " + bean.getSchoolName()
                + " | " + CommonUtil.hidePhone(bean.getTelphone()));
        ImageView ivViolation = helper.getView(R.id.ivViolation);
        // Only "1" shows the violation icon. getViolation() must not be null.
        if(bean.getViolation().equals("1")){
            ivViolation.setVisibility(View.VISIBLE);
        }else{
            ivViolation.setVisibility(View.GONE);
        }
        ImageView ivAssignStatus = helper.getView(R.id.ivAssignStatus);   //客户分配状态
        // "1" shows the new icon, "2" the transferred icon, and anything else hides the icon. Each
        // branch sets visibility again, so a recycled row never keeps an old icon.
        if (bean.getAssignStatus().equals("1")) {
            ivAssignStatus.setVisibility(View.VISIBLE);
            ivAssignStatus.setImageResource(R.mipmap.iv_new);
        }else if (bean.getAssignStatus().equals("2")) { //其它员工分给我们老师
            ivAssignStatus.setVisibility(View.VISIBLE);
            ivAssignStatus.setImageResource(R.mipmap.iv_turn);
        }else{
            ivAssignStatus.setVisibility(View.GONE);
        }
        ImageView ivHead = helper.getView(R.id.iv_head);
        ivHead.setOnClickListener(view -> {
            //跳转拨打电话界面
            Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bean.getTelphone()));//跳转到拨号界面，同时传递电话号码
            // ACTION_DIAL only opens the dialer with the number filled in and places no call.
            // NEW_TASK lets it start even when mContext is not an Activity.
            dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(dialIntent);
        });
        // Listed source codes pick a matching avatar icon. Every other code, including "1107",
        // falls back to the generic icon. getSource() must not be null.
        String type = bean.getSource();
        if (type.equals("1101")) {//1101	百度外呼转接  1102	400热线转接 1103线下地推到访 1104老生转介绍 1105网络广告投放 1106渠道广告投放 1107其他
            ivHead.setImageResource(R.mipmap.waihu);
        } else if (type.equals("1102")) {//400热线转接
            ivHead.setImageResource(R.mipmap.iv_hotline);
        } else if (type.equals("1103")) {//线下地推到访
            ivHead.setImageResource(R.mipmap.iv_direct_visit);
        } else if (type.equals("1104")) {//老生转介绍
            ivHead.setImageResource(R.mipmap.iv_referral);
        } else if (type.equals("1105")) {//网络广告投放
            ivHead.setImageResource(R.mipmap.iv_network);
        } else if (type.equals("1106")) {//渠道广告投放
            ivHead.setImageResource(R.mipmap.iv_channel);
        } else {
            ivHead.setImageResource(R.mipmap.iv_other);
        }

        // Only a top value of 0 shows the pin label; any other value shows the unpin label.
        TextView tvTopping = helper.getView(R.id.tv_topping);
        if (bean.getTop() == 0) {
            tvTopping.setText("置顶");
        } else {
            tvTopping.setText("取消置顶");
        }

        helper.addOnClickListener(R.id.tv_topping);
        helper.addOnClickListener(R.id.tv_status_change);
        helper.addOnClickListener(R.id.tv_add_trace);
        helper.addOnClickListener(R.id.tv_learning_advisor);
        helper.addOnClickListener(R.id.cbButton);
        // This click is handled inside the adapter rather than as a child click, and it opens the
        // detail screen by customer code.
        helper.getView(R.id.linInfo).setOnClickListener(v -> {
            CustomerDetailActivity.showActivity(bean.getCustomerCode());
        });


    }
}
