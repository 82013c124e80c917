/*
 * Parsed reply of the message list: the outer class holds the status code and the rows. A row's
 * meaning is spread over several string codes (taskType, messageStyle, status, liveStatus) rather
 * than over types, so readers branch on text. A row is passed between screens by serialization, so
 * every nested bean it reaches must also implement Serializable, or writing the extra throws
 * NotSerializableException. Any new nested field type must follow the same rule.
 */
package com.dalnevo.peiren.bean;

import java.io.Serializable;
import java.util.List;

/**
 * messageCenter/messageCenter: the messages of the logged-in person. A DataBean travels to the
 * screen its row opens as a Serializable extra, with every nested bean.
 */
public class MsgCenterBean {

    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * There is no serialVersionUID, so Java computes a default one from the class shape, and
     * adding or removing a field changes it.
     */
    public static class DataBean implements Serializable {

        private String messageId;
        private String targetId;
        private String taskType;// 0 任务，1 通知
        private String messageStyle;// 0 通知公告，1/5 作业和任务，2 申诉，3 线下考试，4 申诉处理，6 直播
        private String messageType;
        private String messageTypeName;
        private String status;// 1 已完成（已读）
        private String content;
        private String publishTime;
        private String campusId;
        /**
         * All of these codes are strings, so compare them as text, e.g.
         * "0".equals(getLiveStatus()), which also treats a missing value (null) as no match
         * instead of throwing.
         */
        private String liveStatus;// 0 回放
        private String liveUrl;
        private AppealBean appeal;
        /**
         * The student side and the teacher side of one test are separate objects, each with its
         * own submitStatus, so one side can be finished while the other is still stored as a
         * draft.
         */
        private StudentSubmitBean studentSubmit;
        private TeacherSubmitBean teacherSubmit;

        public String getMessageId() {
            return messageId;
        }

        public String getTargetId() {
            return targetId;
        }

        public String getTaskType() {
            return taskType;
        }

        public String getMessageStyle() {
            return messageStyle;
        }

        public String getMessageType() {
            return messageType;
        }

        public String getMessageTypeName() {
            return messageTypeName;
        }

        public String getStatus() {
            return status;
        }

        public String getContent() {
            return content;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getCampusId() {
            return campusId;
        }

        public String getLiveStatus() {
            return liveStatus;
        }

        public String getLiveUrl() {
            return liveUrl;
        }

        public AppealBean getAppeal() {
            return appeal;
        }

        public StudentSubmitBean getStudentSubmit() {
            return studentSubmit;
        }

        public TeacherSubmitBean getTeacherSubmit() {
            return teacherSubmit;
        }

        /**
         * The appeal sent against this message; null while none was sent.
         */
        public static class AppealBean implements Serializable {

            private String appealText;
            private String appealImgs;// 申诉图片，多个用逗号隔开

            public String getAppealText() {
                return appealText;
            }

            public String getAppealImgs() {
                return appealImgs;
            }
        }

        /**
         * What the student handed in for a school test.
         */
        public static class StudentSubmitBean implements Serializable {

            private String testName;
            /**
             * Both scores are strings, so any sum or ratio needs them parsed first, and a null or
             * non-numeric value would throw there.
             */
            private String testTotalScore;
            private String testScore;
            private String submitStatus;// 0 暂存，1 完成
            private String uploader;
            /**
             * Besides the bean, the list object itself must be serializable at runtime for the
             * extra to be written; the declared type List does not guarantee that.
             */
            private List<String> urlList;

            public String getTestName() {
                return testName;
            }

            public String getTestTotalScore() {
                return testTotalScore;
            }

            public String getTestScore() {
                return testScore;
            }

            public String getSubmitStatus() {
                return submitStatus;
            }

            public String getUploader() {
                return uploader;
            }

            public List<String> getUrlList() {
                return urlList;
            }
        }

        /**
         * The teacher's analysis of a school test.
         */
        public static class TeacherSubmitBean implements Serializable {

            private String submitStatus;// 0 暂存，1 完成
            /**
             * This list has the same serialization rule as the student's urlList, and it is null
             * when the reply leaves it out.
             */
            private List<String> urlList;

            public String getSubmitStatus() {
                return submitStatus;
            }

            public List<String> getUrlList() {
                return urlList;
            }
        }
    }
}
