/*
 * Drives the customer screens through Robolectric against the stub server and checks both the
 * views and what the stub's JSON store (server.db) or its recorded requests hold afterwards. Each
 * test logs in, opens the customers tab with customers(), and then taps rows, dialogs and pickers.
 * The helpers find a status page's list through the ViewPager's TabAdapter, take the newest
 * showing Robolectric dialog, and collect the NumberPicker wheels inside the picker dialog.
 * waitUntil polls until asynchronous answers land. Every MainActivity that login creates is
 * recorded so the @After step can walk its fragments.
 */
package com.dalnevo.peiren;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dalnevo.peiren.adapter.CustomerAdapter;
import com.dalnevo.peiren.adapter.TabAdapter;
import com.dalnevo.peiren.bean.CustomerBean;
import com.dalnevo.peiren.http.ApiService;
import com.dalnevo.peiren.pro.activity.customer.CustomerAddActivity;
import com.dalnevo.peiren.pro.activity.customer.CustomerDetailActivity;
import com.dalnevo.peiren.pro.fragment.customer.CustomerFragment;
import com.dalnevo.stub.StubServer;
import com.elvaza.baselibrary.dialog.RadishDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static java.util.stream.Collectors.toList;
import static org.robolectric.Shadows.shadowOf;

public class CustomerTest extends AppTestSupport {

    /**
     * Filled only by login and read only by unregisterPages, so any activity opened another way is
     * not cleaned up here.
     */
    private final List<MainActivity> mains = new ArrayList<>();

    /** The pages of a finished test stay registered on the app-wide EventBus: let them go. */
    @After
    public void unregisterPages() {
        // Starts from each activity's top-level fragments; unregister recurses into child
        // managers, which is where the status pages inside the customers fragment live.
        for (MainActivity main : mains) {
            unregister(main.getSupportFragmentManager().getFragments());
        }
    }

    /**
     * Tab order matters to the rest of the class: index 0 is the first status and index 6 is the
     * all-status page that the filter and edit-mode tests select.
     */
    @Test
    public void eachStatusHasATabWithItsCustomersThatRefreshesAndLoadsMore() {
        CustomerFragment customers = customers(login("11"), 0);
        TabLayout tabs = customers.getView().findViewById(R.id.tl_customer);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        assertEquals(Arrays.asList("待跟进", "跟进中", "已到访", "已试听", "已报名", "已退费", "全部"), titles);

        // 52 customers wait: a page of 50, the pinned one first
        RecyclerView waiting = list(customers, 0);
        // The stub pages by 50, so the two remaining waiting customers appear only after a
        // load-more.
        assertEquals(50, count(waiting));
        assertEquals("周语嫣", text(row(waiting, 0), R.id.tv_name));
        assertEquals("取消置顶", text(row(waiting, 0), R.id.tv_topping));
        // Every row on page 0 carries the same status code, which shows the tab's status is sent
        // as the list filter.
        for (CustomerBean.DataBean.ListBean customer : adapter(waiting).getData()) {
            assertEquals("1201", customer.getCustomerStatus());
        }
        SmartRefreshLayout pull = refreshLayout(waiting);
        // A load-more appends the next page, giving 52 rows; the refresh that follows goes back to
        // the first page of 50, so a refresh replaces the rows rather than adding to them.
        assertTrue(pull.autoLoadMore());
        waitUntil(() -> count(waiting) == 52);
        assertTrue(pull.autoRefresh());
        waitUntil(() -> count(waiting) == 50);

        // pulling the whole tab reloads the pages from the server
        customer("KH0005").addProperty("studentName", "周雨");
        assertTrue(((SmartRefreshLayout) customers.getView().findViewById(R.id.swipeRefresh)).autoRefresh());
        // The whole-tab pull rebuilds the pages, so the wait needs a list object different from
        // the old one; after this, waiting no longer refers to the shown list.
        waitUntil(() -> list(customers, 0) != waiting && count(list(customers, 0)) == 50);
        assertEquals("周雨", text(row(list(customers, 0), 0), R.id.tv_name));

        // A status page is built only once its tab is selected, so list(customers, 1) is read only
        // after selectTab and inside the wait.
        selectTab(customers, 1);
        waitUntil(() -> count(list(customers, 1)) == 3);
        assertEquals(Arrays.asList("田心怡", "汪诗涵", "任欣怡"), names(list(customers, 1)));
    }

    @Test
    public void theFilterShowsOnlyMatchingCustomersAndResetClearsIt() {
        // Filtering is done from the all-status page, whose filter dialog shows the status chips
        // (linState).
        CustomerFragment customers = customers(login("11"), 0);
        selectTab(customers, 6);
        RecyclerView all = list(customers, 6);
        waitUntil(() -> count(all) == 50);

        RadishDialog filter = openFilter(customers);
        assertEquals(View.VISIBLE, filter.findViewById(R.id.linState).getVisibility());
        ((EditText) filter.findViewById(R.id.et_info)).setText("思远");
        // Each tap turns one chip off, and the request then lists only the chips still on: for
        // example, five of the six status codes remain in statusId.
        tap(row(filter.findViewById(R.id.rv_state), 5));     // 已退费 off
        tap(row(filter.findViewById(R.id.rv_source), 0));    // 百度外呼转接 off
        tap(row(filter.findViewById(R.id.rv_school), 2));    // 外国语学校 off
        tap(row(filter.findViewById(R.id.rv_grade), 0));     // 初一 off
        TextView start = filter.findViewById(R.id.tv_time_start);
        TextView end = filter.findViewById(R.id.tv_time_end);
        // The end date is set first. A start date later than it is refused with a toast, and the
        // start field keeps its placeholder. A start date earlier than the end is then accepted
        // and shown in yyyy-MM-dd form.
        tap(end);
        pick(2026, 10, 28);
        tap(start);
        pick(2026, 11, 5);
        assertEquals("结束时间不能小于开始时间", latestToast());
        assertEquals("选择时间", start.getText().toString());
        tap(start);
        pick(2026, 10, 1);
        assertEquals("2026-10-01", start.getText().toString());
        tap(filter.findViewById(R.id.tv_determine));
        waitUntil(() -> count(all) == 1);
        assertEquals("王思远", text(row(all, 0), R.id.tv_name));
        // lastRequest gives the newest recorded request for that path, so these parameters are the
        // ones the confirm button just sent.
        StubServer.Request sent = lastRequest("customer/queryCustomerList");
        assertEquals("1201,1202,1203,1204,1205", sent.param("statusId"));
        assertEquals("1102,1103,1104,1105,1106,1107", sent.param("sourceId"));
        assertEquals("SC01,SC02", sent.param("schoolName"));
        assertEquals("G08,G09,G10,G11,G12", sent.param("gradeId"));
        assertEquals("2026-10-28", sent.param("endTime"));

        // A second opening checks that reset clears the search text, the chip selection (the row's
        // text goes back to opaque white) and the picked start date. After confirming, the full
        // first page of 50 returns with an empty studentName parameter.
        filter = openFilter(customers);
        ((EditText) filter.findViewById(R.id.et_info)).setText("思远");
        tap(row(filter.findViewById(R.id.rv_source), 0));
        tap(filter.findViewById(R.id.tv_time_start));
        pick(2026, 10, 1);
        tap(filter.findViewById(R.id.tv_reset));
        assertEquals("", ((EditText) filter.findViewById(R.id.et_info)).getText().toString());
        assertEquals(0xFFFFFFFF, ((TextView) row(filter.findViewById(R.id.rv_source), 0)
                .findViewById(R.id.tv_text)).getCurrentTextColor());
        assertEquals("选择时间", ((TextView) filter.findViewById(R.id.tv_time_start)).getText().toString());
        tap(filter.findViewById(R.id.tv_determine));
        waitUntil(() -> count(all) == 50);
        assertEquals("", lastRequest("customer/queryCustomerList").param("studentName"));
    }

    @Test
    public void pinningMovesACustomerToTheTopAndUnpinningMovesItBack() {
        // The pin button toggles. Its text flips between the pin and unpin labels, and the stub
        // record's top field is set to 1 while the customer is pinned.
        CustomerFragment customers = customers(login("11"), 0);
        RecyclerView waiting = list(customers, 0);
        String code = adapter(waiting).getItem(3).getCustomerCode();
        tap(row(waiting, 3).findViewById(R.id.tv_topping));
        // The pinned customer moves from position 3 to position 0. Unpinning puts it back at
        // position 3, which shows the list is re-sorted rather than only moved.
        waitUntil(() -> adapter(waiting).getItem(0).getCustomerCode().equals(code));
        assertEquals("取消置顶", text(row(waiting, 0), R.id.tv_topping));
        assertEquals(1, customer(code).get("top").getAsInt());

        tap(row(waiting, 0).findViewById(R.id.tv_topping));
        waitUntil(() -> adapter(waiting).getItem(3).getCustomerCode().equals(code));
        assertEquals("置顶", text(row(waiting, 3), R.id.tv_topping));

        // a page built after the pin shows its rows
        selectTab(customers, 3);
        // Page 3 is built only after the pin and unpin, so it must still show its one customer.
        waitUntil(() -> count(list(customers, 3)) == 1);
    }

    @Test
    public void aNewViewOfTheTabShowsItsPagesAfterAnAnswerThatCameWithoutOne() throws Exception {
        MainActivity main = login("11");
        CustomerFragment customers = customers(main, 0);
        // The status answer is fetched synchronously with blockingFirst, so the test holds the
        // same string the fragment would get from the server.
        String answer = MyApp.apiService(ApiService.class).queryFilterAndCustomerStatus().blockingFirst().string();
        // an answer that comes while the tab has no view is left for the next view
        main.getSupportFragmentManager().beginTransaction().detach(customers).commitNow();
        customers.uiFilterAndCustomerStatus(answer);
        main.getSupportFragmentManager().beginTransaction().attach(customers).commitNow();
        waitUntil(() -> ((TabLayout) customers.getView().findViewById(R.id.tl_customer)).getTabCount() == 7);
        // the new view's pager shows the first status page
        ViewPager pages = customers.getView().findViewById(R.id.vp_customer);
        // The pager may have no child pages until it lays out, hence the child-count check before
        // reading the first page's list.
        waitUntil(() -> pages.getChildCount() > 0
                && count(pages.getChildAt(0).findViewById(R.id.recyclerView)) == 50);
    }

    @Test
    public void aStatusChangeFromTheRowMovesTheCustomerAndAnEnrolledOneCanOnlyBeRefunded() {
        // The status choices from a row leave out the all-status entry, so six choices appear for
        // seven tabs.
        CustomerFragment customers = customers(login("11"), 0);
        RecyclerView waiting = list(customers, 0);
        String code = adapter(waiting).getItem(1).getCustomerCode();
        tap(row(waiting, 1).findViewById(R.id.tv_status_change));
        RecyclerView choices = dialog(d -> d instanceof RadishDialog).findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("待跟进", "跟进中", "已到访", "已试听", "已报名", "已退费"), texts(choices));
        tap(row(choices, 1));
        // Page 1 held 3 customers in the seed, so 4 after the move; at the same time the customer
        // must leave page 0.
        waitUntil(() -> names(list(customers, 1)).size() == 4 && !codes(waiting).contains(code));
        assertTrue(codes(list(customers, 1)).contains(code));
        assertEquals("1202", customer(code).get("customerStatus").getAsString());

        // An enrolled customer (page 4 holds 2 in the seed) is offered only the refund status.
        selectTab(customers, 4);
        RecyclerView enrolled = list(customers, 4);
        waitUntil(() -> count(enrolled) == 2);
        tap(row(enrolled, 0).findViewById(R.id.tv_status_change));
        choices = dialog(d -> d instanceof RadishDialog).findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("已退费"), texts(choices));
    }

    @Test
    public void aFollowUpAddedFromTheRowNeedsContentAndCountsOnTheRow() {
        RecyclerView waiting = list(customers(login("11"), 0), 0);
        CustomerBean.DataBean.ListBean customer = adapter(waiting).getItem(2);
        tap(row(waiting, 2).findViewById(R.id.tv_add_trace));
        RadishDialog track = (RadishDialog) dialog(d -> d instanceof RadishDialog);
        // The dialog heading is the student's name and phone joined by two spaces. The date it
        // shows is kept so the row's day can be compared against it later.
        assertEquals(customer.getStudentName() + "  " + customer.getTelphone(), text(track.findViewById(R.id.tv_info)));
        String today = text(track.findViewById(R.id.tv_date));
        // Saving with no content shows a toast and leaves the dialog open; only a save with
        // content closes it.
        tap(track.findViewById(R.id.tv_save));
        assertEquals("请添加跟踪内容", latestToast());
        assertTrue(track.isShowing());

        ((EditText) track.findViewById(R.id.et_content)).setText("约好周六试听");
        tap(track.findViewById(R.id.tv_save));
        waitForToast("添加记录成功");
        assertFalse(track.isShowing());
        // The row's visit count goes from 0 to 1 and its day field takes the dialog's date; the
        // stub adds the note to the end of its history array.
        waitUntil(() -> adapter(waiting).getItem(2).getVisitTotal() == 1);
        assertEquals("1", text(row(waiting, 2), R.id.iv_mark));
        assertEquals(today, text(row(waiting, 2), R.id.tvDay));
        JsonObject last = last(server.db.getAsJsonObject("customers").getAsJsonArray("history"));
        assertEquals("约好周六试听", last.get("content").getAsString());
        assertEquals(customer.getCustomerCode(), last.get("customerCode").getAsString());
    }

    @Test
    public void aMasterHandsOneCustomerToAnotherAdviser() {
        // This login opens the customers screen from bottom tab 1 instead of 0.
        RecyclerView waiting = list(customers(login("12"), 1), 0);
        String code = adapter(waiting).getItem(0).getCustomerCode();
        assertEquals("赵顾问", text(row(waiting, 0), R.id.tv_teacherName));
        // The adviser picker needs the advisers answer first; each page logs one, and this waits
        // for two.
        waitForAdvisers(2);
        tap(row(waiting, 0).findViewById(R.id.tv_learning_advisor));
        assertEquals(Arrays.asList("赵顾问", "郑顾问", "冯顾问"), wheel());
        // The wheel lists advisers in the order shown, so value 1 is the second adviser; the stub
        // record's teacherCode follows the choice.
        pick(1);
        waitUntil(() -> "郑顾问".equals(adapter(waiting).getItem(0).getTeacherName()));
        assertEquals("郑顾问", text(row(waiting, 0), R.id.tv_teacherName));
        assertEquals("E1102", customer(code).get("teacherCode").getAsString());
    }

    @Test
    public void aMasterHandsSeveralSelectedCustomersToAnotherAdviserInEditMode() {
        CustomerFragment customers = customers(login("12"), 1);
        TextView edit = customers.getView().findViewById(R.id.tv_edit);
        // The edit button stays hidden until the all-status page is shown and at least four
        // adviser answers are logged.
        assertEquals(View.GONE, edit.getVisibility());
        selectTab(customers, 6);
        RecyclerView all = list(customers, 6);
        waitUntil(() -> count(all) == 50);
        waitForAdvisers(4);
        assertEquals(View.VISIBLE, edit.getVisibility());

        // The first tap enters edit mode: the button text changes and every row shows a checkbox.
        tap(edit);
        assertEquals("完成", edit.getText().toString());
        assertEquals(View.VISIBLE, row(all, 0).findViewById(R.id.cbButton).getVisibility());
        String first = adapter(all).getItem(1).getCustomerCode();
        String second = adapter(all).getItem(2).getCustomerCode();
        tap(row(all, 1).findViewById(R.id.cbButton));
        tap(row(all, 2).findViewById(R.id.cbButton));
        // The second tap, with rows checked, opens the adviser picker. Picking value 2 (the third
        // adviser) hands both checked customers over, leaves edit mode and hides the checkboxes.
        tap(edit);
        pick(2);
        waitUntil(() -> "冯顾问".equals(adapter(all).getItem(1).getTeacherName()));
        assertEquals("E1103", customer(first).get("teacherCode").getAsString());
        assertEquals("E1103", customer(second).get("teacherCode").getAsString());
        assertEquals("编辑", edit.getText().toString());
        assertEquals(View.GONE, row(all, 1).findViewById(R.id.cbButton).getVisibility());
    }

    @Test
    public void anAdviserAddsACustomerWithTheRequiredFieldsAndTheListShowsIt() {
        MainActivity main = login("11");
        RecyclerView waiting = list(customers(main, 0), 0);
        // The add button on the main screen opens CustomerDetailActivity without a customer, so
        // its detail section (linDetail) is hidden.
        tap(main.findViewById(R.id.tv_add));
        CustomerDetailActivity add = startNext(main, CustomerDetailActivity.class);
        assertEquals(View.GONE, add.findViewById(R.id.linDetail).getVisibility());
        // Status and source show dictionary defaults only once the dictionaries arrive, hence the
        // wait for a non-empty status.
        waitUntil(() -> !text(add.findViewById(R.id.tv_state)).isEmpty());
        assertEquals("待跟进", text(add.findViewById(R.id.tv_state)));
        assertEquals("百度外呼转接", text(add.findViewById(R.id.tv_source)));
        // The first save has only the defaults and is refused as incomplete. Once every field is
        // filled, a 7-digit phone is refused by its format check, and the 11-digit number is
        // accepted.
        tap(add, R.id.tv_save);
        assertEquals("信息填写不完整，请检查后重新提交", latestToast());

        ((EditText) add.findViewById(R.id.et_customer_name)).setText("林女士");
        ((EditText) add.findViewById(R.id.et_tel)).setText("1391234");
        ((EditText) add.findViewById(R.id.et_student_name)).setText("林小雨");
        tap(add, R.id.tv_relation);
        assertEquals(Arrays.asList("父亲", "母亲", "本人", "其他"), wheel());
        pick(1);
        tap(add, R.id.tv_school);
        pick(0);
        tap(add, R.id.tv_grade);
        pick(2);
        tap(add, R.id.tv_subject);
        // The subject dialog refuses to close with nothing chosen; tapping row 1 picks one
        // subject, which then shows in tv_subject.
        RadishDialog subjects = (RadishDialog) dialog(d -> d instanceof RadishDialog);
        tap(subjects.findViewById(R.id.tv_complete));
        assertEquals("还没有选择学科", latestToast());
        tap(row(subjects.findViewById(R.id.rvSubjects), 1));
        tap(subjects.findViewById(R.id.tv_complete));
        assertEquals("数学", text(add.findViewById(R.id.tv_subject)));
        tap(add, R.id.tv_save);
        assertEquals("手机号码格式不正确", latestToast());

        ((EditText) add.findViewById(R.id.et_tel)).setText("13912345678");
        tap(add, R.id.tv_save);
        // A successful save finishes the activity and appends the customer to the stub's list with
        // the current adviser's teacherCode. The waiting list then shows the new customer.
        waitForToast("添加成功");
        assertTrue(add.isFinishing());
        JsonObject stored = last(server.db.getAsJsonObject("customers").getAsJsonArray("list"));
        assertEquals("林小雨", stored.get("studentName").getAsString());
        assertEquals("R02", stored.get("rl").getAsString());
        assertEquals("SC01", stored.get("schoolId").getAsString());
        assertEquals("G09", stored.get("grade").getAsString());
        assertEquals("SUB02", stored.get("subjects").getAsString());
        assertEquals("E1101", stored.get("teacherCode").getAsString());
        waitUntil(() -> names(waiting).contains("林小雨"));
    }

    @Test
    public void aCustomerDetailShowsItsFieldsAndHistoryEitherWayAndTakesAFollowUp() {
        MainActivity main = login("11");
        RecyclerView waiting = list(customers(main, 0), 0);
        // The row is found by customer code rather than by position, so pinned or reordered rows
        // do not matter.
        tap(row(waiting, codes(waiting).indexOf("KH0013")).findViewById(R.id.linInfo));
        CustomerDetailActivity detail = startNext(main, CustomerDetailActivity.class);
        waitUntil(() -> !text(detail.findViewById(R.id.tv_state)).isEmpty());
        assertEquals("何女士", text(detail.findViewById(R.id.et_customer_name)));
        assertEquals("13910102947", text(detail.findViewById(R.id.et_tel)));
        assertEquals("何诗涵", text(detail.findViewById(R.id.et_student_name)));
        assertEquals("母亲", text(detail.findViewById(R.id.tv_relation)));
        assertEquals("实验中学", text(detail.findViewById(R.id.tv_school)));
        assertEquals("初二", text(detail.findViewById(R.id.tv_grade)));
        assertEquals("语文|数学", text(detail.findViewById(R.id.tv_subject)));
        assertEquals("其他", text(detail.findViewById(R.id.tv_source)));
        assertEquals("待跟进", text(detail.findViewById(R.id.tv_state)));

        RecyclerView history = detail.findViewById(R.id.hisView);
        // The history lists 3 entries, newest first. tv_sort reverses the order, and a follow-up
        // added from the detail screen goes to row 0, making 4.
        waitUntil(() -> history.getAdapter().getItemCount() == 3);
        assertEquals("新增客户", text(row(history, 0), R.id.tvState));
        tap(detail, R.id.tv_sort);
        waitUntil(() -> "发送了试听课时间表".equals(text(row(history, 0), R.id.tvContent)));
        assertEquals("约了周末到校区参观", text(row(history, 1), R.id.tvContent));

        tap(detail, R.id.tv_add);
        RadishDialog track = (RadishDialog) dialog(d -> d instanceof RadishDialog);
        assertEquals("何诗涵  13910102947", text(track.findViewById(R.id.tv_info)));
        // The detail screen's follow-up dialog refuses an empty note just as the row's dialog
        // does.
        tap(track.findViewById(R.id.tv_save));
        assertEquals("请添加跟踪内容", latestToast());
        ((EditText) track.findViewById(R.id.et_content)).setText("电话确认了试听时间");
        tap(track.findViewById(R.id.tv_save));
        waitUntil(() -> history.getAdapter().getItemCount() == 4);
        assertFalse(track.isShowing());
        assertEquals("电话确认了试听时间", text(row(history, 0), R.id.tvContent));
    }

    @Test
    public void aDetailWithoutAGradeAndWithTheAllStatusFirstShowsAndPicksTheRightStatus() {
        MainActivity main = login("11");
        RecyclerView waiting = list(customers(main, 0), 0);
        // The stub's status dictionary is rotated so its last entry comes first, and the customer
        // loses its grade. The detail screen must still show the right status, an empty grade and
        // a six-entry wheel.
        JsonObject dict = server.db.getAsJsonObject("customers").getAsJsonObject("dict");
        JsonArray statuses = dict.getAsJsonArray("studentStatus");
        JsonArray allFirst = new JsonArray();
        allFirst.add(statuses.remove(statuses.size() - 1));
        allFirst.addAll(statuses);
        dict.add("studentStatus", allFirst);
        customer("KH0013").remove("grade");

        tap(row(waiting, codes(waiting).indexOf("KH0013")).findViewById(R.id.linInfo));
        CustomerDetailActivity detail = startNext(main, CustomerDetailActivity.class);
        waitUntil(() -> !text(detail.findViewById(R.id.tv_state)).isEmpty());
        assertEquals("", text(detail.findViewById(R.id.tv_grade)));
        assertEquals("其他", text(detail.findViewById(R.id.tv_source)));
        assertEquals("待跟进", text(detail.findViewById(R.id.tv_state)));
        tap(detail, R.id.tv_state);
        assertEquals(Arrays.asList("待跟进", "跟进中", "已到访", "已试听", "已报名", "已退费"), wheel());
        // The wheel opens at value 0, the current status's place in the six-entry list, even
        // though the dictionary no longer starts with it.
        assertEquals(0, wheels(picker(), new ArrayList<>()).get(0).getValue());
        pick(1);
        assertEquals("跟进中", text(detail.findViewById(R.id.tv_state)));
    }

    @Test
    public void editingACustomerStoresTheChangeInItsHistoryAndTheList() {
        MainActivity main = login("11");
        RecyclerView waiting = list(customers(main, 0), 0);
        int position = codes(waiting).indexOf("KH0001");
        tap(row(waiting, position).findViewById(R.id.linInfo));
        CustomerDetailActivity detail = startNext(main, CustomerDetailActivity.class);
        // The wait is on the grade rather than the status because the edit below changes the grade
        // and needs its original value in place.
        waitUntil(() -> !text(detail.findViewById(R.id.tv_grade)).isEmpty());
        ((EditText) detail.findViewById(R.id.et_customer_name)).setText("王丽");
        tap(detail, R.id.tv_grade);
        // Grade wheel value 3 gives the fourth grade. Saving records a history entry whose content
        // names the old and the new grade.
        pick(3);
        assertEquals("高一", text(detail.findViewById(R.id.tv_grade)));
        tap(detail, R.id.tv_save);
        waitForToast("修改成功");
        assertTrue(detail.isFinishing());
        JsonObject stored = customer("KH0001");
        assertEquals("王丽", stored.get("fName").getAsString());
        assertEquals("G10", stored.get("grade").getAsString());
        JsonObject change = last(server.db.getAsJsonObject("customers").getAsJsonArray("history"));
        assertEquals("修改客户信息", change.get("changeName").getAsString());
        assertTrue(change.get("content").getAsString().contains("年级：初二 → 高一"));
        // The list row shows grade and school as one field joined by " | ", so the new grade must
        // lead it after the save.
        waitUntil(() -> text(row(waiting, position), R.id.tv_school).startsWith("高一 | 实验中学"));
    }

    /** The older add screen (CustomerAddActivity), started with no extras. */
    @Test
    public void theOlderAddScreenFillsItsPickersFromTheDictionaries() {
        // Built directly by Robolectric, with no login and no extras.
        CustomerAddActivity add = Robolectric.buildActivity(CustomerAddActivity.class).setup().get();
        ArrayList<View> title = new ArrayList<>();
        add.getWindow().getDecorView().findViewsWithText(title, "新增客户", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(title.get(0).isShown());
        // Pickers are filled from the dictionary answer, so the test waits for that request and
        // for every dialog to close, including the loading dialog.
        waitUntil(() -> lastRequest("customer/queryFilterAndCustomerStatus") != null
                && dialogs(Dialog::isShowing).isEmpty());
        tap(add, R.id.tv_state);
        // This screen's status wheel offers only the first three statuses.
        assertEquals(Arrays.asList("待跟进", "跟进中", "已到访"), wheel());
        pick(2);
        assertEquals("已到访", text(add.findViewById(R.id.tv_state)));
        tap(add, R.id.tv_grade);
        pick(0);
        assertEquals("初一", text(add.findViewById(R.id.tv_grade)));
        tap(add, R.id.tv_save);
        assertEquals("信息填写不完整，请检查后重新提交", latestToast());
    }

    // ---- helpers ----

    private MainActivity login(String personType) {
        // loginAs comes from AppTestSupport; the activity is recorded so its fragments are
        // unregistered after the test.
        MainActivity main = loginAs(personType);
        mains.add(main);
        return main;
    }

    /**
     * Depth-first over a fragment list and each child manager. Only fragments registered on the
     * default EventBus are unregistered.
     */
    private static void unregister(List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            if (EventBus.getDefault().isRegistered(fragment)) {
                EventBus.getDefault().unregister(fragment);
            }
            unregister(fragment.getChildFragmentManager().getFragments());
        }
    }

    /** Shows the customers tab of MainActivity and waits until its first list has loaded. */
    private static CustomerFragment customers(MainActivity main, int tab) {
        // The tap and the shadowIdle run only when the wanted bottom tab is not already current;
        // shadowIdle runs the queued switch before the fragment lookup.
        if (main.getCurrentItem() != tab) {
            tap(((ViewGroup) main.findViewById(R.id.ll_tab)).getChildAt(tab));
            shadowIdle();
        }
        // findFirst().get() throws NoSuchElementException if no CustomerFragment has been added
        // yet.
        CustomerFragment customers = (CustomerFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof CustomerFragment).findFirst().get();
        // Both conditions are needed: callers read list(customers, 0) at once and count on it
        // having rows.
        waitUntil(() -> ((ViewPager) customers.getView().findViewById(R.id.vp_customer)).getAdapter() != null
                && count(list(customers, 0)) > 0);
        return customers;
    }

    /** The list of the status page at this position (the page must be built). */
    private static RecyclerView list(CustomerFragment customers, int page) {
        // The page fragment comes from the adapter rather than the pager's children, so the
        // returned list is replaced whenever the adapter's pages are rebuilt.
        ViewPager pages = customers.getView().findViewById(R.id.vp_customer);
        return ((TabAdapter) pages.getAdapter()).getItem(page).getView().findViewById(R.id.recyclerView);
    }

    private static void selectTab(CustomerFragment customers, int index) {
        TabLayout tabs = customers.getView().findViewById(R.id.tl_customer);
        // The TabLayout's first child holds the tab views, so the index-th child there is the tab
        // to tap; shadowIdle lets the selection and page build run.
        tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(index));
        shadowIdle();
    }

    private static RadishDialog openFilter(CustomerFragment customers) {
        // iv_screen opens the filter; the newest showing RadishDialog is taken as the filter
        // dialog.
        tap(customers.getView().findViewById(R.id.iv_screen));
        return (RadishDialog) dialog(d -> d instanceof RadishDialog);
    }

    private static CustomerAdapter adapter(RecyclerView list) {
        return (CustomerAdapter) list.getAdapter();
    }

    private static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /**
     * Names and codes come from the adapter's data, so they include rows that are not laid out.
     */
    private static List<String> names(RecyclerView list) {
        return adapter(list).getData().stream().map(CustomerBean.DataBean.ListBean::getStudentName).collect(toList());
    }

    private static List<String> codes(RecyclerView list) {
        return adapter(list).getData().stream().map(CustomerBean.DataBean.ListBean::getCustomerCode).collect(toList());
    }

    /** The texts of the rows of a chip list. */
    private static List<String> texts(RecyclerView chips) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < chips.getAdapter().getItemCount(); i++) {
            texts.add(text(row(chips, i), R.id.tv_text));
        }
        return texts;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * ShadowDialog.getShownDialogs also keeps dialogs that have since closed, so callers filter by
     * isShowing or by kind.
     */
    private static List<Dialog> dialogs(Predicate<Dialog> which) {
        return ShadowDialog.getShownDialogs().stream().filter(which).collect(toList());
    }

    /** The last shown dialog of this kind that is still showing (a loading dialog is skipped). */
    private static Dialog dialog(Predicate<Dialog> which) {
        // Of the dialogs still showing, the newest that matches wins; a loading dialog shown
        // earlier is dropped by the predicate.
        List<Dialog> found = dialogs(d -> d.isShowing() && which.test(d));
        assertFalse("no such dialog", found.isEmpty());
        return found.get(found.size() - 1);
    }

    /**
     * Picker dialogs are recognised by a view tagged "submit" anywhere in their window.
     */
    private static View picker() {
        return dialog(d -> d.getWindow().getDecorView().findViewWithTag("submit") != null)
                .getWindow().getDecorView();
    }

    /**
     * Depth-first in child order, adding to the same list it returns. pick relies on this order,
     * so for a date picker the values go year, month, day.
     */
    private static List<NumberPicker> wheels(View view, List<NumberPicker> wheels) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
        return wheels;
    }

    /** The choices the shown option picker offers. */
    private static List<String> wheel() {
        // Only the first wheel is read, so this fits single-wheel option pickers.
        return Arrays.asList(wheels(picker(), new ArrayList<>()).get(0).getDisplayedValues());
    }

    /** Turns the wheels of the shown picker to these values and confirms. */
    private static void pick(int... values) {
        View picker = picker();
        List<NumberPicker> wheels = wheels(picker, new ArrayList<>());
        // values[i] goes to the i-th wheel in layout order; wheels without a value keep theirs.
        // The choice takes effect when submit is tapped.
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        tap(picker.findViewWithTag("submit"));
    }

    /** Waits until this many customer pages have loaded the advisers (each page logs the answer). */
    private static void waitForAdvisers(int pages) {
        // Counts log lines under the tag "peiren" that begin with the adviser query name. The test
        // is >=, so extra answers do not stall the wait.
        waitUntil(() -> ShadowLog.getLogsForTag("peiren").stream()
                .filter(log -> log.msg.startsWith("queryLearningAdvisorByCampus")).count() >= pages);
    }

    /** The pull-to-refresh layout around a status page's list. */
    private static SmartRefreshLayout refreshLayout(RecyclerView list) {
        // Three levels up from the list is the refresh layout in the status page's view tree; a
        // change in that nesting breaks the cast.
        return (SmartRefreshLayout) list.getParent().getParent().getParent();
    }

    private static JsonObject customer(String code) {
        // A linear search of the stub's stored customers. It returns the stored object itself, so
        // changes made to it change the stub's data.
        for (JsonElement e : server.db.getAsJsonObject("customers").getAsJsonArray("list")) {
            if (code.equals(e.getAsJsonObject().get("customerCode").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no customer " + code);
    }

    private static JsonObject last(JsonArray array) {
        // Returns the newest entry, since the stub appends to its arrays; an empty array throws.
        return array.get(array.size() - 1).getAsJsonObject();
    }

    private static void shadowIdle() {
        // Runs every task already queued on the main looper.
        shadowOf(getMainLooper()).idle();
    }
}
