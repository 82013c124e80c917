/* Plain stand-in for Easemob easeui (UI kit of an outside chat service, not rebuilt here): only the members this app calls. */
package com.hyphenate.easeui.model;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

/** Tells whether a group conversation has an unread message mentioning the current user ("@user"). */
public class EaseAtMessageHelper {
    private static final EaseAtMessageHelper INSTANCE = new EaseAtMessageHelper();

    private EaseAtMessageHelper() {
    }

    public static EaseAtMessageHelper get() {
        return INSTANCE;
    }

    public boolean hasAtMeMsg(String conversationId) {
        String me = EMClient.getInstance().getCurrentUser();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationId);
        if (me == null || conversation == null) {
            return false;
        }
        for (EMMessage message : conversation.getAllMessages()) {
            if (message.isUnread() && message.direct() == EMMessage.Direct.RECEIVE
                    && message.getChatType() == EMMessage.ChatType.GroupChat
                    && message.getBody() instanceof EMTextMessageBody
                    && String.valueOf(((EMTextMessageBody) message.getBody()).getMessage()).contains("@" + me)) {
                return true;
            }
        }
        return false;
    }
}
