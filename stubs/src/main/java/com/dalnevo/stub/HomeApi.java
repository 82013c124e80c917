/*
 * Stub server, home tab: the banner's top messages, the student's week of lessons
 * and leave, a lesson's study archive, and the staff web home with the small pages it links to.
 *
 * Lessons come from the weekly courses of the seed, so that every week has some, dated from
 * today: a course runs on its weekdays (0 Sunday .. 6 Saturday) at startTime for its minutes; one
 * with startedMinutesAgo has a single lesson, begun that many minutes before each request (a live
 * class in progress, or one just over whose replay is still being made). A lesson's id is the
 * course code and its day, e.g. K01-20240305.
 */
package com.dalnevo.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

class HomeApi {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter ID_DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm");
    private static final DateTimeFormatter SUBMIT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter MONTH_DAY = DateTimeFormatter.ofPattern("MM月dd日");
    /** Minutes after a lesson's end until its replay is ready (as the archives' replay records). */
    private static final int REPLAY_MINUTES = 30;
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    /** A 40x40 light-blue PNG: the picture of every image the seed names. */
    private static final byte[] IMAGE = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAACgAAAAoCAYAAACM/rhtAAAAOUlEQVR42u3OIQ0AAAgAMPqHoA21gBRsiIv7R1bPZyEoKCgoKCgoKCgoKCgoKCgoKCgoKCgoKHhjAUYbGTwuVxflAAAAAElFTkSuQmCC");

    static void register(StubServer s) {
        // the top messages, each with its cover image
        s.route("ad/queryTopMsg", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : home(s, "topMsgs")) {
                JsonObject msg = e.getAsJsonObject().deepCopy();
                msg.addProperty("coverImg", image(r, StubServer.str(msg, "coverImg")));
                list.add(msg);
            }
            return StubServer.ok(list);
        });

        // page: weeks from this one (0 this week, -1 the one before). The logged-in student's
        // lessons of that week, one entry per day from Sunday, as the app's calendar shows it.
        s.route("student/queryPkCalendar", r -> {
            JsonObject user = s.user(r);
            if (user == null) {
                return StubServer.fail("请先登录");
            }
            int page;
            try {
                page = Integer.parseInt(String.valueOf(r.param("page")));
            } catch (NumberFormatException e) {
                return StubServer.fail("参数错误");
            }
            LocalDateTime now = LocalDateTime.now();
            LocalDate sunday = now.toLocalDate().minusDays(now.getDayOfWeek().getValue() % 7).plusWeeks(page);
            JsonArray week = new JsonArray();
            for (int i = 0; i < 7; i++) {
                LocalDate day = sunday.plusDays(i);
                List<JsonObject> lessons = new ArrayList<>();
                for (JsonElement e : home(s, "courses")) {
                    JsonObject course = e.getAsJsonObject();
                    LocalDateTime start = start(course, day, now);
                    if (start != null && takes(course, user)) {
                        lessons.add(lesson(s, r, course, start, now, user));
                    }
                }
                lessons.sort(Comparator.comparing(l -> StubServer.str(l, "startTime")));
                JsonArray data = new JsonArray();
                lessons.forEach(data::add);
                JsonObject d = new JsonObject();
                d.addProperty("time", day.format(MONTH_DAY));
                d.addProperty("whichDay", WEEK[i]);
                d.add("data", data);
                week.add(d);
            }
            return StubServer.ok(week);
        });

        // courseId: a lesson of the logged-in student's that has not begun; the leave is recorded
        // once, and the lesson then shows it
        s.route("student/askForLeave", r -> {
            JsonObject user = s.user(r);
            String courseId = String.valueOf(r.param("courseId"));
            LocalDateTime now = LocalDateTime.now();
            JsonObject course = course(s, courseId);
            LocalDateTime start = lessonStart(course, courseId, now);
            if (user == null || start == null || !takes(course, user)) {
                return StubServer.fail("课程不存在");
            }
            if (!start.isAfter(now)) {
                return StubServer.fail("课程已开始，不能请假");
            }
            if (onLeave(s, courseId, user)) {
                return StubServer.fail("已请过假");
            }
            JsonObject leave = new JsonObject();
            leave.addProperty("courseId", courseId);
            leave.addProperty("personCode", StubServer.str(user, "personCode"));
            leave.addProperty("time", now.format(SUBMIT));
            home(s, "leaves").add(leave);
            return StubServer.ok("请假成功");
        });

        // courseId and archiveCode: the lesson's study archive, the records whose time (minutes
        // after the lesson's end) has come, each dated then; a replay record plays the lesson's page
        s.route("student/queryStudyArch", r -> {
            String courseId = String.valueOf(r.param("courseId"));
            String archiveCode = String.valueOf(r.param("archiveCode"));
            LocalDateTime now = LocalDateTime.now();
            JsonObject course = course(s, courseId);
            LocalDateTime start = lessonStart(course, courseId, now);
            JsonObject archive = null;
            for (JsonElement e : home(s, "archives")) {
                if (StubServer.str(e.getAsJsonObject(), "archiveCode").equals(archiveCode)) {
                    archive = e.getAsJsonObject();
                }
            }
            if (start == null || archive == null || !archiveCode.equals(StubServer.str(course, "archiveCode"))) {
                return StubServer.fail("档案不存在");
            }
            LocalDateTime end = start.plusMinutes(course.get("minutes").getAsInt());
            JsonArray records = new JsonArray();
            for (JsonElement e : archive.getAsJsonArray("records")) {
                JsonObject record = e.getAsJsonObject().deepCopy();
                if (!dated(r, record, end, now)) {
                    continue;
                }
                for (String part : new String[]{"029", "012", "030"}) {
                    if (record.has(part) && !dated(r, record.getAsJsonObject(part), end, now)) {
                        record.remove(part);
                    }
                }
                if (record.has("replayUrlList")) {
                    JsonArray replays = new JsonArray();
                    replays.add(page(r, "web/live?courseId=" + courseId));
                    record.add("replayUrlList", replays);
                }
                records.add(record);
            }
            JsonObject data = new JsonObject();
            data.add("data", records);
            return StubServer.ok(data);
        });

        // body: username (the user name stored at login) and password, checked against the
        // logged-in user; answers the address of the staff home page below
        s.route("employee/refreshXgjHtml", r -> {
            JsonObject user = s.user(r);
            if (user == null || !StubServer.str(user, "name").equals(r.param("username"))
                    || !StubServer.str(user, "password").equals(r.param("password"))) {
                return StubServer.fail("用户名或密码错误");
            }
            return StubServer.ok(page(r, "web/home?personCode=" + StubServer.str(user, "personCode")));
        });

        // the staff home page: a greeting and the person's lessons of this week (from Sunday), each
        // a link to its page
        s.route("web/home", r -> {
            JsonObject user = s.find("users", "personCode", String.valueOf(r.param("personCode")));
            if (user == null) {
                return new StubServer.Raw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
            LocalDateTime now = LocalDateTime.now();
            LocalDate sunday = now.toLocalDate().minusDays(now.getDayOfWeek().getValue() % 7);
            StringBuilder list = new StringBuilder();
            for (int i = 0; i < 7; i++) {
                for (JsonElement e : home(s, "courses")) {
                    JsonObject course = e.getAsJsonObject();
                    LocalDateTime start = start(course, sunday.plusDays(i), now);
                    if (start != null && StubServer.str(course, "teacherCode").equals(StubServer.str(user, "personCode"))) {
                        String courseId = StubServer.str(course, "code") + "-" + start.format(ID_DAY);
                        list.append("<li><a href=\"").append(page(r, "web/live?courseId=" + courseId)).append("\">")
                                .append(WEEK[i]).append(" ").append(start.format(TIME)).append(" ")
                                .append(title(course)).append("</a></li>");
                    }
                }
            }
            return html("首页", "<h3>" + StubServer.str(user, "name") + "，您好</h3><p>本周课程</p><ul>"
                    + (list.length() == 0 ? "<li>本周无课程</li>" : list) + "</ul>");
        });

        // a lesson's page: the live class, or its replay once the lesson is over
        s.route("web/live", r -> {
            String courseId = String.valueOf(r.param("courseId"));
            LocalDateTime now = LocalDateTime.now();
            JsonObject course = course(s, courseId);
            LocalDateTime start = lessonStart(course, courseId, now);
            if (start == null) {
                return new StubServer.Raw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
            LocalDateTime end = start.plusMinutes(course.get("minutes").getAsInt());
            return html(title(course), "<h3>" + title(course) + "</h3><p>" + start.format(DAY) + " "
                    + start.format(TIME) + "-" + end.format(TIME) + "</p><p>"
                    + (end.isBefore(now) ? "课程回放" : "直播课堂") + "</p>");
        });

        // the images the seed names (banner covers, handouts, archive images)
        s.route("web/img", r -> new StubServer.Raw(200, "image/png", IMAGE));
    }

    /** A table of the home seed. */
    private static JsonArray home(StubServer s, String name) {
        JsonObject home = s.db.getAsJsonObject("home");
        if (!home.has(name)) {
            home.add(name, new JsonArray());
        }
        return home.getAsJsonArray(name);
    }

    /** The course of a lesson id, or null. */
    private static JsonObject course(StubServer s, String courseId) {
        int dash = courseId.lastIndexOf('-');
        for (JsonElement e : home(s, "courses")) {
            if (dash > 0 && StubServer.str(e.getAsJsonObject(), "code").equals(courseId.substring(0, dash))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** When the lesson of this id begins, or null when the course has no lesson on its day. */
    private static LocalDateTime lessonStart(JsonObject course, String courseId, LocalDateTime now) {
        if (course == null) {
            return null;
        }
        try {
            return start(course, LocalDate.parse(courseId.substring(courseId.lastIndexOf('-') + 1), ID_DAY), now);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** When the course's lesson on that day begins, or null when it has none that day. */
    private static LocalDateTime start(JsonObject course, LocalDate day, LocalDateTime now) {
        if (course.has("startedMinutesAgo")) {
            LocalDateTime start = now.minusMinutes(course.get("startedMinutesAgo").getAsInt()).withSecond(0).withNano(0);
            return start.toLocalDate().equals(day) ? start : null;
        }
        for (JsonElement weekday : course.getAsJsonArray("weekdays")) {
            if (weekday.getAsInt() == day.getDayOfWeek().getValue() % 7) {
                return LocalDateTime.of(day, LocalTime.parse(StubServer.str(course, "startTime"), TIME));
            }
        }
        return null;
    }

    private static boolean takes(JsonObject course, JsonObject user) {
        for (JsonElement student : course.getAsJsonArray("students")) {
            if (student.getAsString().equals(StubServer.str(user, "personCode"))) {
                return true;
            }
        }
        return false;
    }

    private static boolean onLeave(StubServer s, String courseId, JsonObject user) {
        for (JsonElement e : home(s, "leaves")) {
            JsonObject leave = e.getAsJsonObject();
            if (StubServer.str(leave, "courseId").equals(courseId)
                    && StubServer.str(leave, "personCode").equals(StubServer.str(user, "personCode"))) {
                return true;
            }
        }
        return false;
    }

    /** A live lesson shows its live name, any other its class name. */
    private static String title(JsonObject course) {
        return "live".equals(StubServer.str(course, "dataType")) ? StubServer.str(course, "liveName")
                : StubServer.str(course, "className");
    }

    /** One lesson as the calendar lists it (the flags are 1 or 0). */
    private static JsonObject lesson(StubServer s, StubServer.Request r, JsonObject course, LocalDateTime start,
                                     LocalDateTime now, JsonObject user) {
        String courseId = StubServer.str(course, "code") + "-" + start.format(ID_DAY);
        LocalDateTime end = start.plusMinutes(course.get("minutes").getAsInt());
        boolean over = end.isBefore(now);
        JsonArray handout = new JsonArray();
        for (JsonElement name : course.getAsJsonArray("handout")) {
            handout.add(image(r, name.getAsString()));
        }
        String archiveCode = StubServer.str(course, "archiveCode");
        JsonObject o = new JsonObject();
        o.addProperty("courseId", courseId);
        for (String field : new String[]{"className", "liveName", "teacherName", "subjectName", "dataType", "isLive"}) {
            o.addProperty(field, StubServer.str(course, field));
        }
        // 0 until the lesson ends, then 2 while its replay is made, 1 once the replay is ready
        o.addProperty("liveStatus", !over ? 0 : end.plusMinutes(REPLAY_MINUTES).isAfter(now) ? 2 : 1);
        o.addProperty("liveUrl", "2".equals(StubServer.str(course, "isLive")) ? page(r, "web/live?courseId=" + courseId) : "");
        o.addProperty("day", start.format(DAY));
        o.addProperty("startTime", start.format(TIME));
        o.addProperty("showTime", start.format(TIME) + "-" + end.format(TIME));
        o.add("handout", handout);
        o.addProperty("shouHandoutBtn", handout.size() > 0 ? 1 : 0);
        o.addProperty("archiveCode", archiveCode);
        o.addProperty("showRecordBtn", over && !archiveCode.isEmpty() ? 1 : 0);
        o.addProperty("askForLeave", onLeave(s, courseId, user) ? 1 : 0);
        o.addProperty("canAskForLeave", start.isAfter(now) ? 1 : 0);
        return o;
    }

    /**
     * Dates an archive record (or a part of one) afterMinutes after the lesson's end and turns its
     * image names into addresses; false when that time has not come yet.
     */
    private static boolean dated(StubServer.Request r, JsonObject record, LocalDateTime end, LocalDateTime now) {
        LocalDateTime at = end.plusMinutes(record.has("afterMinutes") ? record.remove("afterMinutes").getAsInt() : 0);
        if (at.isAfter(now)) {
            return false;
        }
        record.addProperty("submitTime", at.format(SUBMIT));
        if (record.has("urlList")) {
            JsonArray urls = new JsonArray();
            for (JsonElement name : record.getAsJsonArray("urlList")) {
                urls.add(image(r, name.getAsString()));
            }
            record.add("urlList", urls);
        }
        return true;
    }

    /** The address of a page this server serves, on the host the app reached it by. */
    private static String page(StubServer.Request r, String path) {
        return "http://" + r.header("Host") + StubServer.API + path;
    }

    private static String image(StubServer.Request r, String name) {
        return page(r, "web/img?name=" + name);
    }

    private static StubServer.Raw html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\""
                + " content=\"width=device-width\"><title>" + title + "</title></head><body>" + body + "</body></html>";
        return new StubServer.Raw(200, "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }
}
