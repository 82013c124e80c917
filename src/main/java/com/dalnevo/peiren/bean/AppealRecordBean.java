/*
 * Holds a response made of a code string and a list of DataBean records, each a flat set of String
 * fields with plain accessors. DataBean implements MultiItemEntity so a multi-item adapter from
 * that library can choose a row layout by getItemType, and Serializable so a record can travel in
 * an Intent or Bundle.
 */
package com.dalnevo.peiren.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class AppealRecordBean {

    /**
     * A String, so status checks on it compare text rather than numbers.
     */
    private String code;
    /**
     * No default value, so it is null until set; callers must check it before iterating.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Every field is a String or an int, so Java serialisation of a record needs no extra work.
     */
    public static class DataBean implements MultiItemEntity , Serializable {
        private String employeeName;
        private String maxTime;
        private String appealText;
        private String postionName;
        private String level;
        private String campusName;
        /**
         * One String, not a list; this class does no splitting of it.
         */
        private String appealImgs;
        private String typeName;
        private String appealCode;
        private String vrCode;
        private String personCode;
        private String content;
        private String vrContent;
        /**
         * Kept as text; no mapping to states is done here.
         */
        private String status;

        public String getEmployeeName() {
            return employeeName;
        }

        public void setEmployeeName(String employeeName) {
            this.employeeName = employeeName;
        }

        public String getMaxTime() {
            return maxTime;
        }

        public void setMaxTime(String maxTime) {
            this.maxTime = maxTime;
        }

        public String getAppealText() {
            return appealText;
        }

        public void setAppealText(String appealText) {
            this.appealText = appealText;
        }

        public String getPostionName() {
            return postionName;
        }

        public void setPostionName(String postionName) {
            this.postionName = postionName;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getCampusName() {
            return campusName;
        }

        public void setCampusName(String campusName) {
            this.campusName = campusName;
        }

        public String getAppealImgs() {
            return appealImgs;
        }

        public void setAppealImgs(String appealImgs) {
            this.appealImgs = appealImgs;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getAppealCode() {
            return appealCode;
        }

        public void setAppealCode(String appealCode) {
            this.appealCode = appealCode;
        }

        public String getVrCode() {
            return vrCode;
        }

        public void setVrCode(String vrCode) {
            this.vrCode = vrCode;
        }

        public String getPersonCode() {
            return personCode;
        }

        public void setPersonCode(String personCode) {
            this.personCode = personCode;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getVrContent() {
            return vrContent;
        }

        public void setVrContent(String vrContent) {
            this.vrContent = vrContent;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Defaults to 0, so all records share one view type unless setItemType runs before the
         * adapter binds them; e.g. setItemType(1) makes getItemType return 1, selecting whatever
         * layout the adapter registered for 1. Although it is declared after the accessors, it is
         * still set when the object is built.
         */
        private int itemType = 0;

        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }
}
