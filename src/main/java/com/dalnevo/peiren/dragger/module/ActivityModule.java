/*
 * Dagger module that supplies the Activity given at construction wherever an activity-scoped graph
 * asks for Activity. The scope makes the component reuse one instance for its life.
 */
package com.dalnevo.peiren.dragger.module;

import android.app.Activity;

import com.dalnevo.peiren.dragger.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {
    private final Activity mActivity;

    public ActivityModule(Activity activity) {
        this.mActivity = activity;
    }

    @Provides
    @ActivityScope
    public Activity provideActivity() {
        return mActivity;
    }
}
