/*
 * A page of students whose rows drive StudentMulQuickAdapter by itemType. A parsed student reads 0
 * unless the reply carries a type, so rows need setItemType(2) before display. Header rows are
 * added by the app with setItemType(1) and setStatusName. The top and status codes are strings and
 * are compared as text.
 */
package com.dalnevo.peiren.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

/**
 * One page of a campus's students (student/queryStudentsByCampus). The list rows double as the
 * section headers of StudentMulQuickAdapter: itemType 1 is a header showing statusName, itemType 2
 * a student.
 */
public class StudentListBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * An ArrayList of mutable rows, so header rows can be inserted into it in place.
         */
        private ArrayList<ListBean> list;

        public ArrayList<ListBean> getList() {
            return list;
        }

        public static class ListBean implements MultiItemEntity {
            private int itemType;
            private String statusName;
            private String studentId;
            private String studentName;
            private String schoolName;
            private String gradeName;
            private String smstel;
            /**
             * "1" pinned, "-1" not pinned.
             */
            private String top;
            /**
             * "1" finished (结课), otherwise reading (在读).
             */
            private String status;

            @Override
            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            public String getStatusName() {
                return statusName;
            }

            public void setStatusName(String statusName) {
                this.statusName = statusName;
            }

            public String getStudentId() {
                return studentId;
            }

            public String getStudentName() {
                return studentName;
            }

            public String getSchoolName() {
                return schoolName;
            }

            public String getGradeName() {
                return gradeName;
            }

            public String getSmstel() {
                return smstel;
            }

            public String getTop() {
                return top;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
