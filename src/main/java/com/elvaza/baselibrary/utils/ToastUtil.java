/*
 * Shows a short toast with the application context, so it needs BaseApplication to have been
 * created first.
 */
package com.elvaza.baselibrary.utils;

import android.widget.Toast;

import com.elvaza.baselibrary.base.BaseApplication;

public class ToastUtil {

    public static void showShort(String msg) {
        Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
