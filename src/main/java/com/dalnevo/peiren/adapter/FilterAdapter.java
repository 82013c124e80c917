/*
 * Shows filter options as pill-shaped labels whose look follows each option's select flag. The
 * adapter reads that flag but never changes it.
 */
package com.dalnevo.peiren.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.bean.FilterListBean;
import com.dalnevo.peiren.view.MyBaseViewHolder;

import java.util.List;

/**
 * 筛选项
 */
public class FilterAdapter extends BaseQuickAdapter<FilterListBean.DataBean.InnerData, MyBaseViewHolder> {

    public FilterAdapter(@Nullable List<FilterListBean.DataBean.InnerData> data) {
        super(R.layout.item_filter_text, data);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, FilterListBean.DataBean.InnerData studentBean) {
        // The container is made visible on every bind.
        helper.setGone(R.id.linINfo, true);
        TextView tvText = helper.getView(R.id.tv_text);
        tvText.setText(studentBean.getDicValue());
        // Selected options get an orange background with white text, and unselected ones a gray
        // background with gray3 text. Both read the same flag, so background and text colour
        // always match.
        tvText.setBackgroundResource(studentBean.isSelect() ? R.drawable.shape_slide_orange_bg_white50 : R.drawable.shape_slide_gray_bg_white50);
        tvText.setTextColor(ContextCompat.getColor(mContext, studentBean.isSelect() ? R.color.white : R.color.gray3));
    }
}
