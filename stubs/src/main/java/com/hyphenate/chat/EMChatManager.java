/* Plain stand-in for the Easemob chat SDK (an outside chat service, not rebuilt here): only the members this app calls. */
package com.hyphenate.chat;

import java.util.LinkedHashMap;
import java.util.Map;

/** In-memory conversations, filled by sendMessage and saveMessage. */
public class EMChatManager {
    private final EMClient client;
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    /** A snapshot of all conversations by id. */
    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations);
    }

    public synchronized EMConversation getConversation(String conversationId) {
        return conversations.get(conversationId);
    }

    /**
     * Stores the message in its conversation, marked SUCCESS, or FAIL when nobody is logged in or
     * a group message goes to a group the sender is not in.
     */
    public void sendMessage(EMMessage message) {
        boolean delivered = client.getCurrentUser() != null
                && (message.getChatType() != EMMessage.ChatType.GroupChat
                || client.groupManager().getGroup(message.getTo()) != null);
        message.setStatus(delivered ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL);
        saveMessage(message);
    }

    /** Stores the message as it is (received messages count as unread until read). */
    public synchronized void saveMessage(EMMessage message) {
        String id = message.conversationId();
        EMConversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = new EMConversation(id);
            conversations.put(id, conversation);
        }
        conversation.insert(message);
    }

    public synchronized boolean deleteConversation(String conversationId, boolean deleteMessages) {
        return conversations.remove(conversationId) != null;
    }
}
