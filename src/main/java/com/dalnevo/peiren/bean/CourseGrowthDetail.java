/*
 * The archive answer nests its records as data.data. Each record adds replay fields to
 * GrowthCourse and carries a view type for a multi-type list.
 */
package com.dalnevo.peiren.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A lesson's study archive (student/queryStudyArch): its growth records, each shown in the row
 * layout its item type picks.
 */
public class CourseGrowthDetail {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * A growth record (the fields of GrowthCourse) plus the lesson's replay videos. The item
         * type is not in the JSON: the screen sets it from the record type and name.
         */
        public static class DataBean extends GrowthCourse implements MultiItemEntity {
            /**
             * The replay video URLs of the lesson.
             */
            private List<String> replayUrlList;
            /**
             * "1" the replay can be watched
             */
            private String replayStatus;
            /**
             * Stays 0 until setItemType is called, so it must be set before the list is shown, or
             * every row reports type 0.
             */
            private int itemType;

            public List<String> getReplayUrlList() {
                return replayUrlList;
            }

            public String getReplayStatus() {
                return replayStatus;
            }

            @Override
            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }
        }
    }
}
