/*
 * Stub server, message centre: each person's tasks and notices, their filter choices, and reading
 * a notice. Data: "messages" in stub-data.json, with the tables "messages" (one row per message
 * and person, personCode being its owner) and "filter" (the lists queryMsgFilter answers).
 */
package com.dalnevo.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

class MessageApi {

    /**
     * What commit/submitMessageOrTask does for a task (taskType other than "1"), given the request
     * and the message: by default the task takes the submission's status ("1" finished). TaskApi
     * replaces it to store what the submission sends.
     */
    static BiFunction<StubServer.Request, JsonObject, Object> submitTask = (r, message) -> {
        if ("1".equals(r.param("submitStatus"))) {
            message.addProperty("status", "1");
        }
        return StubServer.ok("提交成功");
    };

    static void register(StubServer s) {
        // query: taskType (0 tasks, 1 notices), subjectId, status, campusId, messageType (each a
        // comma-joined list of codes), startTime, endTime (yyyy-MM-dd, on publishTime), studentName
        s.route("messageCenter/messageCenter", r -> {
            JsonObject user = s.user(r);
            if (user == null) {
                return StubServer.fail("请先登录");
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : messages(s)) {
                JsonObject m = e.getAsJsonObject();
                String day = StubServer.str(m, "publishTime");
                day = day.length() > 10 ? day.substring(0, 10) : day;
                if (StubServer.str(m, "personCode").equals(StubServer.str(user, "personCode"))
                        && StubServer.str(m, "taskType").equals(String.valueOf(r.param("taskType")))
                        && StubServer.oneOf(m, "subjectId", r.param("subjectId"))
                        && StubServer.oneOf(m, "status", r.param("status"))
                        && StubServer.oneOf(m, "campusId", r.param("campusId"))
                        && StubServer.oneOf(m, "messageType", r.param("messageType"))
                        && (StubServer.empty(r.param("startTime")) || day.compareTo(r.param("startTime")) >= 0)
                        && (StubServer.empty(r.param("endTime")) || day.compareTo(r.param("endTime")) <= 0)
                        && (StubServer.empty(r.param("studentName"))
                        || StubServer.str(m, "studentName").contains(r.param("studentName")))) {
                    list.add(m);
                }
            }
            list.sort((a, b) -> StubServer.str(b, "publishTime").compareTo(StubServer.str(a, "publishTime")));
            JsonArray data = new JsonArray();
            list.forEach(data::add);
            return StubServer.ok(data);
        });

        // the number of the person's unread notices
        s.route("messageCenter/queryMsgUnreadNumber", r -> {
            JsonObject user = s.user(r);
            if (user == null) {
                return StubServer.fail("请先登录");
            }
            int count = 0;
            for (JsonElement e : messages(s)) {
                JsonObject m = e.getAsJsonObject();
                if (StubServer.str(m, "personCode").equals(StubServer.str(user, "personCode"))
                        && StubServer.str(m, "taskType").equals("1") && StubServer.str(m, "status").equals("0")) {
                    count++;
                }
            }
            return StubServer.ok(count);
        });

        // taskFilter, messageFilter, subjects, status: lists of {dicCode, dicValue}
        s.route("messageCenter/queryMsgFilter", r -> StubServer.ok(area(s).getAsJsonObject("filter")));

        // body: messageId, targetId, messageType, taskType; a task also sends submitStatus, imgUrl...
        s.route("commit/submitMessageOrTask", r -> {
            JsonObject user = s.user(r);
            JsonObject message = null;
            for (JsonElement e : messages(s)) {
                JsonObject m = e.getAsJsonObject();
                if (user != null && StubServer.str(m, "personCode").equals(StubServer.str(user, "personCode"))
                        && StubServer.str(m, "messageId").equals(String.valueOf(r.param("messageId")))) {
                    message = m;
                }
            }
            if (message == null) {
                return StubServer.fail("消息不存在");
            }
            if ("1".equals(r.param("taskType"))) {
                // a notice: opening it reads it
                message.addProperty("status", "1");
                return StubServer.ok("提交成功");
            }
            return submitTask.apply(r, message);
        });
    }

    static JsonObject area(StubServer s) {
        return s.db.getAsJsonObject("messages");
    }

    /** Every person's messages. */
    static JsonArray messages(StubServer s) {
        return area(s).getAsJsonArray("messages");
    }
}
