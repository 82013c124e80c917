/*
 * Stub server, customers: the customers of the learning advisers (person type 11) and of the
 * master's (12) campus, their dictionaries, and each customer's history (added, edited, status
 * changed, handed to another adviser, followed up), which the customer detail shows.
 *
 * State under db "customers": dict (the pickers' dictionaries), advisors (employeeId, name,
 * campusId), masters (personCode, campusId), list (the customers) and history (one record per
 * change of a customer).
 */
package com.dalnevo.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class CustomerApi {

    /** The customer fields a save sends, with the names the history shows for them. */
    private static final Map<String, String> FIELDS = new LinkedHashMap<>();

    static {
        FIELDS.put("fName", "家长姓名");
        FIELDS.put("telphone", "联系电话");
        FIELDS.put("studentName", "学生姓名");
        FIELDS.put("rl", "与学生关系");
        FIELDS.put("schoolName", "学校");
        FIELDS.put("grade", "年级");
        FIELDS.put("subjects", "学科");
        FIELDS.put("source", "客户来源");
        FIELDS.put("customerStatus", "客户状态");
    }

    static void register(StubServer s) {
        // Dictionaries of the pickers and filters: each a list of {dicCode, dicValue}.
        s.route("customer/queryFilterAndCustomerStatus", r -> StubServer.ok(state(s).get("dict")));

        // The advisers of the logged-in person's campus: [{employeeId, name}].
        s.route("customer/queryLearningAdvisorByCampus", r -> {
            String campus = campusOf(s, s.user(r));
            JsonArray data = new JsonArray();
            for (JsonElement e : state(s).getAsJsonArray("advisors")) {
                JsonObject a = e.getAsJsonObject();
                if (StubServer.str(a, "campusId").equals(campus)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("employeeId", StubServer.str(a, "employeeId"));
                    o.addProperty("name", StubServer.str(a, "name"));
                    data.add(o);
                }
            }
            return StubServer.ok(data);
        });

        // query: pageSize, pageNum, campusId, statusId, sourceId, gradeId (comma lists),
        // beginTime, endTime (yyyy-MM-dd, on the entry date), studentName (part of the student's
        // or parent's name or of the phone), schoolName (comma list of school codes or names),
        // teacherInfo (part of the adviser's name). Pinned first (last pinned on top), then the
        // newest. data: {list: [row], total, pageNum, pageSize}.
        s.route("customer/queryCustomerList", r -> {
            JsonObject user = s.user(r);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : state(s).getAsJsonArray("list")) {
                JsonObject c = e.getAsJsonObject();
                if (visible(s, user, c)
                        && in(r.param("campusId"), StubServer.str(c, "campusId"))
                        && in(r.param("statusId"), StubServer.str(c, "customerStatus"))
                        && in(r.param("sourceId"), StubServer.str(c, "source"))
                        && in(r.param("gradeId"), StubServer.str(c, "grade"))
                        && (in(r.param("schoolName"), StubServer.str(c, "schoolId"))
                        || in(r.param("schoolName"), StubServer.str(c, "schoolName")))
                        && inDates(r.param("beginTime"), r.param("endTime"), StubServer.str(c, "createTime"))
                        && (contains(StubServer.str(c, "studentName"), r.param("studentName"))
                        || contains(StubServer.str(c, "fName"), r.param("studentName"))
                        || contains(StubServer.str(c, "telphone"), r.param("studentName")))
                        && contains(teacherName(s, c), r.param("teacherInfo"))) {
                    rows.add(c);
                }
            }
            rows.sort(Comparator.<JsonObject>comparingInt(c -> c.has("top") ? c.get("top").getAsInt() : 0).reversed()
                    .thenComparing(Comparator.<JsonObject, String>comparing(c -> StubServer.str(c, "topTime")).reversed())
                    .thenComparing(Comparator.<JsonObject, String>comparing(c -> StubServer.str(c, "createTime")).reversed()));
            int size = StubServer.number(r.param("pageSize"), 50);
            int page = StubServer.number(r.param("pageNum"), 1);
            JsonObject data = StubServer.page(rows, page, size, c -> row(s, c));
            data.addProperty("pageNum", page);
            data.addProperty("pageSize", size);
            return StubServer.ok(data);
        });

        // query: customerCode. data: the customer with subjects as [{subjectId, subjectName}].
        s.route("customer/queryCustomerByCode", r -> {
            JsonObject c = customer(s, r.param("customerCode"));
            if (c == null) {
                return StubServer.fail("客户不存在");
            }
            JsonObject data = row(s, c);
            JsonArray subjects = new JsonArray();
            for (String code : codes(StubServer.str(c, "subjects"))) {
                JsonObject o = new JsonObject();
                o.addProperty("subjectId", code);
                o.addProperty("subjectName", dicValue(s, "subjects", code));
                subjects.add(o);
            }
            data.add("subjects", subjects);
            return StubServer.ok(data);
        });

        // body: fName, telphone, studentName, rl, schoolName, schoolId, grade, source,
        // customerStatus, subjects. The customer goes to the adviser who adds it, on their campus.
        s.route("customer/addCustomer", r -> {
            JsonObject user = s.user(r);
            JsonObject c = new JsonObject();
            c.addProperty("customerCode", nextCode(s));
            for (String field : FIELDS.keySet()) {
                c.addProperty(field, value(r, field));
            }
            c.addProperty("schoolId", value(r, "schoolId"));
            school(s, c);
            c.addProperty("teacherCode", user != null && "11".equals(StubServer.str(user, "personType"))
                    ? StubServer.str(user, "personCode") : "");
            c.addProperty("campusId", campusOf(s, user));
            c.addProperty("top", 0);
            c.addProperty("topTime", "");
            c.addProperty("violation", "0");
            c.addProperty("assignStatus", "1");
            String now = now();
            c.addProperty("createTime", now);
            c.addProperty("inDate", now.substring(0, 10));
            state(s).getAsJsonArray("list").add(c);
            history(s, user, c, "insert", "新增客户", "", now);
            return StubServer.ok(StubServer.str(c, "customerCode"));
        });

        // body: customerCode and the fields of addCustomer. The history tells what changed.
        s.route("customer/updateCustomer", r -> {
            JsonObject c = customer(s, r.param("customerCode"));
            if (c == null) {
                return StubServer.fail("客户不存在");
            }
            List<String> changes = new ArrayList<>();
            String oldStatus = StubServer.str(c, "customerStatus");
            for (Map.Entry<String, String> field : FIELDS.entrySet()) {
                String old = StubServer.str(c, field.getKey());
                String now = value(r, field.getKey());
                if (!old.equals(now)) {
                    changes.add(field.getValue() + "：" + shown(s, field.getKey(), old) + " → " + shown(s, field.getKey(), now));
                    c.addProperty(field.getKey(), now);
                }
            }
            String schoolId = value(r, "schoolId");
            if (!schoolId.isEmpty()) {
                c.addProperty("schoolId", schoolId);
            }
            school(s, c);
            if (!changes.isEmpty()) {
                boolean onlyStatus = changes.size() == 1 && !oldStatus.equals(StubServer.str(c, "customerStatus"));
                history(s, s.user(r), c, onlyStatus ? "updateStatus" : "update",
                        onlyStatus ? "状态变更" : "修改客户信息", String.join("\n", changes), now());
            }
            return StubServer.ok("修改成功");
        });

        // body: customerCode, customerStatus.
        s.route("customer/updateCustomerStatus", r -> {
            JsonObject c = customer(s, r.param("customerCode"));
            if (c == null) {
                return StubServer.fail("客户不存在");
            }
            String old = StubServer.str(c, "customerStatus");
            String status = value(r, "customerStatus");
            if (dicValue(s, "studentStatus", status).isEmpty()) {
                return StubServer.fail("客户状态不存在");
            }
            if (!old.equals(status)) {
                c.addProperty("customerStatus", status);
                history(s, s.user(r), c, "updateStatus", "状态变更",
                        dicValue(s, "studentStatus", old) + " → " + dicValue(s, "studentStatus", status), now());
            }
            return StubServer.ok("修改成功");
        });

        // body: customerCode, visitContent, visitDate (yyyy-MM-dd). A follow-up in the history,
        // dated on visitDate at the time it is recorded.
        s.route("customer/insertVisitRecord", r -> {
            JsonObject c = customer(s, r.param("customerCode"));
            if (c == null) {
                return StubServer.fail("客户不存在");
            }
            String date = value(r, "visitDate");
            String now = now();
            String time = date.length() == 10 ? date + now.substring(10) : date.isEmpty() ? now : date;
            history(s, s.user(r), c, "visit", "跟进记录", value(r, "visitContent"), time);
            return StubServer.ok("添加成功");
        });

        // query: customerCode, orderBy ("1" oldest first, "-1" newest first), pageSize, pageNum.
        // data: {list: [{changeType, changeName, content, changeTime, teacherName,
        // teacherPosition}], total}.
        s.route("customer/queryVisitCustomerRecord", r -> {
            String code = String.valueOf(r.param("customerCode"));
            List<JsonObject> records = new ArrayList<>();
            for (JsonElement e : state(s).getAsJsonArray("history")) {
                if (StubServer.str(e.getAsJsonObject(), "customerCode").equals(code)) {
                    records.add(e.getAsJsonObject());
                }
            }
            Comparator<JsonObject> byTime = Comparator.comparing(h -> StubServer.str(h, "changeTime"));
            records.sort("-1".equals(r.param("orderBy")) ? byTime.reversed() : byTime);
            int size = StubServer.number(r.param("pageSize"), 50);
            int page = StubServer.number(r.param("pageNum"), 1);
            return StubServer.ok(StubServer.page(records, page, size, record -> {
                JsonObject h = record.deepCopy();
                h.remove("customerCode");
                return h;
            }));
        });

        // query: customerCode (one code, or several joined with commas), employeeId. Hands the
        // customers to that adviser.
        s.route("customer/changeTeacher", r -> {
            JsonObject advisor = advisor(s, r.param("employeeId"));
            if (advisor == null) {
                return StubServer.fail("学管师不存在");
            }
            List<JsonObject> customers = new ArrayList<>();
            for (String code : codes(r.param("customerCode"))) {
                JsonObject c = customer(s, code);
                if (c == null) {
                    return StubServer.fail("客户不存在");
                }
                customers.add(c);
            }
            if (customers.isEmpty()) {
                return StubServer.fail("请选择客户");
            }
            JsonObject user = s.user(r);
            for (JsonObject c : customers) {
                String from = teacherName(s, c);
                c.addProperty("teacherCode", StubServer.str(advisor, "employeeId"));
                c.addProperty("campusId", StubServer.str(advisor, "campusId"));
                c.addProperty("assignStatus", "2");
                history(s, user, c, "assign", "转交给" + StubServer.str(advisor, "name"),
                        from + " → " + StubServer.str(advisor, "name"), now());
            }
            return StubServer.ok("变更成功");
        });

        // query: customerCode, type (1 pin, 0 unpin).
        s.route("customer/customerTop", r -> {
            JsonObject c = customer(s, r.param("customerCode"));
            if (c == null) {
                return StubServer.fail("客户不存在");
            }
            boolean top = "1".equals(r.param("type"));
            c.addProperty("top", top ? 1 : 0);
            c.addProperty("topTime", top ? now() : "");
            return StubServer.ok(top ? "置顶成功" : "取消置顶成功");
        });
    }

    private static JsonObject state(StubServer s) {
        return s.db.getAsJsonObject("customers");
    }

    private static JsonObject customer(StubServer s, String code) {
        return StubServer.row(state(s).getAsJsonArray("list"), "customerCode", code);
    }

    private static JsonObject advisor(StubServer s, String employeeId) {
        return StubServer.row(state(s).getAsJsonArray("advisors"), "employeeId", employeeId);
    }

    /** The campus of an adviser or a master, else "". */
    private static String campusOf(StubServer s, JsonObject user) {
        if (user == null) {
            return "";
        }
        String code = StubServer.str(user, "personCode");
        JsonObject advisor = advisor(s, code);
        if (advisor != null) {
            return StubServer.str(advisor, "campusId");
        }
        for (JsonElement e : state(s).getAsJsonArray("masters")) {
            if (StubServer.str(e.getAsJsonObject(), "personCode").equals(code)) {
                return StubServer.str(e.getAsJsonObject(), "campusId");
            }
        }
        return "";
    }

    /** An adviser sees their own customers, a master those of their campus. */
    private static boolean visible(StubServer s, JsonObject user, JsonObject c) {
        if (user == null) {
            return false;
        }
        if ("11".equals(StubServer.str(user, "personType"))) {
            return StubServer.str(c, "teacherCode").equals(StubServer.str(user, "personCode"));
        }
        return StubServer.str(c, "campusId").equals(campusOf(s, user));
    }

    /** The customer as a list row: its fields plus teacherName, gradeName, visitTotal, visitTime. */
    private static JsonObject row(StubServer s, JsonObject c) {
        JsonObject o = c.deepCopy();
        o.remove("topTime");
        o.addProperty("teacherName", teacherName(s, c));
        o.addProperty("gradeName", dicValue(s, "grade", StubServer.str(c, "grade")));
        int total = 0;
        String last = "";
        for (JsonElement e : state(s).getAsJsonArray("history")) {
            JsonObject h = e.getAsJsonObject();
            if (StubServer.str(h, "customerCode").equals(StubServer.str(c, "customerCode"))
                    && "visit".equals(StubServer.str(h, "changeType"))) {
                total++;
                String time = StubServer.str(h, "changeTime");
                String day = time.length() >= 10 ? time.substring(0, 10) : time;
                if (day.compareTo(last) > 0) {
                    last = day;
                }
            }
        }
        o.addProperty("visitTotal", total);
        o.addProperty("visitTime", last);
        return o;
    }

    private static String teacherName(StubServer s, JsonObject c) {
        JsonObject advisor = advisor(s, StubServer.str(c, "teacherCode"));
        return advisor == null ? "" : StubServer.str(advisor, "name");
    }

    private static void history(StubServer s, JsonObject user, JsonObject c, String type, String name,
                                String content, String time) {
        JsonObject h = new JsonObject();
        h.addProperty("customerCode", StubServer.str(c, "customerCode"));
        h.addProperty("changeType", type);
        h.addProperty("changeName", name);
        h.addProperty("content", content);
        h.addProperty("changeTime", time);
        h.addProperty("teacherName", user == null ? "" : StubServer.str(user, "name"));
        String personType = user == null ? "" : StubServer.str(user, "personType");
        h.addProperty("teacherPosition", "11".equals(personType) ? "学习顾问" : "12".equals(personType) ? "校长" : "");
        state(s).getAsJsonArray("history").add(h);
    }

    /** Fills schoolId and schoolName from the school dictionary when one names a known school. */
    private static void school(StubServer s, JsonObject c) {
        for (JsonElement e : state(s).getAsJsonObject("dict").getAsJsonArray("school")) {
            JsonObject d = e.getAsJsonObject();
            String code = StubServer.str(d, "dicCode");
            if (!code.isEmpty() && (code.equals(StubServer.str(c, "schoolId")) || code.equals(StubServer.str(c, "schoolName")))) {
                c.addProperty("schoolId", code);
                c.addProperty("schoolName", StubServer.str(d, "dicValue"));
            }
        }
    }

    private static String dicValue(StubServer s, String dict, String code) {
        for (JsonElement e : state(s).getAsJsonObject("dict").getAsJsonArray(dict)) {
            if (StubServer.str(e.getAsJsonObject(), "dicCode").equals(code)) {
                return StubServer.str(e.getAsJsonObject(), "dicValue");
            }
        }
        return "";
    }

    /** A field's value as the history shows it: dictionary names instead of codes. */
    private static String shown(StubServer s, String field, String value) {
        String dict = "customerStatus".equals(field) ? "studentStatus" : field;
        if (!state(s).getAsJsonObject("dict").has(dict)) {
            return value;
        }
        List<String> names = new ArrayList<>();
        for (String code : codes(value)) {
            String name = dicValue(s, dict, code);
            names.add(name.isEmpty() ? code : name);
        }
        return String.join("|", names);
    }

    private static String nextCode(StubServer s) {
        int max = 0;
        for (JsonElement e : state(s).getAsJsonArray("list")) {
            String code = StubServer.str(e.getAsJsonObject(), "customerCode");
            max = Math.max(max, Integer.parseInt(code.substring(2)));
        }
        return String.format(Locale.ROOT, "KH%04d", max + 1);
    }

    private static String value(StubServer.Request r, String name) {
        String v = r.param(name);
        return v == null ? "" : v;
    }

    /** An empty or missing filter lets everything through; else value must be one of the list. */
    private static boolean in(String filter, String value) {
        return filter == null || filter.isEmpty() || codes(filter).contains(value);
    }

    private static boolean contains(String value, String part) {
        return part == null || part.isEmpty() || value.contains(part);
    }

    private static boolean inDates(String begin, String end, String time) {
        String day = time.length() >= 10 ? time.substring(0, 10) : time;
        return (begin == null || begin.isEmpty() || day.compareTo(begin) >= 0)
                && (end == null || end.isEmpty() || day.compareTo(end) <= 0);
    }

    private static List<String> codes(String joined) {
        List<String> list = new ArrayList<>();
        if (joined != null) {
            for (String code : Arrays.asList(joined.split(","))) {
                if (!code.trim().isEmpty()) {
                    list.add(code.trim());
                }
            }
        }
        return list;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
