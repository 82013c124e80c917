/*
 * Carries the nine filter strings of a customer-list query, all set by the constructor and read
 * through getters. Their names and order match the parameters of ApiService.queryCustomerList
 * after the two paging values, so the getters can be passed straight through. Retrofit drops any
 * null filter from the request.
 */
package com.dalnevo.peiren.eventbus;

public class CustomerListSelectEvent {
    private String campusId;//校区
    private String statusId;//状态
    private String sourceId;//来源
    private String gradeId;//年级
    private String beginTime;//跟进开始时间
    private String endTime;//跟进结束时间
    private String studentName;//姓名、手机号
    private String schoolName;//学校

    public String getStudentName() {
        return studentName;
    }

    public String getSchoolName() {
        return schoolName;
    }

    /**
     * Only endTime and teacherInfo have setters; the other seven filters stay as the constructor
     * set them.
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    private String teacherInfo;//负责教师

    public String getCampusId() {
        return campusId;
    }

    public String getStatusId() {
        return statusId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getGradeId() {
        return gradeId;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getTeacherInfo() {
        return teacherInfo;
    }

    public void setTeacherInfo(String teacherInfo) {
        this.teacherInfo = teacherInfo;
    }

    public CustomerListSelectEvent(String campusId, String statusId, String sourceId, String gradeId, String beginTime, String endTime, String studentName, String schoolName,String teacherInfo) {
        this.campusId = campusId;
        this.statusId = statusId;
        this.sourceId = sourceId;
        this.gradeId = gradeId;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.studentName = studentName;
        this.schoolName = schoolName;
        this.teacherInfo = teacherInfo;
    }
}
