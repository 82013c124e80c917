/*
 * Adapts MyAppModule to a provider: create wraps a module, and each get delegates to the static
 * proxy, which calls provideApplicationContext.
 */
package com.dalnevo.peiren.dragger.module;

import com.dalnevo.peiren.MyApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyAppModule_ProvideApplicationContextFactory implements Factory<MyApp> {
  private final MyAppModule module;

  public MyAppModule_ProvideApplicationContextFactory(MyAppModule module) {
    this.module = module;
  }

  @Override
  public MyApp get() {
    return proxyProvideApplicationContext(module);
  }

  public static MyAppModule_ProvideApplicationContextFactory create(MyAppModule module) {
    return new MyAppModule_ProvideApplicationContextFactory(module);
  }

  public static MyApp proxyProvideApplicationContext(MyAppModule instance) {
    // A module built with a null MyApp fails here with a NullPointerException carrying this
    // message instead of handing null to callers.
    return Preconditions.checkNotNull(instance.provideApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
