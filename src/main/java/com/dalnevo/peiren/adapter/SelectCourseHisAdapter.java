/*
 * Renders growth-history titles as selectable chips. Selected items are orange with white text;
 * the rest are gray with gray3 text.
 */
package com.dalnevo.peiren.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.bean.GrowthHisBean;
import com.dalnevo.peiren.view.MyBaseViewHolder;

import java.util.List;

public class SelectCourseHisAdapter extends BaseQuickAdapter<GrowthHisBean.DataBean, MyBaseViewHolder> {
    @SuppressLint("ResourceAsColor")
    public SelectCourseHisAdapter(@Nullable List<GrowthHisBean.DataBean> data) {
        super(R.layout.item_text,data);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, GrowthHisBean.DataBean item) {
        TextView tvText = helper.getView(R.id.tv_text);
        tvText.setText(item.getTitle());
        // setTextSize(float) takes sp units, so each chip is forced to 12sp whatever the size in
        // item_text.
        tvText.setTextSize(12);
        // Both the background and the colour follow isSelect, so a rebind after the flag changes
        // restyles the chip completely.
        tvText.setBackgroundResource(item.isSelect()?R.drawable.shape_slide_orange_bg_white50:R.drawable.shape_slide_gray_bg_white50);
        tvText.setTextColor(ContextCompat.getColor(mContext,item.isSelect()?R.color.white:R.color.gray3));

    }
}
