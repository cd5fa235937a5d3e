/*
 * Builds the app's Dagger component from DaggerAppComponent with an ApplicationContextModule
 * wrapping this application, and injects the application's members once, before the base onCreate
 * runs.
 */
package com.elnetia.android;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import component.AppComponent;
import component.DaggerAppComponent;

public abstract class Hilt_HiltApp extends App implements GeneratedComponentManagerHolder {

  /**
   * ApplicationComponentManager calls this supplier on the first generatedComponent() request and
   * reuses the result afterwards.
   */
  private final ApplicationComponentManager componentManagerHolder = 
      new ApplicationComponentManager(
          new ComponentSupplier() {
            @Override
            public Object get() {
              return DaggerAppComponent.builder()
                  .appModule(new ApplicationContextModule(Hilt_HiltApp.this))
                  .build();
            }
          });


  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManagerHolder;
  }

  private boolean injected = false;

  /**
   * The flag limits injection to one pass even if a subclass calls inject() early. UnsafeCasts
   * does an unchecked cast of this to the parameter type of AppComponent.inject.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((AppComponent) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override public void onCreate() {
    // Inject the generated component before super.onCreate().
    inject();
    super.onCreate();
  }
}
