/*
 * Two strings with setters as well as getters, so an item can be filled in code. The time is kept
 * as text and never parsed here.
 */
package com.dalnevo.peiren.bean;

/**
 * An image to show, with the time it was submitted.
 */
public class ImageShowBean {

    private String url;
    private String time;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
