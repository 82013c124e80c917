/*
 * Renders text items whose tap repaints the row's text view, either as selected or as unselected.
 * One adapter-wide isSelect flag chooses the style, and that flag is read at tap time rather than
 * per item.
 */
package com.dalnevo.peiren.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.bean.MultipleBean;
import com.dalnevo.peiren.view.MyBaseViewHolder;

public class ListMultipleAdapter extends BaseQuickAdapter<MultipleBean, MyBaseViewHolder> {
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Shared by every row, so setSelect changes the style applied on all later taps, not one
     * item's state.
     */
    private boolean isSelect;

    public ListMultipleAdapter() {
        super(R.layout.item_text1);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, MultipleBean item) {

        helper.setClick(R.id.tv_text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // True gives white text on the theme dot background; false gives gray text on the
                // gray rounded background.
                if (isSelect){
                    helper.setTextColor(R.id.tv_text,mContext.getResources().getColor(R.color.white));
                    helper.setBackgroundRes(R.id.tv_text,R.drawable.dot_theme);
                }else{
                    helper.setTextColor(R.id.tv_text,mContext.getResources().getColor(R.color.gray3));
                    helper.setBackgroundRes(R.id.tv_text,R.drawable.shape_slide_gray_bg_white50);
                }
            }
        });
        // Registers tv_text for the adapter's item-child click callback, so the owning screen also
        // hears the tap.
        helper.addOnClickListener(R.id.tv_text);
    }
}
