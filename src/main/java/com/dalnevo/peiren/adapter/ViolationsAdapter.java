/*
 * Renders a violation record card whose appeal area depends on the STATUS code. "0" shows the
 * appeal controls with the remaining hours, "2" an in-progress label, "1" a success icon, "3" the
 * handler's reply with the refuse mark, and "4" an expired note. The title, teacher and a level
 * icon are bound after that, and iv_appeal is passed to the adapter's child-click listener.
 */
package com.dalnevo.peiren.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.bean.ViolateListBean;
import com.dalnevo.peiren.view.MyBaseViewHolder;

import java.util.List;

public class ViolationsAdapter extends BaseQuickAdapter<ViolateListBean.DataBean,MyBaseViewHolder> {

    private int type;

    public ViolationsAdapter(@Nullable List<ViolateListBean.DataBean> data) {
        super(R.layout.item_violations,data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(MyBaseViewHolder helper, ViolateListBean.DataBean item) {


        String STATUS = item.getSTATUS();
        // Each branch sets all four of ll_appeal, tv_appealing, iv_success and ll_effective, so a
        // recycled row drops the previous record's panel. A STATUS other than "0" to "4" sets none
        // of them and keeps whatever the row showed before. STATUS must be non-null.
        if (STATUS.equals("0")) {//待申诉
            helper.setVisible(R.id.ll_appeal, true);
            helper.setVisible(R.id.tv_appealing, false);
            helper.setVisible(R.id.iv_success, false);
            helper.setVisible(R.id.ll_effective, false);
            // Only status "0" writes tv_time: a remaining time of 12 reads "剩余12小时".
            helper.setText(R.id.tv_time,"剩余"+item.getRemainingTime()+"小时");
        } else if (STATUS.equals("2")) {//申诉中
            helper.setVisible(R.id.ll_appeal, false);
            helper.setVisible(R.id.tv_appealing, true);
            helper.setVisible(R.id.iv_success, false);
            helper.setVisible(R.id.ll_effective, false);
        } else if (STATUS.equals("1")) {//申诉成功
            helper.setVisible(R.id.ll_appeal, false);
            helper.setVisible(R.id.tv_appealing, false);
            helper.setVisible(R.id.iv_success, true);
            helper.setVisible(R.id.ll_effective, false);
        } else if (STATUS.equals("3")) {//处理人评论
            helper.setVisible(R.id.ll_appeal, false);
            helper.setVisible(R.id.tv_appealing, false);
            helper.setVisible(R.id.iv_success, false);
            helper.setVisible(R.id.ll_effective, true);
            // tv_refuse is shown here and made INVISIBLE for status "4", so each branch that shows
            // ll_effective sets it.
            helper.getView(R.id.tv_refuse).setVisibility(View.VISIBLE);
            // The max time and the reply content are joined with no separator between them.
            helper.setText(R.id.tv_text,item.getMaxTime()+item.getVrContent());
        } else if (STATUS.equals("4")) {//申诉到期
            helper.setVisible(R.id.ll_appeal, false);
            helper.setVisible(R.id.tv_appealing, false);
            helper.setVisible(R.id.iv_success, false);
            helper.setVisible(R.id.ll_effective, true);
            // INVISIBLE rather than GONE keeps tv_refuse's space, so ll_effective keeps the same
            // layout as in status "3".
            helper.getView(R.id.tv_refuse).setVisibility(View.INVISIBLE);
            // The expired note is the max time followed by " 系统自动生成".
            helper.setText(R.id.tv_text,item.getMaxTime()+" 系统自动生成");
        }
        helper.setText(R.id.tv_title,item.getTypeName());
        // The teacher's name gets the fixed suffix "|老师", so "A" reads "A|老师".
        helper.setText(R.id.tv_teachername,item.getTeacherName()+"|老师");

        // Only these three exact level strings set an icon. Any other level clears iv_state, which
        // may hold the icon of the row's earlier record.
        if (item.getLevel().equals("违规")) {
            helper.setImageView(mContext,R.id.iv_state,R.mipmap.iv_violations);
        }else if (item.getLevel().equals("违纪")){
            helper.setImageView(mContext,R.id.iv_state,R.mipmap.iv_breach_principle);
        }else if (item.getLevel().equals("严重违规")){
            helper.setImageView(mContext,R.id.iv_state,R.mipmap.iv_serious);
        }else {
            Glide.with(mContext).clear((View) helper.getView(R.id.iv_state));
        }

        // Taps on iv_appeal go to the OnItemChildClickListener the owner registers; the appeal
        // action is not handled in this adapter.
        helper.addOnClickListener(R.id.iv_appeal);
    }
}
