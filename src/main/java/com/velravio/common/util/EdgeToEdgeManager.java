package com.velravio.common.util;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

/** Lets a game screen draw under the system bars and keeps its content clear of them. */
public final class EdgeToEdgeManager {
    private EdgeToEdgeManager() {
    }

    /** Draws the activity edge to edge; [lightStatusBar] gives the status bar dark icons. */
    public static void setupEdgeToEdge(Activity activity, boolean lightStatusBar) {
        Window window = activity.getWindow();
        WindowCompat.setDecorFitsSystemWindows(window, false);
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(lightStatusBar);
    }

    /** Pads [view] by the system bars' insets. */
    public static void applyInsetsAsPadding(View view) {
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            return insets;
        });
    }

    @SuppressWarnings("deprecation")
    public static void applyStatusBarColor(Window window, int color) {
        window.setStatusBarColor(color);
    }
}
