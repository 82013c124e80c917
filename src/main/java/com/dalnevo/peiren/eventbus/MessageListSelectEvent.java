/*
 * Holds seven message-list filters that are set once in the constructor and read through getters;
 * the class has no setters.
 */
package com.dalnevo.peiren.eventbus;

public class MessageListSelectEvent {

    private String subjectId;
    private String status;
    private String campusId;
    private String messageType;
    private String startTime;
    private String endTime;
    private String studentName;

    public String getStudentName() {
        return studentName;
    }

    /**
     * Argument order matches ApiService.messageCenter's parameters after taskType, so new
     * MessageListSelectEvent(s, st, c, m, a, b, n) lines up with messageCenter(type, s, st, c, m,
     * a, b, n).
     */
    public MessageListSelectEvent(String subjectId, String status, String campusId, String messageType, String startTime, String endTime,String studentName) {
        this.subjectId = subjectId;
        this.status = status;
        this.campusId = campusId;
        this.messageType = messageType;
        this.startTime = startTime;
        this.endTime = endTime;
        this.studentName=studentName;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getStatus() {
        return status;
    }

    public String getCampusId() {
        return campusId;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
