/*
 * Replaces ToastUtils of com.blankj:utilcode 1.30.7, the only utilcode served, which is built on
 * AndroidX and can't show a toast beside the support library. Only the member this app calls; the
 * rest of utilcode is the served library.
 */
package com.blankj.utilcode.util;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.lang.reflect.Method;

public final class ToastUtils {

    private ToastUtils() {
    }

    /** Shows the text for a short time, from any thread. */
    public static void showShort(CharSequence text) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(app(), text, Toast.LENGTH_SHORT).show());
    }

    private static Application app() {
        try {
            Method current = Class.forName("android.app.ActivityThread").getMethod("currentApplication");
            return (Application) current.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
