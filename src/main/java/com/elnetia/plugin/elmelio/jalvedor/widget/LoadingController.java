package com.elnetia.plugin.elmelio.jalvedor.widget;

/** A part of the bet slip that shows whether the simulated bet is still running. */
public interface LoadingController {
    void setLoading(boolean loading);
}
