/*
 * Binds filter entries to text chips whose look follows each entry's selected flag. A selected
 * entry gets the orange background and white text, and an unselected one gets the gray background
 * and gray text.
 */
package com.dalnevo.peiren.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.view.MyBaseViewHolder;

import java.util.List;

public class MessageFilterAdapter extends BaseQuickAdapter<BaseFilterBean, MyBaseViewHolder> {

    public MessageFilterAdapter(@Nullable List<BaseFilterBean> data) {
        super(R.layout.item_filter_text, data);
    }

    @Override
    protected void convert(MyBaseViewHolder holder, BaseFilterBean item) {
        TextView tv_text = holder.getView(R.id.tv_text);
        tv_text.setText(item.getTitle());
        // Both background and colour are set on every bind, so a recycled chip never keeps the
        // previous entry's look.
        tv_text.setBackgroundResource(item.isSelect() ? R.drawable.shape_slide_orange_bg_white50 : R.drawable.shape_slide_gray_bg_white50);
        tv_text.setTextColor(ContextCompat.getColor(mContext, item.isSelect() ? R.color.white : R.color.gray3));
    }
}
