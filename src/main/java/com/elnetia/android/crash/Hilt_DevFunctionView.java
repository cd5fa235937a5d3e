/*
 * Base view that injects DevFunctionView's dependencies as soon as it is constructed, except in
 * layout-editor edit mode. The component manager is created on first use and cached. Its component
 * is cast to DevFunctionViewInjector, and the injected flag lets injection run only once per
 * instance.
 */
package com.elnetia.android.crash;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import qd0.ComponentManager;
import td0.ComponentProvider;
import td0.ObjectCasts;

public abstract class Hilt_DevFunctionView extends ConstraintLayout implements ComponentProvider {

  private ComponentManager componentManager;

  private boolean injected = false;

  Hilt_DevFunctionView(Context context, AttributeSet attrs) {
    super(context, attrs);

    if (!isInEditMode()) {
      injectView();
    }
  }

  Hilt_DevFunctionView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    if (!isInEditMode()) {
      injectView();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ComponentManager componentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  /**
   * Subclasses can override this to supply their own manager; componentManager calls it once and
   * caches the result.
   */
  protected ComponentManager createComponentManager() {
    return new ComponentManager(this, false);
  }

  protected void injectView() {
    if (injected) {
      return;
    }
    injected = true;
    DevFunctionViewInjector injector = (DevFunctionViewInjector) generatedComponent();
    // This cast succeeds only when the instance really is a DevFunctionView; otherwise injection
    // fails here.
    DevFunctionView view = (DevFunctionView) ObjectCasts.unsafeCast(this);
    injector.injectDevFunctionView(view);
  }
}
