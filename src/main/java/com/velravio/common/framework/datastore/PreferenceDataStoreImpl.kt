package com.velravio.common.framework.datastore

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
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

private const val COMMON_DATA_STORE_NAME = "SPORTY_GAME_DATA_STORE"

/**
 * The preferencesDataStore delegate keeps one DataStore per process for this file name, so every
 * Context reading this property shares the same instance.
 */
internal val Context.commonDataStore : DataStore<Preferences> by preferencesDataStore(name = COMMON_DATA_STORE_NAME)

/**
 * Every accessor goes through the shared context.commonDataStore, so all instances of this class
 * read and write the same set of keys.
 */
class PreferenceDataStoreImpl(private val context: Context) : PreferenceDataStore {

    /**
     * Function to clear the data store preferences.
     */
    override suspend fun clearDataStore() {
        // Removes every key in the shared store, not only keys written through this class. edit
        // runs as one transaction, so readers see either the old contents or an empty store, never
        // a partial clear.
        context.commonDataStore.edit {
            it.clear()
        }
    }

    /**
     * Generic function to clear a preference given a key.
     *
     * @param T the type of key (Int, String, Boolean, etc)
     * @param key identifier for the preference to be cleared
     */
    override suspend fun <T> clearPreference(key: Preferences.Key<T>) {
        // Removing a key that is absent leaves the store unchanged and does not throw.
        context.commonDataStore.edit { preferences ->
            preferences.remove(key)
        }
    }

    /**
     * Return the Boolean preference associated with a key.
     * In case it doesn't exist, the function returns the defaultValue passed to this function.
     *
     * @param key identifier for the Boolean preference
     * @return [Boolean] the preference for the key if it exists or the passed default value
     */
    override suspend fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        // The key is built from the name on every call. The type comes from the function used, so
        // stored values must be read back with the matching getter.
        val booleanPreference = booleanPreferencesKey(key)
        return getValue(booleanPreference, defaultValue)
    }

    /**
     * Emits the current value and then again on every change to the store, including changes to
     * unrelated keys, because no distinctUntilChanged is applied. The empty catch ends the flow
     * silently if a read fails.
     */
    override fun getBooleanByFlow(key: String, defaultValue: Boolean): Flow<Boolean> {
        return context.commonDataStore.data
            .catch { }
            .map {
                it[booleanPreferencesKey(key)] ?: defaultValue
            }
    }

    /**
     * Return the Double preference associated with a key.
     * In case it doesn't exist, the function returns the defaultValue passed to this function.
     *
     * @param name identifier for the Double preference
     * @return [Double] the preference for the key if it exists or the passed default value
     */
    override suspend fun getDouble(name: String, defaultValue: Double): Double {
        // The key is built from the name on every call. The type comes from the function used, so
        // stored values must be read back with the matching getter.
        val doublePreference = doublePreferencesKey(name)
        return getValue(doublePreference, defaultValue)
    }

    /**
     * Return the float preference associated with a key.
     * In case it doesn't exist, the function returns the defaultValue passed to this function.
     *
     * @param name identifier for the Float preference
     * @return [Float] the preference for the key if it exists or the passed default value
     */
    override suspend fun getFloat(name: String, defaultValue: Float): Float {
        // The key is built from the name on every call. The type comes from the function used, so
        // stored values must be read back with the matching getter.
        val floatPreference = floatPreferencesKey(name)
        return getValue(floatPreference, defaultValue)
    }

    /**
     * Return the Integer preference associated with a key.
     * In case it doesn't exist, the function returns the defaultValue passed to this function.
     *
     * @param key identifier for the Int preference
     * @return [Int] the preference for the key if it exists or the passed default value
     */
    override suspend fun getInt(key: String, defaultValue: Int): Int {
        // The key is built from the name on every call. The type comes from the function used, so
        // stored values must be read back with the matching getter.
        val intPreference = intPreferencesKey(key)
        return getValue(intPreference, defaultValue)
    }

    /**
     * Same emission rules as getBooleanByFlow: re-emits on any store change, and a failed read
     * completes the flow without an error.
     */
    override fun getIntFlow(key: String, defaultValue: Int): Flow<Int> {
        return context.commonDataStore.data
            .catch { }
            .map {
                it[intPreferencesKey(key)] ?: defaultValue
            }
    }

    /**
     * Return the Long preference associated with a key.
     * In case it doesn't exist, the function returns the defaultValue passed to this function.
     *
     * @param key identifier for the Long preference
     * @return [Long] the preference for the key if it exists or the passed default value
     */
    override suspend fun getLong(key: String, defaultValue: Long): Long {
        // The key is built from the name on every call. The type comes from the function used, so
        // stored values must be read back with the matching getter.
        val longPreference = longPreferencesKey(key)
        return getValue(longPreference, defaultValue)
    }

    /**
     * Same emission rules as getBooleanByFlow: re-emits on any store change, and a failed read
     * completes the flow without an error.
     */
    override fun getLongByFlow(key: String, defaultValue: Long): Flow<Long> {
        return context.commonDataStore.data
            .catch { }
            .map {
                it[longPreferencesKey(key)] ?: defaultValue
            }
    }

    /**
     * Return the String preference associated with a key.
     * In case it doesn't exist, the function returns the defaultValue passed to this function.
     *
     * @param key identifier for the String preference
     * @return [String] the preference for the key if it exists or the passed default value
     */
    override suspend fun getString(key: String, defaultValue: String): String {
        // The key is built from the name on every call. The type comes from the function used, so
        // stored values must be read back with the matching getter.
        val stringPreference = stringPreferencesKey(key)
        return getValue(stringPreference, defaultValue)
    }

    /**
     * Same emission rules as getBooleanByFlow: re-emits on any store change, and a failed read
     * completes the flow without an error.
     */
    override fun getStringByFlow(key: String, defaultValue: String): Flow<String> {
        return context.commonDataStore.data
            .catch { }
            .map {
                it[stringPreferencesKey(key)] ?: defaultValue
            }
    }

    /**
     * Generic function to check if the data store contains some preference given a key.
     *
     * @param T the type of key (Int, String, Boolean, etc)
     * @param key identifier for the preference to be accessed stored in data store
     * @return true if the preference for the key exists or false otherwise
     */
    override fun <T> isKeyStored(key: Preferences.Key<T>): Flow<Boolean> {
        // Unlike the getters, this has no catch, so read errors reach the collector. It reports
        // presence by key, whatever value is stored, and re-emits on every store change.
        return context.commonDataStore.data.map { preferences ->
            preferences.contains(key)
        }
    }

    /**
     * Store a Boolean preference associated with a key in the data store
     *
     * @param key identifier for the Boolean preference to be stored
     * @param value preference value
     */
    override suspend fun putBoolean(key: String, value: Boolean) {
        val booleanPreference = booleanPreferencesKey(key)
        // edit suspends until the new value has been written, so a read that follows this call
        // sees the value.
        context.commonDataStore.edit {
            it[booleanPreference] = value
        }
    }

    /**
     * Store a Double preference associated with a key in the data store
     *
     * @param name identifier for the Double preference to be stored
     * @param value preference value
     */
    override suspend fun putDouble(name: String, value: Double) {
        val doublePreference = doublePreferencesKey(name)
        context.commonDataStore.edit {
            it[doublePreference] = value
        }
    }

    /**
     * Store a Float preference associated with a key in the data store
     *
     * @param name identifier for the Float preference to be stored
     * @param value preference value
     */
    override suspend fun putFloat(name: String, value: Float) {
        val floatPreference = floatPreferencesKey(name)
        context.commonDataStore.edit {
            it[floatPreference] = value
        }
    }

    /**
     * Store a Int preference associated with a key in the data store
     *
     * @param key identifier for the Int preference to be stored
     * @param value preference value
     */
    override suspend fun putInt(key: String, value: Int) {
        val intPreference = intPreferencesKey(key)
        context.commonDataStore.edit {
            it[intPreference] = value
        }
    }

    /**
     * Store a Long preference associated with a key in the data store
     *
     * @param key identifier for the Long preference to be stored
     * @param value preference value
     */
    override suspend fun putLong(key: String, value: Long) {
        val longPreference = longPreferencesKey(key)
        context.commonDataStore.edit {
            it[longPreference] = value
        }
    }

    /**
     * Store a String preference associated with a key in the data store
     *
     * @param key identifier for the String preference to be stored
     * @param value preference value
     */
    override suspend fun putString(key: String, value: String) {
        val stringPreference = stringPreferencesKey(key)
        context.commonDataStore.edit {
            it[stringPreference] = value
        }
    }

    /**
     * Get a value from Preference Data Store
     * @param name Preference.Key for the corresponding data type which needs to be retrieved
     * @param defaultValue A "default value" which returned if the value is not in the data store for the requested type.
     * @param T Type of data to be returned
     * @return returns the value against the key provided and in case the value is not found, returns the default value provided by the caller
     */
    private suspend fun <T> getValue(name: Preferences.Key<T>, defaultValue: T): T {
        // Takes a single snapshot with firstOrNull() instead of observing, so later writes are not seen
        // by this call. A missing key maps to null and then to defaultValue. The empty catch
        // swallows read errors, so the flow can complete without emitting, and defaultValue is returned.
        return context.commonDataStore.data.catch { }
            .map {
                it[name]
            }.firstOrNull() ?: defaultValue
    }
}
