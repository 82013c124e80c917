/*
 * Drives the teacher's students tab and a student's growth profile through Robolectric, against
 * the server inherited from AppTestSupport. The tests edit that server's JSON tables in server.db
 * directly, then check what the app shows or stores afterwards. Each test logs in, reaches its
 * screen with the taps a user would make, and reads lists through rows, which lays a list out tall
 * enough to bind every row and takes one title per row. Every assertion that depends on a load
 * comes after a waitUntil on that load. The static filterDialog field is shared between openFilter
 * calls so that a newly opened filter can be told apart from the last one.
 */
package com.dalnevo.peiren;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnevo.peiren.pro.activity.StudentGrowthProfileActivity;
import com.dalnevo.peiren.pro.activity.upimg.FeedbackActivity;
import com.dalnevo.peiren.pro.activity.upimg.HomeworkBuzhiActivity;
import com.dalnevo.peiren.pro.activity.upimg.HomeworkCorrectActivity;
import com.dalnevo.peiren.pro.activity.upimg.StageTestActivity;
import com.dalnevo.peiren.pro.activity.upimg.TestBeforeActivity;
import com.dalnevo.peiren.pro.activity.upimg.UpdateImgActivity;
import com.dalnevo.peiren.pro.fragment.CourseFragment;
import com.dalnevo.peiren.pro.fragment.CourseFragment1;
import com.dalnevo.stub.StubServer;
import com.elvaza.baselibrary.dialog.RadishDialog;
import com.elvaza.baselibrary.web.ProgressWebView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The teacher's students tab (one page per campus, filter, pinning) and a student's growth
 * profile (one page per subject, class history, moving stage tests, the records' screens).
 */
public class StudentTest extends AppTestSupport {

    /**
     * The first campus's first page as rows reports it: a reading header, sixteen reading
     * students, a finished header and four finished students, 22 rows in all. Tests wait for a
     * size of 22 and then compare against this list to know the first page is back.
     */
    private static final List<String> C01_FIRST_PAGE = Arrays.asList("在读学生",
            "李小明", "张雨涵", "王子轩", "刘欣怡", "杨梓萱", "赵一鸣", "黄诗琪", "周俊杰", "徐若曦", "孙嘉怡",
            "胡宇航", "朱晨曦", "林可欣", "何志强", "郭佳琪", "马天宇",
            "结课学生", "陈浩然", "吴思远", "高梦瑶", "罗雨桐");

    /**
     * The math page's records of its latest class, ten rows in stored order. The empty string is a
     * record whose first title view is blank; it still takes a position. The drag test swaps
     * positions 1 and 2 of this list.
     */
    private static final List<String> MATH_K101 = Arrays.asList("学情分析", "阶段测试一", "第1讲 有理数",
            "阶段测试二", "第2讲 整式的加减", "第3讲 一元一次方程", "课程回放", "", "学习照片", "阶段测试三");

    @Test
    public void eachCampusListsItsStudentsUnderReadingAndFinishedAndPagesOnLoadMore() {
        MainActivity main = studentsTab();
        TabLayout campuses = main.findViewById(R.id.tl_student);
        // The teacher logged in as 10 sees two campus tabs, in this order.
        assertEquals(2, campuses.getTabCount());
        assertEquals("东城校区", campuses.getTabAt(0).getText());
        assertEquals("西城校区", campuses.getTabAt(1).getText());

        RecyclerView east = list(main, 0);
        waitUntil(() -> rows(east).size() == 22);
        assertEquals(C01_FIRST_PAGE, rows(east));
        // Adapter position 1 is the first student, because position 0 holds the reading header.
        View first = east.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("实验中学 | 高一", text(first, R.id.tvSchool));
        assertEquals("138****0009", text(first, R.id.tvTel));
        // An unpinned student's button reads 置顶. Once the student is pinned it reads 取消置顶, as the
        // pinning test checks.
        assertEquals("置顶", text(first, R.id.tvTop));

        // load more appends the second page, each group still under its header; a failed load
        // more is asked for again by the next one
        server.down.add("student/queryStudentsByCampus");
        // While the path is in server.down, the load-more request fails. The failure is detected
        // from an HTTP 500 line under the peiren log tag, because the list itself stays at 22
        // rows.
        refresher(east).autoLoadMore();
        waitUntil(() -> ShadowLog.getLogsForTag("peiren").stream().anyMatch(log -> log.msg.contains("HTTP 500")));
        server.down.clear();
        // A true return shows the layout still accepts a load more after the failure. The pageNum
        // of 2 checked below shows that the failed page is requested again, not skipped.
        assertTrue(refresher(east).autoLoadMore());
        // The 22 first-page rows plus six second-page rows give 28. The headers are not repeated:
        // the reading header stays at 0, and the finished header still sits just above the first
        // finished student.
        waitUntil(() -> rows(east).size() == 28);
        assertEquals("2", lastRequest("student/queryStudentsByCampus").param("pageNum"));
        assertEquals("在读学生", rows(east).get(0));
        // Index 17 comes right after the sixteen first-page reading students. So a second-page
        // reading student joins the reading group instead of landing after the finished group.
        assertEquals("梁文博", rows(east).get(17));
        assertEquals("结课学生", rows(east).get(rows(east).indexOf("陈浩然") - 1));
        assertEquals("韩明轩", rows(east).get(27));

        // pull to refresh starts again at the first page, with what the server has now
        student("S0901").addProperty("studentName", "李晓明");
        refresher(east).autoRefresh();
        waitUntil(() -> rows(east).size() == 22);
        assertEquals("李晓明", rows(east).get(1));

        // the second campus: 5 reading, 1 finished
        ((ViewPager) main.findViewById(R.id.vp_student)).setCurrentItem(1);
        RecyclerView west = list(main, 1);
        waitUntil(() -> rows(west).size() == 8);
        assertEquals(Arrays.asList("在读学生", "冯子涵", "曹俊熙", "彭思琪", "萧雨欣", "田博远", "结课学生", "曾浩宇"),
                rows(west));
    }

    @Test
    public void theFilterShowsOnlyMatchingStudentsRefusesABadPhoneAndResets() {
        MainActivity main = studentsTab();
        RecyclerView east = list(main, 0);
        RecyclerView west = list(main, 1);
        waitUntil(() -> rows(east).size() == 22);

        // every choice starts selected: untick all but 在读, 正常上课 and 初三
        View filter = openFilter(main);
        // tapRow lays the filter's choice list out first, so the holder at each tapped position
        // exists. Each tap toggles one choice.
        tapRow(filter.findViewById(R.id.rv_studentstate), 1);
        tapRow(filter.findViewById(R.id.rv_studystate), 1);
        tapRow(filter.findViewById(R.id.rv_studystate), 2);
        tapRow(filter.findViewById(R.id.rv_grade), 0);
        tapRow(filter.findViewById(R.id.rv_grade), 1);
        tapRow(filter.findViewById(R.id.rv_grade), 3);
        ((EditText) filter.findViewById(R.id.et_school)).setText("育才");
        ((EditText) filter.findViewById(R.id.et_phone)).setText("1391004751");
        tap(filter.findViewById(R.id.tv_determine));
        assertEquals("手机号码格式不正确", latestToast());
        assertTrue(filterDialog.isShowing());

        ((EditText) filter.findViewById(R.id.et_phone)).setText("");
        // With the phone field cleared, the remaining choices are accepted and the dialog closes.
        tap(filter.findViewById(R.id.tv_determine));
        assertFalse(filterDialog.isShowing());
        // Four rows: the reading header and three matches. There is no finished header, because no
        // finished student matches.
        waitUntil(() -> rows(east).size() == 4);
        assertEquals(Arrays.asList("在读学生", "杨梓萱", "郭佳琪", "唐心怡"), rows(east));
        // The filter applies to the second campus's page too, not only the page shown. No one
        // there matches, so that list ends empty.
        waitUntil(() -> rows(west).isEmpty());

        // name and a well-formed phone
        filter = openFilter(main);
        ((EditText) filter.findViewById(R.id.et_name)).setText("郭");
        ((EditText) filter.findViewById(R.id.et_phone)).setText("13910142542");
        tap(filter.findViewById(R.id.tv_determine));
        waitUntil(() -> rows(east).size() == 2);
        assertEquals(Arrays.asList("在读学生", "郭佳琪"), rows(east));

        // reset empties the fields and selects every choice again
        filter = openFilter(main);
        ((EditText) filter.findViewById(R.id.et_name)).setText("郭");
        // Unticking a grade just before the reset shows that reset restores the choices as well as
        // clearing the text fields.
        tapRow(filter.findViewById(R.id.rv_grade), 0);
        tap(filter.findViewById(R.id.tv_reset));
        assertEquals("", text(filter, R.id.et_name));
        tap(filter.findViewById(R.id.tv_determine));
        // After the reset, confirming lists exactly the unfiltered first page again.
        waitUntil(() -> rows(east).size() == 22);
        assertEquals(C01_FIRST_PAGE, rows(east));
    }

    @Test
    public void pinningMovesAStudentToTheTopAndUnpinningMovesItBack() {
        MainActivity main = studentsTab();
        RecyclerView east = list(main, 0);
        waitUntil(() -> rows(east).size() == 22);

        // row finds the student by the title rows reports, so the tap lands on that student's pin
        // button wherever the row currently is.
        tap(row(east, "周俊杰").findViewById(R.id.tvTop));
        waitUntil(() -> rows(east).indexOf("周俊杰") == 1);
        // The server's stored top flag shows the pin was saved, not only drawn.
        assertEquals("1", student("S1009").get("top").getAsString());
        assertEquals("取消置顶", text(row(east, "周俊杰"), R.id.tvTop));
        // The student who was first moves down one place, to position 2.
        assertEquals("李小明", rows(east).get(2));

        tap(row(east, "周俊杰").findViewById(R.id.tvTop));
        // Unpinning returns the list to exactly the first-page order.
        waitUntil(() -> rows(east).equals(C01_FIRST_PAGE));
        assertEquals("置顶", text(row(east, "周俊杰"), R.id.tvTop));

        // a pin after a load more lists the first page again, once each
        refresher(east).autoLoadMore();
        waitUntil(() -> rows(east).size() == 28);
        // This student came in with the second page.
        tap(row(east, "梁文博").findViewById(R.id.tvTop));
        waitUntil(() -> rows(east).indexOf("梁文博") == 1);
        // 22 rows with 22 distinct titles: after the pin only the first page is listed, with the
        // pinned student at the top and no row repeated from the second page loaded earlier.
        assertEquals(22, rows(east).size());
        assertEquals(22, new HashSet<>(rows(east)).size());
        tap(row(east, "梁文博").findViewById(R.id.tvTop));
        waitUntil(() -> rows(east).equals(C01_FIRST_PAGE));

        // a refused pin shows the server's answer and leaves the list
        server.db.getAsJsonObject("students").getAsJsonArray("students").remove(student("S1003"));
        tap(row(east, "王子轩").findViewById(R.id.tvTop));
        waitForToast("学生不存在");
        assertEquals(C01_FIRST_PAGE, rows(east));
    }

    @Test
    public void aStudentsGrowthProfileHasAPagePerSubjectAndSwitchesClassAndRefreshes() {
        MainActivity main = studentsTab();
        StudentGrowthProfileActivity profile = openProfile(main, "李小明");
        // Subject tabs are added only once the profile has loaded, so their count is awaited
        // before the tabs are read.
        waitUntil(() -> ((TabLayout) profile.findViewById(R.id.tl_growth)).getTabCount() > 0);
        TabLayout subjects = profile.findViewById(R.id.tl_growth);
        assertEquals(2, subjects.getTabCount());
        assertEquals("数学", subjects.getTabAt(0).getText());
        assertEquals("英语", subjects.getTabAt(1).getText());

        Fragment math = page(profile, 0);
        RecyclerView records = math.getView().findViewById(R.id.recycleView);
        // Ten rows are the records of the latest math class.
        waitUntil(() -> rows(records).size() == 10);
        assertEquals("2025秋季 数学提高班", text(math.getView(), R.id.tv_title));
        assertEquals(MATH_K101, rows(records));
        ProgressWebView chart = math.getView().findViewById(R.id.webview);
        assertEquals(View.VISIBLE, chart.getVisibility());
        // The chart's URL carries both the student id and the class id of the class shown.
        assertTrue(shadowOf(chart).getLastLoadedUrl().endsWith("/app/student/growthChart?studentId=S0901&classId=K101"));

        // another class from the history dialog
        tap(math.getView().findViewById(R.id.tvHis));
        // The history dialog lists the subject's classes, latest first.
        assertTrue(ShadowDialog.getLatestDialog() instanceof RadishDialog);
        View his = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView classes = his.findViewById(R.id.rv_growth);
        assertEquals(Arrays.asList("2025秋季 数学提高班", "2025春季 数学基础班"), rows(classes));
        // Pressing switch with no other class chosen leaves the dialog open and the page
        // unchanged.
        tap(his.findViewById(R.id.tv_switch));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Choosing the older class and then switching reloads the page with that class's title and
        // its two records.
        tapRow(classes, 1);
        tap(his.findViewById(R.id.tv_switch));
        waitUntil(() -> rows(records).size() == 2);
        assertEquals("2025春季 数学基础班", text(math.getView(), R.id.tv_title));
        assertEquals(Arrays.asList("期末测试", "第1讲 数轴"), rows(records));

        // pull to refresh shows what the server has now
        record("R201").addProperty("recordName", "期末测试（补考）");
        refresher(records).autoRefresh();
        waitUntil(() -> rows(records).indexOf("期末测试（补考）") == 0);

        // the English page has no stage test, so no chart
        ((ViewPager) profile.findViewById(R.id.vp_growth)).setCurrentItem(1);
        Fragment english = page(profile, 1);
        RecyclerView englishRecords = english.getView().findViewById(R.id.recycleView);
        waitUntil(() -> rows(englishRecords).size() == 2);
        assertEquals("2025秋季 英语阅读班", text(english.getView(), R.id.tv_title));
        assertEquals(View.GONE, english.getView().findViewById(R.id.webview).getVisibility());

        // a student in no class gets no subject page
        StudentGrowthProfileActivity none = openProfile(main, "胡宇航");
        waitUntil(() -> none.findViewById(R.id.vp_growth).getVisibility() == View.GONE);
        assertEquals(0, ((TabLayout) none.findViewById(R.id.tl_growth)).getTabCount());
    }

    /**
     * Runs on a tall screen of 400 by 2000 dp, so all records fit on screen and the rows the drag
     * uses have holders at their on-screen positions.
     */
    @Test
    @Config(qualifiers = "w400dp-h2000dp")
    public void draggingAStageTestStoresTheNewOrder() {
        StudentGrowthProfileActivity profile = openProfile();
        RecyclerView records = page(profile, 0).getView().findViewById(R.id.recycleView);
        // Reads the adapter's data directly, leaving the list at its on-screen layout. Calling
        // rows would lay the list out again at 1080 by 30000 pixels.
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) records.getAdapter()).getData().size() == 10);
        // Idling the looper for 100 ms runs delayed main-thread tasks before any row position is
        // read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));

        // hold 阶段测试一 and drag it below 第1讲 有理数
        View stageTest = records.findViewHolderForAdapterPosition(1).itemView;
        View lesson = records.findViewHolderForAdapterPosition(2).itemView;
        // x is the row's horizontal middle and y its vertical centre. down moves the stage test's
        // bottom 2 pixels past the lesson's bottom: for example, bottoms of 300 and 420 give a
        // down of 122.
        float x = stageTest.getWidth() / 2f;
        float y = stageTest.getTop() + stageTest.getHeight() / 2f;
        float down = lesson.getBottom() - stageTest.getBottom() + 2;
        // The down event reaches the list before the long click, so the list has seen the pointer
        // go down where the drag starts. Two moves and an up then carry the row past the lesson.
        touch(records, MotionEvent.ACTION_DOWN, x, y);
        assertTrue(stageTest.findViewById(R.id.linContent).performLongClick());
        touch(records, MotionEvent.ACTION_MOVE, x, y + down / 2);
        touch(records, MotionEvent.ACTION_MOVE, x, y + down);
        touch(records, MotionEvent.ACTION_UP, x, y + down);
        // One second of idling lets the drop finish and the request it triggers be sent.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));

        // server.requests is copied before streaming, so the check does not iterate the live list
        // while requests are still being added to it.
        waitUntil(() -> new ArrayList<>(server.requests).stream().anyMatch(r -> r.path.endsWith("employee/moveArchives")));
        // The moved stage test is stored with sort 2, and the lesson it passed with sort 1,
        // matching the swap of positions 1 and 2 in the expected list.
        waitUntil(() -> record("R102").get("sort").getAsInt() == 2);
        assertEquals(1, record("R104").get("sort").getAsInt());
        List<String> moved = new ArrayList<>(MATH_K101);
        moved.set(1, "第1讲 有理数");
        moved.set(2, "阶段测试一");
        waitUntil(() -> rows(records).equals(moved));

        // a new profile shows the stored order
        profile.finish();
        // A profile opened afresh reads the stored order back from the server.
        RecyclerView again = page(openProfile(), 0).getView().findViewById(R.id.recycleView);
        waitUntil(() -> rows(again).equals(moved));
    }

    @Test
    public void aRecordsButtonOpensItsScreenInRecordModeAndASubmitReloadsThePage() {
        StudentGrowthProfileActivity profile = openProfile();
        Fragment math = page(profile, 0);
        RecyclerView records = math.getView().findViewById(R.id.recycleView);
        waitUntil(() -> rows(records).size() == 10);

        // open taps the view, checks which screen was started and returns its intent, so each
        // group below checks the extras that one screen receives.
        Intent intent = open(profile, row(records, "学情分析").findViewById(R.id.linContent), UpdateImgActivity.class);
        assertEquals("学情分析", intent.getStringExtra("title"));
        assertEquals("R101", intent.getStringExtra("recordId"));
        assertEquals("032", intent.getStringExtra("recordType"));
        // With a default of true, a missing extra fails this assertion, so false proves the flag
        // was passed.
        assertFalse(intent.getBooleanExtra("isMessageCenter", true));

        intent = open(profile, row(records, "阶段测试一").findViewById(R.id.linContent), StageTestActivity.class);
        assertEquals("阶段测试一", intent.getStringExtra("name"));
        assertEquals("R102", intent.getStringExtra("recordId"));
        assertEquals("022", intent.getStringExtra("recordType"));

        // the parts of a lesson: homework to correct, test before class, feedback
        RecyclerView lesson1 = row(records, "第1讲 有理数").findViewById(R.id.specialView);
        intent = open(profile, row(lesson1, "作业打卡").findViewById(R.id.tv_title), HomeworkCorrectActivity.class);
        assertEquals("R104", intent.getStringExtra("recordId"));
        // The class title and the lesson title, joined with a hyphen.
        assertEquals("2025秋季 数学提高班-第1讲 有理数", intent.getStringExtra("className"));
        assertFalse(intent.getBooleanExtra("isMessageCenter", true));
        intent = open(profile, row(lesson1, "课前测").findViewById(R.id.tv_title), TestBeforeActivity.class);
        assertEquals("R104", intent.getStringExtra("recordId"));
        assertEquals("026", intent.getStringExtra("recordType"));
        assertFalse(intent.getBooleanExtra("isMessageCenter", true));
        intent = open(profile, row(lesson1, "家长反馈").findViewById(R.id.tv_title), FeedbackActivity.class);
        assertEquals("家长反馈", intent.getStringExtra("title"));
        assertEquals("2025秋季 数学提高班-第1讲 有理数", intent.getStringExtra("topInfo"));
        assertEquals("014", intent.getStringExtra("recordType"));
        // homework not yet assigned
        RecyclerView lesson2 = row(records, "第2讲 整式的加减").findViewById(R.id.specialView);
        // The second lesson's homework has not been assigned yet, so the same part opens the
        // assign screen, with recordType homework, instead of the correcting screen.
        intent = open(profile, row(lesson2, "作业打卡").findViewById(R.id.tv_title), HomeworkBuzhiActivity.class);
        assertEquals("R105", intent.getStringExtra("recordId"));
        assertEquals("homework", intent.getStringExtra("recordType"));
    }

    @Test
    public void reTappingTheStudentsTabReloadsCampusesAndDropsTheFilter() {
        MainActivity main = studentsTab();
        RecyclerView east = list(main, 0);
        waitUntil(() -> rows(east).size() == 22);
        View filter = openFilter(main);
        ((EditText) filter.findViewById(R.id.et_name)).setText("郭");
        tap(filter.findViewById(R.id.tv_determine));
        waitUntil(() -> rows(east).size() == 2);

        // A third campus whose employees list holds E1001. Its tab can only appear if the campuses
        // are fetched again.
        JsonObject campus = new JsonObject();
        campus.addProperty("campusId", "C03");
        campus.addProperty("campusName", "南城校区");
        JsonArray employees = new JsonArray();
        employees.add("E1001");
        campus.add("employees", employees);
        server.db.getAsJsonObject("students").getAsJsonArray("campuses").add(campus);

        // Tapping the students tab while it is already shown reloads the campus tabs.
        tap(((ViewGroup) main.findViewById(R.id.ll_tab)).getChildAt(2));
        TabLayout campuses = main.findViewById(R.id.tl_student);
        waitUntil(() -> campuses.getTabCount() == 3);
        assertEquals("南城校区", campuses.getTabAt(2).getText());
        // The first campus's list is looked up again after the reload. Its full first page shows
        // the earlier name filter is gone.
        RecyclerView reloaded = list(main, 0);
        waitUntil(() -> rows(reloaded).size() == 22);
        assertEquals(C01_FIRST_PAGE, rows(reloaded));
    }

    @Test
    public void aFailedRefreshKeepsTheRecordsShown() {
        StudentGrowthProfileActivity profile = openProfile();
        RecyclerView records = page(profile, 0).getView().findViewById(R.id.recycleView);
        waitUntil(() -> rows(records).size() == 10);
        server.down.add("student/queryGrowthFiles");
        refresher(records).autoRefresh();
        // mState is the refresh layout's private state, read by reflection. Once it reads None,
        // the failed refresh has ended, and the rows must still be the earlier ones.
        waitUntil(() -> "None".equals(ReflectionHelpers.<Object>getField(refresher(records), "mState").toString()));
        assertEquals(MATH_K101, rows(records));
    }

    @Test
    public void aRecreatedProfileStillShowsTheStudentsSubjectsAndRecords() {
        MainActivity main = studentsTab();
        RecyclerView east = list(main, 0);
        waitUntil(() -> rows(east).contains("李小明"));
        tap(row(east, "李小明").findViewById(R.id.linInfo));
        // Building the profile through an ActivityController from the intent the tap started lets
        // the test recreate that same activity.
        ActivityController<StudentGrowthProfileActivity> controller = Robolectric.buildActivity(
                StudentGrowthProfileActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        waitUntil(() -> ((TabLayout) controller.get().findViewById(R.id.tl_growth)).getTabCount() == 2);
        waitUntil(() -> rows(page(controller.get(), 0).getView().findViewById(R.id.recycleView)).size() == 10);
        // Requests at indexes below this one belong to the first creation; only the later ones are
        // checked.
        int before = server.requests.size();

        controller.recreate();                         // e.g. a rotation
        StudentGrowthProfileActivity again = controller.get();
        waitUntil(() -> ((TabLayout) again.findViewById(R.id.tl_growth)).getTabCount() == 2);
        RecyclerView records = page(again, 0).getView().findViewById(R.id.recycleView);
        waitUntil(() -> rows(records).equals(MATH_K101));
        // the subject pages belong to the profile: none of the replaced profile's stays behind
        assertTrue(again.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof CourseFragment1));
        // The list is locked while the sublist is read, so it cannot grow during the loop.
        synchronized (server.requests) {
            for (StubServer.Request r : server.requests.subList(before, server.requests.size())) {
                if (r.path.contains("/student/query")) {
                    // Every student query after the recreation must carry the same student id,
                    // showing the recreated profile kept it. The request path is the failure
                    // message.
                    assertEquals(r.path, "S0901", r.param("studentId"));
                }
            }
        }
    }

    /** The older growth page (CourseFragment), started with the subject and student it reads. */
    @Test
    public void theOlderCourseFragmentShowsTheClassAndItsSections() {
        MainActivity main = loginAs("10");
        CourseFragment course = CourseFragment.newInstance("SUB01", "S0901");
        // commitNow attaches the fragment at once, so its view exists on the next line.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, course).commitNow();
        View view = course.getView();
        RecyclerView first = view.findViewById(R.id.rv_first);
        // The first list's adapter is set only once the data has answered. The other lists are
        // read after that.
        waitUntil(() -> first.getAdapter() != null);
        assertEquals("2025秋季 数学提高班", text(view, R.id.tv_title));
        assertEquals(2, ((RecyclerView) view.findViewById(R.id.rv_xueqing)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) view.findViewById(R.id.rv_xueke)).getAdapter().getItemCount());
        // The playback list is present but empty for this class.
        assertEquals(0, ((RecyclerView) view.findViewById(R.id.rv_playback)).getAdapter().getItemCount());
        assertEquals(Arrays.asList("作业打卡", "课前测", "家长反馈", "课堂照片"), rows(first));
    }

    @Test
    public void theOlderCourseFragmentOpensOneRowsImagesAtATime() {
        MainActivity main = loginAs("10");
        CourseFragment course = CourseFragment.newInstance("SUB01", "S0901");
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, course).commitNow();
        RecyclerView first = course.getView().findViewById(R.id.rv_first);
        first.getLayoutParams().height = 40;          // one row tall: only the rows scrolled to are bound
        waitUntil(() -> first.getAdapter() != null);
        // Position 3 of the first list is the class-photos row.
        View photos = row(first, 3);
        assertEquals("课堂照片", text(photos, R.id.tv_title));
        tap(photos.findViewById(R.id.tv_title));
        // Tapping the row's title opens its image list.
        assertEquals(View.VISIBLE, photos.findViewById(R.id.rv_img).getVisibility());

        row(first, 0);                                 // scrolled back and down again: rows are rebound
        photos = row(first, 3);
        tap(photos.findViewById(R.id.tv_title));
        // After the rows are rebound, the first tap closes the images, so the opened state
        // survived the rebind. A second tap opens them again.
        assertEquals(View.GONE, photos.findViewById(R.id.rv_img).getVisibility());
        tap(photos.findViewById(R.id.tv_title));
        assertEquals(View.VISIBLE, photos.findViewById(R.id.rv_img).getVisibility());
    }

    // ---- helpers ----

    private static Dialog filterDialog;

    /** Logs the teacher in and shows the 学生 tab with its campus pages. */
    private static MainActivity studentsTab() {
        MainActivity main = loginAs("10");
        // Child 2 of the bottom tab bar is the students tab. The wait covers both the pager being
        // created and its adapter having campus pages.
        tap(((ViewGroup) main.findViewById(R.id.ll_tab)).getChildAt(2));
        waitUntil(() -> {
            View pager = main.findViewById(R.id.vp_student);
            // The pager is null until the tab's fragment has been added.
            return pager != null && ((ViewPager) pager).getAdapter().getCount() > 0;
        });
        return main;
    }

    /** The list of the campus page i (the page's fragment is created once shown). */
    private static RecyclerView list(MainActivity main, int i) {
        ViewPager pager = main.findViewById(R.id.vp_student);
        // The fragment the adapter returns for position i is the one whose view is awaited. That
        // view becomes non-null only once the pager has shown the page.
        Fragment page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(i);
        waitUntil(() -> page.getView() != null);
        return page.getView().findViewById(R.id.recyclerView);
    }

    /** Logs the teacher in and opens 李小明's growth profile from the students tab. */
    private static StudentGrowthProfileActivity openProfile() {
        MainActivity main = studentsTab();
        StudentGrowthProfileActivity profile = openProfile(main, "李小明");
        // The profile's intent names the first student of the first campus.
        assertEquals("S0901", profile.getIntent().getStringExtra("studentId"));
        waitUntil(() -> ((TabLayout) profile.findViewById(R.id.tl_growth)).getTabCount() > 0);
        return profile;
    }

    private static StudentGrowthProfileActivity openProfile(MainActivity main, String name) {
        RecyclerView east = list(main, 0);
        waitUntil(() -> rows(east).contains(name));
        // linInfo is the part of the row whose tap opens the profile; the pin button is a separate
        // view in the same row.
        tap(row(east, name).findViewById(R.id.linInfo));
        return startNext(main, StudentGrowthProfileActivity.class);
    }

    private static Fragment page(StudentGrowthProfileActivity profile, int i) {
        ViewPager pager = profile.findViewById(R.id.vp_growth);
        Fragment page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(i);
        waitUntil(() -> page.getView() != null);
        return page;
    }

    /** Opens the filter dialog (the loading dialog shows before it) and returns its view. */
    private static View openFilter(MainActivity main) {
        tap(main.findViewById(R.id.iv_screen));
        // Comparing with the previous filterDialog keeps a reopened filter from matching the
        // dialog returned by the last openFilter.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof RadishDialog && ShadowDialog.getLatestDialog() != filterDialog);
        filterDialog = ShadowDialog.getLatestDialog();
        return filterDialog.getWindow().getDecorView();
    }

    private static SmartRefreshLayout refresher(RecyclerView list) {
        View parent = list;
        // Precondition: the list has a SmartRefreshLayout ancestor. The loop climbs parent by
        // parent until it reaches one.
        while (!(parent instanceof SmartRefreshLayout)) {
            parent = (View) parent.getParent();
        }
        return (SmartRefreshLayout) parent;
    }

    /** Lays the list out tall enough to bind every row. */
    private static void layOut(RecyclerView list) {
        // An exact 1080 by 30000 pixel size measures and binds every row at once, so
        // findViewHolderForAdapterPosition finds a holder at each position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 30000);
    }

    /** What each row shows first: a student's name, a header, a record's or a chip's title. */
    private static List<String> rows(RecyclerView list) {
        // Running the main looper first lets pending adapter updates reach the list before it is
        // laid out.
        shadowOf(getMainLooper()).idle();
        layOut(list);
        List<String> rows = new ArrayList<>();
        // The count is the size of the adapter's data list, not getItemCount.
        int count = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
        for (int i = 0; i < count; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // The ids are tried in this order, and the first one present wins, so a row with both
            // a name and a title reports the name. A row with none of them adds nothing and
            // shortens the result.
            for (int id : new int[]{R.id.tvName, R.id.tvTitle, R.id.tv_title, R.id.tv_text}) {
                if (row.findViewById(id) != null) {
                    rows.add(text(row, id));
                    break;
                }
            }
        }
        return rows;
    }

    private static View row(RecyclerView list, String title) {
        // A missing title fails with the title as the message. With duplicate titles, the first
        // row wins.
        int i = rows(list).indexOf(title);
        assertTrue(title, i >= 0);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static void tapRow(RecyclerView list, int i) {
        // The list is laid out first, so the holder at position i exists even if the row was off
        // screen.
        layOut(list);
        tap(list.findViewHolderForAdapterPosition(i).itemView);
    }

    /** Taps the view and returns the intent of the screen it opened, checking its class. */
    private static Intent open(Activity from, View view, Class<? extends Activity> screen) {
        tap(view);
        // getNextStartedActivity removes the intent from the started queue, so each open sees only
        // the screen its own tap started.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void touch(RecyclerView list, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same, with meta state 0. Each event is recycled after
        // dispatch, and the looper is idled so the list reacts before the next event.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(getMainLooper()).idle();
    }

    private static JsonObject student(String id) {
        return find("students", "studentId", id);
    }

    private static JsonObject record(String id) {
        return find("records", "recordId", id);
    }

    private static JsonObject find(String table, String field, String value) {
        // Returns the JsonObject held inside server.db itself, so edits made through it change
        // what the server answers next.
        for (JsonElement e : server.db.getAsJsonObject("students").getAsJsonArray(table)) {
            if (value.equals(e.getAsJsonObject().get(field).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        // No match fails the test with the searched value as the message.
        throw new AssertionError(value);
    }
}
