/*
 * Drives the staff screens end to end against the stub server. Each test logs in through
 * openFromMyTab and taps a menu entry on the My tab, then works the opened screen by taps and
 * typed text. It checks both the rows shown and what the server stored or was asked. Lists are
 * found through fragment, which matches hosted fragments by class and one argument value, and
 * assertRows waits for the adapter data before comparing row texts. Dialogs are always taken as
 * the latest one shown, so each dialog helper must run right after the tap that opens its dialog.
 */
package com.dalnevo.peiren;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnevo.peiren.pro.activity.MyPublishTaskActivity;
import com.dalnevo.peiren.pro.activity.SchoolManagerListActivity;
import com.dalnevo.peiren.pro.activity.ViolationsActivity;
import com.dalnevo.peiren.pro.activity.publish.PublishTaskActivity;
import com.dalnevo.peiren.pro.fragment.PublishTaskFragment;
import com.dalnevo.peiren.pro.fragment.ViolationsFragment;
import com.dalnevo.peiren.pro.fragment.my.MyTeacherFragment;
import com.dalnevo.stub.StubServer;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The staff "My" menu: published test tasks and the school manager (masters, 12) and
 * violations (teachers, 10).
 */
public class StaffTest extends AppTestSupport {

    @Test
    public void publishedTasksListByStateAndANewTaskShowsInProgress() {
        MyPublishTaskActivity tasks = openFromMyTab("12", 2, R.id.tvMyTask, MyPublishTaskActivity.class);
        // PublishTaskFragment pages are told apart by their status argument, given here as a
        // String, so "0" and "1" must have the stored argument's type for fragment's equals test
        // to match.
        assertRows(list(tasks, PublishTaskFragment.class, "status", "0"), R.id.tvTitle, "期中数学测试");
        assertRows(list(tasks, PublishTaskFragment.class, "status", "1"), R.id.tvTitle, "开学英语摸底");

        // Child 2 of the title bar is its right-hand action, which on this screen opens the
        // publish form.
        tap(titleBar(tasks).getChildAt(2));
        PublishTaskActivity publish = startNext(tasks, PublishTaskActivity.class);
        // Waits for the dialog shown on entry to close, so the getLatestDialog calls in choose
        // pick up the choice dialogs rather than this one.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        ((EditText) publish.findViewById(R.id.et_name)).setText("期末语文测试");
        // Positions index rows of the choice list: school 0 is checked by name below, and grade 1
        // and subject 0 are checked as codes in the stored task.
        choose(publish, R.id.tv_school, 0);
        choose(publish, R.id.tv_grade, 1);
        choose(publish, R.id.tv_subject, 0);
        assertEquals("第一中学", ((TextView) publish.findViewById(R.id.tv_school)).getText().toString());
        // the finish time is still missing
        tap(publish, R.id.tv_publish);
        assertEquals("信息未填写完整", latestToast());
        // The incomplete form is refused before any request reaches the publish endpoint.
        assertFalse(requested("employee/publishSchoolTest"));

        // Sets the missing time by picking a date one year ahead in the picker opened from
        // tv_time_start.
        tap(publish, R.id.tv_time_start);
        pickDate(1);
        tap(publish, R.id.tv_publish);
        waitForToast("添加成功");
        assertTrue(publish.isFinishing());
        // The new task is expected at index 0 of the stored tasks; joining four fields into one
        // string checks them in a single assert and shows all four on failure.
        JsonObject task = server.db.getAsJsonObject("staff").getAsJsonArray("tasks").get(0).getAsJsonObject();
        assertEquals("期末语文测试 SC01 G08 S01", StubServer.str(task, "taskName") + " " + StubServer.str(task, "school")
                + " " + StubServer.str(task, "grade") + " " + StubServer.str(task, "subject"));
        // The new task heads the in-progress list above the seeded one, and its grade and school
        // labels follow from the choices made in the form.
        RecyclerView inProgress = list(tasks, PublishTaskFragment.class, "status", "0");
        assertRows(inProgress, R.id.tvTitle, "期末语文测试", "期中数学测试");
        assertEquals("初二", text(laidOutRow(inProgress, 0), R.id.tvGrade));
        assertEquals("指定公校", text(laidOutRow(inProgress, 0), R.id.tvallSchool));
    }

    @Test
    public void violationsListInFourTabsAndTheFilterNarrowsThem() {
        ViolationsActivity violations = openFromMyTab("10", 3, R.id.tv_violations, ViolationsActivity.class);
        // The first child of track_indicator holds one view per tab, and tapping the fourth brings
        // its page up before all four lists are looked up.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) violations.findViewById(R.id.track_indicator)).getChildAt(0);
        tap(tabs.getChildAt(3));
        assertEquals("已生效", ((TextView) tabs.getChildAt(3)).getText().toString());
        // Type arguments 1 to 4 follow the tabs in order, and each int is boxed to an Integer that
        // must equal the fragment's stored argument.
        assertRows(violationList(violations, 1), R.id.tv_title, "作业未批改", "上课迟到");
        assertRows(violationList(violations, 2), R.id.tv_title, "成长档案未上传");
        assertRows(violationList(violations, 3), R.id.tv_title, "上课迟到");
        assertRows(violationList(violations, 4), R.id.tv_title, "作业未批改", "上课迟到");
        tap(tabs.getChildAt(0));

        Dialog filter = openFilter(violations);
        TextView start = filter.findViewById(R.id.tv_time_start);
        TextView end = filter.findViewById(R.id.tv_time_end);
        // The end is set first to this year, so a start in the next year falls after it and is
        // refused.
        tap(end);
        pickDate(0);
        // a start after the end is refused and not shown
        tap(start);
        pickDate(1);
        assertEquals("结束时间不能小于开始时间", latestToast());
        assertEquals("选择时间", start.getText().toString());
        tap(start);
        // A year back is accepted, and only the four-digit year is compared because pickDate
        // changes just the year.
        pickDate(-1);
        assertTrue(start.getText().toString().startsWith(date(-1).substring(0, 4)));
        ((EditText) filter.findViewById(R.id.et_name)).setText("13800000009");
        // Ticking row 1 of typeView and of campusView is what produces the typeFilter and campus
        // values checked below.
        tap(laidOutRow(filter.findViewById(R.id.typeView), 1));
        tap(laidOutRow(filter.findViewById(R.id.campusView), 1));
        tap(filter.findViewById(R.id.tv_determine));
        assertRows(violationList(violations, 1), R.id.tv_title, "作业未批改");
        assertRows(violationList(violations, 2), R.id.tv_title, "成长档案未上传");
        // Under this filter type 4 has no rows, so assertRows is given no texts.
        assertRows(violationList(violations, 4), R.id.tv_title);
        StubServer.Request last = lastRequest("employee/queryViolateList");
        assertEquals("V01,V03 C01 13800000009", last.param("typeFilter") + " " + last.param("campus") + " " + last.param("studentTel"));
        // The end sent is today in yyyy-MM-dd, as picked with pickDate(0), and the start is
        // whatever the field shows.
        assertEquals(start.getText() + " " + date(0), last.param("startTime") + " " + last.param("endTime"));

        // Reopens the filter to check that reset clears the typed text and the ticks, so
        // confirming brings back the unfiltered lists.
        filter = openFilter(violations);
        ((EditText) filter.findViewById(R.id.et_name)).setText("13900000001");
        tap(laidOutRow(filter.findViewById(R.id.typeView), 0));
        tap(filter.findViewById(R.id.tv_reset));
        assertEquals("", ((EditText) filter.findViewById(R.id.et_name)).getText().toString());
        tap(filter.findViewById(R.id.tv_determine));
        assertRows(violationList(violations, 1), R.id.tv_title, "作业未批改", "上课迟到");
        assertRows(violationList(violations, 4), R.id.tv_title, "作业未批改", "上课迟到");
    }

    @Test
    public void theSchoolManagerListsAddsAndRenamesSchools() {
        SchoolManagerListActivity schools = openFromMyTab("12", 2, R.id.tvMananer, SchoolManagerListActivity.class);
        RecyclerView list = schools.findViewById(R.id.recyclerView);
        assertRows(list, R.id.tv_name, "第一中学", "实验中学");

        // On this screen the title bar's right action opens an add-school dialog instead of a new
        // screen.
        tap(titleBar(schools).getChildAt(2));
        Dialog add = ShadowDialog.getLatestDialog();
        assertEquals("添加学校", text(add.getWindow().getDecorView(), R.id.tvTitle));
        // Completing with an empty name is refused by a toast and leaves the dialog open.
        tap(add.findViewById(R.id.tv_complete));
        assertEquals("请输入学校名称", latestToast());
        assertTrue(add.isShowing());
        ((EditText) add.findViewById(R.id.et_name)).setText("实验中学");
        tap(add.findViewById(R.id.tv_complete));
        // A name already in the list is refused, so the next add has to reopen the dialog from the
        // title bar.
        waitForToast("学校已存在");

        tap(titleBar(schools).getChildAt(2));
        add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.et_name)).setText("育才中学");
        tap(add.findViewById(R.id.tv_complete));
        assertRows(list, R.id.tv_name, "第一中学", "实验中学", "育才中学");

        // Tapping a row opens a rename dialog prefilled with that row's name.
        tap(laidOutRow(list, 0));
        Dialog rename = ShadowDialog.getLatestDialog();
        EditText name = rename.findViewById(R.id.et_name);
        assertEquals("第一中学", name.getText().toString());
        name.setText("第一中学本部");
        tap(rename.findViewById(R.id.tv_complete));
        assertRows(list, R.id.tv_name, "第一中学本部", "实验中学", "育才中学");
        // The rename reaches the stored school at index 0 as well as the shown row.
        assertEquals("第一中学本部", StubServer.str(server.db.getAsJsonObject("staff").getAsJsonArray("schools")
                .get(0).getAsJsonObject(), "schoolName"));
    }

    /** Logs in, shows the My tab and taps a menu entry; returns the screen it opens. */
    private static <T extends Activity> T openFromMyTab(String personType, int tab, int entry, Class<T> screen) {
        MainActivity main = loginAs(personType);
        // The tab is a child index inside ll_tab, and idling the main looper lets the switch
        // attach MyTeacherFragment before it is looked up.
        tap(((ViewGroup) main.findViewById(R.id.ll_tab)).getChildAt(tab));
        shadowOf(getMainLooper()).idle();
        // With null for argument and value, fragment takes the first MyTeacherFragment hosted,
        // whatever its arguments.
        MyTeacherFragment my = fragment(main, MyTeacherFragment.class, null, null);
        tap(my.getView().findViewById(entry));
        return startNext(main, screen);
    }

    private static Dialog openFilter(ViolationsActivity violations) {
        tap(titleBar(violations).getChildAt(2));
        // The filter dialog may be built after the tap returns, and waiting until the latest
        // dialog has tv_determine makes sure it is the filter and not an earlier dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_determine) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Opens a choice dialog of the publish screen, ticks one choice and confirms. */
    private static void choose(PublishTaskActivity publish, int field, int position) {
        tap(publish, field);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Every choice dialog keeps its rows in an rvSubjects list, whichever field opened it.
        tap(laidOutRow(dialog.findViewById(R.id.rvSubjects), position));
        tap(dialog.findViewById(R.id.tv_complete));
    }

    /** Turns the shown date picker to today plus some years and confirms. */
    private static void pickDate(int years) {
        // The picker is searched from the decor view of the latest dialog, so pickDate must
        // directly follow the tap that opened it.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker year = firstNumberPicker(picker);
        // Only the first picker, taken as the year, changes: if the current year is Y, years -1
        // sets Y-1 and month and day stay as shown.
        year.setValue(Calendar.getInstance().get(Calendar.YEAR) + years);
        tap(picker.findViewWithTag("submit"));
    }

    /**
     * Depth-first search with children in order, returning the first NumberPicker met, or null
     * when the tree has none.
     */
    private static NumberPicker firstNumberPicker(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = firstNumberPicker(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Shifts today by whole years and formats it as yyyy-MM-dd, the form the violation request
     * carries in startTime and endTime.
     */
    private static String date(int years) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, years);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }

    private static RecyclerView violationList(ViolationsActivity violations, int type) {
        // The type is passed as an int and boxed to Integer, so it matches only fragments whose
        // type argument is an Integer of that value.
        return list(violations, ViolationsFragment.class, "type", type);
    }

    /** The list of the hosted fragment of this class whose argument has this value. */
    private static RecyclerView list(FragmentActivity host, Class<? extends Fragment> type, String argument, Object value) {
        // Both fragment kinds keep their list under the id recyclerView.
        return fragment(host, type, argument, value).getView().findViewById(R.id.recyclerView);
    }

    private static <F extends Fragment> F fragment(FragmentActivity host, Class<F> type, String argument, Object value) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            // A null argument lets the first instance of the class win; otherwise value.equals
            // checks the argument, so a String "0" will not match an Integer 0.
            if (type.isInstance(f) && (argument == null || value.equals(f.getArguments().get(argument)))) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " " + value);
    }

    /** The bar DefaultNavigationBar puts on top of a screen: back, title, right text or icon. */
    private static ViewGroup titleBar(Activity activity) {
        // Follows a fixed nesting: the content frame's first child is the screen root, and that
        // root's first child's first child is the bar, so changing this nesting breaks every
        // caller.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return (ViewGroup) ((ViewGroup) root.getChildAt(0)).getChildAt(0);
    }

    /** Waits until the list shows these texts in the view of this id, one per row. */
    private static void assertRows(RecyclerView list, int id, String... texts) {
        List<String> want = Arrays.asList(texts);
        try {
            waitUntil(() -> want.equals(rows(list, id)));
        } catch (AssertionError e) {
            assertEquals(want, rows(list, id));
        }
    }

    private static List<String> rows(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // The row count comes from the adapter's data rather than from child views, and each row's
        // view is fetched through laidOutRow.
        int count = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
        for (int i = 0; i < count; i++) {
            texts.add(text(laidOutRow(list, i), id));
        }
        return texts;
    }

    private static boolean requested(String path) {
        // True once lastRequest has any request recorded for this path.
        return lastRequest(path) != null;
    }

}
