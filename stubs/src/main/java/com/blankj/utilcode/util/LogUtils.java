/*
 * Replaces LogUtils of com.blankj:utilcode 1.30.7, the only utilcode served, which is built on
 * AndroidX: its first use needs androidx.collection and, off the main thread, fails for good
 * (OSSManager logs from the OSS threads). Only the members this app calls; the rest of utilcode is
 * the served library.
 */
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {

    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    /** Logs the contents, joined by spaces, as an error. */
    public static void e(Object... contents) {
        Log.e(TAG, join(contents));
    }

    /** Logs the contents, joined by spaces, as a debug message. */
    public static void d(Object... contents) {
        Log.d(TAG, join(contents));
    }

    private static String join(Object[] contents) {
        StringBuilder text = new StringBuilder();
        for (Object content : contents) {
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(content);
        }
        return text.toString();
    }
}
