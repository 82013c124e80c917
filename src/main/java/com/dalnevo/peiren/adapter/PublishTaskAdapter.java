/*
 * Fills a task card from one TaskBean.DataBean: title, scope badge, remaining hours, grades,
 * schools, subjects, finish time, and a block of receipt and level figures. The tvallSchool badge
 * switches between the outlined "指定公校" style and the filled "全部公校" style, depending on
 * getAllSchool. Tapping iv_shrink shows or hides the ll_shrink block.
 */
package com.dalnevo.peiren.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.bean.TaskBean;
import com.dalnevo.peiren.view.MyBaseViewHolder;

import java.util.List;

public class PublishTaskAdapter extends BaseQuickAdapter<TaskBean.DataBean, MyBaseViewHolder> {

    public PublishTaskAdapter(@Nullable List<TaskBean.DataBean> data) {
        super(R.layout.item_publish_task,data);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, TaskBean.DataBean item) {

        helper.setText(R.id.tvTitle, item.getTaskName());
        TextView tvAllSchool = helper.getView(R.id.tvallSchool);
        // Only the exact string "0" selects the outlined style; any other value takes the else
        // branch. Both branches set text, colour and background, so a recycled row never keeps the
        // previous task's badge.
        if (item.getAllSchool().equals("0")) {
            tvAllSchool.setText("指定公校");
            tvAllSchool.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            tvAllSchool.setBackgroundResource(R.drawable.shape_slide_theme_bg_white2);
        } else {
            tvAllSchool.setText("全部公校");
            tvAllSchool.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tvAllSchool.setBackgroundResource(R.drawable.shape_slide_theme_bg_theme2);
        }
        // The value is wrapped as "剩余" + hours + "小时", so a remaining time of 5 reads "剩余5小时".
        helper.setText(R.id.tvRemainingTime, "剩余" + item.getRemainingTime() + "小时");
        // The same grade string fills both tvGrade and tvGrade2.
        helper.setText(R.id.tvGrade, item.getGrades());
        helper.setText(R.id.tvGrade2, item.getGrades());
        helper.setText(R.id.tvSchool, item.getSchools());
        helper.setText(R.id.tvSubjects, item.getSubjects());
        helper.setText(R.id.tvTime, item.getFinishTime());

        helper.setText(R.id.tv_receivable,item.getShouldReceive());
        helper.setText(R.id.tv_net_receipts,item.getRealReceive());
        helper.setText(R.id.tv_ontime,item.getAtTime());
        helper.setText(R.id.tv_violation,item.getLevel_1());
        helper.setText(R.id.tv_principle,item.getLevel_2());
        helper.setText(R.id.tv_illegal,item.getLevel_3());
        // ll_shrink's visibility is not set during binding, so a reused row starts in whatever
        // state that view last had.
        LinearLayout ll_shrink = helper.getView(R.id.ll_shrink);
        // The listener is replaced on every bind, so it always toggles this row's block. Any state
        // other than VISIBLE, whether GONE or INVISIBLE, becomes VISIBLE. GONE lets the card
        // shrink rather than leave a blank gap.
        helper.getView(R.id.iv_shrink).setOnClickListener(v -> {
            if (ll_shrink.getVisibility() == View.VISIBLE){
                ll_shrink.setVisibility(View.GONE);
            }else {
                ll_shrink.setVisibility(View.VISIBLE);
            }

        });

    }
}
