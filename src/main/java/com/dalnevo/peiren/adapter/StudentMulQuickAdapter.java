/*
 * A student list with section headers (type 1) and student rows (type 2). A student row shows an
 * initial, the name, "school | grade" and a masked phone number, and highlights pinned students.
 * It wires three taps: tvTop is passed to the adapter's child-click listener, the info area opens
 * the student's growth profile, and the phone opens the dialer with the full number.
 */
package com.dalnevo.peiren.adapter;

import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.bean.StudentListBean;
import com.dalnevo.peiren.pro.activity.StudentGrowthProfileActivity;
import com.dalnevo.peiren.util.CommonUtil;

import java.util.List;

public class StudentMulQuickAdapter extends BaseMultiItemQuickAdapter<StudentListBean.DataBean.ListBean, BaseViewHolder> {

    public StudentMulQuickAdapter(List<StudentListBean.DataBean.ListBean> data) {
        super(data);
        addItemType(1, R.layout.item_student_section);
        addItemType(2, R.layout.item_student_list);
    }


    @Override
    protected void convert(BaseViewHolder helper, StudentListBean.DataBean.ListBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_title,item.getStatusName());
                break;
            case 2:
                // Needs a non-empty student name, because substring(0,1) throws otherwise; the
                // first character is shown as the avatar.
                helper.setText(R.id.iv_head,item.getStudentName().substring(0,1));
                helper.setText(R.id.tvName,item.getStudentName());
                helper.setText(R.id.tvSchool,item.getSchoolName()+" | "+item.getGradeName());
                // The shown number goes through CommonUtil.hidePhone, while the dial intent below
                // uses the raw getSmstel value.
                helper.setText(R.id.tvTel, CommonUtil.hidePhone(item.getSmstel()));
                TextView tvTop = helper.getView(R.id.tvTop);
                LinearLayout linInfo = helper.getView(R.id.linInfo);
                // Only "1" counts as pinned, giving a gray background and "取消置顶"; any other value
                // shows "置顶" on white. Both branches set both views, so a recycled row drops its
                // old highlight.
                if (item.getTop().equals("1")) {
                    linInfo.setBackgroundResource(R.color.gray0);
                    tvTop.setText("取消置顶");
                }else {
                    tvTop.setText("置顶");
                    linInfo.setBackgroundResource(R.color.white);
                }
                // Registers tvTop with the adapter's child-click mechanism, so the pin toggle is
                // handled by the OnItemChildClickListener the owner sets, not in this class.
                helper.addOnClickListener(R.id.tvTop);
                helper.getView(R.id.linInfo).setOnClickListener(v -> {
                    StudentGrowthProfileActivity.showActivity(item.getStudentId());
                });

                helper.getView(R.id.tvTel).setOnClickListener(v -> {
                    // ACTION_DIAL only opens the dialer with the number filled in; it places no
                    // call and needs no call permission.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getSmstel()));
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an
                    // Activity context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                });
                break;
            default:
                break;
        }
    }
}
