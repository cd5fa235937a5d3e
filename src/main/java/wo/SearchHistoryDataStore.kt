package wo

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

private val Context.searchHistoryPreferences: DataStore<Preferences> by preferencesDataStore(name = "sports_search")

/** The search page's keyword history, kept as the JSON its view model writes. */
class SearchHistoryDataStore(context: Context) {

    private val store = context.applicationContext.searchHistoryPreferences

    /** The saved JSON, or an empty history before anything is saved. */
    fun getSearchHistory(): Flow<String> = store.data.map { it[SEARCH_HISTORY] ?: "{}" }

    suspend fun saveSearchHistory(json: String) {
        store.edit { it[SEARCH_HISTORY] = json }
    }

    private companion object {
        val SEARCH_HISTORY = stringPreferencesKey("search_history")
    }
}
