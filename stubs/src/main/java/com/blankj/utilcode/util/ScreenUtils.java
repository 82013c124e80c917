/*
 * Replaces ScreenUtils of com.blankj:utilcode 1.30.7, the only utilcode served, which is built on
 * AndroidX: its first call starts utilcode's activity-lifecycle hook, which needs AndroidX
 * Lifecycle, and the next activity created then fails. Only the members this app calls.
 */
package com.blankj.utilcode.util;

import android.content.res.Resources;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** The screen's width in pixels. */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /** The screen's height in pixels. */
    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
