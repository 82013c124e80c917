/*
 * Drives the guide and login screens under Robolectric against the stub server. It checks that the
 * guide shows once, what a login stores in shared preferences, that later API calls carry the
 * stored person code and type as headers, and which inputs the login refuses. Each test builds its
 * own activities. Request checks read server.requests, so a test notes the list size before a call
 * to find the request that call made.
 */
package com.dalnevo.peiren;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.click.guide.guide_lib.GuideCustomViews;
import com.dalnevo.peiren.http.ApiService;
import com.dalnevo.peiren.pro.activity.AgreeMentWebActivity;
import com.dalnevo.peiren.pro.activity.GuideActivity;
import com.dalnevo.peiren.pro.activity.LoginActivity;
import com.dalnevo.stub.StubServer;
import com.elvaza.baselibrary.utils.SharedPreferencesHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestSupport {

    @Test
    public void firstRunShowsTheGuideAndItsLastPageEntersTheLogin() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        View enter = guide.findViewById(R.id.btnEnter);
        assertEquals(View.GONE, enter.getVisibility());
        // The pager is reached as the first child of the guide's custom view, so a change in that
        // view's layout would break this cast.
        ViewPager pages = (ViewPager) ((GuideCustomViews) guide.findViewById(R.id.guide_CustomView)).getChildAt(0);
        assertEquals(3, pages.getAdapter().getCount());
        // Index 2 is the last of the three pages, and reaching it is what turns the enter button
        // from GONE to VISIBLE.
        pages.setCurrentItem(2);
        assertEquals(View.VISIBLE, enter.getVisibility());
        tap(enter);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // Tapping enter clears the first-run flag, so the second GuideActivity built below
        // finishes at once and starts the login instead of showing the pages.
        assertFalse(SharedPreferencesHelper.getIsFirst());

        GuideActivity again = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void studentAndStaffLogInAndLaterRequestsCarryTheirCode() {
        loginAs("09");
        assertEquals("09", SharedPreferencesHelper.getPersonType());
        assertEquals("S0901", SharedPreferencesHelper.getPersonCode());

        MainActivity main = loginAs("10");
        assertEquals("10", SharedPreferencesHelper.getPersonType());
        assertEquals("E1001", SharedPreferencesHelper.getPersonCode());
        // The size is recorded first so that get(before) picks exactly the request employeeInfo
        // sends, whatever the two logins logged earlier.
        int before = server.requests.size();
        MyApp.apiService(ApiService.class).employeeInfo().blockingFirst();
        StubServer.Request request = server.requests.get(before);
        assertEquals("E1001", request.header("personCode"));
        assertEquals("10", request.header("personType"));
        assertFalse(main.isFinishing());
    }

    @Test
    public void aWrongPasswordShowsTheRefusalAndStays() {
        // The arguments read as phone, password, a staff flag and the agreement box. The password
        // "bad" is refused, so no person code is stored and the empty default stays.
        LoginActivity login = submitLogin("13800000009", "bad", false, true);
        waitForToast("密码错误");
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", SharedPreferencesHelper.getPersonCode());

        // a student account may not log in as staff
        submitLogin("13800000009", PASSWORD, true, true);
        waitForToast("账号不存在");
    }

    @Test
    public void anEmptyFieldOrTheUntickedBoxStopsBeforeAnyRequest() {
        // Each call leaves out one input, and each is refused with its own toast. The empty
        // request list at the end shows that all three checks run before anything is sent.
        submitLogin("", PASSWORD, false, true);
        assertEquals("请输入手机号", latestToast());
        submitLogin("13800000009", "", false, true);
        assertEquals("请输入密码", latestToast());
        submitLogin("13800000009", PASSWORD, false, false);
        assertEquals("请阅读并同意用户协议", latestToast());
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void theAgreementOpensFromTheLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.tv_xieyi);
        // The agreement link starts the web screen with its title as an intent extra.
        AgreeMentWebActivity page = startNext(login, AgreeMentWebActivity.class);
        assertEquals("用户协议", page.getIntent().getStringExtra("title"));
    }
}
