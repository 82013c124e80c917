/* Plain stand-in for the Easemob chat SDK (an outside chat service, not rebuilt here): only the members this app calls. */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

/** The one client: the logged-in user, its groups and its conversations (all in memory). */
public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    private final EMGroupManager groupManager = new EMGroupManager(this);
    private final EMChatManager chatManager = new EMChatManager();
    private volatile String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    /** The logged-in user, or null. */
    public String getCurrentUser() {
        return currentUser;
    }

    /** Any non-empty user name logs in (there is no server to check the password). */
    public void login(String username, String password, EMCallBack callback) {
        if (username == null || username.isEmpty()) {
            if (callback != null) {
                callback.onError(101, "invalid user name");
            }
            return;
        }
        currentUser = username;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void logout(boolean unbindToken) {
        currentUser = null;
    }
}
