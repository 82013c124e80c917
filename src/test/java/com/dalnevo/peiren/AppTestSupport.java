/*
 * Base for Robolectric tests that drive real screens against a stub HTTP server. The first test
 * starts the server and points the app's API and OSS URLs at it through system properties. Every
 * test also gets a new EventBus and a cleared toast history. The helpers share one pattern: they
 * idle the main looper so queued UI work runs, and they poll with waitUntil for results coming
 * from request threads. The login helpers chain through startNext, which builds whichever activity
 * the previous one started.
 */
package com.dalnevo.peiren;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnevo.peiren.pro.activity.LoginActivity;
import com.dalnevo.stub.StubServer;
import com.elvaza.baselibrary.utils.SharedPreferencesHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app against the stub server, started once per JVM and put back to its seed before
 * each test, with the app's stored session cleared.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    /**
     * The password used to log in every seeded user, and the one the reset test expects to remain
     * stored.
     */
    public static final String PASSWORD = "123456";

    protected static StubServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = StubServer.start();
            // Only the first test sets these properties; later tests reuse the same server and its
            // URLs.
            System.setProperty("peiren.api.url", server.apiUrl());
            System.setProperty("peiren.oss.url", server.ossUrl());
        }
        server.reset();
        // commit writes synchronously, so the preferences are empty before the test body runs.
        SharedPreferencesHelper.sp.edit().clear().commit();
        // screens of earlier tests stay alive: a fresh event bus keeps them from answering this
        // test's events
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        // The field is private, so reflection opens it; a null value makes EventBus.getDefault
        // build a new instance on its next use.
        bus.setAccessible(true);
        bus.set(null, null);
        // Clears recorded toasts, so latestToast and waitForToast see only this test's toasts.
        ShadowToast.reset();
    }

    /** Runs what the test left queued (ButterKnife re-enables clicks from the queue). */
    @After
    public void runQueued() {
        shadowOf(getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, while requests run on their threads. */
    public static void waitUntil(BooleanSupplier condition) {
        // A 15-second deadline. Each pass idles the looper, checks the condition, then sleeps 10
        // ms so other threads can make progress.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The last request to a path ending with the given one, or null. */
    public static StubServer.Request lastRequest(String path) {
        // Holds the list's lock while scanning backward, so the newest matching request is
        // returned.
        synchronized (server.requests) {
            for (int i = server.requests.size() - 1; i >= 0; i--) {
                // Matches by suffix, so callers can pass a path such as student/changeStuPassword
                // without its prefix.
                if (server.requests.get(i).path.endsWith(path)) {
                    return server.requests.get(i);
                }
            }
        }
        return null;
    }

    public static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until a toast with this text shows. */
    public static void waitForToast(String text) {
        // Only the latest toast is compared, so a match that a later toast has replaced does not
        // count.
        waitUntil(() -> text.equals(latestToast()));
    }

    /** Fills and submits the login form of a fresh LoginActivity, and returns it. */
    public static LoginActivity submitLogin(String phone, String password, boolean staff, boolean agree) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(staff ? R.id.tv_staff : R.id.tv_student));
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(agree);
        tap(login.findViewById(R.id.iv_login));
        return login;
    }

    /** Logs in the seeded user of this person type and opens the MainActivity the login starts. */
    public static MainActivity loginAs(String personType) {
        // Seeded phones are this prefix followed by the two-digit type. Only type 09 uses the
        // student form; every other type logs in as staff.
        LoginActivity login = submitLogin("138000000" + personType, PASSWORD, !"09".equals(personType), true);
        // Waiting for the login screen to finish covers the asynchronous login request. startNext
        // then requires MainActivity to be the activity it started.
        waitUntil(login::isFinishing);
        return startNext(login, MainActivity.class);
    }

    /** Builds the activity that the given one started last, checking its class. */
    public static <T extends Activity> T startNext(Activity from, Class<T> clazz) {
        // getNextStartedActivity takes the recorded intent off the queue, so each started activity
        // can be taken only once. If nothing was started, the call on null fails the test.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(clazz.getName(), next.getComponent().getClassName());
        // Building with the started intent hands its extras to the new activity. setup takes it
        // through create, start and resume.
        return Robolectric.buildActivity(clazz, next).setup().get();
    }

    /**
     * Clicks a shown view. The main looper runs first: ButterKnife's click listeners ignore a
     * click until the looper has run after the previous one.
     */
    public static void tap(View view) {
        shadowOf(getMainLooper()).idle();
        // Refuses views that are not shown, so a test cannot click what a user could not see.
        assertTrue(view.isShown());
        view.performClick();
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** The row at this position of a shown list, scrolled into view; null if there is none. */
    public static View row(RecyclerView list, int position) {
        // Scrolling and then idling lets the RecyclerView lay out and bind the row before it is
        // looked up.
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /**
     * The row at this position after laying the list out 8000 pixels tall, for a list that is not
     * laid out on screen (a page of a pager that is not shown).
     */
    public static View laidOutRow(RecyclerView list, int position) {
        // Exact sizes of 1080 by 8000. A row beyond what fits in that height has no holder, and
        // the call on null fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the TextView with this id inside the view. */
    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** A request of the web view for this URL, of the main frame or of a part of the page. */
    public static WebResourceRequest webRequest(String url, boolean mainFrame) {
        // Describes a plain GET with no headers, no gesture and no redirect; only isForMainFrame
        // varies.
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return mainFrame;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return new HashMap<>();
            }
        };
    }

    /** An HTTP answer with this status code. */
    public static WebResourceResponse httpStatus(int code) {
        // The reason phrase is "error", with no headers and no body.
        return new WebResourceResponse("text/html", "utf-8", code, "error", null, null);
    }

    /** The error of a host that cannot be reached. */
    public static WebResourceError offline() {
        return new WebResourceError() {
            public int getErrorCode() {
                // The host-lookup error code that WebViewClient defines for a name that cannot be
                // resolved.
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        };
    }
}
