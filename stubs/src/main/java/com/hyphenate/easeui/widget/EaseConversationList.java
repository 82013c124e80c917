/* Plain stand-in for Easemob easeui (UI kit of an outside chat service, not rebuilt here): only the members this app calls. */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A list of conversations. Each row shows the name (the group's name for a known group, else the
 * conversation id), the last message's text and time, and the unread count when there is one.
 */
public class EaseConversationList extends ListView {

    /** Lets a caller replace the text shown for a conversation's last message. */
    public interface EaseConversationListHelper {
        String onSetItemSecondaryText(EMMessage lastMessage);
    }

    private List<EMConversation> conversations = new ArrayList<>();
    private final ConversationAdapter adapter = new ConversationAdapter();

    public EaseConversationList(Context context) {
        this(context, null);
    }

    public EaseConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
    }

    /** Shows this list (kept by reference: change it, then call refresh()). */
    public void init(List<EMConversation> conversationList) {
        conversations = conversationList == null ? new ArrayList<>() : conversationList;
        adapter.notifyDataSetChanged();
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    public EMConversation getItem(int position) {
        return conversations.get(position);
    }

    private class ConversationAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public EMConversation getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row = convertView instanceof Row ? (Row) convertView : new Row(parent.getContext());
            row.bind(getItem(position));
            return row;
        }
    }

    /** One conversation row, built in code. */
    private static class Row extends LinearLayout {
        final TextView name;
        final TextView message;
        final TextView time;
        final TextView unread;

        Row(Context context) {
            super(context);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);
            setPadding(pad, pad, pad, pad);

            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(VERTICAL);
            name = new TextView(context);
            name.setTextColor(Color.BLACK);
            name.setTypeface(Typeface.DEFAULT_BOLD);
            name.setSingleLine(true);
            message = new TextView(context);
            message.setTextColor(Color.GRAY);
            message.setSingleLine(true);
            texts.addView(name);
            texts.addView(message);
            addView(texts, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

            LinearLayout side = new LinearLayout(context);
            side.setOrientation(VERTICAL);
            side.setGravity(Gravity.END);
            time = new TextView(context);
            time.setTextColor(Color.GRAY);
            unread = new TextView(context);
            unread.setTextColor(Color.WHITE);
            unread.setGravity(Gravity.CENTER);
            unread.setPadding(pad / 2, 0, pad / 2, 0);
            GradientDrawable badge = new GradientDrawable();
            badge.setCornerRadius(pad);
            badge.setColor(Color.RED);
            unread.setBackground(badge);
            side.addView(time);
            side.addView(unread);
            addView(side, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        void bind(EMConversation conversation) {
            String id = conversation.conversationId();
            EMGroup group = EMClient.getInstance().groupManager().getGroup(id);
            name.setText(group != null ? group.getGroupName() : id);
            int count = conversation.getUnreadMsgCount();
            unread.setText(String.valueOf(count));
            unread.setVisibility(count > 0 ? VISIBLE : GONE);
            EMMessage last = conversation.getLastMessage();
            if (last != null) {
                message.setText(EaseSmileUtils.getSmiledText(getContext(),
                        EaseCommonUtils.getMessageDigest(last, getContext())));
                time.setText(DateUtils.getTimestampString(new Date(last.getMsgTime())));
            } else {
                message.setText("");
                time.setText("");
            }
        }
    }
}
