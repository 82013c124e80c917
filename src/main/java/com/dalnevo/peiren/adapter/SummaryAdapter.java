/*
 * Renders summary-type filter options as chips labelled with getDicValue. A selected item appears
 * orange with white text; an unselected one appears gray with gray3 text. The selection flag lives
 * on each bean and is only read here.
 */
package com.dalnevo.peiren.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.bean.QueryViolateFilterBean;
import com.dalnevo.peiren.view.MyBaseViewHolder;

import java.util.List;

public class SummaryAdapter extends BaseQuickAdapter<QueryViolateFilterBean.DataBean.TypeFilterBean,MyBaseViewHolder> {
    public SummaryAdapter(@Nullable List<QueryViolateFilterBean.DataBean.TypeFilterBean> data) {
        super(R.layout.item_filter_text,data);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, QueryViolateFilterBean.DataBean.TypeFilterBean item) {
        helper.setGone(R.id.linINfo,true);
        TextView tvText = helper.getView(R.id.tv_text);
        tvText.setText(item.getDicValue());
        // Both style calls read isSelect, so the chip's look follows the bean only after the row
        // is rebound, for example after a notify call on the adapter.
        tvText.setBackgroundResource(item.isSelect()?R.drawable.shape_slide_orange_bg_white50:R.drawable.shape_slide_gray_bg_white50);
        tvText.setTextColor(ContextCompat.getColor(mContext,item.isSelect()?R.color.white:R.color.gray3));
    }
}
