/*
 * Holder for a page of one customer's change records, nested as data.list, all read through
 * getters only.
 */
package com.dalnevo.peiren.bean;

import java.util.List;

/**
 * 客户变更记录: a customer's history (customer/queryVisitCustomerRecord).
 */
public class CustomerHisBean {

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
         * One record. changeType is insert, assign, update, updateStatus, or another kind such as
         * a follow-up; changeName is its title and teacherName/teacherPosition who made it.
         */
        public static class ListBean {

            /**
             * Compared as text, so case matters: updateStatus is a different value from update.
             */
            private String changeType;
            private String changeName;
            private String content;
            /**
             * changeTime is kept as text as received; nothing here parses it.
             */
            private String changeTime;
            private String teacherName;
            private String teacherPosition;

            public String getChangeType() {
                return changeType;
            }

            public String getChangeName() {
                return changeName;
            }

            public String getContent() {
                return content;
            }

            public String getChangeTime() {
                return changeTime;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public String getTeacherPosition() {
                return teacherPosition;
            }
        }
    }
}
