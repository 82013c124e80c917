/*
 * Holds five violation-list filters in package-private fields that only the constructor sets and
 * getters expose.
 */
package com.dalnevo.peiren.eventbus;

public class ViolationListSelectEvent {
    String typeFilter;
    String startTime;
    String endTime;

    public String getStudentTel() {
        return studentTel;
    }

    public String getCampus() {
        return campus;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getTypeFilter() {
        return typeFilter;
    }

    String campus;
    String studentTel;

    /**
     * Order matches ApiService.violateList after its leading type argument.
     */
    public ViolationListSelectEvent(String typeFilter, String startTime, String endTime, String campus, String studentTel) {
        this.typeFilter = typeFilter;
        this.startTime = startTime;
        this.endTime = endTime;
        this.campus = campus;
        this.studentTel=studentTel;
    }
}
