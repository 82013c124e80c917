/*
 * Holds a response made of a code string and a DataBean with sixteen option lists, every one a
 * List of InnerData. Each InnerData carries dicCode, dicValue, dicParent, status, showOrder and a
 * mutable isSelect flag, so a screen can mark chosen options in place. All sixteen lists start as
 * empty ArrayLists, so a getter returns an empty list rather than null unless null is stored
 * later. All three classes are Serializable, letting the whole tree travel in an Intent or Bundle.
 */
package com.dalnevo.peiren.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FilterListBean implements Serializable {

    private String code;
    /**
     * Null until set; only the lists inside DataBean have empty defaults.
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

    public static class DataBean implements Serializable{
        /**
         * Every list starts empty; a setter swaps the list object, so a reference taken earlier
         * from a getter keeps the old contents.
         */
        private List<InnerData> studentStatus = new ArrayList<>();
        private List<InnerData> rl = new ArrayList<>();
        private List<InnerData> source = new ArrayList<>();
        private List<InnerData> grade = new ArrayList<>();
        private List<InnerData> subjects = new ArrayList<>();
        private List<InnerData> campus = new ArrayList<>();
        private List<InnerData> status = new ArrayList<>();
        private List<InnerData> filter = new ArrayList<>();

        public List<InnerData> getStudentStatus() {
            return studentStatus;
        }

        public void setStudentStatus(List<InnerData> studentStatus) {
            this.studentStatus = studentStatus;
        }

        public List<InnerData> getRl() {
            return rl;
        }

        public void setRl(List<InnerData> rl) {
            this.rl = rl;
        }

        public List<InnerData> getSource() {
            return source;
        }

        public void setSource(List<InnerData> source) {
            this.source = source;
        }

        public List<InnerData> getGrade() {
            return grade;
        }

        public void setGrade(List<InnerData> grade) {
            this.grade = grade;
        }

        public List<InnerData> getSubjects() {
            return subjects;
        }

        public void setSubjects(List<InnerData> subjects) {
            this.subjects = subjects;
        }

        public List<InnerData> getCampus() {
            return campus;
        }

        public void setCampus(List<InnerData> campus) {
            this.campus = campus;
        }

        public List<InnerData> getStatus() {
            return status;
        }

        public void setStatus(List<InnerData> status) {
            this.status = status;
        }

        /**
         * Returns the stored list itself, so adding to it changes this bean.
         */
        public List<InnerData> getFilter() {
            return filter;
        }

        /**
         * Stores null if given null, after which getFilter returns null.
         */
        public void setFilter(List<InnerData> filter) {
            this.filter = filter;
        }

        /**
         * getSchool and getSchools read separate lists, as do getGrade and getGrades; a value set
         * on one is not seen by the other.
         */
        public List<InnerData> getSchool() {
            return school;
        }

        public void setSchool(List<InnerData> school) {
            this.school = school;
        }

        public List<InnerData> getAddStudentStatus() {
            return addStudentStatus;
        }

        public void setAddStudentStatus(List<InnerData> addStudentStatus) {
            this.addStudentStatus = addStudentStatus;
        }

        public List<InnerData> getStudyStatus() {
            return studyStatus;
        }

        public void setStudyStatus(List<InnerData> studyStatus) {
            this.studyStatus = studyStatus;
        }

        public List<InnerData> getSchools() {
            return schools;
        }

        public void setSchools(List<InnerData> schools) {
            this.schools = schools;
        }

        public List<InnerData> getGrades() {
            return grades;
        }

        public void setGrades(List<InnerData> grades) {
            this.grades = grades;
        }

        public List<InnerData> getTypeFilter() {
            return typeFilter;
        }

        public void setTypeFilter(List<InnerData> typeFilter) {
            this.typeFilter = typeFilter;
        }

        public List<InnerData> getTaskFilter() {
            return taskFilter;
        }

        public void setTaskFilter(List<InnerData> taskFilter) {
            this.taskFilter = taskFilter;
        }

        public List<InnerData> getMessageFilter() {
            return messageFilter;
        }

        public void setMessageFilter(List<InnerData> messageFilter) {
            this.messageFilter = messageFilter;
        }

        /**
         * Declared after the accessors yet initialised with the first eight when a DataBean is
         * built, before any constructor body runs, so these getters also start with empty lists.
         */
        private List<InnerData> school = new ArrayList<>();
        private List<InnerData> addStudentStatus = new ArrayList<>();
        private List<InnerData> studyStatus = new ArrayList<>();
        private List<InnerData> schools = new ArrayList<>();
        private List<InnerData> grades = new ArrayList<>();
        private List<InnerData> typeFilter = new ArrayList<>();
        private List<InnerData> taskFilter = new ArrayList<>();
        private List<InnerData> messageFilter = new ArrayList<>();

        /**
         * One option entry; nothing here enforces that dicCode is unique within a list or that
         * dicParent matches another entry.
         */
        public static class InnerData implements Serializable{

            private String dicCode;
            private String dicValue;
            private String dicParent;
            private String status;
            /**
             * Plain int; the class never sorts, so entries with showOrder 2 then 1 stay in that
             * order unless a caller sorts them.
             */
            private int showOrder;

            /**
             * Defaults to false and, not being transient, is serialised with the entry, so a
             * selection survives passing through an Intent.
             */
            private boolean isSelect;

            public String getDicCode() {
                return dicCode;
            }

            public void setDicCode(String dicCode) {
                this.dicCode = dicCode;
            }

            public String getDicValue() {
                return dicValue;
            }

            public void setDicValue(String dicValue) {
                this.dicValue = dicValue;
            }

            public String getDicParent() {
                return dicParent;
            }

            public void setDicParent(String dicParent) {
                this.dicParent = dicParent;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public int getShowOrder() {
                return showOrder;
            }

            public void setShowOrder(int showOrder) {
                this.showOrder = showOrder;
            }

            /**
             * Named isSelect with setter setSelect, so JavaBeans tools see a boolean property
             * called select.
             */
            public boolean isSelect() {
                return isSelect;
            }

            /**
             * The parameter select is stored in isSelect.
             */
            public void setSelect(boolean select) {
                isSelect = select;
            }
        }
    }
}
