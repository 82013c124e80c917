/* Plain stand-in for the Easemob chat SDK (an outside chat service, not rebuilt here): only the members this app calls. */
package com.hyphenate.chat;

import java.util.LinkedHashMap;
import java.util.Map;

/** In-memory conversations, filled by saveMessage. */
public class EMChatManager {
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();

    EMChatManager() {
    }

    /** A snapshot of all conversations by id. */
    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations);
    }

    public synchronized EMConversation getConversation(String conversationId) {
        return conversations.get(conversationId);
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
