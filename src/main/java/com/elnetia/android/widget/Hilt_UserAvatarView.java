/*
 * Base FrameLayout for an avatar view that gets its dependencies from Hilt as soon as it is
 * constructed. Both constructors call inject(), which fetches the generated component through a
 * lazily built ViewComponentManager and asks it to inject the concrete UserAvatarView. The
 * injected flag makes injection a one-time step for each instance.
 */
package com.elnetia.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_UserAvatarView extends FrameLayout implements GeneratedComponentManagerHolder {
    /**
     * Built on the first componentManager() call and reused on every later one.
     */
    private ViewComponentManager cachedComponentManager;
    private boolean injected = false;

    Hilt_UserAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Skipped in edit mode, where layout tools render the view outside the running app.
        if (!this.isInEditMode()) {
            this.inject();
        }

    }

    public final ViewComponentManager componentManager() {
        if (this.cachedComponentManager == null) {
            this.cachedComponentManager = this.createComponentManager();
        }

        return this.cachedComponentManager;
    }

    protected ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }

    protected void inject() {
        if (!this.injected) {
            // Set before the injector runs, so any later inject() call on this instance does
            // nothing.
            this.injected = true;
            ((UserAvatarView_GeneratedInjector) this.generatedComponent()).injectUserAvatarView((UserAvatarView) UnsafeCasts.unsafeCast(this));
        }

    }

    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    Hilt_UserAvatarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!this.isInEditMode()) {
            this.inject();
        }

    }
}
