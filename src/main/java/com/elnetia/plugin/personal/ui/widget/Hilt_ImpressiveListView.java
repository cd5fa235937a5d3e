package com.elnetia.plugin.personal.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import managers.ComponentManager;
import internal.GeneratedComponentManager;
import internal.UnsafeCasts;

/**
 * Base for ImpressiveListView that injects its dependencies from the component returned by
 * componentManager when constructed outside edit mode.
 */
public abstract class Hilt_ImpressiveListView extends FrameLayout implements GeneratedComponentManager {
    private ComponentManager componentManager;
    private boolean injected = false;

    Hilt_ImpressiveListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Layout previews run in edit mode without a component graph, so injection is skipped
        // there.
        if (!isInEditMode()) {
            inject();
        }
    }

    @Override
    public final ComponentManager componentManager() {
        // Created lazily on first use and then reused for every later call.
        if (componentManager == null) {
            componentManager = createComponentManager();
        }
        return componentManager;
    }

    protected ComponentManager createComponentManager() {
        return new ComponentManager(this, false);
    }

    protected void inject() {
        // The flag makes injection run at most once, even if inject is called again.
        if (!injected) {
            injected = true;
            ImpressiveListViewInjector impressiveListViewInjector =
                    ((ImpressiveListViewInjector) generatedComponent());
            // Safe only because ImpressiveListView is the concrete subclass this base is written
            // for.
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
