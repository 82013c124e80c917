/*
 * One profile shape shared by all staff positions. Which optional fields hold values depends on
 * the position (see the field notes), so every position-specific field may be null for a staff
 * member in another position. Lists are returned as parsed, not copied here, so a caller that
 * changes them changes the bean.
 */
package com.dalnevo.peiren.bean;

import java.util.List;

/**
 * Answer of employee/employeeInfo: the logged-in staff member's profile, read by the My screens.
 */
public class TeacherInfoBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String positionName;
        private String smstel;
        /**
         * Teachers ("10"): the subject taught and the job type (full-time or part-time).
         */
        private String subjectName;
        private String postionType;
        /**
         * A single campus name, distinct from the campus list filled for area directors; a screen
         * showing the campus must use the one that the position fills.
         */
        private String campusName;
        /**
         * Area directors ("13"): the campuses of the area.
         */
        private List<String> campus;
        /**
         * Project directors ("14"): the areas of the project.
         */
        private List<String> depNames;
        /**
         * Company directors ("15"): the company.
         */
        private String depName;
        /**
         * Kept as text like the student profile's version, so "1.10" sorts before "1.9" in string
         * order even though it is the later version.
         */
        private String version;

        public String getName() {
            return name;
        }

        public String getPositionName() {
            return positionName;
        }

        public String getSmstel() {
            return smstel;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public String getPostionType() {
            return postionType;
        }

        public String getCampusName() {
            return campusName;
        }

        public List<String> getCampus() {
            return campus;
        }

        public List<String> getDepNames() {
            return depNames;
        }

        public String getDepName() {
            return depName;
        }

        public String getVersion() {
            return version;
        }
    }
}
