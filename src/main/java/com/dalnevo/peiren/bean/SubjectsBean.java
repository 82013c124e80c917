/*
 * Read-only reply: the status code plus subject rows, each an id to send back and a name to show.
 * The tabs follow the reply's order unless a caller sorts the rows.
 */
package com.dalnevo.peiren.bean;

import java.util.List;

/**
 * The subjects whose growth files a student has (student/querySubjects), one tab each.
 */
public class SubjectsBean {

    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String subjectId;
        private String subjectName;

        public String getSubjectId() {
            return subjectId;
        }

        public String getSubjectName() {
            return subjectName;
        }
    }
}
