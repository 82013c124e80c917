/*
 * Holds six student-list filters in public fields, so holders can read them through the getters or
 * assign them directly.
 */
package com.dalnevo.peiren.eventbus;

public class StudentListSelectEvent {

    public String studyStatus;
    public String status;
    public String grade;
    public String studentName;
    public String  fulltimeSchool;

    public String getFulltimeSchool() {
        return fulltimeSchool;
    }

    public String getGrade() {
        return grade;
    }

    public String getStatus() {
        return status;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getStudyStatus() {
        return studyStatus;
    }

    public String getStudentTel() {
        return studentTel;
    }

    public String studentTel;
    /**
     * Parameter order equals the filter parameters of ApiService.studentsByCampus after pageSize,
     * from studyStatus through fulltimeSchool.
     */
    public StudentListSelectEvent(String studyStatus, String status, String grade, String studentName, String studentTel, String fulltimeSchool) {
        this.studyStatus=studyStatus;
        this.status=status;
        this.grade=grade;
        this.studentName=studentName;
        this.studentTel=studentTel;
        this.fulltimeSchool=fulltimeSchool;
    }
}
