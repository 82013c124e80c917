/*
 * Holds the MyApp passed in at construction and returns that same object as the Singleton,
 * Application-qualified binding; it creates nothing itself.
 */
package com.dalnevo.peiren.dragger.module;

import com.dalnevo.peiren.MyApp;
import com.dalnevo.peiren.dragger.ContextLife;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class MyAppModule {
    private final MyApp application;

    public MyAppModule(MyApp application) {
        this.application = application;
    }

    @Singleton
    @Provides
    @ContextLife("Application")
    MyApp provideApplicationContext() {
        return this.application;
    }
}
