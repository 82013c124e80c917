/*
 * Read-only list of schools, each an id, a name and a creation time kept as the raw reply string.
 * There is no code field, so this bean alone cannot tell a failed reply from an empty list.
 */
package com.dalnevo.peiren.bean;

import java.util.List;

/**
 * The public schools of the school manager (employee/querySchoolList).
 */
public class SchoolManagerBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String schoolId;
        private String schoolName;
        private String createTime;

        public String getSchoolId() {
            return schoolId;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
