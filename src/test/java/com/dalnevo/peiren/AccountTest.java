/*
 * Robolectric tests of the account screens. They cover which bottom tabs each person type gets
 * after login, and what the 我的 tab shows for each type. They also cover the links from that tab to
 * help, the agreements and other screens, plus the password reset and logout flows. Each test logs
 * in through AppTestSupport, reads views by id and waits for the stub server's answers. Some tests
 * change server data mid-test to see a refresh pick it up. The private helpers find the one
 * visible tab fragment, open the last tab, and request SMS codes, reading them back from the
 * server's store before typing them in.
 */
package com.dalnevo.peiren;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnevo.peiren.pro.activity.AgreeMentWebActivity;
import com.dalnevo.peiren.pro.activity.ForgetActivity;
import com.dalnevo.peiren.pro.activity.HelpActivity;
import com.dalnevo.peiren.pro.activity.LoginActivity;
import com.dalnevo.peiren.pro.activity.MyPublishTaskActivity;
import com.dalnevo.peiren.pro.activity.SchoolManagerListActivity;
import com.dalnevo.peiren.pro.activity.UpdatePwdActivity;
import com.dalnevo.peiren.pro.activity.ViolationsActivity;
import com.dalnevo.peiren.pro.activity.WaitCheckActivity;
import com.dalnevo.peiren.pro.fragment.HomeSchoolFragment;
import com.dalnevo.peiren.pro.fragment.customer.CustomerFragment;
import com.dalnevo.peiren.pro.fragment.home.HomeStudentFragment;
import com.dalnevo.peiren.pro.fragment.home.HomeTeacherFragment;
import com.dalnevo.peiren.pro.fragment.message.MessageFragment;
import com.dalnevo.peiren.pro.fragment.message.MessageMaterFragment;
import com.dalnevo.peiren.pro.fragment.my.MyFragment;
import com.dalnevo.peiren.pro.fragment.my.MyProjectDirectorFragment;
import com.dalnevo.peiren.pro.fragment.my.MyStudentFragment;
import com.dalnevo.peiren.pro.fragment.my.MyTeacherFragment;
import com.dalnevo.peiren.pro.fragment.student.StudentFragment;
import com.elvaza.baselibrary.utils.SharedPreferencesHelper;
import com.jyn.vcview.VerificationCodeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTestSupport {

    @Test
    public void eachPersonTypeLandsOnItsOwnTabsAndEachTabShowsItsFragment() {
        // Each tab title is paired with its fragment class, in tab order. The first pair's
        // fragment must be the one showing right after login.
        checkTabs("09", "首页", HomeStudentFragment.class, "消息", MessageFragment.class,
                "家校", HomeSchoolFragment.class, "我的", MyStudentFragment.class);
        checkTabs("10", "首页", HomeTeacherFragment.class, "消息", MessageFragment.class,
                "学生", StudentFragment.class, "我的", MyTeacherFragment.class);
        // Type 11 gets two tabs and reuses MyTeacherFragment for its last tab.
        checkTabs("11", "客户", CustomerFragment.class, "我的", MyTeacherFragment.class);
        checkTabs("12", "消息", MessageMaterFragment.class, "客户", CustomerFragment.class,
                "我的", MyTeacherFragment.class);
        // Types 13, 14 and 15 each get a single tab.
        for (String director : new String[] {"13", "14", "15"}) {
            checkTabs(director, "我的", MyProjectDirectorFragment.class);
        }
    }

    @Test
    public void theStudentsMyTabShowsTheProfileAndPullToRefreshReloadsIt() {
        View my = openMyTab(loginAs("09"));
        // Waits for the masked phone as the sign that the profile answer has arrived; the other
        // fields are then checked directly.
        waitUntil(() -> "138****0009".equals(text(my, R.id.tv_phone)));
        assertEquals("李小明", text(my, R.id.tv_name));
        assertEquals("李", text(my, R.id.tv_surname));
        assertEquals("石家庄市第一中学", text(my, R.id.tvSchool));
        assertEquals("初一", text(my, R.id.tvGrade));
        assertEquals("平安校区", text(my, R.id.tvCampus));

        // Changes only the grade stored on the server. autoRefresh starts a refresh as a user pull
        // would, and the new grade appearing shows that the profile was requested again.
        server.find("users", "personCode", "S0901").addProperty("gradeName", "初二");
        ((SmartRefreshLayout) my.findViewById(R.id.swipeRefresh)).autoRefresh();
        waitUntil(() -> "初二".equals(text(my, R.id.tvGrade)));
    }

    @Test
    public void eachStaffMyTabShowsItsRolesBlock() {
        View teacher = staffProfile("10");
        assertEquals("王老师", text(teacher, R.id.tv_name));
        assertEquals("教师", text(teacher, R.id.tv_surname));
        // Type 10 shows only the first of the three blocks.
        assertEquals(Arrays.asList(View.VISIBLE, View.GONE, View.GONE), blocks(teacher));
        assertEquals("数学", text(teacher, R.id.tvSubject));
        assertEquals("全职", text(teacher, R.id.tvJob));

        View adviser = staffProfile("11");
        assertEquals("学习\n顾问", text(adviser, R.id.tv_surname));
        assertEquals(Arrays.asList(View.GONE, View.VISIBLE, View.GONE), blocks(adviser));
        assertEquals("平安", text(adviser, R.id.tvCam));

        View master = staffProfile("12");
        assertEquals(Arrays.asList(View.GONE, View.GONE, View.VISIBLE), blocks(master));
        assertEquals("平安", text(master, R.id.tvMasterArea));
        assertEquals("校长", text(master, R.id.tvMaster));

        // Types 13 and 14 list their entries in the RecyclerView. Type 15 hides that list and
        // fills the master fields instead.
        assertEquals(Arrays.asList("平安校区", "胜利校区", "正定校区"), campusList(staffProfile("13")));
        assertEquals(Arrays.asList("石家庄战区", "保定战区"), campusList(staffProfile("14")));
        View company = staffProfile("15");
        assertEquals(View.GONE, company.findViewById(R.id.tv_project_recyclerview).getVisibility());
        assertEquals("石家庄分公司", text(company, R.id.tvMasterArea));
        assertEquals("分公司总经理", text(company, R.id.tvMaster));
    }

    @Test
    public void helpDialsItsPhoneAndTheAgreementsOpenWithTheirTitles() {
        MainActivity main = loginAs("09");
        View my = openMyTab(main);
        tap(my.findViewById(R.id.tv_help));
        HelpActivity help = startNext(main, HelpActivity.class);
        assertEquals("000-00000000", text(help.getWindow().getDecorView(), R.id.tvPhone));
        tap(help, R.id.tvPhone);
        // The dial intent carries the shown number as a tel: URI. ACTION_DIAL opens the dialer
        // rather than placing the call.
        Intent dial = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:000-00000000", dial.getDataString());

        tap(my.findViewById(R.id.tv_xieyi));
        // Both agreement links start the same activity and differ only in the title extra.
        assertEquals("用户协议", startNext(main, AgreeMentWebActivity.class).getIntent().getStringExtra("title"));
        tap(my.findViewById(R.id.tv_yinsi));
        assertEquals("隐私政策", startNext(main, AgreeMentWebActivity.class).getIntent().getStringExtra("title"));
    }

    @Test
    public void aNewPasswordSetFromTheMyTabLogsOutAndThenLogsIn() {
        MainActivity main = loginAs("09");
        tap(openMyTab(main).findViewById(R.id.tv_modify));
        ForgetActivity forget = startNext(main, ForgetActivity.class);
        // requestCode returns the code the stub stored, so the correct one can be entered later.
        String code = requestCode(forget, "13800000009");
        TextView countdown = forget.findViewById(R.id.tv_code);
        assertTrue(countdown.isShown());
        assertFalse(countdown.isClickable());
        // The starting count is read rather than assumed. After 10 virtual seconds it must be
        // exactly 10 lower. After 60 more the countdown has ended and the button can be clicked
        // again.
        int seconds = Integer.parseInt(countdown.getText().toString().replace("s后重发", ""));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals((seconds - 10) + "s后重发", countdown.getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取", countdown.getText().toString());
        assertTrue(countdown.isClickable());

        enterCode(forget, code);
        tap(forget, R.id.tv_next);
        UpdatePwdActivity update = startNext(forget, UpdatePwdActivity.class);
        type(update, R.id.et_psd, "654321");
        type(update, R.id.et_confirm, "654321");
        tap(update, R.id.tv_complete);
        waitForToast("密码修改成功");
        // The recorded request shows that the SMS code is sent along with the new password.
        assertEquals(code, lastRequest("student/changeStuPassword").param("code"));
        // The logout is checked only after one more virtual second, so it may be scheduled after
        // the toast.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(main.isFinishing());
        assertEquals("", SharedPreferencesHelper.getToken());
        // The login screen is started by UpdatePwdActivity, not by MainActivity.
        startNext(update, LoginActivity.class);

        // The old password is now refused and the new one logs in, which shows the server stored
        // the change.
        submitLogin("13800000009", PASSWORD, false, true);
        waitForToast("密码错误");
        LoginActivity login = submitLogin("13800000009", "654321", false, true);
        waitUntil(login::isFinishing);
    }

    @Test
    public void theResetFromTheLoginRefusesABadPhoneAWrongCodeAndUnmatchedPasswords() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.tv_forget);
        ForgetActivity forget = startNext(login, ForgetActivity.class);
        tap(forget, R.id.tv_code);
        // An empty phone and a 10-digit phone are both refused on the device; the next assertion
        // shows that no request reached the server.
        assertEquals("请输入手机号", latestToast());
        type(forget, R.id.et_phone, "1380000001");
        tap(forget, R.id.tv_code);
        assertEquals("请输入正确的手机号", latestToast());
        assertTrue(server.requests.isEmpty());
        // A well-formed phone that is not seeded is refused by the server, and the code section
        // stays hidden.
        type(forget, R.id.et_phone, "13900000000");
        tap(forget, R.id.tv_code);
        waitForToast("该手机号未注册");
        assertEquals(View.GONE, forget.findViewById(R.id.linSecond).getVisibility());

        String code = requestCode(forget, "13800000010");
        // With no code typed, next is refused and no screen is started.
        tap(forget, R.id.tv_next);
        assertEquals("验证码不正确", latestToast());
        assertNull(shadowOf(forget).getNextStartedActivity());

        // the server checks the code, sent with the new password
        enterCode(forget, code.equals("0000") ? "1111" : "0000");
        tap(forget, R.id.tv_next);
        // The wrong code passed the local step; only the server can refuse it from here on.
        UpdatePwdActivity update = startNext(forget, UpdatePwdActivity.class);
        // The request count is taken so the three local validation failures below can be shown to
        // send nothing.
        int requests = server.requests.size();
        tap(update, R.id.tv_complete);
        waitForToast("请输入密码");
        type(update, R.id.et_psd, "654321");
        tap(update, R.id.tv_complete);
        waitForToast("请输入确认密码");
        type(update, R.id.et_confirm, "654320");
        tap(update, R.id.tv_complete);
        waitForToast("两次密码输入不符，请检查后重新输入");
        assertEquals(requests, server.requests.size());
        type(update, R.id.et_confirm, "654321");
        tap(update, R.id.tv_complete);
        // The server refuses the wrong code. The screen stays open and the stored password is
        // unchanged.
        waitForToast("验证码不正确");
        assertFalse(update.isFinishing());
        assertEquals(PASSWORD, server.find("users", "phone", "13800000010").get("password").getAsString());
    }

    @Test
    public void logoutFromTheSettingsPopupClearsTheSessionAndShowsTheLogin() {
        MainActivity main = loginAs("09");
        // A user id is stored so the test can see logout remove it as well as the token.
        SharedPreferencesHelper.saveUserId("S0901");
        View my = openMyTab(main);
        tap(my.findViewById(R.id.iv_setting));
        // The settings popup lives in its own window; the newest view known to the window manager
        // is taken to be the popup.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(main.getWindowManager())).getViews();
        View popup = windows.get(windows.size() - 1);
        tap(popup.findViewById(R.id.rb2));
        assertEquals("", SharedPreferencesHelper.getToken());
        assertNull(SharedPreferencesHelper.getUserId());
        assertTrue(main.isFinishing());
        startNext(main, LoginActivity.class);
    }

    @Test
    public void myTabMenuEntriesOpenTheirScreens() {
        MainActivity teacher = loginAs("10");
        tap(openMyTab(teacher).findViewById(R.id.tv_violations));
        // startedIs checks only the started intent's class and never builds the activity.
        startedIs(teacher, ViolationsActivity.class);

        MainActivity master = loginAs("12");
        View masterMy = openMyTab(master);
        tap(masterMy.findViewById(R.id.tvMyTask));
        startedIs(master, MyPublishTaskActivity.class);
        tap(masterMy.findViewById(R.id.tvMananer));
        startedIs(master, SchoolManagerListActivity.class);

        MainActivity director = loginAs("13");
        View directorMy = openMyTab(director);
        tap(directorMy.findViewById(R.id.tv_wait_check));
        // Both check entries open the same activity and differ only in the type extra, 0 or 1.
        assertEquals("0", startedIs(director, WaitCheckActivity.class).getStringExtra("type"));
        tap(directorMy.findViewById(R.id.tv_checked));
        assertEquals("1", startedIs(director, WaitCheckActivity.class).getStringExtra("type"));
    }

    /** The older all-roles My page (no tab hosts it): a student sees the profile unmasked. */
    @Test
    public void theOlderMyFragmentShowsTheStudentsProfile() {
        MainActivity main = loginAs("09");
        MyFragment fragment = MyFragment.newInstance("");
        // commitNow attaches the fragment synchronously, so its view exists on the next line. It
        // is added to the same container as the tab fragments.
        main.getSupportFragmentManager().beginTransaction().add(R.id.fl_main, fragment).commitNow();
        View my = fragment.getView();
        waitUntil(() -> "13800000009".equals(text(my, R.id.tv_phone)));
        assertEquals("李", text(my, R.id.tv_surname));
        assertEquals("石家庄市第一中学", text(my, R.id.tv_view1));
        assertEquals("初一", text(my, R.id.tv_view2));
        assertEquals("平安校区", text(my, R.id.tv_view3));
        assertEquals("v1.0", text(my, R.id.tv_version));
        assertEquals(View.VISIBLE, my.findViewById(R.id.tv_modify).getVisibility());
        assertEquals(View.GONE, my.findViewById(R.id.ll_view).getVisibility());
    }

    /** Logs in, checks the tab titles, and taps each tab, checking the fragment it shows. */
    private static void checkTabs(String personType, Object... titlesAndFragments) {
        MainActivity main = loginAs(personType);
        LinearLayout tabs = main.findViewById(R.id.ll_tab);
        // Titles and classes come in pairs, so half the argument count is the tab count.
        assertEquals(titlesAndFragments.length / 2, tabs.getChildCount());
        assertEquals(titlesAndFragments[1], shownTab(main).getClass());
        // Walks from the last tab to the first. The first tab is already shown after login, so
        // tapping it last still switches away from another tab.
        for (int i = tabs.getChildCount() - 1; i >= 0; i--) {
            TextView tab = (TextView) tabs.getChildAt(i);
            assertEquals(titlesAndFragments[2 * i], tab.getText().toString());
            tap(tab);
            // Runs the queued tab switch before the current item and the shown fragment are
            // checked.
            shadowOf(getMainLooper()).idle();
            assertEquals(i, main.getCurrentItem());
            assertEquals(titlesAndFragments[2 * i + 1], shownTab(main).getClass());
        }
    }

    /** The one tab fragment not hidden. */
    private static Fragment shownTab(MainActivity main) {
        Fragment shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.fl_main && !fragment.isHidden()) {
                // Fails if two tab fragments are visible at once. Returns null if none is visible.
                assertNull(shown);
                shown = fragment;
            }
        }
        return shown;
    }

    /** Taps the last tab (我的) and returns the view of the fragment it shows. */
    private static View openMyTab(MainActivity main) {
        LinearLayout tabs = main.findViewById(R.id.ll_tab);
        TextView tab = (TextView) tabs.getChildAt(tabs.getChildCount() - 1);
        assertEquals("我的", tab.getText().toString());
        // Taps only when another tab is current, so opening the tab a second time does not tap the
        // shown tab again.
        if (main.getCurrentItem() != tabs.getChildCount() - 1) {
            tap(tab);
        }
        shadowOf(getMainLooper()).idle();
        return shownTab(main).getView();
    }

    /** The My tab of a staff member, once employeeInfo has filled the masked phone. */
    private static View staffProfile(String personType) {
        View my = openMyTab(loginAs(personType));
        // A staff phone is masked with its last four digits kept, which are "00" plus the type.
        waitUntil(() -> ("138****00" + personType).equals(text(my, R.id.tv_phone)));
        return my;
    }

    /** Visibility of the teacher, adviser and master blocks. */
    private static List<Integer> blocks(View my) {
        return Arrays.asList(my.findViewById(R.id.linTeacher).getVisibility(),
                my.findViewById(R.id.linAdviser).getVisibility(), my.findViewById(R.id.linMaster).getVisibility());
    }

    private static List<?> campusList(View my) {
        // The RecyclerView's adapter is cast to BaseQuickAdapter to read the data list behind it.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) my.findViewById(R.id.tv_project_recyclerview)).getAdapter()).getData();
    }

    /** Asks for a code for this phone and returns the code the server sent. */
    private static String requestCode(ForgetActivity forget, String phone) {
        type(forget, R.id.et_phone, phone);
        tap(forget, R.id.tv_code);
        waitForToast("验证码发送成功");
        assertEquals(View.VISIBLE, forget.findViewById(R.id.linSecond).getVisibility());
        // Reads the code from the stub's account.smsCodes store, keyed by phone, not from the
        // screen.
        return server.db.getAsJsonObject("account").getAsJsonObject("smsCodes").get(phone).getAsString();
    }

    /** Types the code into the boxes, one digit each. */
    private static void enterCode(ForgetActivity forget, String code) {
        VerificationCodeView boxes = forget.findViewById(R.id.verificationcodeview);
        // Each box is a child EditText of the VerificationCodeView and gets one character. A code
        // longer than the number of boxes gives a null child.
        for (int i = 0; i < code.length(); i++) {
            ((EditText) boxes.getChildAt(i)).setText(code.substring(i, i + 1));
        }
    }

    private static Intent startedIs(Activity from, Class<? extends Activity> clazz) {
        // Unlike startNext, this checks and returns the intent without building the activity.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(clazz.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Sets the field's text directly, with no key events.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
