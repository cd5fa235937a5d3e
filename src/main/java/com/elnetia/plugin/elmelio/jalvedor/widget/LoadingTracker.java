package com.elnetia.plugin.elmelio.jalvedor.widget;

import android.view.View;
import java.util.EnumSet;
import java.util.Set;

/**
 * Shows the bet slip's loading view while any of its tasks runs, and hides it when the last one ends (the slices
 * also call it LoadStateTracker).
 */
public class LoadingTracker {

    private final View loadingView;
    private final Set<LoadingTask> running = EnumSet.noneOf(LoadingTask.class);

    public LoadingTracker(View loadingView) {
        this.loadingView = loadingView;
    }

    public void begin(LoadingTask task) {
        running.add(task);
        loadingView.setVisibility(View.VISIBLE);
    }

    public void end(LoadingTask task) {
        running.remove(task);
        if (running.isEmpty()) loadingView.setVisibility(View.GONE);
    }
}
