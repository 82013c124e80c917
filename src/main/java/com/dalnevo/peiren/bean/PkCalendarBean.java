/*
 * Three levels: the reply holds days, and each day holds its lessons. Both nested levels are
 * Serializable, so a day can be put into fragment arguments together with its lessons. Lesson
 * fields are plain values filled by parsing: flags are ints and the rest are strings. A flag the
 * reply leaves out therefore reads as 0 (no, or not over yet), and a missing string reads as null.
 * Renaming a field may change the key it is bound to, if the reply is matched by field name.
 */
package com.dalnevo.peiren.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A student's week of lessons (student/queryPkCalendar): one DataBeanX per day of the week, in
 * the calendar's order, each with that day's lessons.
 */
public class PkCalendarBean {

    private List<DataBeanX> data;

    public List<DataBeanX> getData() {
        return data;
    }

    /**
     * One day; Serializable, since HomeListFragment hands it on in its arguments.
     */
    public static class DataBeanX implements Serializable {
        /**
         * "MM月dd日"
         */
        private String time;
        /**
         * "周一" ... "周日"
         */
        private String whichDay;
        /**
         * Null if the reply leaves out this day's lessons, so readers must check before iterating.
         */
        private List<DataBean> data;

        public String getTime() {
            return time;
        }

        public String getWhichDay() {
            return whichDay;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One lesson. The int fields are flags: 1 yes, 0 no.
         */
        public static class DataBean implements Serializable {
            private String courseId;
            private String className;
            private String liveName;
            private String teacherName;
            private String subjectName;
            /**
             * "live" for a live lesson
             */
            private String dataType;
            /**
             * "2" online
             */
            private String isLive;
            /**
             * 0 not over yet, 1 over (replay ready), 2 over (replay being made)
             */
            private int liveStatus;
            private String liveUrl;
            /**
             * yyyy-MM-dd
             */
            private String day;
            /**
             * HH:mm
             */
            private String startTime;
            private String showTime;
            /**
             * Part of what is serialized with the day, so the runtime list must be serializable as
             * well.
             */
            private List<String> handout;
            /**
             * Each button flag is read as 1 to show and 0 to hide. Because the int defaults to 0,
             * a button stays hidden when the reply leaves the flag out.
             */
            private int shouHandoutBtn;
            private String archiveCode;
            private int showRecordBtn;
            /**
             * askForLeave and canAskForLeave are separate 1/0 flags, so a lesson can have one set
             * without the other, and readers should check both as needed.
             */
            private int askForLeave;
            private int canAskForLeave;

            public String getCourseId() {
                return courseId;
            }

            public String getClassName() {
                return className;
            }

            public String getLiveName() {
                return liveName;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public String getDataType() {
                return dataType;
            }

            public String getIsLive() {
                return isLive;
            }

            public int getLiveStatus() {
                return liveStatus;
            }

            public String getLiveUrl() {
                return liveUrl;
            }

            public String getDay() {
                return day;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getShowTime() {
                return showTime;
            }

            public List<String> getHandout() {
                return handout;
            }

            public int getShouHandoutBtn() {
                return shouHandoutBtn;
            }

            public String getArchiveCode() {
                return archiveCode;
            }

            public int getShowRecordBtn() {
                return showRecordBtn;
            }

            public int getAskForLeave() {
                return askForLeave;
            }

            public int getCanAskForLeave() {
                return canAskForLeave;
            }
        }
    }
}
