/*
 * Refresh signal that can be built with or without a tag string.
 */
package com.dalnevo.peiren.eventbus;

public class CustomerRefreshEvent {
    private String Tag;

    public CustomerRefreshEvent(String tag) {
        Tag = tag;
    }

    public CustomerRefreshEvent() {
    }
}
