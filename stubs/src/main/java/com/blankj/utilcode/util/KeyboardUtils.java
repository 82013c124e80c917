/*
 * Replaces KeyboardUtils of com.blankj:utilcode 1.30.7, the only utilcode served, which is built on
 * AndroidX: its hideSoftInput binds utilcode to the Application, whose activity-lifecycle hook
 * needs AndroidX Lifecycle, and closing the screen then fails. Only the member this app calls.
 */
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    /** Hides the soft keyboard of the activity's focused view, or of its window when none has focus. */
    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
