/*
 * Holds one subject's classes as parsed, read through getters only. Only select can change after
 * parsing, and nothing here keeps a single row selected, so whoever calls setSelect must clear the
 * other rows.
 */
package com.dalnevo.peiren.bean;

import java.util.List;

/**
 * A student's classes in one subject (student/queryStudentClassBySubject), the current one first.
 * select marks the class picked in the class dialog; it is not sent by the server.
 */
public class GrowthHisBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String classId;
        private String title;
        /**
         * False on every parsed row, since the reply leaves it out, until a caller sets it.
         */
        private boolean select;

        public String getClassId() {
            return classId;
        }

        public String getTitle() {
            return title;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
