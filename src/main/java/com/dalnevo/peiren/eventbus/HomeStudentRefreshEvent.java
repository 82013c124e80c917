/*
 * Carries one integer type, fixed at construction and read through getType.
 */
package com.dalnevo.peiren.eventbus;

public class HomeStudentRefreshEvent {
    int type=0;

    public int getType() {
        return type;
    }

    public HomeStudentRefreshEvent(int type) {
        this.type=type;
    }
}
