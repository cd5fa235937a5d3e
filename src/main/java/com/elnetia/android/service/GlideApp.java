package com.elnetia.android.service;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;

import java.util.Collections;

/**
 * The app's entry to Glide with its typed requests (Glide's annotation processor would generate it): one request
 * manager for the application, started at once and never stopped, as Glide's own for an application context.
 */
public final class GlideApp {

    private static GlideRequests application;

    private GlideApp() {
    }

    @NonNull
    public static synchronized GlideRequests with(@NonNull Context context) {
        if (application == null) {
            Context app = context.getApplicationContext();
            Lifecycle started = new Lifecycle() {
                @Override
                public void addListener(@NonNull LifecycleListener listener) {
                    listener.onStart();
                }

                @Override
                public void removeListener(@NonNull LifecycleListener listener) {
                }
            };
            application = new GlideRequests(Glide.get(app), started, Collections::emptySet, app);
        }
        return application;
    }
}
