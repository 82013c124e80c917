/*
 * Supplies the application-wide MyApp instance: Builder requires a non-null MyAppModule, and the
 * component then answers every getContext call from one cached provider.
 */
package com.dalnevo.peiren.dragger.component;

import com.dalnevo.peiren.MyApp;
import com.dalnevo.peiren.dragger.module.MyAppModule;
import com.dalnevo.peiren.dragger.module.MyAppModule_ProvideApplicationContextFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMyAppComponent implements MyAppComponent {
  private Provider<MyApp> provideApplicationContextProvider;

  private DaggerMyAppComponent(MyAppModule myAppModuleParam) {
    initialize(myAppModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final MyAppModule myAppModuleParam) {
    // DoubleCheck calls the module factory only on the first getContext and returns that same
    // object afterwards, which matches the Singleton scope.
    this.provideApplicationContextProvider = DoubleCheck.provider(MyAppModule_ProvideApplicationContextFactory.create(myAppModuleParam));
  }

  @Override
  public MyApp getContext() {
    return provideApplicationContextProvider.get();
  }

  public static final class Builder {
    private MyAppModule myAppModule;

    private Builder() {
    }

    public Builder myAppModule(MyAppModule myAppModule) {
      this.myAppModule = Preconditions.checkNotNull(myAppModule);
      return this;
    }

    public MyAppComponent build() {
      // Throws IllegalStateException if myAppModule was never set; a null passed to the setter has
      // already been rejected with a NullPointerException.
      Preconditions.checkBuilderRequirement(myAppModule, MyAppModule.class);
      return new DaggerMyAppComponent(myAppModule);
    }
  }
}
