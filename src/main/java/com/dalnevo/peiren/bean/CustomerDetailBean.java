/*
 * Holds a response made of a code string and a single DataBean. DataBean is a flat record of
 * String fields, an int visitTotal and a list of SubjectsBean entries, each pairing subjectId with
 * subjectName. Every member is a plain getter or setter with no checks, conversions or defaults.
 * Neither nested class implements Serializable, so unlike FilterListBean a DataBean cannot be put
 * in an Intent as a Serializable extra.
 */
package com.dalnevo.peiren.bean;

import java.util.List;

public class CustomerDetailBean {

    /**
     * Kept as a String, so checks compare text.
     */
    private String code;
    /**
     * A single object, not a list, and null until set.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String campusId;
        private String source;
        private String customerStatus;
        private String inDate;
        private String areaCode;
        private String visitTime;
        private String studentName;
        /**
         * violation, rl and the other String fields pass through unchanged; no set of values is
         * enforced here.
         */
        private String violation;
        private String rl;
        private String schoolName;
        /**
         * An int, so a missing value reads as 0, the same as an explicit 0.
         */
        private int visitTotal;
        private String customerCode;
        /**
         * Its accessors are getFName and setFName, with a capital F.
         */
        private String fName;
        private String teacherCode;
        private String grade;
        private String schoolId;
        private String assignStatus;
        /**
         * Callers use getTelphone and setTelphone with this same spelling.
         */
        private String telphone;


        /**
         * Times are held as Strings; nothing in this class parses or checks their format.
         */
        private String createTime;
        /**
         * No default, so it is null until set; callers iterating it must check first.
         */
        private List<SubjectsBean> subjects;

        /**
         * Accessors do no trimming or null handling; a field never set returns null.
         */
        public  String getCampusId() {
            return campusId;
        }

        public void setCampusId(String campusId) {
            this.campusId = campusId;
        }

        public  String getInDate() {
            return inDate;
        }

        public void setInDate(String inDate) {
            this.inDate = inDate;
        }

        public  String getCustomerCode() {
            return customerCode;
        }

        public void setCustomerCode(String customerCode) {
            this.customerCode = customerCode;
        }

        public  String getTeacherCode() {
            return teacherCode;
        }

        public void setTeacherCode(String teacherCode) {
            this.teacherCode = teacherCode;
        }

        public  String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public  String getCustomerStatus() {
            return customerStatus;
        }

        public void setCustomerStatus(String customerStatus) {
            this.customerStatus = customerStatus;
        }

        public  String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public  String getVisitTime() {
            return visitTime;
        }

        public void setVisitTime(String visitTime) {
            this.visitTime = visitTime;
        }


        public  String getFName() {
            return fName;
        }

        public void setFName(String fName) {
            this.fName = fName;
        }


        public  String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public  String getAssignStatus() {
            return assignStatus;
        }

        public void setAssignStatus(String assignStatus) {
            this.assignStatus = assignStatus;
        }

        public  String getTelphone() {
            return telphone;
        }

        public void setTelphone(String telphone) {
            this.telphone = telphone;
        }

        public  String getStudentName() {
            return studentName;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public  String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public  String getViolation() {
            return violation;
        }

        public void setViolation(String violation) {
            this.violation = violation;
        }

        public  String getRl() {
            return rl;
        }

        public void setRl(String rl) {
            this.rl = rl;
        }

        public  String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }


        /**
         * Returns 0 when never set.
         */
        public int getVisitTotal() {
            return visitTotal;
        }

        public void setVisitTotal(int visitTotal) {
            this.visitTotal = visitTotal;
        }

        /**
         * Returns the stored list itself, not a copy, so changes through it alter this bean.
         */
        public List<SubjectsBean> getSubjects() {
            return subjects;
        }

        /**
         * Stores the reference passed in, null included.
         */
        public void setSubjects(List<SubjectsBean> subjects) {
            this.subjects = subjects;
        }


        public  String getSchoolId() {
            return schoolId;
        }

        public void setSchoolId(String schoolId) {
            this.schoolId = schoolId;
        }

        /**
         * Static nested, so entries can be built without a DataBean; both fields are Strings with
         * no default.
         */
        public static class SubjectsBean {

            private String subjectId;
            private String subjectName;

            public String getSubjectId() {
                return subjectId;
            }

            public void setSubjectId(String subjectId) {
                this.subjectId = subjectId;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }
        }
    }
}
