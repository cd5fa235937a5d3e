/*
 * Turns game event codes into vibrations using the system Vibrator. It does nothing when vibration
 * is turned off or no vibrator service is returned. Unlisted codes also do nothing.
 */
package com.velravio.aldaza.vibration;

import android.content.Context;
import android.os.Vibrator;

public class VibrationEffectImpl implements VibrationEffect {
    private final Vibrator vibrator;
    private final boolean silentMode;

    @SuppressWarnings("WeakerAccess")
    public VibrationEffectImpl(Context context, boolean vibrationEnabled) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // silentMode is settled once here, so vibrate never touches a null vibrator.
        silentMode = !vibrationEnabled || vibrator == null;
    }

    @Override
    public void vibrate(int type) {
        if (silentMode)
            return;

        if (type == 10 || type == 11 || type == 20 || type == 21) {
            vibrator.vibrate(100);
        } else if (type == 50) {
            // The array alternates off and on durations, starting with a 0 ms delay; the repeat
            // index -1 plays the pattern once.
            long[] pattern = {0, 300, 50, 50, 50, 50};
            vibrator.vibrate(pattern, -1);
        } else if (type == 51) {
            long[] pattern = {0, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50};
            vibrator.vibrate(pattern, -1);
        }
    }
}
