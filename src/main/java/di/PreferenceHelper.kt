/*
 * Stores and reads typed settings, with each PrefScope mapped to a private SharedPreferences file
 * named by its fileName, so the same key in two scopes holds two separate values. Each getter and
 * setter fetches the file again through prefs. Writes go through apply, which updates the
 * in-memory copy at once and saves to disk in the background.
 */
package di

import android.content.Context
import android.content.SharedPreferences

/** Reads and writes the app's settings, each [PrefScope] in its own preferences file. */
object PreferenceHelper {

    /**
     * MODE_PRIVATE keeps the file readable only by this app, and the platform returns one shared
     * instance per file name, so repeated lookups are cheap.
     */
    private fun prefs(context: Context, scope: PrefScope): SharedPreferences =
        context.getSharedPreferences(scope.fileName, Context.MODE_PRIVATE)

    /**
     * The default comes back when the key is absent; a key stored under another type makes the
     * platform getter throw ClassCastException.
     */
    @JvmStatic
    fun getString(context: Context, scope: PrefScope, key: String, defaultValue: String?): String? =
        prefs(context, scope).getString(key, defaultValue)

    @JvmStatic
    fun getBoolean(context: Context, scope: PrefScope, key: String, defaultValue: Boolean): Boolean =
        prefs(context, scope).getBoolean(key, defaultValue)

    @JvmStatic
    fun getFloat(context: Context, scope: PrefScope, key: String, defaultValue: Float): Float =
        prefs(context, scope).getFloat(key, defaultValue)

    @JvmStatic
    fun getInt(context: Context, scope: PrefScope, key: String, defaultValue: Int): Int =
        prefs(context, scope).getInt(key, defaultValue)

    @JvmStatic
    fun getLong(context: Context, scope: PrefScope, key: String, defaultValue: Long): Long =
        prefs(context, scope).getLong(key, defaultValue)

    /**
     * SharedPreferences treats a null value as removing the key.
     */
    @JvmStatic
    fun putString(context: Context, scope: PrefScope, key: String, value: String?) =
        prefs(context, scope).edit().putString(key, value).apply()

    @JvmStatic
    fun putBoolean(context: Context, scope: PrefScope, key: String, value: Boolean) =
        prefs(context, scope).edit().putBoolean(key, value).apply()

    @JvmStatic
    fun putFloat(context: Context, scope: PrefScope, key: String, value: Float) =
        prefs(context, scope).edit().putFloat(key, value).apply()

    @JvmStatic
    fun putInt(context: Context, scope: PrefScope, key: String, value: Int) =
        prefs(context, scope).edit().putInt(key, value).apply()

    @JvmStatic
    fun putLong(context: Context, scope: PrefScope, key: String, value: Long) =
        prefs(context, scope).edit().putLong(key, value).apply()

    @JvmStatic
    fun remove(context: Context, scope: PrefScope, key: String) = prefs(context, scope).edit().remove(key).apply()

    @JvmStatic
    fun clear(context: Context, scope: PrefScope) = prefs(context, scope).edit().clear().apply()
}
