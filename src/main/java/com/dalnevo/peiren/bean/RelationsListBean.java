/*
 * Contacts grouped into four role lists: principal, advisor, teacher and student. ListBean
 * implements the adapter library's MultiItemEntity, so a list adapter picks a row layout by
 * getItemType. Header rows are built by setting itemType and statusName on a fresh ListBean.
 * Parsed contacts keep itemType 0 unless the reply carries a value.
 */
package com.dalnevo.peiren.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of employee/queryHuanxinRelations: the chat contacts of the logged-in person, by kind.
 */
public class RelationsListBean {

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
         * Declared as List while the other three are ArrayList, so code that needs an ArrayList
         * for this one must copy it.
         */
        private List<ListBean> principal;
        private ArrayList<ListBean> advisor;
        private ArrayList<ListBean> teacher;
        private ArrayList<ListBean> student;

        public List<ListBean> getPrincipal() {
            return principal;
        }

        public ArrayList<ListBean> getAdvisor() {
            return advisor;
        }

        public ArrayList<ListBean> getTeacher() {
            return teacher;
        }

        public ArrayList<ListBean> getStudent() {
            return student;
        }

        /**
         * One contact, or (item type 1) a section header carrying only its title in statusName.
         * username is the contact's chat user name.
         */
        public static class ListBean implements MultiItemEntity {
            /**
             * 0 on every parsed contact unless the reply sets it, so the adapter needs a layout
             * registered for whatever value the contact rows actually carry.
             */
            private int itemType;
            private String statusName;
            private String name;
            private String smstel;
            private String school;
            private String gradeName;
            private String username;
            /**
             * Selection flag set only by the app, false after parsing. It stays on the object, so
             * reusing the same list for a new pick keeps old ticks unless they are cleared first.
             */
            private boolean ischeck;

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

            public String getName() {
                return name;
            }

            public String getSmstel() {
                return smstel;
            }

            public String getSchool() {
                return school;
            }

            public String getGradeName() {
                return gradeName;
            }

            public String getUsername() {
                return username;
            }

            public boolean isIscheck() {
                return ischeck;
            }

            public void setIscheck(boolean ischeck) {
                this.ischeck = ischeck;
            }
        }
    }
}
