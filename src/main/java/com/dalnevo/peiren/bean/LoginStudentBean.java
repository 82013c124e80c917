/*
 * The outer class has no fields. The data sits in the nested DataBean, whose two read-only strings
 * make up one choice.
 */
package com.dalnevo.peiren.bean;

/**
 * A student to choose from, shown as "name | campus" (CustomerTextAdapter, SelectTextAdapter).
 */
public class LoginStudentBean {

    public static class DataBean {

        private String name;
        private String campusName;

        public String getName() {
            return name;
        }

        public String getCampusName() {
            return campusName;
        }
    }
}
