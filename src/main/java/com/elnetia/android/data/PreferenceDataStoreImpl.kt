package com.elnetia.android.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import timber.log.Timber

/**
 * The delegate keeps one DataStore per file name per process; creating a second instance for the
 * same name fails at runtime.
 */
private val Context.elneTiaDataStore: DataStore<Preferences> by preferencesDataStore(name ="SPORTY_BET_DATA_STORE")

/**
 * Implements methods to get, put and clear preferences
 */
class PreferenceDataStoreImpl(
    private val context: Context,
) : PreferenceDataStore {
    override suspend fun <T> clearPreference(key: Preferences.Key<T>) {
        // Removing an absent key leaves the store unchanged; edit still runs as a write.
        context.elneTiaDataStore.edit {
            it.remove(key)
        }
    }

    override suspend fun clearDataStore() {
        // This wipes every key in the store, not only those written through this class.
        context.elneTiaDataStore.edit {
            it.clear()
        }
    }

    /**
     * Suspend function getBoolean. Returns boolean preference for given key
     * @param key to retrieve from data store
     * @param defaultValue - default Value to return if no data is attached on key
     */
    override suspend fun getBoolean(key: String, defaultValue: Boolean?): Boolean? {
        // A null defaultValue means the result is null when the key is absent or the read fails.
        return getValue(booleanPreferencesKey(key), defaultValue)
    }

    /**
     * Suspend function getInt. Returns integer preference for given key
     * @param key to retrieve from data store
     * @param defaultValue - default Value to return if no data is attached on key
     */
    override suspend fun getInt(key: String, defaultValue: Int?): Int? {
        return getValue(intPreferencesKey(key), defaultValue)
    }

    /**
     * Suspend function getFloat. Returns float preference for given key
     * @param key to retrieve from data store
     * @param defaultValue - default Value to return if no data is attached on key
     */
    override suspend fun getFloat(key: String, defaultValue: Float?): Float? {
        return getValue(floatPreferencesKey(key), defaultValue)
    }

    /**
     * Suspend function getDouble. Returns double preference for given key
     * @param key to retrieve from data store
     * @param defaultValue - default Value to return if no data is attached on key
     */
    override suspend fun getDouble(key: String, defaultValue: Double?): Double? {
        return getValue(doublePreferencesKey(key), defaultValue)
    }

    /**
     * Suspend function getLong. Returns long preference for given key
     * @param key to retrieve from data store
     * @param defaultValue - default Value to return if no data is attached on key
     */
    override suspend fun getLong(key: String, defaultValue: Long?): Long? {
        return getValue(longPreferencesKey(key), defaultValue)
    }

    /**
     * Suspend function getString. Returns string preference for given key
     * @param key to retrieve from data store
     * @param defaultValue - default Value to return if no data is attached on key
     */
    override suspend fun getString(key: String, defaultValue: String?): String? {
        return getValue(stringPreferencesKey(key), defaultValue)
    }

    /**
     * Flow getStringFlow. Returns string preference for given key
     * @param key to retrieve from data store
     * @param defaultValue - default Value to return if no data is attached on key
     */
    override fun getStringFlow(key: String, defaultValue: String): Flow<String> {
        return context.elneTiaDataStore.data.map {
            // Unlike getValue, this flow has no catch, so a read error reaches the collector. It
            // emits again on every change to the store, and an absent key maps to defaultValue
            // each time.
            it[stringPreferencesKey(key)] ?: defaultValue
        }
    }

    /**
     * Suspend function putBoolean. Save into preference to provided key
     * @param key
     * @param value - value to save
     */
    override suspend fun putBoolean(key: String, value: Boolean) {
        val prefKey = booleanPreferencesKey(key)
        context.elneTiaDataStore.edit {
            // edit applies the change atomically and suspends until it is persisted, so a read
            // after this returns the new value.
            it[prefKey] = value
        }
    }

    /**
     * Suspend function putInt. Save into preference to provided key
     * @param key
     * @param value - value to save
     */
    override suspend fun putInt(key: String, value: Int) {
        val prefKey = intPreferencesKey(key)
        context.elneTiaDataStore.edit {
            it[prefKey] = value
        }
    }

    /**
     * Suspend function putDouble. Save into preference to provided key
     * @param key
     * @param value - value to save
     */
    override suspend fun putDouble(key: String, value: Double) {
        val prefKey = doublePreferencesKey(key)
        context.elneTiaDataStore.edit {
            it[prefKey] = value
        }
    }

    /**
     * Suspend function putFloat. Save into preference to provided key
     * @param key
     * @param value - value to save
     */
    override suspend fun putFloat(key: String, value: Float) {
        val prefKey = floatPreferencesKey(key)
        context.elneTiaDataStore.edit {
            it[prefKey] = value
        }
    }

    /**
     * Suspend function putLong. Save into preference to provided key
     * @param key
     * @param value - value to save
     */
    override suspend fun putLong(key: String, value: Long) {
        val prefKey = longPreferencesKey(key)
        context.elneTiaDataStore.edit {
            it[prefKey] = value
        }
    }

    /**
     * Suspend function putString. Save into preference to provided key
     * @param key
     * @param value - value to save
     */
    override suspend fun putString(key: String, value: String) {
        // The key is typed by the method used, so putString and putInt with the same name refer to
        // keys of different types.
        val prefKey = stringPreferencesKey(key)
        context.elneTiaDataStore.edit {
            it[prefKey] = value
        }
    }

    // Read errors are logged and swallowed; a missing value falls back to defaultValue
    private suspend fun <T> getValue(key: Preferences.Key<T>, defaultValue: T? = null): T? {
        // A read failure is caught and the flow then completes without emitting, so firstOrNull
        // returns null and the caller gets defaultValue rather than an exception. Only the first
        // snapshot is taken, so this never waits for later writes.
        return context.elneTiaDataStore.data
            .catch {
                // The logger is called with the error only; the exception is not rethrown, so
                // callers cannot tell a failed read from an absent key.
                Timber.tag("FT_COMMON").e(it)
            }
            .map {
                // The typed key decides the lookup, so a value stored under the same name with
                // another type is not returned here.
                it[key]
            }
            .firstOrNull() ?: defaultValue
    }
}
