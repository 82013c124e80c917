/*
 * Holder for the campus answer: an answer code plus the campus list, read through getters only.
 */
package com.dalnevo.peiren.bean;

import java.util.List;

/**
 * The campuses of the logged-in teacher (employee/queryCampus), one students tab each.
 */
public class CampusBean {

    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * campusId and campusName are kept as text, exactly as received.
         */
        private String campusId;
        private String campusName;

        public String getCampusId() {
            return campusId;
        }

        public String getCampusName() {
            return campusName;
        }
    }
}
