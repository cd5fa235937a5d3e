/*
 * Stores one boolean, the reminder switch, in a Preferences DataStore file; reads come as a Flow
 * and writes go through a suspend edit.
 */
package repository

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import com.dorrimex.android.sportytv.data.SportyTvDataStoreData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The delegate keeps one DataStore per process for this file name, because two instances on one
 * file would clash.
 */
private val Context.sportyTvPreferences: DataStore<Preferences> by preferencesDataStore(name = "sporty_tv")

/** Whether the user wants reminders of the programmes they keep. */
class SportyTvDataStore(context: Context) {

    // Uses the application context so the store never keeps an activity alive.
    private val store = context.applicationContext.sportyTvPreferences

    // A switch that was never set reads as off, and the flow emits again after each edit.
    fun enabledFlow(): Flow<SportyTvDataStoreData<Boolean>> =
        store.data.map { SportyTvDataStoreData(it[NOTIFICATION_ENABLED] ?: false) }

    suspend fun updateEnabled(enabled: Boolean) {
        // The edit is atomic and suspends until it is written to disk.
        store.edit { it[NOTIFICATION_ENABLED] = enabled }
    }

    private companion object {
        val NOTIFICATION_ENABLED = booleanPreferencesKey("notification_enabled")
    }
}
