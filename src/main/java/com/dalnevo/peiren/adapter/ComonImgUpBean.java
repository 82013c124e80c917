/*
 * Read-only holder for the image-task answer. All fields are private with getters only, so their
 * values come only from parsing the answer and nothing here changes them.
 */
package com.dalnevo.peiren.adapter;

import java.util.List;

/**
 * Answer of commit/queryStudnetArchiverDetail for one image task: its submit status ("0" saved
 * draft, "1" finished), submit time, uploader and images, and a test's name, total and score.
 */
public class ComonImgUpBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Kept as a String, so the status codes are compared as text.
         */
        private String submitStatus;
        private String submitTime;
        /**
         * Person code of who submitted; a draft's images show only to them.
         */
        private String uploader;
        /**
         * urlList and imgUrl are separate lists; nothing here relates the two.
         */
        private List<String> urlList;
        private List<String> imgUrl;
        private String testName;
        /**
         * Total and score are kept as text, so any arithmetic on them needs parsing first.
         */
        private String testTotalScore;
        private String testScore;

        public String getSubmitStatus() {
            return submitStatus;
        }

        public String getSubmitTime() {
            return submitTime;
        }

        public String getUploader() {
            return uploader;
        }

        public List<String> getUrlList() {
            return urlList;
        }

        public List<String> getImgUrl() {
            return imgUrl;
        }

        public String getTestName() {
            return testName;
        }

        public String getTestTotalScore() {
            return testTotalScore;
        }

        public String getTestScore() {
            return testScore;
        }
    }
}
