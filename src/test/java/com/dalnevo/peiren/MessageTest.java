/*
 * Exercises the messages tab of MainActivity for person types 09, 10 and 12 against the stub
 * server. It covers list contents and order, the filter dialogs and their date pickers, the screen
 * each message style opens, and the read state of notices. Tests change messages by editing
 * server.db directly, then pull down, reopen or re-tap so that the app fetches again. The helpers
 * at the end find the messages fragment and its task and notice pages, and force layout so that
 * RecyclerViews bind their rows. They also drive dialogs and pickers as a finger would. Most reads
 * poll with waitUntil, because a fetched list fills only after its response arrives.
 */
package com.dalnevo.peiren;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.dalnevo.peiren.bean.MsgCenterBean;
import com.dalnevo.peiren.pro.activity.CheckNoticeActivity;
import com.dalnevo.peiren.pro.activity.LiveReviewPlayActivity;
import com.dalnevo.peiren.pro.activity.MessageSeeActivity;
import com.dalnevo.peiren.pro.activity.messageupdate.MessageUpdateActivity;
import com.dalnevo.peiren.pro.activity.upimg.HomeworkBuzhiActivity;
import com.dalnevo.peiren.pro.activity.upimg.HomeworkComitActivity;
import com.dalnevo.peiren.pro.activity.upimg.HomeworkCorrectActivity;
import com.dalnevo.peiren.pro.activity.upimg.MessageTrialActivity;
import com.dalnevo.peiren.pro.activity.upimg.MessageTrialHandActivity;
import com.dalnevo.peiren.pro.activity.upimg.SchoolTestAnalysisActivity;
import com.dalnevo.peiren.pro.activity.upimg.SchoolTestPaperActivity;
import com.dalnevo.peiren.pro.activity.upimg.TestBeforeActivity;
import com.dalnevo.peiren.pro.activity.upimg.UpdateImgActivity;
import com.dalnevo.peiren.pro.fragment.MessageListFragment;
import com.dalnevo.peiren.pro.fragment.message.MessageFragment;
import com.dalnevo.peiren.pro.fragment.message.MessageMaterFragment;
import com.dalnevo.stub.StubServer;
import com.elvaza.baselibrary.dialog.RadishDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.plaso.plasoliveclassandroidsdk.upimeActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessageTest extends AppTestSupport {

    /**
     * This is the content of notice M001. It is used both to find that notice's row and to compare
     * against what the notice screen shows.
     */
    private static final String PARENT_MEETING = "本周六上午9点召开家长会，请准时参加。";

    @Test
    public void theMessagesTabListsThePersonsTasksAndNoticesAndAPullReloads() {
        MainActivity main = loginAs("09");
        // For person type 09 the messages tab is index 1 of ll_tab. The tests for type 12 read the
        // pages without a tap, and re-tap index 0 to reach them.
        tap(tab(main, 1));
        RecyclerView tasks = page(main, 0);
        RecyclerView notices = page(main, 1);
        // Both pages load on their own, so the wait covers both: 4 tasks and 3 notices for person
        // S0901.
        waitUntil(() -> contents(tasks).size() == 4 && contents(notices).size() == 3);
        // newest first; a finished task shows its mark instead of the remark
        assertEquals(Arrays.asList("英语月考试卷，请上传试卷和成绩。", "语文第三讲课堂笔记，请拍照上传。",
                "数学第三讲课后作业，请拍照上传。", "语文第二讲课后作业。"), contents(tasks));
        View first = row(tasks, "英语月考试卷，请上传试卷和成绩。");
        // tv_state carries the type name, and tv_time carries the publish time as yyyy-MM-dd
        // HH:mm.
        assertEquals("考试卷子", text(first, R.id.tv_state));
        assertEquals("2025-03-25 12:00", text(first, R.id.tv_time));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_remark).getVisibility());
        View done = row(tasks, "语文第二讲课后作业。");
        assertEquals(View.GONE, done.findViewById(R.id.tv_remark).getVisibility());
        assertEquals(View.VISIBLE, done.findViewById(R.id.iv_completed).getVisibility());

        // taskType "1" places the new message on the notices page. Its publish time is later than
        // every other notice, so it must sort first after the reload.
        addMessage("M008", "S0901", "1", "0", "002", "暑假放假通知", "2025-06-30 10:00");
        // The list does not see a message added to server.db until a pull forces a new fetch.
        pullDown(notices);
        waitUntil(() -> contents(notices).size() == 4);
        assertEquals("暑假放假通知", contents(notices).get(0));
    }

    @Test
    public void theStudentFilterAppliesTheChosenTypeSubjectAndStateAndResetClears() {
        MainActivity main = loginAs("09");
        tap(tab(main, 1));
        RecyclerView tasks = page(main, 0);
        waitUntil(() -> contents(tasks).size() == 4);

        Dialog dialog = openFilter(main);
        assertEquals("任务类型", text(dialog, R.id.tvTaskName));
        // The tasks page offers nine task types, while the notices page offers three.
        assertEquals(9, list(dialog, R.id.taskView).getAdapter().getItemCount());
        // each choice leaves out one task
        choose(dialog, R.id.taskView, "提交作业");
        choose(dialog, R.id.taskView, "课堂笔记");
        choose(dialog, R.id.rv_subject, "语文");
        choose(dialog, R.id.rv_state, "未完成");
        // Choices take effect only on tv_determine. The list is then awaited until it holds the
        // single task that matches type, subject and state together.
        tap(dialog.findViewById(R.id.tv_determine));
        waitUntil(() -> contents(tasks).equals(Collections.singletonList("语文第三讲课堂笔记，请拍照上传。")));

        dialog = openFilter(main);
        choose(dialog, R.id.rv_subject, "数学");
        // Reset also drops the "数学" choice made in this dialog, so determine brings back all four
        // tasks.
        tap(dialog.findViewById(R.id.tv_reset));
        tap(dialog.findViewById(R.id.tv_determine));
        waitUntil(() -> contents(tasks).size() == 4);

        // on the notices page the dialog offers the notice types
        selectPage(main, 1);
        // Because the notices page is now current, this dialog is built from the notice types.
        dialog = openFilter(main);
        assertEquals("通知类型", text(dialog, R.id.tvTaskName));
        assertEquals(3, list(dialog, R.id.taskView).getAdapter().getItemCount());
    }

    @Test
    public void theMasterFilterShowsOnlyMatchingMessagesAndResetClears() {
        // Person type 12 gets the messages page straight after login, without a tab tap.
        MainActivity main = loginAs("12");
        RecyclerView tasks = page(main, 0);
        waitUntil(() -> contents(tasks).size() == 3);

        // every type and state starts chosen; a tap drops one
        Dialog dialog = openFilter(main);
        choose(dialog, R.id.filterView, "申诉处理");
        choose(dialog, R.id.rv_state, "已完成");
        ((EditText) dialog.findViewById(R.id.et_name)).setText("李小明");
        tap(dialog.findViewById(R.id.tv_time_start));
        // The month is passed as shown on the wheel, 3 for March, as the expected "2025-03-20"
        // confirms.
        pickDate(2025, 3, 20);
        TextView end = dialog.findViewById(R.id.tv_time_end);
        tap(end);
        // An end of 10 March is before the 20 March start, so it is refused with a toast and the
        // end label keeps its placeholder.
        pickDate(2025, 3, 10);
        assertEquals("结束时间不能小于开始时间", latestToast());
        assertEquals("选择时间", end.getText().toString());
        tap(end);
        pickDate(2025, 3, 26);
        tap(dialog.findViewById(R.id.tv_determine));
        // Only one message matches the typed name, the remaining type and state, and the 20–26
        // March range.
        waitUntil(() -> contents(tasks).equals(Collections.singletonList("李小明的英语月考试卷待分析。")));
        // The filter reaches the server as parameters of the newest messageCenter request, with
        // dates as yyyy-MM-dd.
        StubServer.Request request = lastMessageCenter();
        assertEquals("2025-03-20", request.param("startTime"));
        assertEquals("2025-03-26", request.param("endTime"));
        assertEquals("李小明", request.param("studentName"));

        dialog = openFilter(main);
        choose(dialog, R.id.filterView, "试卷分析");
        ((EditText) dialog.findViewById(R.id.et_name)).setText("张小红");
        tap(dialog.findViewById(R.id.tv_time_start));
        pickDate(2025, 3, 1);
        // Reset clears the typed name and the picked start in the open dialog before determine is
        // tapped.
        tap(dialog.findViewById(R.id.tv_reset));
        assertEquals("", text(dialog, R.id.et_name));
        assertEquals("选择时间", text(dialog, R.id.tv_time_start));
        tap(dialog.findViewById(R.id.tv_determine));
        waitUntil(() -> contents(tasks).size() == 3);
    }

    @Test
    public void aRefusedOrClearedDateIsNotHeldAgainstTheNextPick() {
        MainActivity main = loginAs("12");
        waitUntil(() -> contents(page(main, 0)).size() == 3);
        Dialog dialog = openFilter(main);
        TextView start = dialog.findViewById(R.id.tv_time_start);
        TextView end = dialog.findViewById(R.id.tv_time_end);
        // a refused start leaves the end free to move before it
        tap(end);
        pickDate(2025, 3, 10);
        tap(start);
        pickDate(2025, 3, 20);
        assertEquals("结束时间不能小于开始时间", latestToast());
        // The refused start of 20 is not kept, so an end of 15 is accepted even though it comes
        // before that start.
        tap(end);
        pickDate(2025, 3, 15);
        assertEquals("2025-03-15", end.getText().toString());
        // a refused end leaves the start free to move after it
        tap(start);
        pickDate(2025, 3, 5);
        // An end of 1 March is refused against the start of 5. The end stays at 15, so the later
        // start of 12 is checked against 15 and accepted.
        tap(end);
        pickDate(2025, 3, 1);
        tap(start);
        pickDate(2025, 3, 12);
        assertEquals("2025-03-12", start.getText().toString());
        // reset, and a new dialog, hold no dates
        tap(dialog.findViewById(R.id.tv_reset));
        // After reset the start of 12 is gone, so an end of 1 March is accepted.
        tap(end);
        pickDate(2025, 3, 1);
        assertEquals("2025-03-01", end.getText().toString());
        tap(dialog.findViewById(R.id.tv_determine));
        dialog = openFilter(main);
        tap(dialog.findViewById(R.id.tv_time_start));
        // A new dialog does not inherit the earlier end of 1 March, so a start of 8 March is
        // accepted.
        pickDate(2025, 3, 8);
        assertEquals("2025-03-08", text(dialog, R.id.tv_time_start));
    }

    @Test
    public void theMessagePagesShowAgainWhenTheTabsViewIsRebuilt() {
        MainActivity main = loginAs("09");
        tap(tab(main, 1));
        RecyclerView shown = messagesView(main).findViewById(R.id.recyclerView);
        waitUntil(() -> contents(shown).size() == 4);
        Fragment messages = messages(main);
        // Detaching and attaching the fragment destroys and rebuilds its view. The list must then
        // be found again in the new view, shown, and filled again.
        main.getSupportFragmentManager().beginTransaction().detach(messages).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(messages).commitNow();
        RecyclerView tasks = messagesView(main).findViewById(R.id.recyclerView);
        assertTrue(tasks != null && tasks.isShown());
        waitUntil(() -> contents(tasks).size() == 4);
    }

    @Test
    public void openingANoticeShowsItAndMarksItRead() {
        MainActivity main = loginAs("09");
        tap(tab(main, 1));
        selectPage(main, 1);
        RecyclerView notices = page(main, 1);
        waitUntil(() -> contents(notices).size() == 3);
        assertEquals(View.VISIBLE, row(notices, PARENT_MEETING).findViewById(R.id.tv_remark).getVisibility());

        // as on a phone, utilcode is bound to no Application of an earlier test
        ReflectionHelpers.setStaticField(Utils.class, "sApp", null);
        // The tap only records the intent, so the notice screen is built from that intent to run
        // it.
        tap(row(notices, PARENT_MEETING));
        ActivityController<CheckNoticeActivity> screen =
                Robolectric.buildActivity(CheckNoticeActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        CheckNoticeActivity notice = screen.get();
        assertTrue(texts(notice.getWindow().getDecorView()).contains("查看通知"));
        assertEquals("校区通知", text(notice.getWindow().getDecorView(), R.id.tv_notice));
        assertEquals(PARENT_MEETING, text(notice.getWindow().getDecorView(), R.id.tv_content));
        // Opening the notice marks it read on the server, which turns M001's status from "0" to
        // "1".
        waitUntil(() -> "1".equals(message("M001").get("status").getAsString()));
        notice.onBackPressed();

        // After going back, the list shows the notice as read: the remark is gone and the
        // completed icon is shown.
        waitUntil(() -> row(notices, PARENT_MEETING).findViewById(R.id.tv_remark).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, row(notices, PARENT_MEETING).findViewById(R.id.iv_completed).getVisibility());
        screen.pause().stop().destroy();               // closes without an error
    }

    @Test
    public void aNoticeTheServerNoLongerHasShowsTheRefusalAndStaysUnread() {
        MainActivity main = loginAs("09");
        tap(tab(main, 1));
        RecyclerView notices = page(main, 1);
        waitUntil(() -> contents(notices).size() == 3);
        // M001 is removed from the server after the list has loaded. Its row is still shown, but
        // opening it now fails.
        messages().remove(message("M001"));

        tap(row(notices, PARENT_MEETING));
        startNext(main, CheckNoticeActivity.class);
        waitForToast("消息不存在");
        // A failed open leaves the row unread.
        assertEquals(View.VISIBLE, row(notices, PARENT_MEETING).findViewById(R.id.tv_remark).getVisibility());
    }

    @Test
    public void eachMessageStyleOpensTheScreenTheListNamesForIt() {
        MainActivity main = loginAs("09");
        tap(tab(main, 1));
        RecyclerView tasks = page(main, 0);
        RecyclerView notices = page(main, 1);
        waitUntil(() -> contents(tasks).size() == 4 && contents(notices).size() == 3);
        // Extras differ per screen. The homework and note screens get the message bean under
        // "dataBean". The test-paper screen gets messageId and targetId as strings. The replay
        // screen gets a playUrl.
        Intent opened = open(main, tasks, "数学第三讲课后作业，请拍照上传。", HomeworkComitActivity.class);
        assertEquals("提交作业", opened.getStringExtra("title"));
        assertEquals("M004", bean(opened, "dataBean").getMessageId());
        assertTrue(opened.getBooleanExtra("isMessageCenter", false));
        opened = open(main, tasks, "语文第三讲课堂笔记，请拍照上传。", UpdateImgActivity.class);
        assertEquals("M005", bean(opened, "dataBean").getMessageId());
        opened = open(main, tasks, "英语月考试卷，请上传试卷和成绩。", SchoolTestPaperActivity.class);
        assertEquals("M006", opened.getStringExtra("messageId"));
        assertEquals("T001", opened.getStringExtra("targetId"));
        opened = open(main, notices, "数学第三讲直播回放", LiveReviewPlayActivity.class);
        assertEquals("http://127.0.0.1/live/L001.mp4", opened.getStringExtra("playUrl"));

        main = loginAs("10");
        tap(tab(main, 1));
        RecyclerView teacherTasks = page(main, 0);
        RecyclerView teacherNotices = page(main, 1);
        waitUntil(() -> contents(teacherTasks).size() == 5 && contents(teacherNotices).size() == 2);
        opened = open(main, teacherTasks, "请给李小明布置数学第三讲课后作业。", HomeworkBuzhiActivity.class);
        assertEquals("M101", bean(opened, "dataBean").getMessageId());
        opened = open(main, teacherTasks, "李小明已提交数学作业，请批改。", HomeworkCorrectActivity.class);
        assertEquals("M102", bean(opened, "dataBean").getMessageId());
        opened = open(main, teacherTasks, "请上传李小明英语月考的考前试卷。", TestBeforeActivity.class);
        assertEquals("M103", bean(opened, "dataBean").getMessageId());
        opened = open(main, teacherTasks, "李小明已上传英语月考试卷，请分析。", SchoolTestAnalysisActivity.class);
        // The analysis screen takes its bean under "commitInfo" rather than "dataBean", plus a
        // targetId.
        assertEquals("M104", bean(opened, "commitInfo").getMessageId());
        assertEquals("T003", opened.getStringExtra("targetId"));
        opened = open(main, teacherTasks, "数学作业批改超时，记违规一次，可申诉。", MessageTrialActivity.class);
        assertEquals("M105", bean(opened, "dataBean").getMessageId());
        // A live notice for staff opens upimeActivity with the live address under "extra_url".
        opened = open(main, teacherNotices, "数学公开课正在直播。", upimeActivity.class);
        assertEquals("http://127.0.0.1/live/L002", opened.getStringExtra("extra_url"));

        main = loginAs("12");
        RecyclerView masterTasks = page(main, 0);
        waitUntil(() -> contents(masterTasks).size() == 3);
        opened = open(main, masterTasks, "王老师对数学作业批改超时的违规提出申诉，请处理。", MessageTrialHandActivity.class);
        assertEquals("M201", bean(opened, "dataBean").getMessageId());
    }

    @Test
    public void reTappingTheMessagesTabReturnsToTheFirstPageAndReloads() {
        MainActivity main = loginAs("12");
        RecyclerView tasks = page(main, 0);
        waitUntil(() -> contents(tasks).size() == 3);
        selectPage(main, 1);
        ViewPager pager = messagesView(main).findViewById(R.id.viewpager);
        // selectPage moved the pager to the notices page.
        assertEquals(1, pager.getCurrentItem());

        // The new task for E1201 has taskType "0" and the latest publish time, so it should head
        // the tasks list once fetched.
        addMessage("M206", "E1201", "0", "5", "030", "新的订正作业", "2025-03-29 09:00");
        // Tapping the tab that is already showing resets the pager to the first page and fetches
        // again, which brings in the task just added.
        tap(tab(main, 0));
        assertEquals(0, pager.getCurrentItem());
        waitUntil(() -> contents(tasks).size() == 4);
        assertEquals("新的订正作业", contents(tasks).get(0));
    }

    @Test
    public void theOlderMessageSeeScreenShowsItsEmptyPage() {
        MessageSeeActivity see = Robolectric.buildActivity(MessageSeeActivity.class).setup().get();
        ViewGroup content = see.findViewById(android.R.id.content);
        // The first child of the content root has no children of its own.
        assertEquals(0, ((ViewGroup) content.getChildAt(0)).getChildCount());
    }

    @Test
    public void theOlderMessageUpdateScreenShowsSixArrangedImagesAndTheAddTile() {
        MessageUpdateActivity update = Robolectric.buildActivity(MessageUpdateActivity.class).setup().get();
        // the title bar: back, then the title
        List<String> texts = texts(update.getWindow().getDecorView());
        assertEquals("提交作业", texts.get(texts.indexOf("返回") + 1));
        // rv_arrange holds six images, and rv_update holds only the add tile.
        assertEquals(6, ((RecyclerView) update.findViewById(R.id.rv_arrange)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) update.findViewById(R.id.rv_update)).getAdapter().getItemCount());
    }

    // ---- helpers ----

    private static View tab(MainActivity main, int index) {
        // The children of ll_tab are the bottom tabs, in tab order.
        return ((ViewGroup) main.findViewById(R.id.ll_tab)).getChildAt(index);
    }

    /** The messages fragment (MessageFragment or MessageMaterFragment). */
    private static Fragment messages(MainActivity main) {
        // Idling first lets pending fragment transactions commit, so a fragment added by a tap
        // just made is already in the manager when searched.
        shadowOf(getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment || f instanceof MessageMaterFragment) {
                return f;
            }
        }
        throw new AssertionError("no messages tab");
    }

    private static View messagesView(MainActivity main) {
        return messages(main).getView();
    }

    /** The list of the messages page: 0 tasks, 1 notices. */
    private static RecyclerView page(MainActivity main, int taskType) {
        // The decor view is laid out at 480×800 so the pager creates its page fragments and their
        // views. The pages are then matched on the taskType argument each fragment carries.
        shadowOf(getMainLooper()).idle();
        layout(main.getWindow().getDecorView(), 800);
        for (Fragment f : messages(main).getChildFragmentManager().getFragments()) {
            if (f instanceof MessageListFragment && f.getArguments().getInt("taskType") == taskType) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no page " + taskType);
    }

    /** Taps the tab of the messages page: 0 tasks, 1 notices. */
    private static void selectPage(MainActivity main, int index) {
        TabLayout tabs = messagesView(main).findViewById(R.id.tabLayout);
        tabs.getTabAt(index).select();
        shadowOf(getMainLooper()).idle();
    }

    private static void layout(View view, int height) {
        // Both dimensions are set EXACTLY, 480 wide and the given height, and the view is placed
        // at the origin. A RecyclerView lays out only the rows that fit this box.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, height);
    }

    /** The contents of the rows the list shows, top to bottom. */
    private static List<String> contents(RecyclerView list) {
        // A 4000 px height lets every row of these short lists be laid out, so the child loop sees
        // them all. Children without tv_content add nothing.
        layout(list, 4000);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView content = list.getChildAt(i).findViewById(R.id.tv_content);
            if (content != null) {
                shown.add(content.getText().toString());
            }
        }
        return shown;
    }

    private static View row(RecyclerView list, String content) {
        int index = contents(list).indexOf(content);
        // The content is the failure message, so a missing row names its text.
        assertTrue(content, index >= 0);
        return list.getChildAt(index);
    }

    /** Taps the row with this content and returns what it started, checking the screen. */
    private static Intent open(MainActivity main, RecyclerView list, String content, Class<?> screen) {
        tap(row(list, content));
        // getNextStartedActivity consumes the intent, so each open sees only the screen its own
        // tap started.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static MsgCenterBean.DataBean bean(Intent intent, String extra) {
        return (MsgCenterBean.DataBean) intent.getSerializableExtra(extra);
    }

    /** Pulls the list's refresh layout down past its header and lets go. */
    private static void pullDown(RecyclerView list) {
        // The loop climbs parents until it reaches the enclosing SmartRefreshLayout, which is the
        // view that handles the drag.
        View refresh = list;
        while (!(refresh instanceof SmartRefreshLayout)) {
            refresh = (View) refresh.getParent();
        }
        // Events run as a down at y 10, moves in 50 px steps to 1000, and an up at 1000, with
        // rising times. This gives a 990 px drag.
        long t = 0;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 50; y <= 1000; y += 50) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, 100, 1000, 0));
    }

    /** Taps the filter icon and returns the filter dialog that opens once the choices arrive. */
    private static Dialog openFilter(MainActivity main) {
        // The previous dialog is remembered so it is not mistaken for the new one. The wait is for
        // a fresh RadishDialog, because the filter opens only after its choices load.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(messagesView(main).findViewById(R.id.iv_screen));
        waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof RadishDialog);
        return ShadowDialog.getLatestDialog();
    }

    private static RecyclerView list(Dialog dialog, int id) {
        RecyclerView list = dialog.findViewById(id);
        // A 1000 px height lays out the choice rows, so getChildAt can reach them.
        layout(list, 1000);
        return list;
    }

    /** Taps the choice with this title in a dialog's list. */
    private static void choose(Dialog dialog, int listId, String title) {
        RecyclerView list = list(dialog, listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            // Only laid-out rows are searched, and each is matched on its tv_text. An absent title
            // fails rather than tapping nothing.
            if (title.equals(text(item, R.id.tv_text))) {
                tap(item);
                return;
            }
        }
        throw new AssertionError("no choice " + title);
    }

    /** Turns the shown date picker to this day and confirms. */
    private static void pickDate(int year, int month, int day) {
        // The newest dialog is taken as the date picker. Its wheels are collected depth first and
        // set as year, month, day, and then the view tagged "submit" confirms.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(picker, NumberPicker.class, wheels);
        wheels.get(0).setValue(year);
        wheels.get(1).setValue(month);
        wheels.get(2).setValue(day);
        tap(picker.findViewWithTag("submit"));
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> into) {
        // A matching view is not searched further, so views of the same type nested inside a match
        // are not collected.
        if (type.isInstance(view)) {
            into.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, into);
            }
        }
    }

    private static List<String> texts(View root) {
        List<TextView> views = new ArrayList<>();
        // Every TextView is gathered in tree order, subclasses such as EditText included, which is
        // how the title-bar check finds the title right after "返回".
        collect(root, TextView.class, views);
        List<String> texts = new ArrayList<>();
        for (TextView view : views) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static StubServer.Request lastMessageCenter() {
        // The list is locked while it is scanned from the end, so the newest messageCenter request
        // is returned.
        synchronized (server.requests) {
            for (int i = server.requests.size() - 1; i >= 0; i--) {
                if (server.requests.get(i).path.endsWith("messageCenter/messageCenter")) {
                    return server.requests.get(i);
                }
            }
        }
        throw new AssertionError("no messageCenter request");
    }

    private static JsonArray messages() {
        // This is the live array the stub serves from, so edits here change the next response.
        return server.db.getAsJsonObject("messages").getAsJsonArray("messages");
    }

    private static JsonObject message(String messageId) {
        for (JsonElement e : messages()) {
            if (messageId.equals(e.getAsJsonObject().get("messageId").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no message " + messageId);
    }

    /** A new unread message on the server, as another screen would publish it. */
    private static void addMessage(String id, String personCode, String taskType, String style, String type,
                                   String content, String publishTime) {
        // A new message is stored with status "0", which is unread. Its type name repeats the
        // content, and its targetId is "X" plus the id.
        JsonObject m = new JsonObject();
        m.addProperty("messageId", id);
        m.addProperty("personCode", personCode);
        m.addProperty("taskType", taskType);
        m.addProperty("messageStyle", style);
        m.addProperty("messageType", type);
        m.addProperty("messageTypeName", content);
        m.addProperty("status", "0");
        m.addProperty("content", content);
        m.addProperty("publishTime", publishTime);
        m.addProperty("targetId", "X" + id);
        messages().add(m);
    }
}
