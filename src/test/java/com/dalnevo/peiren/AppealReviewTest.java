/*
 * Drives the directors' appeal screens under Robolectric against the stub server held in server.
 * Each test logs in with loginAs and reaches a WaitCheckActivity from the My tab through open. It
 * then checks the list with assertRows, which polls until the adapter's data matches, so rows
 * loaded off the main thread are awaited. Filter dialogs are opened by tapping the title bar's
 * third child and fetched as the latest dialog, so each one must be read right after it opens.
 * Server-side changes are made through ApiService calls and read back from server.db with status,
 * which confirms that a review reached the stored records.
 */
package com.dalnevo.peiren;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnevo.peiren.bean.AppealRecordBean;
import com.dalnevo.peiren.http.ApiService;
import com.dalnevo.peiren.pro.activity.PendingTrialActivity;
import com.dalnevo.peiren.pro.activity.ToCheckActivity;
import com.dalnevo.peiren.pro.activity.WaitCheckActivity;
import com.dalnevo.peiren.pro.activity.appeal.AppealReviewActivity;
import com.dalnevo.peiren.pro.fragment.my.MyProjectDirectorFragment;
import com.dalnevo.stub.StubServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The directors' appeal review (person types 13, 14, 15), and two older screens
 * (AppealReviewActivity, PendingTrialActivity).
 */
public class AppealReviewTest extends AppTestSupport {

    /**
     * Rows come as a campus header followed by that campus's appeals, so indices 1 and 3 are the
     * first appeal under each of the two campuses.
     */
    @Test
    public void pendingAndReviewedListsAreGroupedUnderCampusHeaders() {
        MainActivity main = loginAs("13");
        WaitCheckActivity pending = open(main, R.id.tv_wait_check);
        assertEquals("待审核列表", barText(titleBar(pending), 1));
        RecyclerView list = pending.findViewById(R.id.recyclerView);
        assertRows(list, "东城校区", "成长档案未上传", "西城校区", "成长档案未上传");
        assertEquals("王老师 | 老师", text(laidOutRow(list, 1), R.id.tv_teachername));
        assertEquals("赵顾问 | 顾问", text(laidOutRow(list, 3), R.id.tv_teachername));
        // The remaining-time label is checked only against a pattern, so any whole number of hours
        // passes.
        assertTrue(text(laidOutRow(list, 1), R.id.tv_appeal_time).matches("剩余\\d+小时"));

        // reviewed meanwhile elsewhere: a pull to refresh shows it gone
        MyApp.apiService(ApiService.class).dealAppeal("VR007", "1", "AP104").blockingFirst();
        ((SmartRefreshLayout) pending.findViewById(R.id.refreshLayout)).autoRefresh();
        // With AP104 dealt, the second campus has no pending appeal left, and its header goes too.
        assertRows(list, "东城校区", "成长档案未上传");
        // the refresh does not repeat the filter's choices
        Dialog filter = openFilter(pending);
        // Two campuses and three appeal types are the counts before any refresh; a higher count
        // here would mean the refresh appended its choices again.
        assertEquals(2, ((RecyclerView) filter.findViewById(R.id.rv_school)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) filter.findViewById(R.id.rv_summary)).getAdapter().getItemCount());
        filter.dismiss();

        // open starts again from the same MainActivity, so the reviewed list is a second
        // WaitCheckActivity while the pending one is still alive.
        WaitCheckActivity reviewed = open(main, R.id.tv_checked);
        assertEquals("已审核列表", barText(titleBar(reviewed), 1));
        RecyclerView done = reviewed.findViewById(R.id.recyclerView);
        assertRows(done, "东城校区", "上课迟到", "西城校区", "作业未批改", "成长档案未上传");
        // Reviewed rows hide the remaining-time block that pending rows show.
        assertEquals(View.GONE, laidOutRow(done, 1).findViewById(R.id.rl_appeal_time).getVisibility());
    }

    @Test
    public void theFilterHandsOnItsChoicesRefusesAMalformedPhoneAndResets() {
        WaitCheckActivity pending = open(loginAs("14"), R.id.tv_wait_check);
        RecyclerView list = pending.findViewById(R.id.recyclerView);
        assertRows(list, "东城校区", "成长档案未上传", "西城校区", "成长档案未上传");

        Dialog filter = openFilter(pending);
        EditText phone = filter.findViewById(R.id.student_phone);
        phone.setText("1380000");
        // The request count is taken before the tap, so the assertion below proves the refused
        // filter sent no query.
        int requests = server.requests.size();
        tap(filter.findViewById(R.id.tv_determine));
        assertEquals("手机号码格式不正确", latestToast());
        // A seven-digit phone is refused while the dialog stays open, so the user can correct it
        // in place.
        assertTrue(filter.isShowing());
        assertEquals(requests, server.requests.size());
        phone.setText("13800000009");
        ((EditText) filter.findViewById(R.id.teacher_name_or_phone)).setText("王老师");
        // Tapping row 1 of the campus list narrows the query to the single campus C01, as the
        // request checked below shows.
        tap(laidOutRow(filter.findViewById(R.id.rv_school), 1));
        tap(filter.findViewById(R.id.tv_determine));
        assertRows(list, "东城校区", "成长档案未上传");
        StubServer.Request last = lastRequest("employee/queryAppealRecord");
        // No appeal type was tapped, so typeFilter carries all three codes joined by commas, and
        // both typed fields are sent as given.
        assertEquals("0 C01 V01,V02,V03 13800000009 王老师", last.param("type") + " " + last.param("campus") + " "
                + last.param("typeFilter") + " " + last.param("studentTel") + " " + last.param("teacherName"));

        filter = openFilter(pending);
        ((EditText) filter.findViewById(R.id.adviser_name_or_phone)).setText("13800000011");
        tap(filter.findViewById(R.id.tv_determine));
        // An adviser phone alone is enough to narrow the list to the second campus's appeal.
        assertRows(list, "西城校区", "成长档案未上传");

        filter = openFilter(pending);
        ((EditText) filter.findViewById(R.id.adviser_name_or_phone)).setText("13800000011");
        ((EditText) filter.findViewById(R.id.student_phone)).setText("13900000003");
        tap(laidOutRow(filter.findViewById(R.id.rv_summary), 2));
        // Reset comes after a type was tapped and two fields were filled, so the checks after it
        // show what reset clears.
        tap(filter.findViewById(R.id.tv_reset));
        assertEquals("", ((EditText) filter.findViewById(R.id.adviser_name_or_phone)).getText().toString());
        tap(filter.findViewById(R.id.tv_determine));
        assertRows(list, "东城校区", "成长档案未上传", "西城校区", "成长档案未上传");
        last = lastRequest("employee/queryAppealRecord");
        // After reset the request again carries both campuses and all three types, so the tapped
        // type was dropped too. The empty studentTel leaves nothing after the last space of the
        // expected string.
        assertEquals("C01,C02 V01,V02,V03 ", last.param("campus") + " " + last.param("typeFilter") + " " + last.param("studentTel"));
    }

    @Test
    public void anApprovedOrRefusedAppealLeavesPendingAndShowsUnderReviewed() {
        // This test first approves one appeal and then refuses the other, so pending ends empty
        // and the stored statuses of both can be compared.
        MainActivity main = loginAs("15");
        WaitCheckActivity pending = open(main, R.id.tv_wait_check);
        RecyclerView list = pending.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = pending.findViewById(R.id.refreshLayout);
        assertRows(list, "东城校区", "成长档案未上传", "西城校区", "成长档案未上传");

        tap(laidOutRow(list, 1));
        ToCheckActivity check = startNext(pending, ToCheckActivity.class);
        assertEquals("阶段测试成绩未上传成长档案", text(check.getWindow().getDecorView(), R.id.tv_check_content));
        assertEquals("成绩已在当天录入，系统未同步", text(check.getWindow().getDecorView(), R.id.et_check_reason));
        // The check screen shows two entries in recycle_check for this appeal.
        assertEquals(2, ((RecyclerView) check.findViewById(R.id.recycle_check)).getAdapter().getItemCount());
        tap(check, R.id.tv_check_agree);
        // The check screen finishes once the agree request has completed, and the pending list is
        // reloaded by hand afterwards.
        waitUntil(check::isFinishing);
        assertEquals("操作成功", latestToast());
        refresh.autoRefresh();
        assertRows(list, "西城校区", "成长档案未上传");

        tap(laidOutRow(list, 1));
        check = startNext(pending, ToCheckActivity.class);
        tap(check, R.id.tv_check_refuse);
        waitUntil(check::isFinishing);
        refresh.autoRefresh();
        assertRows(list);
        // status reads the stub's stored records directly. The first appeal, AP101, was approved
        // and the second, AP104, refused; their violations VR003 and VR007 hold the same two
        // values.
        assertEquals("1 3", status("appeals", "appealCode", "AP101", "status") + " " + status("appeals", "appealCode", "AP104", "status"));
        assertEquals("1 3", status("violations", "vrCode", "VR003", "STATUS") + " " + status("violations", "vrCode", "VR007", "STATUS"));

        WaitCheckActivity reviewed = open(main, R.id.tv_checked);
        RecyclerView done = reviewed.findViewById(R.id.recyclerView);
        // Each newly reviewed appeal joins its campus group after the rows already there, which
        // puts them at indices 2 and 5.
        assertRows(done, "东城校区", "上课迟到", "成长档案未上传", "西城校区", "作业未批改", "成长档案未上传");
        List<?> rows = ((BaseQuickAdapter<?, ?>) done.getAdapter()).getData();
        assertEquals("1 3", ((AppealRecordBean.DataBean) rows.get(2)).getStatus() + " " + ((AppealRecordBean.DataBean) rows.get(5)).getStatus());
        tap(laidOutRow(done, 2));
        check = startNext(reviewed, ToCheckActivity.class);
        // A reviewed appeal opens with cl_check_btm and tv_check_bg hidden, unlike a pending one.
        assertEquals(View.GONE, check.findViewById(R.id.cl_check_btm).getVisibility());
        assertEquals(View.GONE, check.findViewById(R.id.tv_check_bg).getVisibility());
    }

    @Test
    public void appealReviewActivityShowsTheTimeAndViolationItIsGiven() {
        // The screen is built straight from an intent without any login, so whatever it shows can
        // only come from these extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppealReviewActivity.class)
                .putExtra("campusId", "C01").putExtra("vrCode", "VR001")
                .putExtra("time", "2024-03-01 10:00:00").putExtra("vrContent", "作业超过24小时未批改");
        AppealReviewActivity review = Robolectric.buildActivity(AppealReviewActivity.class, intent).setup().get();
        assertEquals("申诉审核", barText(titleBar(review), 1));
        assertEquals("2024-03-01 10:00:00", text(review.getWindow().getDecorView(), R.id.tv_content_time));
        assertEquals("作业超过24小时未批改", text(review.getWindow().getDecorView(), R.id.tv_content));
        // its agree and refuse are empty handlers: nothing is sent
        tap(review, R.id.tv_agree);
        // An empty request list holds only because this test made no login or other call before
        // the tap.
        assertTrue(server.requests.isEmpty());
        assertFalse(review.isFinishing());
    }

    @Test
    public void pendingTrialActivityShowsItsTitleFilterAndPlaceholderRows() {
        PendingTrialActivity trial = Robolectric.buildActivity(PendingTrialActivity.class).setup().get();
        ViewGroup bar = titleBar(trial);
        assertEquals("待审列表", barText(bar, 1));
        // Two placeholder rows are shown without any request having been made to the server.
        assertEquals(2, ((RecyclerView) trial.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertTrue(server.requests.isEmpty());

        // the filter icon opens the filter: a tap selects a status, reset clears it and the fields
        tap(bar.getChildAt(2));
        Dialog filter = ShadowDialog.getLatestDialog();
        ViewGroup status = filter.findViewById(R.id.mtvg_status);
        assertEquals(3, status.getChildCount());
        tap(status.getChildAt(1));
        assertTrue(status.getChildAt(1).isSelected());
        EditText adviser = filter.findViewById(R.id.et_adviser);
        adviser.setText("赵顾问");
        tap(filter.findViewById(R.id.tv_reset));
        // Reset clears both the selected status and the typed adviser text.
        assertFalse(status.getChildAt(1).isSelected());
        assertEquals("", adviser.getText().toString());
    }

    /** Taps an entry of the director's My tab; returns the list it opens. */
    private static WaitCheckActivity open(MainActivity main, int entry) {
        // Child 0 of the tab strip is the My tab. Idling the looper attaches its fragment before
        // the loop looks for it.
        tap(((ViewGroup) main.findViewById(R.id.ll_tab)).getChildAt(0));
        shadowOf(getMainLooper()).idle();
        // Every attached MyProjectDirectorFragment gets the tap; if none is attached, nothing is
        // tapped at all.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyProjectDirectorFragment) {
                tap(f.getView().findViewById(entry));
            }
        }
        return startNext(main, WaitCheckActivity.class);
    }

    private static Dialog openFilter(WaitCheckActivity list) {
        // The latest dialog is whichever one Robolectric saw shown last, so this must run with no
        // other dialog opened after the tap.
        tap(titleBar(list).getChildAt(2));
        return ShadowDialog.getLatestDialog();
    }

    private static String status(String table, String key, String value, String field) {
        // Scans one table of the staff section for the first object whose key field equals value.
        // It returns that object's field, or null when nothing matches; both are read through
        // StubServer.str.
        for (JsonElement e : server.db.getAsJsonObject("staff").getAsJsonArray(table)) {
            JsonObject o = e.getAsJsonObject();
            if (value.equals(StubServer.str(o, key))) {
                return StubServer.str(o, field);
            }
        }
        return null;
    }

    /** The bar DefaultNavigationBar puts on top of a screen: back, title, right text or icon. */
    private static ViewGroup titleBar(Activity activity) {
        // The content view's first child is the screen root, its first child wraps the bar, and
        // that wrapper's first child is the bar itself. A change in this nesting breaks every
        // titleBar caller.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return (ViewGroup) ((ViewGroup) root.getChildAt(0)).getChildAt(0);
    }

    /** Waits until the list's rows show these titles (campus headers and appeal types). */
    private static void assertRows(RecyclerView list, String... texts) {
        List<String> want = Arrays.asList(texts);
        try {
            // waitUntil ends with an AssertionError when the rows never match. The catch repeats
            // the comparison with assertEquals, so the failure shows the wanted and the actual
            // rows side by side.
            waitUntil(() -> want.equals(rows(list)));
        } catch (AssertionError e) {
            assertEquals(want, rows(list));
        }
    }

    private static List<String> rows(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        // The loop runs over the adapter's data size rather than the RecyclerView's children, so
        // rows not yet on screen are also read through laidOutRow.
        for (int i = 0; i < ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size(); i++) {
            texts.add(text(laidOutRow(list, i), R.id.tv_title));
        }
        return texts;
    }

    private static String barText(ViewGroup bar, int child) {
        // Child 1 is the title, between the back item and the right-hand item.
        return ((TextView) bar.getChildAt(child)).getText().toString();
    }

}
