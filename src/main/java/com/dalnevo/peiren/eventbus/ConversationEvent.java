/*
 * Holds one refresh flag, set by the constructor and changeable afterwards through setRefresh.
 */
package com.dalnevo.peiren.eventbus;

public class ConversationEvent {

    private boolean isRefresh;

    public ConversationEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
