/*
 * Read-only holder for a homework answer, nested as data.data: the outer object wraps a list with
 * one DataBean per homework part. A reader picks the part it needs by comparing homeworkType with
 * the codes given above.
 */
package com.dalnevo.peiren.adapter;

import java.util.List;

/**
 * Answer of commit/queryStudnetArchiverDetail for a homework: one entry per part, told apart by
 * homeworkType (029 the teacher's assignment, 012 the student's work, 030 the correction).
 */
public class HomeWorkBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            /**
             * Text codes, so "029" keeps its leading zero and must be compared as a string.
             */
            private String homeworkType;
            private String submitTime;
            private String submitStatus;
            /**
             * Completion and accuracy rates of a correction, as whole percentages ("85").
             */
            private String finishRate;
            private String correctRate;
            private String reviews;
            /**
             * The part's images, as URLs.
             */
            private List<String> urlList;

            public String getHomeworkType() {
                return homeworkType;
            }

            public String getSubmitTime() {
                return submitTime;
            }

            public String getSubmitStatus() {
                return submitStatus;
            }

            public String getFinishRate() {
                return finishRate;
            }

            public String getCorrectRate() {
                return correctRate;
            }

            public String getReviews() {
                return reviews;
            }

            public List<String> getUrlList() {
                return urlList;
            }
        }
    }
}
