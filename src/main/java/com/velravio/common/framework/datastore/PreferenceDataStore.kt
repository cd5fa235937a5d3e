/*
 * Declares typed reads and writes keyed by string names, with a default given for each read. Each
 * type has a suspend read for one value; Boolean, Int, Long and String also have Flow reads. Keys
 * are cleared by typed Preferences.Key.
 */
package com.velravio.common.framework.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow

/** The games' key-value store (one DataStore shared by every game). */
interface PreferenceDataStore {
    /**
     * Removes every key, including those of other games.
     */
    suspend fun clearDataStore()
    /**
     * Takes a typed Preferences.Key, unlike the string-named reads and writes.
     */
    suspend fun <T> clearPreference(key: Preferences.Key<T>)
    suspend fun getBoolean(key: String, defaultValue: Boolean): Boolean
    fun getBooleanByFlow(key: String, defaultValue: Boolean): Flow<Boolean>
    suspend fun getDouble(name: String, defaultValue: Double): Double
    suspend fun getFloat(name: String, defaultValue: Float): Float
    suspend fun getInt(key: String, defaultValue: Int): Int
    fun getIntFlow(key: String, defaultValue: Int): Flow<Int>
    suspend fun getLong(key: String, defaultValue: Long): Long
    fun getLongByFlow(key: String, defaultValue: Long): Flow<Long>
    suspend fun getString(key: String, defaultValue: String): String
    fun getStringByFlow(key: String, defaultValue: String): Flow<String>
    /**
     * Emits whether the key holds a value, not the value itself.
     */
    fun <T> isKeyStored(key: Preferences.Key<T>): Flow<Boolean>
    suspend fun putBoolean(key: String, value: Boolean)
    suspend fun putDouble(name: String, value: Double)
    suspend fun putFloat(name: String, value: Float)
    suspend fun putInt(key: String, value: Int)
    suspend fun putLong(key: String, value: Long)
    suspend fun putString(key: String, value: String)
}
