/*
 * Application-wide component in Singleton scope that exposes the MyApp instance, qualified as the
 * Application context, to dependent components.
 */
package com.dalnevo.peiren.dragger.component;

import com.dalnevo.peiren.MyApp;
import com.dalnevo.peiren.dragger.ContextLife;
import com.dalnevo.peiren.dragger.module.MyAppModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = MyAppModule.class)
public interface MyAppComponent {
    @ContextLife("Application")
    MyApp getContext();  // 提供App的Context
}
