/*
 * Declares suspending typed storage keyed by strings: a put and a nullable get for each primitive
 * type, removal of one typed key or of everything, and a Flow view of a single string entry.
 */
package com.elnetia.android.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow

interface PreferenceDataStore {

    suspend fun putString(key: String, value: String)
    suspend fun putInt(key: String, value: Int)
    suspend fun putBoolean(key: String, value: Boolean)
    suspend fun putFloat(key: String, value: Float)
    suspend fun putDouble(key: String, value: Double)
    suspend fun putLong(key: String, value: Long)

    /**
     * With no defaultValue given, a missing entry reads as null.
     */
    suspend fun getString(key: String, defaultValue: String? = null): String?
    suspend fun getInt(key: String, defaultValue: Int? = null): Int?
    suspend fun getBoolean(key: String, defaultValue: Boolean? = null): Boolean?
    suspend fun getFloat(key: String, defaultValue: Float? = null): Float?
    suspend fun getDouble(key: String, defaultValue: Double? = null): Double?
    suspend fun getLong(key: String, defaultValue: Long? = null): Long?

    suspend fun <T> clearPreference(key: Preferences.Key<T>)
    suspend fun clearDataStore()

    /**
     * The default is non-null, so the returned Flow is typed to never emit null.
     */
    fun getStringFlow(key: String, defaultValue: String): Flow<String>
}
