/*
 * Read-only rows of one status tab. Every value is a string, including the status and both times,
 * so checks must be text comparisons such as "2".equals(getSTATUS()), which also handle null.
 */
package com.dalnevo.peiren.bean;

import java.util.List;

/**
 * One tab of my violations (employee/queryViolateList): the records of one appeal status.
 */
public class ViolateListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * STATUS: "0" to appeal, "2" appealing, "1" appeal succeeded, "3" appeal refused, "4" appeal
     * time over. level is the text "违规", "违纪" or "严重违规".
     */
    public static class DataBean {
        private String vrCode;
        private String campusId;
        private String vrContent;
        private String typeName;
        private String teacherName;
        private String level;
        /**
         * Upper-case name used as it stands; if the reply is bound by field name, the key must
         * match it exactly.
         */
        private String STATUS;
        /**
         * Both times are strings, so any countdown or ratio of time left needs them parsed first,
         * and a null or non-numeric value would throw there.
         */
        private String remainingTime;
        private String maxTime;

        public String getVrCode() {
            return vrCode;
        }

        public String getCampusId() {
            return campusId;
        }

        public String getVrContent() {
            return vrContent;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getLevel() {
            return level;
        }

        public String getSTATUS() {
            return STATUS;
        }

        public String getRemainingTime() {
            return remainingTime;
        }

        public String getMaxTime() {
            return maxTime;
        }
    }
}
