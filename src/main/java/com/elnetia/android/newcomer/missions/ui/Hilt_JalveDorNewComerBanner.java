/*
 * Builds this banner's Hilt view component on demand and injects the banner's fields from its
 * constructors. Both accessors create and share one lazily built component manager.
 */
package com.elnetia.android.newcomer.missions.ui;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

import injectors.BetSlipNewComerBannerInjector;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Base for JalveDorNewComerBanner that injects its fields through the Hilt view component; the cast
 * in each constructor assumes the only subclass is JalveDorNewComerBanner.
 */
public abstract class Hilt_JalveDorNewComerBanner extends FrameLayout implements GeneratedComponentManagerHolder {
    public ViewComponentManager componentHolder;
    /**
     * Set before the inject call so each instance is injected at most once.
     */
    public boolean injected;

    /**
     * Injection runs after super returns but before the subclass constructor body, so injected
     * fields are ready there.
     */
    public Hilt_JalveDorNewComerBanner(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        // Inject dependencies once, skipping the layout editor preview
        if (!isInEditMode() && !injected) {
            injected = true;
            ((BetSlipNewComerBannerInjector) generatedComponent()).injectJalveDorNewComerBanner((JalveDorNewComerBanner) this);
        }
    }

    /**
     * Same as the two-argument constructor, with the default style attribute passed to
     * FrameLayout.
     */
    public Hilt_JalveDorNewComerBanner(Context ctx, AttributeSet attrs, int defStyleAttr) {
        super(ctx, attrs, defStyleAttr);
        if (!isInEditMode() && !injected) {
            injected = true;
            ((BetSlipNewComerBannerInjector) generatedComponent()).injectJalveDorNewComerBanner((JalveDorNewComerBanner) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // The constructors reach this first, so outside edit mode the manager is created during
        // construction.
        if (componentHolder == null) {
            componentHolder = new ViewComponentManager(this);
        }
        return componentHolder.generatedComponent();
    }

    @Override
    public final GeneratedComponentManager componentManager() {
        // Shares the lazy creation with generatedComponent, so both accessors use one manager.
        if (componentHolder == null) {
            componentHolder = new ViewComponentManager(this);
        }
        return componentHolder;
    }
}
