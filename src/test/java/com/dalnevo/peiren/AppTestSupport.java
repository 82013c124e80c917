package com.dalnevo.peiren;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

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

    public static final String PASSWORD = "123456";

    protected static StubServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = StubServer.start();
            System.setProperty("peiren.api.url", server.apiUrl());
            System.setProperty("peiren.oss.url", server.ossUrl());
        }
        server.reset();
        SharedPreferencesHelper.sp.edit().clear().commit();
        // screens of earlier tests stay alive: a fresh event bus keeps them from answering this
        // test's events
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        ShadowToast.reset();
    }

    /** Runs what the test left queued (ButterKnife re-enables clicks from the queue). */
    @After
    public void runQueued() {
        shadowOf(getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, while requests run on their threads. */
    public static void waitUntil(BooleanSupplier condition) {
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
        synchronized (server.requests) {
            for (int i = server.requests.size() - 1; i >= 0; i--) {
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
        LoginActivity login = submitLogin("138000000" + personType, PASSWORD, !"09".equals(personType), true);
        waitUntil(login::isFinishing);
        return startNext(login, MainActivity.class);
    }

    /** Builds the activity that the given one started last, checking its class. */
    public static <T extends Activity> T startNext(Activity from, Class<T> clazz) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(clazz.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(clazz, next).setup().get();
    }

    /**
     * Clicks a shown view. The main looper runs first: ButterKnife's click listeners ignore a
     * click until the looper has run after the previous one.
     */
    public static void tap(View view) {
        shadowOf(getMainLooper()).idle();
        assertTrue(view.isShown());
        view.performClick();
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }
}
