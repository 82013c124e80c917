/*
 * Holds a response made of a status code string and a list of entries, each entry a flat set of
 * string fields with getters and setters. With Gson's default naming, each JSON key must match a
 * field name exactly, including underscored names such as level_1. Nothing here checks or converts
 * values, so every count and time arrives as text.
 */
package com.dalnevo.peiren.bean;

import java.util.List;

public class TaskBean {

    /**
     * A String, so a status check must use equals; comparing with == tests identity and can fail
     * for equal text.
     */
    private String code;
    /**
     * Null when the key is missing and empty when the JSON array is empty, so code that iterates
     * it must handle both.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static, so its instances exist independently of any TaskBean.
     */
    public static class DataBean {

        /**
         * shouldReceive and realReceive are both text, so a gap such as "30" minus "27" giving 3
         * needs each parsed first, and a null fails that parse.
         */
        private String shouldReceive;
        private String realReceive;
        private String schoolName;
        private String subjects;
        private String grades;
        /**
         * Kept exactly as sent; nothing here counts it down or checks it against finishTime.
         */
        private String remainingTime;
        private String collectCode;
        private String atTime;
        private String subjectName;
        private String taskName;
        private String finishTime;
        /**
         * The three level fields and their accessors keep the underscore, matching the JSON keys
         * they are read from under default naming.
         */
        private String level_1;
        private String schools;
        private String level_2;
        private String gradeName;
        private String level_3;
        /**
         * Like the rest, this field is null whenever its key is missing from the entry.
         */
        private String allSchool;

        public String getShouldReceive() {
            return shouldReceive;
        }

        public void setShouldReceive(String shouldReceive) {
            this.shouldReceive = shouldReceive;
        }

        public String getAllSchool() {
            return allSchool;
        }

        public void setAllSchool(String allSchool) {
            this.allSchool = allSchool;
        }

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public void setFinishTime(String finishTime) {
            this.finishTime = finishTime;
        }

        public String getSubjects() {
            return subjects;
        }

        public void setSubjects(String subjects) {
            this.subjects = subjects;
        }

        public String getGrades() {
            return grades;
        }

        public void setGrades(String grades) {
            this.grades = grades;
        }

        public String getRemainingTime() {
            return remainingTime;
        }

        public void setRemainingTime(String remainingTime) {
            this.remainingTime = remainingTime;
        }

        public String getAtTime() {
            return atTime;
        }

        public void setAtTime(String atTime) {
            this.atTime = atTime;
        }

        public String getLevel_3() {
            return level_3;
        }

        public void setLevel_3(String level_3) {
            this.level_3 = level_3;
        }

        public String getSchools() {
            return schools;
        }

        public void setSchools(String schools) {
            this.schools = schools;
        }

        public String getCollectCode() {
            return collectCode;
        }

        public void setCollectCode(String collectCode) {
            this.collectCode = collectCode;
        }

        public String getTaskName() {
            return taskName;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public String getRealReceive() {
            return realReceive;
        }

        public void setRealReceive(String realReceive) {
            this.realReceive = realReceive;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getLevel_1() {
            return level_1;
        }

        public void setLevel_1(String level_1) {
            this.level_1 = level_1;
        }

        public String getLevel_2() {
            return level_2;
        }

        public void setLevel_2(String level_2) {
            this.level_2 = level_2;
        }

        public String getSubjectName() {
            return subjectName;
        }

        /**
         * Stores the value as given; no setter here validates or trims.
         */
        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }
    }
}
