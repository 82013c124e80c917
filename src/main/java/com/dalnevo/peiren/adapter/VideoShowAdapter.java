/*
 * Each row reacts to a tap: when replayStatus is "1" it opens playback of the row's video string,
 * and otherwise it shows a toast. The status is fixed at construction and shared by every row.
 */
package com.dalnevo.peiren.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.pro.activity.LiveReviewPlayActivity;
import com.dalnevo.peiren.view.MyBaseViewHolder;
import com.elvaza.baselibrary.utils.ToastUtil;

public class VideoShowAdapter extends BaseQuickAdapter<String, MyBaseViewHolder> {

    private String replayStatus;//回调状态  1  可以查看  非1 不可以查看

    public VideoShowAdapter(String replayStatus) {
        super(R.layout.item_see_video);
        this.replayStatus = replayStatus;
    }

    @Override
    protected void convert(MyBaseViewHolder holder, String s) {

        // The status is checked on each tap rather than at bind time. replayStatus must be
        // non-null, because equals is called on it.
        holder.itemView.setOnClickListener(view -> {
            if (replayStatus.equals("1")){
                LiveReviewPlayActivity.showActivity(s);
            }else {
                ToastUtil.showShort("回调生成中... ");
            }
        });
    }
}
