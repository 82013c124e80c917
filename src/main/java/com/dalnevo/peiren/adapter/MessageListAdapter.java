/*
 * Binds message-centre entries and, on tap, opens a screen chosen by messageStyle and, in some
 * styles, by messageType. The constructor's type picks the button icon. Status "1" shows the
 * completed mark and hides the remark. Unknown types in styles 1 and 5 fall back to
 * UpdateImgActivity. Other unmatched styles or types open nothing.
 */
package com.dalnevo.peiren.adapter;

import android.content.Intent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.plaso.plasoliveclassandroidsdk.upimeActivity;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.bean.MsgCenterBean;
import com.dalnevo.peiren.pro.activity.CheckNoticeActivity;
import com.dalnevo.peiren.pro.activity.LiveReviewPlayActivity;
import com.dalnevo.peiren.pro.activity.upimg.HomeworkBuzhiActivity;
import com.dalnevo.peiren.pro.activity.upimg.HomeworkComitActivity;
import com.dalnevo.peiren.pro.activity.upimg.HomeworkCorrectActivity;
import com.dalnevo.peiren.pro.activity.upimg.MessageTrialActivity;
import com.dalnevo.peiren.pro.activity.upimg.MessageTrialHandActivity;
import com.dalnevo.peiren.pro.activity.upimg.SchoolTestAnalysisActivity;
import com.dalnevo.peiren.pro.activity.upimg.SchoolTestPaperActivity;
import com.dalnevo.peiren.pro.activity.upimg.TestBeforeActivity;
import com.dalnevo.peiren.pro.activity.upimg.UpdateImgActivity;
import com.dalnevo.peiren.view.MyBaseViewHolder;

/**
 * 消息列表的适配器
 */
public class MessageListAdapter extends BaseQuickAdapter<MsgCenterBean.DataBean, MyBaseViewHolder> {

    /**
     * Type 1 always shows the look icon. Any other type shows look for status "1" and the update
     * icon otherwise.
     */
    private final int type;

    public MessageListAdapter(int type) {
        super(R.layout.item_message_list);
        this.type = type;
    }

    @Override
    protected void convert(MyBaseViewHolder holder, MsgCenterBean.DataBean bean) {
        // The status is compared on every bind. Style and type are compared only inside the click
        // handler, so all three must be non-null by then.
        String status = bean.getStatus();
        String messageStyle = bean.getMessageStyle();
        String messageType = bean.getMessageType();

        if (type == 1) {
            holder.setImageDrawable(R.id.iv_button, mContext.getResources().getDrawable(R.mipmap.iv_look));
        } else {
            if (status.equals("1")) {
                holder.setImageDrawable(R.id.iv_button, mContext.getResources().getDrawable(R.mipmap.iv_look));
            } else {
                holder.setImageDrawable(R.id.iv_button, mContext.getResources().getDrawable(R.mipmap.iv_update));
            }
        }

        // Visibility is set both ways on each bind so a recycled row does not keep the last
        // entry's marks.
        if (status.equals("1")) {
            holder.setVisible(R.id.iv_completed, true);
            holder.setGone(R.id.tv_remark, false);
        } else {
            holder.setGone(R.id.tv_remark, true);
            holder.setVisible(R.id.iv_completed, false);
        }

        holder.setText(R.id.tv_content, bean.getContent())
                .setText(R.id.tv_time, bean.getPublishTime());

        holder.setText(R.id.tv_state, bean.getMessageTypeName());

        // Example: style "5" with type "012" opens HomeworkComitActivity, while style "1" with
        // type "031" matches no listed code and opens UpdateImgActivity.
        holder.itemView.setOnClickListener(v -> {

            if (messageStyle.equals("1") || messageStyle.equals("5")) {

                //029家长端作业_布置作业
                //012家长端作业_提交作业
                //030家长端作业_订正作业
                //026家长端考试_考前试卷

                if (messageType.equals("029")) {
                    HomeworkBuzhiActivity.showActivity(bean.getMessageTypeName(), bean, true);
                } else if (messageType.equals("012")) {
                    HomeworkComitActivity.showActivity(bean.getMessageTypeName(), bean, true);
                } else if (messageType.equals("030")) {
                    HomeworkCorrectActivity.showActivity(bean.getMessageTypeName(), bean, true);
                } else if (messageType.equals("026")) {
                    TestBeforeActivity.showActivity(bean.getMessageTypeName(), bean, true);
                } else {
                    UpdateImgActivity.showActivity(bean.getMessageTypeName(), bean, true);
                }

            } else if (messageStyle.equals("2")) {
                //历史试卷
                MessageTrialActivity.showActivity(bean);
            } else if (messageStyle.equals("3")) {//线下考试
                // Style 3 opens a screen only for types 046 and 025. The first passes the
                // student's submission, and the second passes the whole bean.
                if (messageType.equals("046")) {//考试卷子
                    SchoolTestPaperActivity.showActivity(bean.getMessageId(), bean.getTargetId(), bean.getStudentSubmit());
                } else if (messageType.equals("025")) {
                    SchoolTestAnalysisActivity.showActivity(bean.getMessageId(), bean.getTargetId(), bean);
                }
            } else if (messageStyle.equals("4")) {
                //试卷详情
                MessageTrialHandActivity.showActivity(bean);
            } else if (messageStyle.equals("0")) {
                //通知公告
                CheckNoticeActivity.showActivity(bean);
            } else if (messageStyle.equals("6")) {
                // A live status of "0" plays the replay of the live URL. Any other value opens the
                // SDK live screen with that URL under extra_url.
                if (bean.getLiveStatus().equals("0")) {//回放
                    LiveReviewPlayActivity.showActivity(
                            bean
                                    .getLiveUrl()
                    );
                } else {//直播
                    Intent liveIntent = new Intent(mContext, upimeActivity.class);
                    liveIntent.putExtra("extra_url", bean.getLiveUrl());
                    mContext.startActivity(liveIntent);
                }
            }
        });
    }
}
