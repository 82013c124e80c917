/*
 * Banner items: each DataBean gives the text to show and the address of its cover image. Both are
 * strings taken unchanged from the reply, and the items keep the reply's order.
 */
package com.dalnevo.peiren.bean;

import java.util.List;

/**
 * The top messages (ad/queryTopMsg): each has a text and a cover image for the banner.
 */
public class TopMsgBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String contents;
        private String coverImg;

        public String getContents() {
            return contents;
        }

        public String getCoverImg() {
            return coverImg;
        }
    }
}
