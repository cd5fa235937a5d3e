/*
 * Injects dependencies into an ImpressiveListView once, from either constructor unless the view is
 * in edit mode. The component manager is fetched lazily from the application context and cached,
 * and its component is cast to ImpressiveListViewInjector.
 */
package com.elnetia.plugin.personal.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for ImpressiveListView that injects its dependencies from the component returned by
 * componentManager when constructed outside edit mode: the app's component (no Hilt view component is built here;
 * the app's other hand-written bases inject from it too).
 */
public abstract class Hilt_ImpressiveListView extends FrameLayout implements GeneratedComponentManagerHolder {
    private GeneratedComponentManager<?> componentManager;
    /**
     * Set before injecting, so a repeated inject call does nothing.
     */
    private boolean injected = false;

    Hilt_ImpressiveListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Edit mode skips injection, so the view is built without its dependencies.
        if (!isInEditMode()) {
            inject();
        }
    }

    @Override
    public final GeneratedComponentManager<?> componentManager() {
        // Fetched on first use and then reused for this view.
        if (componentManager == null) {
            componentManager = createComponentManager();
        }
        return componentManager;
    }

    protected GeneratedComponentManager<?> createComponentManager() {
        // Throws ClassCastException if the application does not implement
        // GeneratedComponentManagerHolder.
        return ((GeneratedComponentManagerHolder) getContext().getApplicationContext()).componentManager();
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ImpressiveListViewInjector impressiveListViewInjector =
                    ((ImpressiveListViewInjector) generatedComponent());
            ImpressiveListView impressiveListView =
                    UnsafeCasts.<ImpressiveListView>unsafeCast(this);
            impressiveListViewInjector.injectImpressiveListView(impressiveListView);
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    Hilt_ImpressiveListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            inject();
        }
    }
}
