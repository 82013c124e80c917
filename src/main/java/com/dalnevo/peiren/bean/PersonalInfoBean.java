/*
 * Read-only holder: the outer class carries the reply code and one DataBean. Every field is a
 * string filled only by parsing, since there are no setters, and any field the reply leaves out
 * stays null.
 */
package com.dalnevo.peiren.bean;

/**
 * Answer of student/studentInfo: the logged-in student's profile, read by the My screens.
 */
public class PersonalInfoBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String smstel;
        private String schoolName;
        private String gradeName;
        private String campusName;
        /**
         * Kept as text, so comparing versions needs care: as strings "1.10" sorts before "1.9",
         * though as numbers it is later.
         */
        private String version;

        public String getSmstel() {
            return smstel;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public String getGradeName() {
            return gradeName;
        }

        public String getCampusName() {
            return campusName;
        }

        public String getVersion() {
            return version;
        }
    }
}
