/*
 * Static helpers read and write one boolean, long or string in the SharedPreferences file the
 * caller names, opened in private mode on each call. Each getter returns the caller's default when
 * the key is absent; the four-argument puts write with apply, while the five-argument overloads go
 * through done to pick commit or apply.
 */
package com.velravio.commons.tw_commons.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** Values kept in a named SharedPreferences file: (context, file name, key, value). */
public final class PreferenceUtils {

    /**
     * The private constructor keeps the class from being instantiated outside itself.
     */
    private PreferenceUtils() {}

    private static SharedPreferences prefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String name, String key, boolean defaultValue) {
        return prefs(context, name).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String name, String key, boolean value) {
        // apply updates the in-memory values at once, so later reads see them, and writes to disk
        // in the background without reporting failure.
        prefs(context, name).edit().putBoolean(key, value).apply();
    }

    public static long getLong(Context context, String name, String key, long defaultValue) {
        return prefs(context, name).getLong(key, defaultValue);
    }

    public static void putLong(Context context, String name, String key, long value) {
        prefs(context, name).edit().putLong(key, value).apply();
    }

    public static String getString(Context context, String name, String key, String defaultValue) {
        return prefs(context, name).getString(key, defaultValue);
    }

    public static void putString(Context context, String name, String key, String value) {
        prefs(context, name).edit().putString(key, value).apply();
    }

    /** As the 4-argument put, written at once (commit) when [commit] is set. */
    public static void putBoolean(Context context, String name, String key, boolean value, boolean commit) {
        done(prefs(context, name).edit().putBoolean(key, value), commit);
    }

    public static void putLong(Context context, String name, String key, long value, boolean commit) {
        done(prefs(context, name).edit().putLong(key, value), commit);
    }

    public static void putString(Context context, String name, String key, String value, boolean commit) {
        done(prefs(context, name).edit().putString(key, value), commit);
    }

    private static void done(SharedPreferences.Editor editor, boolean commit) {
        // commit writes synchronously on the calling thread, and its success result is discarded
        // here; apply returns before the disk write.
        if (commit) editor.commit();
        else editor.apply();
    }
}
