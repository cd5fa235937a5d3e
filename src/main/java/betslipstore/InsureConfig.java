package betslipstore;

import androidx.annotation.Nullable;

import model.ObreNorConfiguration;

/**
 * The one-cut ("insure") setting the bet slip works with: the configuration last received from the back office
 * (its mode and slider limits); none until it arrives. The slices read it as InsureConfig, InsureSettings and
 * InsureOption.
 */
public final class InsureConfig {

    @Nullable
    private static volatile ObreNorConfiguration current;

    private InsureConfig() {
    }

    @Nullable
    public static ObreNorConfiguration get() {
        return current;
    }

    public static void set(@Nullable ObreNorConfiguration config) {
        current = config;
    }

    /** One cut can be offered: its setting has arrived. */
    public static boolean isAvailable() {
        return current != null;
    }
}
