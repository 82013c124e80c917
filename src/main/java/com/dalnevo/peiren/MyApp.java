/*
 * Holds app-wide singletons: the app itself, the Dagger app component built in onCreate, and one
 * shared HttpManager created lazily.
 */
package com.dalnevo.peiren;

import com.dalnevo.peiren.dragger.component.DaggerMyAppComponent;
import com.dalnevo.peiren.dragger.component.MyAppComponent;
import com.dalnevo.peiren.dragger.module.MyAppModule;
import com.dalnevo.peiren.http.HttpManager;
import com.elvaza.baselibrary.base.BaseApplication;

public class MyApp extends BaseApplication {

    private static MyApp instance;
    /**
     * Built in onCreate. The activity and fragment components are built on top of it, so it is
     * null until the app has started.
     */
    private static MyAppComponent appComponent;
    private static HttpManager httpManager;

    public static MyApp getInstance() {
        return instance;
    }

    public static MyAppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * Every service comes from the one HttpManager, built on first use.
     */
    public static synchronized <T> T apiService(Class<T> tClass) {
        // synchronized makes concurrent first calls create only one manager; every later call
        // reuses it.
        if (httpManager == null) {
            httpManager = new HttpManager();
        }
        return httpManager.getService(tClass);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appComponent = DaggerMyAppComponent.builder().myAppModule(new MyAppModule(this)).build();
    }
}
