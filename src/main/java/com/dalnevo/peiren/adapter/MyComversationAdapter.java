/*
 * Lists chat groups, matching each EMGroup by id to a conversation from a separately set list to
 * show the unread count, last message and time. setConversationList and setCvsListHelper must be
 * called before binding for those details to appear. With an empty list, only the name, avatar and
 * mention mark are set. Tapping the row opens a group chat; tapping the avatar opens group
 * details.
 */
package com.dalnevo.peiren.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.hyphenate.util.DateUtils;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.pro.activity.ChatActivity;
import com.dalnevo.peiren.pro.activity.hx.GroupDetailsActivity;
import com.dalnevo.peiren.view.MyBaseViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 历史聊天
 */
public class MyComversationAdapter extends BaseQuickAdapter<EMGroup, MyBaseViewHolder> {

    /**
     * Starts empty, so rows bound before setConversationList show no counts or messages. Setting
     * the list does not itself redraw rows.
     */
    private List<EMConversation> conversationList = new ArrayList<>();
    private Activity activity;
    /**
     * Optional; when it returns text, that text replaces the default last-message digest.
     */
    private EaseConversationList.EaseConversationListHelper cvsListHelper;

    public List<EMConversation> getConversationList() {
        return conversationList;
    }

    public void setConversationList(List<EMConversation> conversationList) {
        this.conversationList = conversationList;
    }

    public MyComversationAdapter(Activity activity) {
        super(R.layout.item_myconversation_list);
        this.activity = activity;
    }

    public void setCvsListHelper(EaseConversationList.EaseConversationListHelper cvsListHelper) {
        this.cvsListHelper = cvsListHelper;
    }


    @Override
    protected void convert(MyBaseViewHolder holder, EMGroup eMGroup) {

        // The group id serves as both the chat target and the conversation id.
        String toChatUsername = eMGroup.getGroupId();
        String conversationId = eMGroup.getGroupId();

        // The mark shows when the helper holds an unread mention for this conversation.
        if (EaseAtMessageHelper.get().hasAtMeMsg(conversationId)) {
            holder.setVisible(R.id.mentioned, true);
        } else {
            holder.getView(R.id.mentioned).setVisibility(View.GONE);
        }
        holder.setImageResource(R.id.avatar, R.drawable.ease_group_icon);
        // The name comes from the client's local group data. When the lookup gives null, the raw
        // id is shown instead.
        EMGroup group = EMClient.getInstance().groupManager().getGroup(toChatUsername);
        holder.setText(R.id.name, group != null ? group.getGroupName() : toChatUsername);
        int size = conversationList.size();
        if (size > 0) {
            // Scans the conversations up to the matching one on each bind, so binding cost grows
            // with the conversation count. Entries before the match hide the badge; the match sets it.
            for (int i = 0; i < size; i++) {
                if (eMGroup.getGroupId().equals(conversationList.get(i).conversationId())) {
                    //获取未读消息数
                    if (conversationList.get(i).getUnreadMsgCount() > 0) {
                        holder.setText(R.id.unread_msg_number, String.valueOf(conversationList.get(i).getUnreadMsgCount()));
                        holder.setVisible(R.id.unread_msg_number, true);
                    } else {
                        holder.setVisible(R.id.unread_msg_number, false);
                    }
                    if (conversationList.get(i).getAllMsgCount() != 0) {
                        // 把最后一条消息的内容作为item的message内容
                        EMMessage lastMessage = conversationList.get(i).getLastMessage();
                        // The last message must belong to this same conversation; otherwise the
                        // message and time are cleared.
                        if (eMGroup.getGroupId().equals(lastMessage.conversationId())) {
                            String content = null;
                            if (cvsListHelper != null)
                                content = cvsListHelper.onSetItemSecondaryText(lastMessage);
                            // The default digest, with emoji codes turned into smileys, is written
                            // first, then overwritten when the helper supplied text.
                            holder.setText(R.id.message, EaseSmileUtils.getSmiledText(activity, EaseCommonUtils.getMessageDigest(lastMessage, activity)));
                            if (content != null) {
                                holder.setText(R.id.message, content);
                            }
                            holder.setText(R.id.time, DateUtils.getTimestampString(new Date(lastMessage.getMsgTime())));
                            // The failed mark shows only for an outgoing message whose status is
                            // FAIL; received messages and successful sends hide it.
                            if (lastMessage.direct() == EMMessage.Direct.SEND && lastMessage.status() == EMMessage.Status.FAIL) {
                                holder.setVisible(R.id.msg_state, true);

                            } else {
                                holder.getView(R.id.msg_state).setVisibility(View.GONE);

                            }
                        } else {
                            holder.setText(R.id.message, "");
                            holder.setText(R.id.time, "");
                        }
                    }
                    break;
                } else {
                    holder.setVisible(R.id.unread_msg_number, false);
                }
            }
        }

        holder.getView(R.id.list_itease_layout).setOnClickListener(v -> {
            String currentUserId = EMClient.getInstance().getCurrentUser();
            // Opens chat type 2 with the group id passed as userId. Nothing happens when that id
            // equals the signed-in user's id.
            if (!toChatUsername.equals(currentUserId)) {
                Intent intent = new Intent(activity, ChatActivity.class);
                intent.putExtra("chatType", 2);
                intent.putExtra("userId", toChatUsername);
                activity.startActivity(intent);
            }
        });

        holder.getView(R.id.avatar).setOnClickListener(v -> {
            //查看群组信息
            Intent intent = new Intent(activity, GroupDetailsActivity.class);
            // Sends the same id the row was bound with, captured when the row was bound.
            intent.putExtra("groupId", conversationId);
            activity.startActivity(intent);
        });

    }


    /**
     * Returning the position gives every row its own view type, so RecyclerView does not reuse a
     * holder made for one position at another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
