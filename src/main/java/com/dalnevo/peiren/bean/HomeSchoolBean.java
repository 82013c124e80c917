/*
 * Read-only reply holder: the status code and one data string, filled only by parsing.
 */
package com.dalnevo.peiren.bean;

/**
 * A reply whose data is one string (a message, a page URL).
 */
public class HomeSchoolBean {

    private String code;
    private String data;

    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
