/*
 * Plain holder for one filter choice; its getters and setters do no checks.
 */
package com.dalnevo.peiren.adapter;

/**
 * One choice of a filter: its title, its code, and whether it is chosen.
 */
public class BaseFilterBean {

    private String title;
    private String code;
    /**
     * Starts false, and only setSelect changes it.
     */
    private boolean select;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
