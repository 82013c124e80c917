/*
 * Holder for a list of advisers, each an employee id and a name, read through getters only.
 */
package com.dalnevo.peiren.bean;

import java.util.List;

/**
 * 学管师: the learning advisers of the campus (customer/queryLearningAdvisorByCampus).
 */
public class AdvisorBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Both values are kept as text, exactly as received.
         */
        private String employeeId;
        private String name;

        public String getEmployeeId() {
            return employeeId;
        }

        public String getName() {
            return name;
        }
    }
}
