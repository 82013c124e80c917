/*
 * Stub server, students and growth files.
 */
package com.dalnevo.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The tables under the "students" key of the data file:
 * campuses (campusId, campusName, employees: the person codes working there);
 * filters (the status, studyStatus and grade choices of the filter dialog);
 * students (studentId, studentName, campusId, schoolName, grade, gradeName, smstel, status "0"
 * reading / "1" finished, studyStatus, top "1" pinned / "-1", topTime: order of pinning);
 * classes (classId, title, subjectId, subjectName, startDate, studentIds);
 * records: a student's growth records in a class (recordId, studentId, classId, recordType,
 * recordName, show, showBtn, submitTime, submitStatus, uploader, bindTime, open, sort) that hold
 * either images (urlList) or, for a lesson, its parts (name, recordType, show, showBtn, urlList,
 * submitTime, submitStatus, uploader, ...; the homework part, recordType "homework", holds its
 * steps under "029" assign, "012" hand in and "030" correct).
 */
class StudentApi {

    static void register(StubServer s) {
        // the campuses of the logged-in person
        s.route("employee/queryCampus", r -> {
            JsonObject user = s.user(r);
            if (user == null) {
                return StubServer.fail("请先登录");
            }
            JsonPrimitive code = new JsonPrimitive(StubServer.str(user, "personCode"));
            JsonArray data = new JsonArray();
            for (JsonObject campus : rows(s, "campuses")) {
                if (campus.getAsJsonArray("employees").contains(code)) {
                    JsonObject o = new JsonObject();
                    o.add("campusId", campus.get("campusId"));
                    o.add("campusName", campus.get("campusName"));
                    data.add(o);
                }
            }
            return StubServer.ok(data);
        });

        s.route("student/queryStudentListFilter", r -> StubServer.ok(area(s).getAsJsonObject("filters")));

        // query: campusId, pageNum (from 1), pageSize, then the filters: studyStatus, status and
        // grade (codes joined by ","), studentName, studentTel, fulltimeSchool (parts of the name,
        // phone and school). Pinned students come first, the latest pinned on top.
        s.route("student/queryStudentsByCampus", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject st : rows(s, "students")) {
                if (is(st, "campusId", r.param("campusId"))
                        && StubServer.oneOf(st, "studyStatus", r.param("studyStatus"))
                        && StubServer.oneOf(st, "status", r.param("status"))
                        && StubServer.oneOf(st, "grade", r.param("grade"))
                        && has(st, "studentName", r.param("studentName"))
                        && has(st, "smstel", r.param("studentTel"))
                        && has(st, "schoolName", r.param("fulltimeSchool"))) {
                    found.add(st);
                }
            }
            found.sort(Comparator.comparingInt(st -> "1".equals(StubServer.str(st, "top"))
                    ? -st.get("topTime").getAsInt() : 0));
            int pageNum = StubServer.number(r.param("pageNum"), 1);
            int pageSize = StubServer.number(r.param("pageSize"), 20);
            return StubServer.ok(StubServer.page(found, pageNum, pageSize, student -> {
                JsonObject st = student.deepCopy();
                st.remove("topTime");
                return st;
            }));
        });

        // query: studentId, type "1" pin / "-1" unpin
        s.route("student/studentTop", r -> {
            JsonObject st = StubServer.row(rows(s, "students"), "studentId", r.param("studentId"));
            if (st == null) {
                return StubServer.fail("学生不存在");
            }
            String type = r.param("type");
            if ("1".equals(type)) {
                int last = 0;
                for (JsonObject other : rows(s, "students")) {
                    if (other.has("topTime")) {
                        last = Math.max(last, other.get("topTime").getAsInt());
                    }
                }
                st.addProperty("top", "1");
                st.addProperty("topTime", last + 1);
            } else if ("-1".equals(type)) {
                st.addProperty("top", "-1");
                st.remove("topTime");
            } else {
                return StubServer.fail("参数错误");
            }
            return StubServer.ok("操作成功");
        });

        // query: studentId; the subjects of the student's classes
        s.route("student/querySubjects", r -> {
            JsonArray data = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonObject cls : classesOf(s, r.param("studentId"))) {
                if (!seen.contains(StubServer.str(cls, "subjectId"))) {
                    seen.add(StubServer.str(cls, "subjectId"));
                    JsonObject o = new JsonObject();
                    o.add("subjectId", cls.get("subjectId"));
                    o.add("subjectName", cls.get("subjectName"));
                    data.add(o);
                }
            }
            return StubServer.ok(data);
        });

        // query: studentId, subjectId; the student's classes of that subject, the latest first
        s.route("student/queryStudentClassBySubject", r -> {
            List<JsonObject> classes = new ArrayList<>();
            for (JsonObject cls : classesOf(s, r.param("studentId"))) {
                if (is(cls, "subjectId", r.param("subjectId"))) {
                    classes.add(cls);
                }
            }
            classes.sort(Comparator.comparing((JsonObject cls) -> StubServer.str(cls, "startDate")).reversed());
            JsonArray data = new JsonArray();
            for (JsonObject cls : classes) {
                JsonObject o = new JsonObject();
                o.add("classId", cls.get("classId"));
                o.add("title", cls.get("title"));
                data.add(o);
            }
            return StubServer.ok(data);
        });

        // query: studentId, subjectId, classId. data: echarts (URL of the stage-test chart, or ""),
        // dataList: the records in their stored order; a record's data is its image URLs, or for a
        // lesson its parts.
        s.route("student/queryGrowthFiles", r -> {
            String studentId = r.param("studentId");
            JsonObject cls = StubServer.row(rows(s, "classes"), "classId", r.param("classId"));
            if (cls == null || !is(cls, "subjectId", r.param("subjectId"))
                    || !cls.getAsJsonArray("studentIds").contains(new JsonPrimitive(String.valueOf(studentId)))) {
                return StubServer.fail("班级不存在");
            }
            JsonObject user = s.user(r);
            boolean student = user != null && "09".equals(StubServer.str(user, "personType"));
            String host = "http://" + r.header("Host") + "/";
            boolean tests = false;
            JsonArray dataList = new JsonArray();
            for (JsonObject rec : recordsOf(s, studentId, StubServer.str(cls, "classId"))) {
                JsonObject o = new JsonObject();
                for (String field : Arrays.asList("recordId", "recordType", "recordName", "show", "showBtn",
                        "submitTime", "submitStatus", "uploader", "bindTime", "open")) {
                    o.addProperty(field, StubServer.str(rec, field));
                }
                o.add("className", cls.get("title"));
                JsonArray data = new JsonArray();
                if (rec.has("parts")) {
                    for (JsonElement e : rec.getAsJsonArray("parts")) {
                        JsonObject part = e.getAsJsonObject().deepCopy();
                        urls(part, host);
                        for (String step : Arrays.asList("029", "012", "030")) {
                            if (part.has(step)) {
                                urls(part.getAsJsonObject(step), host);
                            }
                        }
                        if ("homework".equals(StubServer.str(part, "recordType"))) {
                            part.addProperty("showType", showType(part, student));
                        }
                        data.add(part);
                    }
                } else {
                    JsonObject copy = rec.deepCopy();
                    urls(copy, host);
                    data = copy.getAsJsonArray("urlList");
                }
                o.add("data", data);
                dataList.add(o);
                tests |= "022".equals(StubServer.str(rec, "recordType")) && "1".equals(StubServer.str(rec, "submitStatus"));
            }
            JsonObject result = new JsonObject();
            result.addProperty("echarts", tests ? host + "app/student/growthChart?studentId=" + encode(studentId)
                    + "&classId=" + encode(StubServer.str(cls, "classId")) : "");
            result.add("dataList", dataList);
            return StubServer.ok(result);
        });

        // The chart page of queryGrowthFiles: the scores of the finished stage tests (022), in order.
        s.route("student/growthChart", r -> {
            JsonObject cls = StubServer.row(rows(s, "classes"), "classId", r.param("classId"));
            StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                    + "<meta name=\"viewport\" content=\"width=device-width\"></head>"
                    + "<body style=\"font-family:sans-serif;color:#333\"><h4>"
                    + (cls == null ? "" : StubServer.str(cls, "title")) + " 阶段测试</h4>");
            if (cls != null) {
                for (JsonObject rec : recordsOf(s, r.param("studentId"), StubServer.str(cls, "classId"))) {
                    if (!"022".equals(StubServer.str(rec, "recordType")) || !"1".equals(StubServer.str(rec, "submitStatus"))) {
                        continue;
                    }
                    int score = StubServer.number(StubServer.str(rec, "testScore"), 0);
                    int total = Math.max(1, StubServer.number(StubServer.str(rec, "testTotalScore"), 100));
                    html.append("<div>").append(StubServer.str(rec, "recordName")).append(" ").append(score)
                            .append("/").append(total).append("</div><div style=\"background:#3F8EFC;height:14px;width:")
                            .append(Math.min(100, score * 100 / total)).append("%\"></div>");
                }
            }
            html.append("</body></html>");
            return new StubServer.Raw(200, "text/html; charset=UTF-8", html.toString().getBytes(StandardCharsets.UTF_8));
        });

        // body: recordIds (the page's record ids joined by "," in their new order), recordType,
        // movedRecordId, moveNum. The listed records take the places they held, in the new order.
        s.route("employee/moveArchives", r -> {
            String ids = r.param("recordIds");
            if (ids == null || ids.isEmpty()) {
                return StubServer.fail("没有可移动的记录");
            }
            List<JsonObject> moved = new ArrayList<>();
            List<Integer> places = new ArrayList<>();
            for (String id : ids.split(",")) {
                JsonObject rec = StubServer.row(rows(s, "records"), "recordId", id);
                if (rec == null) {
                    return StubServer.fail("记录不存在");
                }
                moved.add(rec);
                places.add(rec.get("sort").getAsInt());
            }
            JsonObject rec = StubServer.row(rows(s, "records"), "recordId", r.param("movedRecordId"));
            if (rec == null || !moved.contains(rec) || !is(rec, "recordType", r.param("recordType"))) {
                return StubServer.fail("该记录不能移动");
            }
            Collections.sort(places);
            for (int i = 0; i < moved.size(); i++) {
                moved.get(i).addProperty("sort", places.get(i));
            }
            return StubServer.ok("移动成功");
        });
    }

    /**
     * The object that holds the submission of a growth record, for the task endpoints: the
     * record itself, or the lesson part of that recordType, or a homework step ("029", "012",
     * "030"); null if there is none. Its fields: urlList (array of URLs), submitStatus ("0" draft,
     * "1" finished), submitTime ("yyyy-MM-dd HH:mm"), uploader (person code), plus what the screen
     * sends (feedBackSuggest, testName, testScore, testTotalScore, finishRate, correctRate,
     * reviews). queryGrowthFiles shows what is stored there.
     */
    static JsonObject archive(StubServer s, String recordId, String recordType) {
        JsonObject rec = StubServer.row(rows(s, "records"), "recordId", recordId);
        if (rec == null || !rec.has("parts")) {
            return rec != null && is(rec, "recordType", recordType) ? rec : null;
        }
        for (JsonElement e : rec.getAsJsonArray("parts")) {
            if (is(e.getAsJsonObject(), "recordType", recordType)) {
                return e.getAsJsonObject();
            }
        }
        for (JsonElement e : rec.getAsJsonArray("parts")) {
            if (e.getAsJsonObject().has(recordType) && e.getAsJsonObject().get(recordType).isJsonObject()) {
                return e.getAsJsonObject().getAsJsonObject(recordType);
            }
        }
        return null;
    }

    /**
     * What the homework part opens, from its steps: a teacher assigns (1), waits for the hand-in
     * (3), corrects (5), then sees it done (6); a student waits for the assignment (4), hands in
     * (2), then sees it (6).
     */
    private static String showType(JsonObject homework, boolean student) {
        boolean assigned = done(homework, "029");
        boolean handedIn = done(homework, "012");
        if (student) {
            return !assigned ? "4" : !handedIn ? "2" : "6";
        }
        return !assigned ? "1" : !handedIn ? "3" : !done(homework, "030") ? "5" : "6";
    }

    private static boolean done(JsonObject homework, String step) {
        return homework.has(step) && "1".equals(StubServer.str(homework.getAsJsonObject(step), "submitStatus"));
    }

    /** Makes the stored image paths full URLs of this server (URLs stay as they are). */
    private static void urls(JsonObject o, String host) {
        JsonArray full = new JsonArray();
        if (o.has("urlList")) {
            for (JsonElement e : o.getAsJsonArray("urlList")) {
                full.add(e.getAsString().startsWith("http") ? e.getAsString() : host + e.getAsString());
            }
        }
        o.add("urlList", full);
    }

    private static JsonObject area(StubServer s) {
        return s.db.getAsJsonObject("students");
    }

    private static List<JsonObject> rows(StubServer s, String table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : area(s).getAsJsonArray(table)) {
            rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    private static List<JsonObject> classesOf(StubServer s, String studentId) {
        List<JsonObject> classes = new ArrayList<>();
        for (JsonObject cls : rows(s, "classes")) {
            if (cls.getAsJsonArray("studentIds").contains(new JsonPrimitive(String.valueOf(studentId)))) {
                classes.add(cls);
            }
        }
        return classes;
    }

    private static List<JsonObject> recordsOf(StubServer s, String studentId, String classId) {
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject rec : rows(s, "records")) {
            if (is(rec, "studentId", studentId) && is(rec, "classId", classId)) {
                records.add(rec);
            }
        }
        records.sort(Comparator.comparingInt(rec -> rec.get("sort").getAsInt()));
        return records;
    }

    private static boolean is(JsonObject o, String field, String value) {
        return value != null && value.equals(StubServer.str(o, field));
    }

    /** True when no text is given, or the field contains it. */
    private static boolean has(JsonObject o, String field, String text) {
        return text == null || text.isEmpty() || StubServer.str(o, field).contains(text);
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(String.valueOf(text), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
