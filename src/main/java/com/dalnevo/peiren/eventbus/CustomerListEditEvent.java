/*
 * Built with a type alone, a type with a position, or an isEdit flag; fields a constructor leaves
 * unset keep their defaults (postion 0, isEdit false, type null).
 */
package com.dalnevo.peiren.eventbus;

public class CustomerListEditEvent {
    public String type;
    public int postion = 0;

    public CustomerListEditEvent(String type) {
        this.type = type;
    }
    public CustomerListEditEvent(String type,int postion) {
        this.type = type;
        this.postion = postion;
    }

    public boolean isEdit;

    public CustomerListEditEvent(boolean isEdit) {
        this.isEdit = isEdit;
    }
}
