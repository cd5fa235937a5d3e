package com.elnetia.android.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/** Rows bound by hand into a plain container (no RecyclerView): adds each row view once, shows, hides or empties it. */
public class RecyclerHelper {
    private final ViewGroup container;

    public RecyclerHelper(@NonNull ViewGroup container) {
        this.container = container;
    }

    @NonNull
    public ViewGroup getContainer() {
        return container;
    }

    /** Adds [view] to the container; false when it is there already. */
    public boolean attach(@NonNull View view) {
        if (view.getParent() == container) return false;
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        container.addView(view);
        return true;
    }

    public void show() {
        container.setVisibility(View.VISIBLE);
    }

    public void hide() {
        container.setVisibility(View.GONE);
    }

    public void reset() {
        container.removeAllViews();
    }
}
