/*
 * Stores itself in a static field in onCreate, so getInstance() returns null until the application
 * has been created.
 */
package com.elvaza.baselibrary.base;

import android.app.Application;

/**
 * Application base of the library: keeps the one instance, which the library's helpers
 * (SharedPreferencesHelper, ToastUtil) use as their context.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set after super.onCreate, before any activity of the app is created.
        instance = this;
    }
}
