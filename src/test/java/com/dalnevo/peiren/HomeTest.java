/*
 * Tests the home tabs against the stub server: the student's week calendar and lesson list, the
 * staff web home, and the older HomeFragment and HomeListFragment. Days are worked out from today
 * and this week's Sunday, and calendar cells are found by a tag in basic ISO form (yyyyMMdd).
 * pickDay swipes the calendar one week at a time and waits for each week's answer before tapping a
 * day. Each test sets main (and home) through loginAs or openStudentHome, which the helpers read,
 * and closeTabs removes the fragments afterwards. WebView steps go through Robolectric shadows and
 * reflection because the shadow has no engine.
 */
package com.dalnevo.peiren;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dalnevo.peiren.bean.PkCalendarBean;
import com.dalnevo.peiren.eventbus.HomeStudentRefreshEvent;
import com.dalnevo.peiren.http.ApiService;
import com.dalnevo.peiren.pro.activity.HomePlanDetailsActivity;
import com.dalnevo.peiren.pro.activity.LiveReviewPlayActivity;
import com.dalnevo.peiren.pro.fragment.HomeListFragment;
import com.dalnevo.peiren.pro.fragment.HomeSchoolFragment;
import com.dalnevo.peiren.pro.fragment.home.HomeFragment;
import com.dalnevo.peiren.pro.fragment.home.HomeStudentFragment;
import com.dalnevo.peiren.pro.fragment.home.HomeTeacherFragment;
import com.dalnevo.stub.StubServer;
import com.elvaza.baselibrary.utils.SharedPreferencesHelper;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.haibin.calendarview.CalendarView;
import com.plaso.plasoliveclassandroidsdk.upimeActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tabs (the student's week of lessons, the staff web home) and the older home screens
 * (HomeFragment, HomeListFragment).
 */
@Config(qualifiers = "w400dp-h1000dp")
public class HomeTest extends AppTestSupport {

    /**
     * yyyyMMdd: the form of calendar cell tags, of the queryPkCalendar week check in pickDay, and
     * of the date part of course ids such as "K01-" plus a date.
     */
    private static final DateTimeFormatter TAG = DateTimeFormatter.BASIC_ISO_DATE;
    /**
     * Matches the getTime text of the fragment's week entries that pickDay compares against.
     */
    private static final DateTimeFormatter MONTH_DAY = DateTimeFormatter.ofPattern("MM月dd日");

    /**
     * Taken when the test instance is made. For sunday, a Wednesday (value 3) goes back 3 days; a
     * Sunday has value 7, and 7 % 7 = 0 keeps it.
     */
    private final LocalDate today = LocalDate.now();
    /** Sunday of this week: the calendar's weeks start on Sunday. */
    private final LocalDate sunday = today.minusDays(today.getDayOfWeek().getValue() % 7);

    /**
     * Set by every test through loginAs or openStudentHome; closeTabs reads it after the test, and
     * it stays null when a test never logs in.
     */
    private MainActivity main;
    /**
     * Set only by openStudentHome; cell, pickDay and row read it.
     */
    private HomeStudentFragment home;

    @Test
    public void studentHomeShowsTheBannerAndTheName() {
        openStudentHome();
        ConvenientBanner banner = home.getView().findViewById(R.id.banner);
        // The seed has two banner messages, and the banner turns by itself once filled.
        waitUntil(() -> banner.getViewPager().getAdapter().getCount() == 2);
        assertTrue(banner.isTurning());
        assertEquals("李小明", text(home.getView(), R.id.tv_name));
        // tv_surname shows the first character of the student's name.
        assertEquals("李", text(home.getView(), R.id.tv_surname));
    }

    @Test
    public void theWeekShowsItsLessonsMarksItsDaysAndAnotherWeekIsAsked() {
        openStudentHome();
        // The page parameter counts weeks from this one, as these asserts show: 0 now, 1 for next
        // week, -1 for last week.
        assertEquals("0", lastPkCalendarPage());
        assertTrue(cell(today).isSelected());
        // An activated cell marks a day with lessons; today is also selected when the home opens.
        assertTrue(cell(sunday.plusDays(1)).isActivated()); // Mondays have lessons
        pickDay(liveDay());
        row("语文作文直播答疑");

        pickDay(sunday.plusDays(8));                  // next Monday
        assertEquals("1", lastPkCalendarPage());
        View maths = row("初二数学提高班");
        assertEquals("18:00-19:30", text(maths, R.id.tv_time));
        assertEquals("教师: 王老师", text(maths, R.id.tv_name));

        // A day without lessons shows the empty image and hides the list.
        pickDay(sunday.plusDays(11));                 // next Thursday: no lessons
        assertFalse(cell(sunday.plusDays(11)).isActivated());
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.iv_empty).getVisibility());
        assertEquals(View.GONE, home.getView().findViewById(R.id.rv_list).getVisibility());

        pickDay(sunday.minusDays(5));                 // last Tuesday
        assertEquals("-1", lastPkCalendarPage());
        row("英语阅读直播课");
    }

    @Test
    public void pullToRefreshReloadsBannerAndLessons() {
        openStudentHome();
        pickDay(liveDay());
        row("语文作文直播答疑");
        ConvenientBanner banner = home.getView().findViewById(R.id.banner);
        // the first answer is in before the data changes, so it cannot come late over the pull's
        waitUntil(() -> banner.getViewPager().getAdapter().getCount() == 2);
        // A third banner message and a renamed live class are stored, so both changes must come
        // from the pull's fresh answers.
        JsonObject msg = new JsonObject();
        msg.addProperty("contents", "新学期开学典礼");
        msg.addProperty("coverImg", "banner-new");
        server.db.getAsJsonObject("home").getAsJsonArray("topMsgs").add(msg);
        course("K04").addProperty("liveName", "语文阅读直播答疑");

        ((SmartRefreshLayout) home.getView().findViewById(R.id.refreshLayout)).autoRefresh(); // a pull
        waitUntil(() -> banner.getViewPager().getAdapter().getCount() == 3);
        row("语文阅读直播答疑");
    }

    @Test
    public void askingForLeaveIsConfirmedRecordedAndShown() {
        openStudentHome();
        LocalDate monday = sunday.plusDays(8);
        pickDay(monday);
        View maths = row("初二数学提高班");

        // The confirm dialog's cancel button closes it without sending any askForLeave request.
        tap(maths.findViewById(R.id.tvLeave));        // cancelled: nothing is asked
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您确定要发送此节课的请假申请？", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        tap(dialog.findViewById(R.id.dialog_cancel));
        assertFalse(dialog.isShowing());
        assertTrue(server.requests.stream().noneMatch(r -> r.path.endsWith("askForLeave")));

        tap(maths.findViewById(R.id.tvLeave));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_submit));
        waitForToast("请假成功");
        // The stored leave names the course code joined to the lesson's date. Once recorded, the
        // row shows iv_jia and hides scButton.
        String courseId = "K01-" + monday.format(TAG);
        assertEquals(courseId, StubServer.str(server.db.getAsJsonObject("home").getAsJsonArray("leaves")
                .get(0).getAsJsonObject(), "courseId"));
        waitUntil(() -> row("初二数学提高班").findViewById(R.id.iv_jia).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row("初二数学提高班").findViewById(R.id.scButton).getVisibility());
    }

    @Test
    public void replayOpensOnceReadyElseSaysItIsBeingMade() {
        openStudentHome();
        // A live class that began 70 minutes ago has no replay yet, so the button only shows a
        // toast and starts nothing.
        pickDay(LocalDateTime.now().minusMinutes(70).toLocalDate()); // a live class over 10 minutes ago
        tap(row("化学实验直播课").findViewById(R.id.iv_btn1));
        assertEquals("回放地址生成中...", latestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        pickDay(sunday.minusDays(5));                 // last Tuesday's live class
        View english = row("英语阅读直播课");
        // A class on a past day hides the live button, and its replay button opens the player with
        // the web live URL for that course and date.
        assertEquals(View.GONE, english.findViewById(R.id.iv_btn4).getVisibility());
        tap(english.findViewById(R.id.iv_btn1));
        LiveReviewPlayActivity play = startNext(main, LiveReviewPlayActivity.class);
        String url = server.apiUrl() + "web/live?courseId=K02-" + sunday.minusDays(5).format(TAG);
        assertEquals(url, play.getIntent().getStringExtra("playUrl"));
        assertEquals(url, shadowOf((WebView) play.findViewById(R.id.videoView)).getLastLoadedUrl());
    }

    @Test
    public void handoutOpensTheImageViewerThatPagesThroughIt() {
        openStudentHome();
        pickDay(sunday.plusDays(8));
        tap(row("初二数学提高班").findViewById(R.id.iv_btn2));
        ImagePhotoMulViewActivity viewer = startNext(main, ImagePhotoMulViewActivity.class);
        // The viewer starts at page 1 of 2, and its index follows the pager.
        assertEquals("1/2", text(viewer.getWindow().getDecorView(), R.id.tv_index));
        ((ViewPager) viewer.findViewById(R.id.vp_photo)).setCurrentItem(1);
        assertEquals("2/2", text(viewer.getWindow().getDecorView(), R.id.tv_index));
        assertTrue(viewer.getIntent().getStringArrayExtra("imageUrls")[1].endsWith("name=handout-math-2"));
    }

    @Test
    public void lessonPlanOpensFromItsButtonAndItsRowWithTheRecords() {
        openStudentHome();
        // A lesson not given yet hides the plan button, and tapping its row starts nothing.
        pickDay(sunday.plusDays(8));                  // not given yet: no plan
        View future = row("初二数学提高班");
        assertEquals(View.GONE, future.findViewById(R.id.iv_btn3).getVisibility());
        tap(future);
        assertNull(shadowOf(main).getNextStartedActivity());

        LocalDate monday = sunday.minusDays(6);       // last Monday's lesson
        pickDay(monday);
        tap(row("初二数学提高班"));
        // For a past lesson, tapping the row starts an activity whose courseId is the code plus
        // the date.
        assertEquals("K01-" + monday.format(TAG),
                shadowOf(main).getNextStartedActivity().getStringExtra("courseId"));
        tap(row("初二数学提高班").findViewById(R.id.iv_btn3));
        HomePlanDetailsActivity plan = startNext(main, HomePlanDetailsActivity.class);
        assertEquals("初二数学提高班", text(plan.getWindow().getDecorView(), R.id.tvTitle));
        RecyclerView records = plan.findViewById(R.id.recyclerView);
        waitUntil(() -> records.getAdapter().getItemCount() == 4);
        // The records list is laid out by hand so that view holders exist for positions 0 to 3
        // before they are read.
        layout(records);
        assertEquals("课前测试", text(records.findViewHolderForAdapterPosition(0).itemView, R.id.tvTitle));
        assertFalse(records.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvLock).isShown());
        View homework = records.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("90%", text(homework, R.id.tv_rate1));
        assertEquals("完成认真，注意计算细节。", text(homework, R.id.et_content));
        assertEquals("课程视频回放", text(records.findViewHolderForAdapterPosition(3).itemView, R.id.tvTitle));
    }

    @Test
    public void liveClassOpensThePlasoScreenFromTenMinutesBeforeItsStart() {
        // Starting 60 minutes ahead is too early: a toast, and no activity.
        tapLiveClassStartingIn(60);
        assertEquals("直播尚未开始,请与课前10分钟进入直播", latestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Five minutes ahead and twenty minutes ago both open the live screen, whose first content
        // view shows the class URL. Each round logs in again through tapLiveClassStartingIn.
        for (int minutes : new int[] {5, -20}) {
            LocalDate day = tapLiveClassStartingIn(minutes);
            upimeActivity live = startNext(main, upimeActivity.class);
            String url = server.apiUrl() + "web/live?courseId=K04-" + day.format(TAG);
            assertEquals(url, ((TextView) ((ViewGroup) live.findViewById(android.R.id.content)).getChildAt(0))
                    .getText().toString());
        }
    }

    /** Moves the seed's live class to start this many minutes from now and taps its 直播 button. */
    private LocalDate tapLiveClassStartingIn(int minutes) {
        // startedMinutesAgo is set to minus the offset, so a positive offset is a class in the
        // future. The day is taken from now plus the offset, so close to midnight it becomes the
        // next or the previous day.
        course("K04").addProperty("startedMinutesAgo", -minutes);
        openStudentHome();
        LocalDate day = LocalDateTime.now().plusMinutes(minutes).toLocalDate();
        pickDay(day);
        tap(row("语文作文直播答疑").findViewById(R.id.iv_btn4));
        return day;
    }

    @Test
    public void homeSchoolShowsItsTabAndRetappingHomeReturnsToToday() {
        openStudentHome();
        pickDay(sunday.plusDays(8));
        // The home-school button switches to bottom tab 2 and hides the home fragment.
        tap(home.getView().findViewById(R.id.iv_homeschool));
        waitUntil(() -> main.getCurrentItem() == 2);
        assertTrue(home.isHidden());
        assertTrue(fragment(HomeSchoolFragment.class).isVisible());

        // A refresh event while home is hidden leaves the picked day selected.
        EventBus.getDefault().post(new HomeStudentRefreshEvent(1)); // home is not shown: stays
        assertTrue(cell(sunday.plusDays(8)).isSelected());

        LinearLayout tabs = main.findViewById(R.id.ll_tab);
        tap(tabs.getChildAt(0));                      // shows home
        waitUntil(() -> !home.isHidden());
        assertTrue(cell(sunday.plusDays(8)).isSelected());
        // A tap on the home tab while home is already shown goes back to today and asks for week 0
        // again.
        tap(tabs.getChildAt(0));                      // again: back to today
        assertTrue(cell(today).isSelected());
        waitUntil(() -> "0".equals(lastPkCalendarPage())); // and this week is asked again
    }

    @Test
    public void staffHomeLoadsItsPageAndBackWalksTheHistory() throws Exception {
        main = loginAs("10");
        // This login shows the staff home, whose WebView loads the web home with the person code.
        HomeTeacherFragment teacher = fragment(HomeTeacherFragment.class);
        WebView web = teacher.getView().findViewById(R.id.pwv_web);
        String url = server.apiUrl() + "web/home?personCode=E1001";
        waitUntil(() -> url.equals(shadowOf(web).getLastLoadedUrl()));
        shadowOf(web).pushEntryToHistory(url);        // loaded (Robolectric's WebView keeps no history)
        // The web login request carries the stored user name and the password constant from
        // AppTestSupport.
        StubServer.Request request = lastRequest("refreshXgjHtml");
        assertEquals("王老师", request.param("username"));
        assertEquals(PASSWORD, request.param("password"));

        // The page is fetched over HTTP from the stub, and its first href stands in for a link the
        // user tapped.
        String page = read(url);
        assertTrue(page.contains("王老师，您好"));
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(page);
        assertTrue(link.find());
        // The same-site link is loaded in the same WebView. Back then returns to the home URL, and
        // on the home page back is still consumed and the page stays.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1)); // a tapped link
        assertEquals(link.group(1), web.getUrl());
        shadowOf(web).pushEntryToHistory(link.group(1));
        assertTrue(back(web));
        assertEquals(url, web.getUrl());
        assertTrue(back(web));                        // the first page: the key is kept, the page stays
        assertEquals(url, web.getUrl());

        // After moving to the link again, a tap on the home tab loads the home page again.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1));
        LinearLayout tabs = main.findViewById(R.id.ll_tab);
        tap(tabs.getChildAt(0));                      // re-tapping home returns to its page
        assertEquals(url, web.getUrl());

        // a stored password the server no longer takes: its refusal shows, nothing loads
        SharedPreferencesHelper.savePassWord("654321");
        // Called before the new activity is built so the first activity's fragments are gone;
        // @After runs it again for the new main.
        closeTabs();
        main = Robolectric.buildActivity(MainActivity.class).setup().get(); // the app started again
        WebView again = fragment(HomeTeacherFragment.class).getView().findViewById(R.id.pwv_web);
        waitForToast("用户名或密码错误");
        assertNull(shadowOf(again).getLastLoadedUrl());
    }

    @Test
    public void staffHomeHandsOtherSitesToTheBrowser() {
        main = loginAs("10");
        WebView web = fragment(HomeTeacherFragment.class).getView().findViewById(R.id.pwv_web);
        String url = server.apiUrl() + "web/home?personCode=E1001";
        waitUntil(() -> url.equals(shadowOf(web).getLastLoadedUrl()));

        // A link to another host does not change the WebView's URL; it starts an ACTION_VIEW
        // intent for that URL.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://example.com/news");
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/news", browser.getDataString());
    }

    @Test
    public void webHomesGoBackHomeOnlyWhenAnotherPageFails() {
        main = loginAs("10");
        String url = server.apiUrl() + "web/home?personCode=E1001";
        WebView teacher = fragment(HomeTeacherFragment.class).getView().findViewById(R.id.pwv_web);
        waitUntil(() -> url.equals(shadowOf(teacher).getLastLoadedUrl()));
        // The same error rules are checked on the staff fragment and on the older HomeFragment
        // with argument "2", which loads the same home URL.
        checkErrorReloads(teacher, url);
        WebView old = add(HomeFragment.newInstance("2")).getView().findViewById(R.id.pwv_web);
        waitUntil(() -> url.equals(shadowOf(old).getLastLoadedUrl()));
        checkErrorReloads(old, url);
    }

    /** Failures on another page of the site: only a failing main page other than home goes home. */
    private static void checkErrorReloads(WebView web, String home) {
        // Order of checks: a failing image (not the main frame) is ignored, and so are main-frame
        // failures of the home URL itself, whether an HTTP status or a network error. Only a
        // main-frame HTTP error on another page loads home.
        WebViewClient client = shadowOf(web).getWebViewClient();
        String other = server.apiUrl() + "web/live?courseId=K01-20250901";
        client.shouldOverrideUrlLoading(web, other);
        client.onReceivedHttpError(web, webRequest(server.apiUrl() + "web/img?name=none", false), httpStatus(404));
        assertEquals(other, shadowOf(web).getLastLoadedUrl());
        client.onReceivedHttpError(web, webRequest(home, true), httpStatus(500));
        assertEquals(other, shadowOf(web).getLastLoadedUrl());
        client.onReceivedError(web, webRequest(home, true), offline());
        assertEquals(other, shadowOf(web).getLastLoadedUrl());
        client.onReceivedHttpError(web, webRequest(other, true), httpStatus(404));
        assertEquals(home, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void olderHomeFragmentAsksForTheShownWeekAndMarksTheDayItShows() {
        // Person type "09" with argument "1" gives the week view. It opens on last week's Sunday.
        main = loginAs("09");
        View view = add(HomeFragment.newInstance("1")).getView();
        waitUntil(() -> dayShown(view, sunday.minusDays(7)));
        tap(view.findViewById(R.id.ll_bg3));
        // Swiping to the next week shows its first day and moves the mark, so bg1 has a background
        // and bg3 has none.
        swipe(view.findViewById(R.id.ll_bg), true);     // this week: its first day is shown and marked
        waitUntil(() -> dayShown(view, sunday));
        assertNotNull(view.findViewById(R.id.ll_bg1).getBackground());
        assertNull(view.findViewById(R.id.ll_bg3).getBackground());

        swipe(view.findViewById(R.id.ll_bg), true);     // next week
        waitUntil(() -> dayShown(view, sunday.plusDays(7)));
        // The count is taken before the tap, so the wait sees a new request rather than an earlier
        // one for the same page.
        long asked = pkCalendarRequests();
        tap(view.findViewById(R.id.ll_bg1));
        waitUntil(() -> pkCalendarRequests() > asked);
        assertEquals("1", lastPkCalendarPage());
    }

    private static boolean dayShown(View view, LocalDate day) {
        // tv_day1 may carry a leading zero, which is removed before comparing: "05" becomes "5".
        return String.valueOf(day.getDayOfMonth()).equals(text(view, R.id.tv_day1).replaceFirst("^0", ""));
    }

    @Test
    public void olderHomeFragmentShowsTheWeekOrTheWebByRole() {
        main = loginAs("09");
        HomeFragment old = add(HomeFragment.newInstance("1"));
        View view = old.getView();
        // With argument "1" the web part (rl_web) stays hidden, and the day shown first has no
        // lessons, so the empty image shows.
        assertEquals(View.GONE, view.findViewById(R.id.rl_web).getVisibility());
        // it starts on last week's Sunday, which has no lessons
        waitUntil(() -> String.valueOf(sunday.minusDays(7).getDayOfMonth()).equals(text(view, R.id.tv_day1).replaceFirst("^0", "")));
        assertEquals(View.VISIBLE, view.findViewById(R.id.iv_empty).getVisibility());
        waitUntil(() -> text(view, R.id.tv_content).contains("春季班火热报名中"));
        // The second day, a Monday, lists the seed's Monday lesson once the list is laid out by
        // hand.
        tap(view.findViewById(R.id.ll_bg2));
        RecyclerView list = view.findViewById(R.id.rv_list);
        layout(list);
        assertEquals("初二数学提高班", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_title));

        // Argument "2" loads the web home with the student's person code instead.
        WebView web = add(HomeFragment.newInstance("2")).getView().findViewById(R.id.pwv_web);
        waitUntil(() -> (server.apiUrl() + "web/home?personCode=S0901").equals(shadowOf(web).getLastLoadedUrl()));
    }

    @Test
    public void homeListFragmentListsTheLessonsOfTheDayItIsGiven() throws Exception {
        main = loginAs("09");
        // Week 1 is fetched synchronously and parsed with Gson. Entry 1 is the Monday, because the
        // weeks start on Sunday.
        String json = MyApp.apiService(ApiService.class).queryPkCalendar(1).blockingFirst().string();
        PkCalendarBean.DataBeanX monday = new Gson().fromJson(json, PkCalendarBean.class).getData().get(1);
        RecyclerView list = add(HomeListFragment.newInstance(monday)).getView().findViewById(R.id.recyclerView);
        layout(list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("初二数学提高班", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_title));
    }

    // ---- helpers ----

    /** Removes this test's tab fragments, so that they leave the EventBus before the next test. */
    @After
    public void closeTabs() {
        // main is null when a test never logged in. All fragments go in one transaction, and the
        // state-loss variant commits even after the activity's state has been saved.
        if (main != null) {
            FragmentTransaction transaction = main.getSupportFragmentManager().beginTransaction();
            main.getSupportFragmentManager().getFragments().forEach(transaction::remove);
            transaction.commitNowAllowingStateLoss();
        }
    }

    private void openStudentHome() {
        main = loginAs("09");
        home = fragment(HomeStudentFragment.class);
        // Waits until this week's Monday, which has lessons in the seed, is activated, meaning
        // this week's answer has arrived.
        waitUntil(() -> cell(sunday.plusDays(1)).isActivated()); // this week's lessons are in
    }

    private <T extends Fragment> T fragment(Class<T> clazz) {
        // Searches only the activity's top-level fragments and returns the first of the given
        // type.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (clazz.isInstance(f)) {
                return clazz.cast(f);
            }
        }
        throw new AssertionError("no " + clazz.getSimpleName());
    }

    /** Adds a fragment over the main screen. */
    private <T extends Fragment> T add(T fragment) {
        // commitNow means the fragment has its view when this returns.
        main.getSupportFragmentManager().beginTransaction().add(R.id.fl_main, fragment).commitNow();
        return fragment;
    }

    /** The day of the seed's live class in progress (begun 5 minutes ago). */
    private static LocalDate liveDay() {
        // Minus 5 minutes gives the class's own day, so just after midnight this is yesterday.
        return LocalDateTime.now().minusMinutes(5).toLocalDate();
    }

    private View cell(LocalDate day) {
        // Null when the day is not in the shown week; pickDay loops on that.
        return home.getView().findViewById(R.id.calendarView).findViewWithTag(day.format(TAG));
    }

    /**
     * Swipes the calendar to the week of the day, a week at a time, each once its own week's answer
     * is in (the fragment takes a late answer as the shown week's), and taps the day.
     */
    private void pickDay(LocalDate day) {
        CalendarView calendar = home.getView().findViewById(R.id.calendarView);
        // At most three swipes. The direction comes from comparing yyyyMMdd strings, which sort in
        // date order; the shown week's first day is in the same form, since it is parsed with TAG
        // below.
        for (int swipes = 0; cell(day) == null; swipes++) {
            assertTrue("the calendar does not swipe", swipes < 3);
            String shown = calendar.getCurrentWeekCalendars().get(0).toString();
            swipe(calendar, day.format(TAG).compareTo(shown) > 0);
            String first = LocalDate.parse(calendar.getCurrentWeekCalendars().get(0).toString(), TAG).format(MONTH_DAY);
            // The wait is on the fragment's private mDay list: its first entry's MM月dd日 must match
            // the shown week's first day, so an earlier week's late answer is not taken as this
            // one.
            waitUntil(() -> {
                List<PkCalendarBean.DataBeanX> week = ReflectionHelpers.getField(home, "mDay");
                return !week.isEmpty() && first.equals(week.get(0).getTime());
            });
        }
        // The Monday of the day's week: a Thursday (value 4) goes back 4 days to Sunday and then
        // forward 1; a Sunday goes back 0 and forward 1. Its activation shows the week's lessons
        // are drawn.
        LocalDate monday = day.minusDays(day.getDayOfWeek().getValue() % 7).plusDays(1);
        waitUntil(() -> cell(monday).isActivated());
        tap(cell(day));
    }

    /**
     * The back key as the WebView hands it to its key listener (Robolectric's WebView has no engine
     * to hand it on).
     */
    private static boolean back(WebView web) {
        // Reads the View's private listener holder and its key listener, then calls it with a
        // back-key down event; the return value is whether the key was consumed.
        Object info = ReflectionHelpers.getField(web, "mListenerInfo");
        View.OnKeyListener listener = ReflectionHelpers.getField(info, "mOnKeyListener");
        return listener.onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    private static void swipe(View view, boolean toNext) {
        // The swipe runs between 20% and 80% of the width at mid-height. Right to left goes to the
        // next week, and the 10 ms steps make it a fast fling.
        float left = view.getWidth() * 0.2f;
        float right = view.getWidth() * 0.8f;
        float y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, toNext ? right : left, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, toNext ? left : right, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toNext ? left : right, y, 0));
    }

    /** The row of the shown day's lessons with this title, once the list shows it. */
    private View row(String title) {
        RecyclerView list = home.getView().findViewById(R.id.rv_list);
        // A one-element array holds the result because the lambda can only capture effectively
        // final locals.
        View[] found = new View[1];
        waitUntil(() -> {
            // The list is laid out on every poll so that newly arrived adapter data becomes child
            // views.
            layout(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (title.equals(text(list.getChildAt(i), R.id.tv_title))) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static void layout(View view) {
        // An exact 1000 by 3000 frame at the view's current position, large enough for all the
        // rows the tests read.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        view.layout(view.getLeft(), view.getTop(), view.getLeft() + 1000, view.getTop() + 3000);
    }

    private static JsonObject course(String code) {
        for (JsonElement e : server.db.getAsJsonObject("home").getAsJsonArray("courses")) {
            // A linear search of the stub's courses. It returns the stored object, so a changed
            // field alters the stub's next answers.
            if (code.equals(StubServer.str(e.getAsJsonObject(), "code"))) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no course " + code);
    }

    private static long pkCalendarRequests() {
        // The stub's request list is locked while it is streamed, so a request added during the
        // count cannot interfere.
        synchronized (server.requests) {
            return server.requests.stream().filter(r -> r.path.endsWith("queryPkCalendar")).count();
        }
    }

    private static String lastPkCalendarPage() {
        // The page parameter of the newest queryPkCalendar request, as a string.
        return String.valueOf(lastRequest("queryPkCalendar").param("page"));
    }

    private static String read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // The "\\A" delimiter makes next() return the whole stream; an empty body throws
            // NoSuchElementException.
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }
}
