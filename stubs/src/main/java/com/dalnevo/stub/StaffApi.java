/*
 * Stub server, staff menu: published tasks, violations, schools, appeals.
 *
 * State under the "staff" key: campus and violateTypes (filter choices), subjects and grades
 * (publish choices), schools (the school manager, also the publish choices), tasks (published
 * school tests), violations and appeals. Seeded times are given in hours from now (createInHours,
 * maxInHours, finishInHours) and turned into dates the first time they are read.
 */
package com.dalnevo.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class StaffApi {

    static final String SECONDS = "yyyy-MM-dd HH:mm:ss";

    static void register(StubServer s) {
        // ---- published tasks
        // query: taskStatus ("0" in progress: finish time to come, "1" ended); the user's tasks
        s.route("employee/querySchoolTestPaperList", r -> {
            JsonObject user = s.user(r);
            String taskStatus = r.param("taskStatus");
            long now = System.currentTimeMillis();
            JsonArray data = new JsonArray();
            for (JsonObject t : list(s, "tasks")) {
                if (user == null || !StubServer.str(user, "personCode").equals(StubServer.str(t, "publisher"))) {
                    continue;
                }
                long finish = time(StubServer.str(t, "finishTime"), "yyyy-MM-dd HH:mm");
                boolean ended = finish <= now;
                if (!StubServer.empty(taskStatus) && ended != "1".equals(taskStatus)) {
                    continue;
                }
                data.add(task(s, t, now, finish));
            }
            return StubServer.ok(data);
        });
        // answer: subjects, schools, grades as {dicCode, dicValue}
        s.route("employee/schoolTestFilter", r -> {
            JsonObject data = new JsonObject();
            data.add("subjects", staff(s).getAsJsonArray("subjects"));
            data.add("schools", schoolChoices(s));
            data.add("grades", staff(s).getAsJsonArray("grades"));
            return StubServer.ok(data);
        });
        // body: taskName, school, grade, subject (comma-joined codes), finishTime (yyyy-MM-dd HH:mm)
        s.route("employee/publishSchoolTest", r -> {
            JsonObject user = s.user(r);
            String taskName = r.param("taskName");
            String school = r.param("school");
            String grade = r.param("grade");
            String subject = r.param("subject");
            String finishTime = r.param("finishTime");
            if (user == null) {
                return StubServer.fail("请先登录");
            }
            if (StubServer.empty(taskName) || StubServer.empty(school) || StubServer.empty(grade)
                    || StubServer.empty(subject) || StubServer.empty(finishTime)) {
                return StubServer.fail("信息未填写完整");
            }
            if (names(schoolChoices(s), school) == null || names(staff(s).getAsJsonArray("grades"), grade) == null
                    || names(staff(s).getAsJsonArray("subjects"), subject) == null) {
                return StubServer.fail("选择有误");
            }
            if (time(finishTime, "yyyy-MM-dd HH:mm") == 0) {
                return StubServer.fail("截止时间有误");
            }
            JsonObject t = new JsonObject();
            t.addProperty("collectCode", "T" + (1000 + list(s, "tasks").size() + 1));
            t.addProperty("publisher", StubServer.str(user, "personCode"));
            t.addProperty("taskName", taskName);
            t.addProperty("school", school);
            t.addProperty("grade", grade);
            t.addProperty("subject", subject);
            t.addProperty("finishTime", finishTime);
            // a new task has received nothing yet
            for (String n : new String[]{"shouldReceive", "realReceive", "atTime", "level_1", "level_2", "level_3"}) {
                t.addProperty(n, "0");
            }
            JsonArray tasks = staff(s).getAsJsonArray("tasks");
            JsonArray newest = new JsonArray();
            newest.add(t);
            newest.addAll(tasks);
            staff(s).add("tasks", newest);
            return StubServer.ok("添加成功");
        });

        // ---- schools
        s.route("employee/querySchoolList", r -> {
            JsonArray data = new JsonArray();
            for (JsonObject school : list(s, "schools")) {
                data.add(school);
            }
            return StubServer.ok(data);
        });
        // body: schoolName
        s.route("employee/addSchool", r -> {
            String name = trim(r.param("schoolName"));
            if (StubServer.empty(name)) {
                return StubServer.fail("请输入学校名称");
            }
            if (findIn(s, "schools", "schoolName", name) != null) {
                return StubServer.fail("学校已存在");
            }
            JsonObject school = new JsonObject();
            school.addProperty("schoolId", "SC" + String.format(Locale.CHINA, "%02d", list(s, "schools").size() + 1));
            school.addProperty("schoolName", name);
            school.addProperty("createTime", format(System.currentTimeMillis(), SECONDS));
            staff(s).getAsJsonArray("schools").add(school);
            return StubServer.ok("添加成功");
        });
        // query: schoolName, schoolId
        s.route("employee/editSchoolName", r -> {
            String name = trim(r.param("schoolName"));
            JsonObject school = findIn(s, "schools", "schoolId", r.param("schoolId"));
            if (school == null) {
                return StubServer.fail("学校不存在");
            }
            if (StubServer.empty(name)) {
                return StubServer.fail("请输入学校名称");
            }
            JsonObject same = findIn(s, "schools", "schoolName", name);
            if (same != null && same != school) {
                return StubServer.fail("学校已存在");
            }
            school.addProperty("schoolName", name);
            return StubServer.ok("修改成功");
        });

        // ---- violations
        // answer: typeFilter (violation types) and campus, as {dicCode, dicValue}
        s.route("employee/queryViolateFilters", r -> {
            JsonObject data = new JsonObject();
            data.add("typeFilter", staff(s).getAsJsonArray("violateTypes"));
            data.add("campus", staff(s).getAsJsonArray("campus"));
            return StubServer.ok(data);
        });
        // query: type (tab: 1 to appeal, 2 appealing, 3 appeal succeeded, 4 in force), typeFilter and
        // campus (comma-joined codes), startTime, endTime (yyyy-MM-dd), studentTel; the user's own
        s.route("employee/queryViolateList", r -> {
            JsonObject user = s.user(r);
            List<String> statuses = tabStatuses(r.param("type"));
            List<String> types = codes(r.param("typeFilter"));
            List<String> campus = codes(r.param("campus"));
            String start = r.param("startTime");
            String end = r.param("endTime");
            String tel = r.param("studentTel");
            long now = System.currentTimeMillis();
            JsonArray data = new JsonArray();
            for (JsonObject v : list(s, "violations")) {
                long max = time(StubServer.str(v, "maxTime"), SECONDS);
                // the appeal time is over: the violation is in force
                if ("0".equals(StubServer.str(v, "STATUS")) && max <= now) {
                    v.addProperty("STATUS", "4");
                }
                String created = StubServer.str(v, "createTime");
                String day = created.length() < 10 ? created : created.substring(0, 10);
                if (user == null || !StubServer.str(user, "personCode").equals(StubServer.str(v, "teacherCode"))
                        || statuses != null && !statuses.contains(StubServer.str(v, "STATUS"))
                        || types != null && !types.contains(StubServer.str(v, "typeCode"))
                        || campus != null && !campus.contains(StubServer.str(v, "campusId"))
                        || !StubServer.empty(start) && day.compareTo(start) < 0
                        || !StubServer.empty(end) && day.compareTo(end) > 0
                        || !StubServer.empty(tel) && !StubServer.str(v, "studentTel").contains(tel)) {
                    continue;
                }
                JsonObject o = new JsonObject();
                for (String n : new String[]{"vrCode", "campusId", "vrContent", "typeName", "teacherName", "level", "STATUS", "maxTime"}) {
                    o.addProperty(n, StubServer.str(v, n));
                }
                o.addProperty("remainingTime", String.valueOf(hoursLeft(now, max)));
                data.add(o);
            }
            return StubServer.ok(data);
        });

        // ---- appeals (directors 13, 14, 15)
        // query: type ("0" pending, "1" reviewed), campus and typeFilter (comma-joined codes),
        // studentTel, teacherName (teacher's name or phone), employeeName (adviser's name or phone);
        // answer sorted by campus, for the grouping under campus headers
        s.route("employee/queryAppealRecord", r -> {
            JsonObject user = s.user(r);
            String type = r.param("type");
            List<String> campus = codes(r.param("campus"));
            List<String> types = codes(r.param("typeFilter"));
            String tel = r.param("studentTel");
            String teacher = r.param("teacherName");
            String adviser = r.param("employeeName");
            List<JsonObject> found = new ArrayList<>();
            if (user != null && isDirector(user)) {
                for (JsonObject a : list(s, "appeals")) {
                    boolean pending = "0".equals(StubServer.str(a, "status"));
                    if ("0".equals(type) && !pending || "1".equals(type) && pending
                            || campus != null && !campus.contains(StubServer.str(a, "campusId"))
                            || types != null && !types.contains(StubServer.str(a, "typeCode"))
                            || !StubServer.empty(tel) && !StubServer.str(a, "studentTel").contains(tel)
                            || !StubServer.empty(teacher) && !employee(a, "10", teacher)
                            || !StubServer.empty(adviser) && !employee(a, "11", adviser)) {
                        continue;
                    }
                    found.add(a);
                }
            }
            List<String> order = new ArrayList<>();
            for (JsonObject c : list(s, "campus")) {
                order.add(StubServer.str(c, "dicCode"));
            }
            Collections.sort(found, (a, b) -> {
                int c = Integer.compare(order.indexOf(StubServer.str(a, "campusId")), order.indexOf(StubServer.str(b, "campusId")));
                return c != 0 ? c : StubServer.str(a, "maxTime").compareTo(StubServer.str(b, "maxTime"));
            });
            JsonArray data = new JsonArray();
            for (JsonObject a : found) {
                JsonObject o = new JsonObject();
                for (String n : new String[]{"appealCode", "vrCode", "personCode", "employeeName", "postionName", "campusName",
                        "typeName", "level", "maxTime", "appealText", "content", "vrContent", "status"}) {
                    o.addProperty(n, StubServer.str(a, n));
                }
                // seeded images are OSS object names, served by the stub's OSS
                List<String> imgs = new ArrayList<>();
                List<String> stored = codes(StubServer.str(a, "appealImgs"));
                for (String img : stored == null ? new ArrayList<String>() : stored) {
                    imgs.add(img.startsWith("http") ? img : s.ossUrl() + img);
                }
                o.addProperty("appealImgs", String.join(",", imgs));
                data.add(o);
            }
            return StubServer.ok(data);
        });
        // query: vrCode, appeal ("1" agreed, "3" refused), appealCode; the violation's status
        // follows the decision
        s.route("employee/dealAppeal", r -> {
            JsonObject user = s.user(r);
            String decision = r.param("appeal");
            JsonObject a = findIn(s, "appeals", "appealCode", r.param("appealCode"));
            if (user == null || !isDirector(user)) {
                return StubServer.fail("没有审核权限");
            }
            if (a == null || !StubServer.str(a, "vrCode").equals(String.valueOf(r.param("vrCode")))) {
                return StubServer.fail("申诉不存在");
            }
            if (!"1".equals(decision) && !"3".equals(decision)) {
                return StubServer.fail("审核结果有误");
            }
            if (!"0".equals(StubServer.str(a, "status"))) {
                return StubServer.fail("该申诉已审核");
            }
            a.addProperty("status", decision);
            a.addProperty("dealer", StubServer.str(user, "personCode"));
            a.addProperty("dealTime", format(System.currentTimeMillis(), SECONDS));
            JsonObject v = findIn(s, "violations", "vrCode", StubServer.str(a, "vrCode"));
            if (v != null) {
                v.addProperty("STATUS", decision);
            }
            return StubServer.ok("操作成功");
        });
    }

    /**
     * employee/appeal (routed by TaskApi) calls this: the user appeals their violation vrCode
     * ("0" to appeal) with appealText and appealImgs (comma-joined); the violation moves to
     * appealing ("2") and a pending appeal appears for the directors.
     */
    static JsonObject appeal(StubServer s, StubServer.Request r) {
        JsonObject user = s.user(r);
        JsonObject v = findIn(s, "violations", "vrCode", r.param("vrCode"));
        if (user == null || v == null || !StubServer.str(user, "personCode").equals(StubServer.str(v, "teacherCode"))) {
            return StubServer.fail("违规记录不存在");
        }
        if (!"0".equals(StubServer.str(v, "STATUS"))) {
            return StubServer.fail("该违规不可申诉");
        }
        if (StubServer.empty(r.param("appealText"))) {
            return StubServer.fail("请填写申诉理由");
        }
        v.addProperty("STATUS", "2");
        JsonObject a = new JsonObject();
        a.addProperty("appealCode", "AP" + (100 + list(s, "appeals").size() + 1));
        for (String n : new String[]{"vrCode", "campusId", "typeCode", "typeName", "level", "vrContent", "studentTel"}) {
            a.addProperty(n, StubServer.str(v, n));
        }
        JsonObject campus = findIn(s, "campus", "dicCode", StubServer.str(v, "campusId"));
        a.addProperty("campusName", campus == null ? "" : StubServer.str(campus, "dicValue"));
        a.addProperty("content", StubServer.str(v, "vrContent"));
        a.addProperty("personCode", StubServer.str(user, "personCode"));
        a.addProperty("employeeName", StubServer.str(user, "name"));
        a.addProperty("employeePhone", StubServer.str(user, "phone"));
        a.addProperty("employeeType", StubServer.str(user, "personType"));
        a.addProperty("postionName", "11".equals(StubServer.str(user, "personType")) ? "顾问" : "老师");
        a.addProperty("appealText", r.param("appealText"));
        a.addProperty("appealImgs", r.param("appealImgs") == null ? "" : r.param("appealImgs"));
        // the directors have two days to review it
        a.addProperty("maxTime", format(System.currentTimeMillis() + 48 * 3600000L, SECONDS));
        a.addProperty("status", "0");
        staff(s).getAsJsonArray("appeals").add(a);
        return StubServer.ok("提交成功");
    }

    private static JsonObject staff(StubServer s) {
        if (!s.db.has("staff")) {
            s.db.add("staff", new JsonObject());
        }
        JsonObject staff = s.db.getAsJsonObject("staff");
        for (String n : new String[]{"campus", "violateTypes", "subjects", "grades", "schools", "tasks", "violations", "appeals"}) {
            if (!staff.has(n)) {
                staff.add(n, new JsonArray());
            }
        }
        return staff;
    }

    /** The objects of one staff table, with their relative seed times made into dates. */
    private static List<JsonObject> list(StubServer s, String name) {
        List<JsonObject> out = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (JsonElement e : staff(s).getAsJsonArray(name)) {
            JsonObject o = e.getAsJsonObject();
            dated(o, "createInHours", "createTime", SECONDS, now);
            dated(o, "maxInHours", "maxTime", SECONDS, now);
            dated(o, "finishInHours", "finishTime", "yyyy-MM-dd HH:mm", now);
            out.add(o);
        }
        return out;
    }

    private static void dated(JsonObject o, String hours, String field, String pattern, long now) {
        if (o.has(hours) && !o.has(field)) {
            o.addProperty(field, format(now + (long) (o.get(hours).getAsDouble() * 3600000L), pattern));
        }
    }

    private static JsonObject findIn(StubServer s, String table, String field, String value) {
        return StubServer.row(list(s, table), field, value);
    }

    /** A published task as TaskBean reads it; school, grade and subject codes give their names. */
    private static JsonObject task(StubServer s, JsonObject t, long now, long finish) {
        JsonObject o = new JsonObject();
        for (String n : new String[]{"collectCode", "taskName", "finishTime", "shouldReceive", "realReceive", "atTime",
                "level_1", "level_2", "level_3"}) {
            o.addProperty(n, StubServer.str(t, n));
        }
        JsonArray schools = schoolChoices(s);
        String schoolNames = names(schools, StubServer.str(t, "school"));
        String gradeNames = names(staff(s).getAsJsonArray("grades"), StubServer.str(t, "grade"));
        String subjectNames = names(staff(s).getAsJsonArray("subjects"), StubServer.str(t, "subject"));
        o.addProperty("schools", schoolNames);
        o.addProperty("schoolName", schoolNames);
        o.addProperty("grades", gradeNames);
        o.addProperty("gradeName", gradeNames);
        o.addProperty("subjects", subjectNames);
        o.addProperty("subjectName", subjectNames);
        // "1" when the task goes to every school, "0" for chosen ones
        o.addProperty("allSchool", codes(StubServer.str(t, "school")).containsAll(codesOf(schools)) ? "1" : "0");
        o.addProperty("remainingTime", String.valueOf(hoursLeft(now, finish)));
        return o;
    }

    /** The schools as publish choices: {dicCode: schoolId, dicValue: schoolName}. */
    private static JsonArray schoolChoices(StubServer s) {
        JsonArray out = new JsonArray();
        for (JsonObject school : list(s, "schools")) {
            JsonObject o = new JsonObject();
            o.addProperty("dicCode", StubServer.str(school, "schoolId"));
            o.addProperty("dicValue", StubServer.str(school, "schoolName"));
            out.add(o);
        }
        return out;
    }

    /** The names of comma-joined codes among {dicCode, dicValue} choices, or null if one is unknown. */
    private static String names(JsonArray choices, String joined) {
        List<String> names = new ArrayList<>();
        List<String> codes = codes(joined);
        if (codes == null) {
            return null;
        }
        for (String code : codes) {
            String name = null;
            for (JsonElement e : choices) {
                if (code.equals(StubServer.str(e.getAsJsonObject(), "dicCode"))) {
                    name = StubServer.str(e.getAsJsonObject(), "dicValue");
                }
            }
            if (name == null) {
                return null;
            }
            names.add(name);
        }
        return String.join(",", names);
    }

    private static List<String> codesOf(JsonArray choices) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : choices) {
            out.add(StubServer.str(e.getAsJsonObject(), "dicCode"));
        }
        return out;
    }

    /** Comma-joined codes as a list; null (no filter) when empty. */
    private static List<String> codes(String joined) {
        if (StubServer.empty(joined)) {
            return null;
        }
        List<String> out = new ArrayList<>();
        for (String c : joined.split(",")) {
            if (!c.trim().isEmpty()) {
                out.add(c.trim());
            }
        }
        return out.isEmpty() ? null : out;
    }

    /** The violation STATUS values of a tab of ViolationsActivity. */
    private static List<String> tabStatuses(String type) {
        if ("1".equals(type)) {
            return Collections.singletonList("0");
        } else if ("2".equals(type)) {
            return Collections.singletonList("2");
        } else if ("3".equals(type)) {
            return Collections.singletonList("1");
        } else if ("4".equals(type)) {
            return Arrays.asList("3", "4");
        }
        return null;
    }

    /** The appeal's employee is of personType and has the name or phone. */
    private static boolean employee(JsonObject a, String personType, String nameOrPhone) {
        return personType.equals(StubServer.str(a, "employeeType"))
                && (StubServer.str(a, "employeeName").contains(nameOrPhone) || StubServer.str(a, "employeePhone").contains(nameOrPhone));
    }

    private static boolean isDirector(JsonObject user) {
        return Arrays.asList("13", "14", "15").contains(StubServer.str(user, "personType"));
    }

    private static long hoursLeft(long now, long time) {
        return time <= now ? 0 : (time - now + 3599999L) / 3600000L;
    }

    private static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /** The time of a date string, or 0 if it does not parse. */
    private static long time(String value, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(value).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    private static String trim(String value) {
        return value == null ? null : value.trim();
    }
}
