/*
 * Holder for one page of the customer list, nested as data.list. Rows are read through getters,
 * and select is the only field that can be changed.
 */
package com.dalnevo.peiren.bean;

import java.util.List;

/**
 * 客户列表: one page of customers (customer/queryCustomerList).
 */
public class CustomerBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One customer row. top is 1 when pinned; select is only the row's tick in edit mode and
         * does not come from the server.
         */
        public static class ListBean {

            private String customerCode;
            private String studentName;
            private String telphone;
            /**
             * customerStatus, assignStatus and violation are text, so their codes are compared as
             * strings.
             */
            private String customerStatus;
            private String teacherName;
            private String visitTime;
            /**
             * visitTotal and top are ints, so if they are never set they stay 0; for top that
             * means not pinned.
             */
            private int visitTotal;
            private String gradeName;
            private String schoolName;
            private String violation;
            private String assignStatus;
            private String source;
            private int top;
            /**
             * Defaults to false, so every row starts unticked, and setSelect is the only way to
             * change it.
             */
            private boolean select;

            public String getCustomerCode() {
                return customerCode;
            }

            public String getStudentName() {
                return studentName;
            }

            public String getTelphone() {
                return telphone;
            }

            public String getCustomerStatus() {
                return customerStatus;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public String getVisitTime() {
                return visitTime;
            }

            public int getVisitTotal() {
                return visitTotal;
            }

            public String getGradeName() {
                return gradeName;
            }

            public String getSchoolName() {
                return schoolName;
            }

            public String getViolation() {
                return violation;
            }

            public String getAssignStatus() {
                return assignStatus;
            }

            public String getSource() {
                return source;
            }

            /**
             * 1 means pinned; any other value means not pinned.
             */
            public int getTop() {
                return top;
            }

            public boolean isSelect() {
                return select;
            }

            /**
             * The row is changed in place, so its tick stays with this row object for as long as
             * the list keeps it.
             */
            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
