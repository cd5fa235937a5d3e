package com.velravio.roulette.util;

import android.content.Context;

public class UiUtils {

    /** [dp] in pixels of [context]'s screen. */
    public static int dp2Pix(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
