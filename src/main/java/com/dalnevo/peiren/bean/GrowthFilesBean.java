/*
 * Holder for one student's growth files in a class: a chart page URL and a list of records.
 * Records are read-only except itemType, which the fragment sets on each record before a
 * multi-type list shows it.
 */
package com.dalnevo.peiren.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A student's growth files in one class (student/queryGrowthFiles): the chart page and the
 * records. A record's data is either image URLs or, for a lesson, GrowthCourse objects; the
 * fragment gives the first itemType 1 and the second itemType 2.
 */
public class GrowthFilesBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    /**
     * The chart URL and the record list arrive together, and either one can be read without the
     * other.
     */
    public static class DataBeanX {
        /**
         * URL of the chart page, empty when there is no chart.
         */
        private String echarts;
        private List<DataBean> dataList;

        public String getEcharts() {
            return echarts;
        }

        public List<DataBean> getDataList() {
            return dataList;
        }
    }

    public static class DataBean implements MultiItemEntity {
        /**
         * Stays 0 until it is set, so a record shown before setItemType reports type 0.
         */
        private int itemType;
        private String recordId;
        private String recordType;
        private String recordName;
        private String className;
        /**
         * "0" hides the record.
         */
        private String show;
        /**
         * "1" editable, "2" shows the submit day.
         */
        private String showBtn;
        private String submitTime;
        /**
         * submitStatus, uploader and bindTime, like submitTime, are kept as text, exactly as
         * received.
         */
        private String submitStatus;
        private String uploader;
        private String bindTime;
        /**
         * "1" lists a lesson's parts.
         */
        private String open;
        /**
         * The elements are untyped Objects, so a reader must check or convert each one to the kind
         * its itemType names before using it.
         */
        private List<Object> data;

        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public String getRecordId() {
            return recordId;
        }

        public String getRecordType() {
            return recordType;
        }

        public String getRecordName() {
            return recordName;
        }

        public String getClassName() {
            return className;
        }

        public String getShow() {
            return show;
        }

        public String getShowBtn() {
            return showBtn;
        }

        public String getSubmitTime() {
            return submitTime;
        }

        public String getSubmitStatus() {
            return submitStatus;
        }

        public String getUploader() {
            return uploader;
        }

        public String getBindTime() {
            return bindTime;
        }

        public String getOpen() {
            return open;
        }

        public List<Object> getData() {
            return data;
        }
    }
}
