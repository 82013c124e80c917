/*
 * Two filter lists, campuses and violation types, share one shape: a code to send, a value to
 * show, and a select flag that only the app sets. Every entry arrives with select false. Which
 * entries end up selected, and whether more than one may be, is decided by callers through
 * setSelect.
 */
package com.dalnevo.peiren.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Filter choices of the violation and appeal lists (employee/queryViolateFilters): campuses and
 * violation types.
 */
public class QueryViolateFilterBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CampusBean> campus;
        private List<TypeFilterBean> typeFilter;

        public List<CampusBean> getCampus() {
            return campus;
        }

        public List<TypeFilterBean> getTypeFilter() {
            return typeFilter;
        }

        /**
         * Serializable, so a row can be passed between screens. The select flag goes with it, so
         * the received copy keeps the selection as it was when written, and later changes on
         * either side do not reach the other.
         */
        public static class CampusBean implements Serializable {
            private String dicCode;
            private String dicValue;
            private boolean select;

            public String getDicCode() {
                return dicCode;
            }

            public String getDicValue() {
                return dicValue;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }

        /**
         * Same shape as CampusBean but a separate type, so code written for one list cannot take
         * rows of the other without conversion.
         */
        public static class TypeFilterBean implements Serializable {
            private String dicCode;
            private String dicValue;
            private boolean select;

            public String getDicCode() {
                return dicCode;
            }

            public String getDicValue() {
                return dicValue;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
