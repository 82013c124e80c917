/*
 * Stub server, tasks and submissions: tasks answered with photos (growth records, homework, tests,
 * feedback), public-school test papers and their analysis, appeals against a message and their
 * handling, appeals against a violation.
 *
 * Data: the "tasks" key of stub-data.json, with the tables
 * archives (a submitted task: recordId, recordType, submitStatus "0" saved draft / "1" finished,
 * submitTime "yyyy-MM-dd HH:mm", uploader (person code), urlList (image URLs), assUrlList (the
 * second set of images of a stage test), and what the screen sends beside them: feedBackSuggest,
 * testName, testTotalScore, testScore, finishRate, correctRate, reviews);
 * schoolTests (a student's public-school test paper by targetId: testName, testTotalScore,
 * testScore, submitStatus, uploader, submitTime, urlList);
 * analyses (the teacher's analysis of it by targetId: submitStatus, uploader, submitTime, urlList);
 * appeals (an appeal against a message: appealCode, messageId, targetId, campusId, appealText,
 * appealImgs (comma-joined URLs), content (the message's), appealer, appealTime, appeal "0"
 * pending / "1" agreed / "3" refused, handler, dealTime).
 * The message rows of the message centre (the "messages" table of the "messages" key, one row per
 * message and person) show what is submitted here: the status of the task, studentSubmit,
 * teacherSubmit, appeal.
 */
package com.dalnevo.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class TaskApi {

    /** Finds where the submission of a task (recordId, recordType) is kept. */
    interface Archives {
        JsonObject find(StubServer s, String recordId, String recordType);
    }

    /**
     * Where submissions are kept: the growth record of the students' growth files when the task is
     * one of them, else a row of the "archives" table (null when the task has none yet, and a new
     * row is then made).
     */
    static Archives archives = (s, recordId, recordType) -> {
        JsonObject archive = StudentApi.archive(s, recordId, recordType);
        return archive != null ? archive : ownArchive(s, recordId, recordType);
    };

    /** Request fields that name the task rather than belong to its submission. */
    private static final Set<String> KEYS = new HashSet<>(Arrays.asList(
            "recordId", "recordType", "messageId", "messageType", "taskType", "targetId", "imgUrl", "assImgUrl"));

    private static final List<String> HOMEWORK = Arrays.asList("029", "012", "030");

    static void register(StubServer s) {
        // a task of the message centre is stored here
        MessageApi.submitTask = (r, message) -> submitMessageTask(s, r, message);

        // query: recordId, recordType. A homework ("homework") answers {data: [one entry per step
        // 029, 012, 030: homeworkType, submitStatus, submitTime, uploader, finishRate, correctRate,
        // reviews, urlList]}; any other task {submitStatus, submitTime, uploader, urlList, imgUrl,
        // and what was sent with it}. A task with nothing submitted answers status "0", no images.
        s.route("commit/queryStudnetArchiverDetail", r -> {
            String recordId = r.param("recordId");
            String recordType = r.param("recordType");
            if (StubServer.empty(recordId) || StubServer.empty(recordType)) {
                return StubServer.fail("参数错误");
            }
            String host = "http://" + r.header("Host") + "/";
            if ("homework".equals(recordType)) {
                JsonArray steps = new JsonArray();
                for (String step : HOMEWORK) {
                    JsonObject entry = detail(archives.find(s, recordId, step), host);
                    entry.addProperty("homeworkType", step);
                    for (String field : Arrays.asList("finishRate", "correctRate", "reviews")) {
                        if (!entry.has(field)) {
                            entry.addProperty(field, "");
                        }
                    }
                    steps.add(entry);
                }
                JsonObject data = new JsonObject();
                data.add("data", steps);
                return StubServer.ok(data);
            }
            return StubServer.ok(detail(archives.find(s, recordId, recordType), host));
        });

        // body: recordId, recordType, submitStatus, imgUrl (comma-joined URLs), and by screen
        // assImgUrl, feedBackSuggest, testName, testTotalScore, testScore, finishRate, correctRate,
        // reviews. A finished task can't be changed.
        s.route("commit/submitArchivesTask", r -> {
            Object refused = submit(s, r, r.param("recordId"), r.param("recordType"));
            return refused != null ? refused : StubServer.ok("提交成功");
        });

        // body: messageId, targetId, testName, testTotalScore, testScore, submitStatus, imgs. The
        // message rows of this test (046 and its analysis 025) show it as studentSubmit.
        s.route("commit/submitSchoolTestPaper", r -> {
            JsonObject user = s.user(r);
            if (user == null) {
                return StubServer.fail("请先登录");
            }
            String targetId = r.param("targetId");
            if (StubServer.empty(targetId) || StubServer.empty(r.param("messageId"))) {
                return StubServer.fail("参数错误");
            }
            if (StubServer.empty(r.param("testName")) || StubServer.empty(r.param("testTotalScore"))
                    || StubServer.empty(r.param("testScore"))) {
                return StubServer.fail("信息填写不完整");
            }
            if (StubServer.empty(r.param("imgs"))) {
                return StubServer.fail("没有图片");
            }
            JsonObject paper = unfinishedRow(s, "schoolTests", targetId);
            if (paper == null) {
                return StubServer.fail("试卷已提交，不能修改");
            }
            for (String field : Arrays.asList("testName", "testTotalScore", "testScore", "submitStatus")) {
                paper.addProperty(field, r.param(field));
            }
            stamp(paper, user, r.param("imgs"));
            JsonObject shown = copy(paper, "testName", "testTotalScore", "testScore", "submitStatus", "uploader", "submitTime", "urlList");
            for (JsonObject m : messages(s)) {
                if (StubServer.str(m, "targetId").equals(targetId)
                        && ("046".equals(StubServer.str(m, "messageType")) || "025".equals(StubServer.str(m, "messageType")))) {
                    m.add("studentSubmit", shown.deepCopy());
                }
            }
            finishMessage(s, user, r);
            return StubServer.ok("提交成功");
        });

        // body: messageId, targetId, submitStatus, imgs. The analysis messages (025) of this test
        // show it as teacherSubmit.
        s.route("commit/analyzeSchoolTestPaper", r -> {
            JsonObject user = s.user(r);
            if (user == null) {
                return StubServer.fail("请先登录");
            }
            String targetId = r.param("targetId");
            if (StubServer.empty(targetId) || StubServer.empty(r.param("messageId"))) {
                return StubServer.fail("参数错误");
            }
            if (StubServer.empty(r.param("imgs"))) {
                return StubServer.fail("没有图片");
            }
            JsonObject analysis = unfinishedRow(s, "analyses", targetId);
            if (analysis == null) {
                return StubServer.fail("分析已提交，不能修改");
            }
            analysis.addProperty("submitStatus", r.param("submitStatus"));
            stamp(analysis, user, r.param("imgs"));
            JsonObject shown = copy(analysis, "submitStatus", "uploader", "submitTime", "urlList");
            for (JsonObject m : messages(s)) {
                if (StubServer.str(m, "targetId").equals(targetId) && "025".equals(StubServer.str(m, "messageType"))) {
                    m.add("teacherSubmit", shown.deepCopy());
                }
            }
            finishMessage(s, user, r);
            return StubServer.ok("提交成功");
        });

        // body: messageId, targetId, campusId, appealText, appealImgs. The message then shows the
        // appeal (read-only) and is done; every campus head (12) gets a message to handle it
        // (messageStyle 4, type 041).
        s.route("messageCenter/submitAppeal", r -> {
            JsonObject user = s.user(r);
            if (user == null) {
                return StubServer.fail("请先登录");
            }
            JsonObject message = message(s, user, r.param("messageId"));
            if (message == null) {
                return StubServer.fail("消息不存在");
            }
            if (message.has("appeal") && message.get("appeal").isJsonObject()) {
                return StubServer.fail("已申诉，不能重复申诉");
            }
            if (StubServer.empty(r.param("appealText"))) {
                return StubServer.fail("审诉理由不能为空");
            }
            if (StubServer.empty(r.param("appealImgs"))) {
                return StubServer.fail("图片不能为空");
            }
            JsonObject appeal = new JsonObject();
            appeal.addProperty("appealCode", "A" + (rows(s, "appeals").size() + 1));
            for (String field : Arrays.asList("messageId", "targetId", "campusId", "appealText", "appealImgs")) {
                appeal.addProperty(field, r.param(field) == null ? "" : r.param(field));
            }
            appeal.addProperty("content", StubServer.str(message, "content"));
            appeal.addProperty("appealer", StubServer.str(user, "personCode"));
            appeal.addProperty("appealTime", now());
            appeal.addProperty("appeal", "0");
            rows(s, "appeals").add(appeal);

            JsonObject shown = copy(appeal, "appealText", "appealImgs");
            message.add("appeal", shown);
            message.addProperty("status", "1");
            for (JsonElement e : s.table("users")) {
                JsonObject head = e.getAsJsonObject();
                if (!"12".equals(StubServer.str(head, "personType"))) {
                    continue;
                }
                JsonObject handle = message.deepCopy();
                handle.addProperty("messageId", StubServer.str(appeal, "appealCode") + "-" + StubServer.str(head, "personCode"));
                handle.addProperty("personCode", StubServer.str(head, "personCode"));
                handle.addProperty("taskType", "0");
                handle.addProperty("messageStyle", "4");
                handle.addProperty("messageType", "041");
                handle.addProperty("messageTypeName", "申诉处理");
                handle.addProperty("status", "0");
                handle.addProperty("content", StubServer.str(user, "name") + "提出申诉：" + StubServer.str(message, "content"));
                handle.addProperty("publishTime", now());
                handle.addProperty("appealCode", StubServer.str(appeal, "appealCode"));
                handle.add("appeal", shown.deepCopy());
                messageRows(s).add(handle);
            }
            return StubServer.ok("提交成功");
        });

        // body: messageId, targetId, appeal ("1" agreed, "3" refused). The handling message is
        // done, and the person who appealed gets a notice with the decision.
        s.route("messageCenter/submitDealAppeal", r -> {
            JsonObject user = s.user(r);
            if (user == null) {
                return StubServer.fail("请先登录");
            }
            String decision = r.param("appeal");
            if (!"1".equals(decision) && !"3".equals(decision)) {
                return StubServer.fail("参数错误");
            }
            JsonObject message = message(s, user, r.param("messageId"));
            if (message == null || !message.has("appeal")) {
                return StubServer.fail("申诉不存在");
            }
            if ("1".equals(StubServer.str(message, "status"))) {
                return StubServer.fail("申诉已处理");
            }
            message.addProperty("status", "1");
            message.getAsJsonObject("appeal").addProperty("appeal", decision);
            JsonObject appeal = StubServer.row(rows(s, "appeals"), "appealCode", StubServer.str(message, "appealCode"));
            String appealer = "";
            String content = StubServer.str(message, "content");
            if (appeal != null) {
                content = StubServer.str(appeal, "content");
                appeal.addProperty("appeal", decision);
                appeal.addProperty("handler", StubServer.str(user, "personCode"));
                appeal.addProperty("dealTime", now());
                appealer = StubServer.str(appeal, "appealer");
                // the other campus heads' messages of this appeal are done too
                for (JsonObject m : messages(s)) {
                    if (StubServer.str(m, "appealCode").equals(StubServer.str(appeal, "appealCode"))) {
                        m.addProperty("status", "1");
                        m.getAsJsonObject("appeal").addProperty("appeal", decision);
                    }
                }
            } else {
                for (JsonObject m : messages(s)) {
                    if ("2".equals(StubServer.str(m, "messageStyle")) && StubServer.str(m, "targetId").equals(StubServer.str(message, "targetId"))) {
                        appealer = StubServer.str(m, "personCode");
                    }
                }
            }
            if (!appealer.isEmpty()) {
                JsonObject notice = new JsonObject();
                notice.addProperty("messageId", StubServer.str(message, "messageId") + "-R");
                notice.addProperty("personCode", appealer);
                notice.addProperty("taskType", "1");
                notice.addProperty("messageStyle", "0");
                notice.addProperty("messageType", "041");
                notice.addProperty("messageTypeName", "申诉处理");
                notice.addProperty("status", "0");
                notice.addProperty("subjectId", StubServer.str(message, "subjectId"));
                notice.addProperty("campusId", StubServer.str(message, "campusId"));
                notice.addProperty("content", ("1".equals(decision) ? "申诉已通过：" : "申诉未通过：") + content);
                notice.addProperty("publishTime", now());
                notice.addProperty("targetId", StubServer.str(message, "targetId"));
                notice.addProperty("studentName", StubServer.str(message, "studentName"));
                messageRows(s).add(notice);
            }
            return StubServer.ok("操作成功");
        });

        // body: vrCode, personCampusId, appealText, appealImgs
        // the violation moves to appealing and the appeal is listed for the directors
        s.route("employee/appeal", r -> StaffApi.appeal(s, r));
    }

    /**
     * What commit/submitMessageOrTask does for a task of the message centre: the submission is
     * kept as that of the task (targetId, messageType), so reopening the message shows it, and a
     * finished one makes the message done.
     */
    static Object submitMessageTask(StubServer s, StubServer.Request r, JsonObject message) {
        Object refused = submit(s, r, r.param("targetId"), r.param("messageType"));
        if (refused != null) {
            return refused;
        }
        if ("1".equals(r.param("submitStatus"))) {
            message.addProperty("status", "1");
        }
        return StubServer.ok("提交成功");
    }

    /** A row of the "archives" table, or null. */
    static JsonObject ownArchive(StubServer s, String recordId, String recordType) {
        for (JsonObject a : list(rows(s, "archives"))) {
            if (StubServer.str(a, "recordId").equals(recordId) && StubServer.str(a, "recordType").equals(recordType)) {
                return a;
            }
        }
        return null;
    }

    /** Keeps a submission of the task (recordId, recordType); answers the refusal, or null. */
    private static Object submit(StubServer s, StubServer.Request r, String recordId, String recordType) {
        JsonObject user = s.user(r);
        if (user == null) {
            return StubServer.fail("请先登录");
        }
        if (StubServer.empty(recordId) || StubServer.empty(recordType)) {
            return StubServer.fail("参数错误");
        }
        String status = r.param("submitStatus");
        if (!"0".equals(status) && !"1".equals(status)) {
            return StubServer.fail("参数错误");
        }
        if (StubServer.empty(r.param("imgUrl"))) {
            return StubServer.fail("没有图片");
        }
        JsonObject archive = archives.find(s, recordId, recordType);
        if (archive != null && "1".equals(StubServer.str(archive, "submitStatus"))) {
            return StubServer.fail("已完成，不能修改");
        }
        if (archive == null) {
            archive = new JsonObject();
            archive.addProperty("recordId", recordId);
            archive.addProperty("recordType", recordType);
            rows(s, "archives").add(archive);
        }
        for (Map.Entry<String, JsonElement> e : r.body.entrySet()) {
            if (!KEYS.contains(e.getKey()) && e.getValue().isJsonPrimitive()) {
                archive.addProperty(e.getKey(), e.getValue().getAsString());
            }
        }
        stamp(archive, user, r.param("imgUrl"));
        if (!StubServer.empty(r.param("assImgUrl"))) {
            archive.add("assUrlList", split(r.param("assImgUrl")));
        }
        return null;
    }

    /** The row of targetId in schoolTests or analyses, made if missing; null once finished ("1"). */
    private static JsonObject unfinishedRow(StubServer s, String table, String targetId) {
        JsonObject row = StubServer.row(rows(s, table), "targetId", targetId);
        if (row != null && "1".equals(StubServer.str(row, "submitStatus"))) {
            return null;
        }
        if (row == null) {
            row = new JsonObject();
            row.addProperty("targetId", targetId);
            rows(s, table).add(row);
        }
        return row;
    }

    /** The answer of a task's detail: what is stored, with status "0" and no images if nothing. */
    private static JsonObject detail(JsonObject archive, String host) {
        JsonObject o = archive == null ? new JsonObject() : archive.deepCopy();
        for (String field : Arrays.asList("submitStatus", "submitTime", "uploader")) {
            if (!o.has(field)) {
                o.addProperty(field, "submitStatus".equals(field) ? "0" : "");
            }
        }
        o.add("urlList", urls(o.get("urlList"), host));
        o.add("imgUrl", urls(o.get("assUrlList"), host));
        return o;
    }

    /** The image paths as full URLs of this server (URLs stay as they are). */
    private static JsonArray urls(JsonElement paths, String host) {
        JsonArray full = new JsonArray();
        if (paths != null && paths.isJsonArray()) {
            for (JsonElement e : paths.getAsJsonArray()) {
                full.add(e.getAsString().startsWith("http") ? e.getAsString() : host + e.getAsString());
            }
        }
        return full;
    }

    /** Sets who submitted, when, and the images (comma-joined URLs). */
    private static void stamp(JsonObject o, JsonObject user, String urls) {
        o.addProperty("uploader", StubServer.str(user, "personCode"));
        o.addProperty("submitTime", now());
        o.add("urlList", split(urls));
    }

    /** The user's message of the request's messageId is done once the request finishes it. */
    private static void finishMessage(StubServer s, JsonObject user, StubServer.Request r) {
        JsonObject message = message(s, user, r.param("messageId"));
        if (message != null && "1".equals(r.param("submitStatus"))) {
            message.addProperty("status", "1");
        }
    }

    /** The user's row of a message, or null. */
    private static JsonObject message(StubServer s, JsonObject user, String messageId) {
        for (JsonObject m : messages(s)) {
            if (StubServer.str(m, "messageId").equals(String.valueOf(messageId))
                    && StubServer.str(m, "personCode").equals(StubServer.str(user, "personCode"))) {
                return m;
            }
        }
        return null;
    }

    /** The message rows of the message centre. */
    private static JsonArray messageRows(StubServer s) {
        JsonObject area = s.db.has("messages") ? s.db.getAsJsonObject("messages") : new JsonObject();
        if (!area.has("messages")) {
            area.add("messages", new JsonArray());
            s.db.add("messages", area);
        }
        return area.getAsJsonArray("messages");
    }

    private static List<JsonObject> messages(StubServer s) {
        return list(messageRows(s));
    }

    private static JsonObject copy(JsonObject from, String... fields) {
        JsonObject o = new JsonObject();
        for (String field : fields) {
            if (from.has(field)) {
                o.add(field, from.get(field).deepCopy());
            }
        }
        return o;
    }

    private static JsonArray split(String urls) {
        JsonArray list = new JsonArray();
        if (urls != null) {
            for (String url : urls.split(",")) {
                if (!url.trim().isEmpty()) {
                    list.add(url.trim());
                }
            }
        }
        return list;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    /** A table of the "tasks" key. */
    private static JsonArray rows(StubServer s, String table) {
        if (!s.db.has("tasks")) {
            s.db.add("tasks", new JsonObject());
        }
        JsonObject area = s.db.getAsJsonObject("tasks");
        if (!area.has(table)) {
            area.add(table, new JsonArray());
        }
        return area.getAsJsonArray(table);
    }

    private static List<JsonObject> list(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }
}
