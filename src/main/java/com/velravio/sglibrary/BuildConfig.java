package com.velravio.sglibrary;

/** The games library's build settings (the Android build would generate this class). */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    /** Whether the games' HTTP clients log bodies. */
    public static final boolean LOGS_ENABLED = false;

    private BuildConfig() {
    }
}
