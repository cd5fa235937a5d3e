package com.elnetia.plugin.elmelio.jalvedor.widget;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * The simulated bet's header panel: open while the bet runs (loading), closed when its results are in; each change is
 * told to the {@link Callback}.
 */
public class PanelController implements LoadingController {

    public interface Callback {
        void onOpened();

        void onClosed();
    }

    private final View panel;
    private final Callback callback;
    private boolean open;

    public PanelController(@NonNull View panel, @NonNull Callback callback) {
        this.panel = panel;
        this.callback = callback;
    }

    @Override
    public void setLoading(boolean loading) {
        if (loading == open) {
            return;
        }
        open = loading;
        panel.setActivated(loading);
        if (loading) {
            callback.onOpened();
        } else {
            callback.onClosed();
        }
    }
}
