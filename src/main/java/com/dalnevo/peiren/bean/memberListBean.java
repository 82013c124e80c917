/*
 * Two read-only strings per member with no setters, so entries come only from parsing or
 * deserializing. The list handed over must itself be serializable for the extra to be written.
 */
package com.dalnevo.peiren.bean;

import java.io.Serializable;

/**
 * A group member: chat user name (code) and real name. Serializable, since a list of them is
 * handed to GroupModificationActivity as the "memberRealList" extra.
 */
public class memberListBean implements Serializable {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
