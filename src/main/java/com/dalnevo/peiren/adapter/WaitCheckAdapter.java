/*
 * Binds appeal records as two kinds of rows: type 1 rows are campus section headers, and type 2
 * rows show a record's type, employee and post, a fixed "审核" label, and a countdown in whole hours
 * to the record's max time. The countdown comes from formatTime, which turns the max-time string
 * into epoch milliseconds and compares it with the current clock at bind time. Tapping a type 2
 * row opens ToCheckActivity with the record and the adapter-wide type string. A type of "1" hides
 * the countdown row.
 */
package com.dalnevo.peiren.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.bean.AppealRecordBean;
import com.dalnevo.peiren.pro.activity.ToCheckActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WaitCheckAdapter extends BaseMultiItemQuickAdapter<AppealRecordBean.DataBean, BaseViewHolder> {

    /**
     * Set once per adapter, shared by every row, and sent on as the "type" extra.
     */
    private final String type;

    public WaitCheckAdapter(List<AppealRecordBean.DataBean> data, String type) {
        super(data);
        this.type = type;
        // Each item's own item type picks its layout, so a record whose type is neither 1 nor 2
        // falls through to the default branch and gets no text set.
        addItemType(1, R.layout.item_student_section);
        addItemType(2, R.layout.item_violations);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppealRecordBean.DataBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_title, item.getCampusName());
                break;
            case 2:
                helper.setText(R.id.tv_title, item.getTypeName());
                helper.setText(R.id.tv_teachername, item.getEmployeeName() + " | " + item.getPostionName());
                helper.setText(R.id.tv_appealing, "审核");

                // formatTime returns 0 for a string it cannot parse, so the countdown then shows a
                // large negative number of hours.
                long maxTime = formatTime(item.getMaxTime());


                long time = new Date().getTime();

                // Hours left, rounded up. Example: 90 minutes left is 5,400,000 ms; divided by
                // 3,600,000 gives 1, plus 1 gives 2. Division rounds down, so 30 minutes past the
                // deadline shows 0.
                long timethis = (long) Math.floor((maxTime - time) / (1000.0 * 60 * 60)) + 1;

                RelativeLayout rlAppealTime = helper.getView(R.id.rl_appeal_time);
                TextView tvAppealTime = helper.getView(R.id.tv_appeal_time);
                // The countdown text is made visible on every bind of a type 2 row before its
                // value is written.
                tvAppealTime.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_appeal_time, "剩余" + timethis + "小时");

                // type is fixed for the whole adapter, so type "1" hides the countdown row on
                // every record, even though its text is set above.
                if (type.equals("1")) {
                    rlAppealTime.setVisibility(View.GONE);
                }
                // The listener is set again on each bind, so a reused holder always opens the
                // record it currently shows.
                helper.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ToCheckActivity.class);
                        // Passing the bean as an extra requires it to be Serializable or
                        // Parcelable.
                        intent.putExtra("dataBean", item);
                        intent.putExtra("type", type);
                        mContext.startActivity(intent);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 时间转换程毫秒，解析失败返回0
     */
    private long formatTime(String time) {
        // The pattern is parsed in the device's default time zone, so the same string gives
        // different milliseconds in different zones.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //HH代表24小时制 hh代表12小时制
        Date date = null;
        try {
            date = formatter.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0L;
        }
        return (date.getTime());
    }
}
