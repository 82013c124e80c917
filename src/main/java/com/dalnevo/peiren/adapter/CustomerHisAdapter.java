/*
 * Binds customer change-history rows. The change type picks the logo and decides whether the
 * content text is shown; time, state name, teacher role and teacher name are then filled in.
 * changeType must not be null.
 */
package com.dalnevo.peiren.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.bean.CustomerHisBean;
import com.dalnevo.peiren.view.MyBaseViewHolder;

import java.util.List;

/**
 * 客户变更记录
 */
public class CustomerHisAdapter extends BaseQuickAdapter<CustomerHisBean.DataBean.ListBean, MyBaseViewHolder> {

    public CustomerHisAdapter( @Nullable List<CustomerHisBean.DataBean.ListBean> data) {
        super(R.layout.item_customer_his_record, data);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, CustomerHisBean.DataBean.ListBean  bean) {
        ImageView ivLogo = helper.getView(R.id.ivLogo);
        // 变更类型 insert，assign，update,updateStatus（insert：新增；assign：转交；update：更新；updateStatus：状态变更）
        String  changeType=bean.getChangeType();
        // Insert and assign rows hide the content. Update, updateStatus and unknown types show it,
        // and unknown types get the default logo.
        if(changeType.equals("insert")) {
            ivLogo.setImageResource(R.mipmap.iv_customer_his_add);
            helper.setGone(R.id.tvContent,false);
        }else if(changeType.equals("assign")){
            helper.setGone(R.id.tvContent,false);
            ivLogo.setImageResource(R.mipmap.iv_customer_his_turn);
        }else if(changeType.equals("update")||changeType.equals("updateStatus")){
            helper.setGone(R.id.tvContent,true);
            ivLogo.setImageResource(R.mipmap.iv_customer_his_change);
        }else{
            helper.setGone(R.id.tvContent,true);
            ivLogo.setImageResource(R.mipmap.iv_customer_his_default);
        }
        // The content is set even when hidden, so all text fields are refreshed on every bind.
        helper.setText(R.id.tvContent,bean.getContent());
        helper.setText(R.id.tvTime, bean.getChangeTime());
        helper.setText(R.id.tvState, bean.getChangeName());
        helper.setText(R.id.tvRole, bean.getTeacherPosition());
        helper.setText(R.id.tvName, bean.getTeacherName());


    }
}
