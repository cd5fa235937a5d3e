/*
 * Seeds a state flow from the saved setting, which is false when nothing is saved, and writes both
 * together. Collectors of flow see each change at once, and a new instance starts from the last
 * saved choice.
 */
package cl

import android.content.Context
import di.PrefScope
import di.PreferenceHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/** The bet history's "winning tickets only" choice, kept in the settings. */
class FilterWinningUseCase(private val context: Context) {
    private val state = MutableStateFlow(PreferenceHelper.getBoolean(context, PrefScope.DEFAULT, KEY, false))

    fun flow(): Flow<Boolean> = state

    suspend fun setWinningFilter(checked: Boolean) {
        PreferenceHelper.putBoolean(context, PrefScope.DEFAULT, KEY, checked)
        state.value = checked
    }

    private companion object {
        const val KEY = "bet_history_winning_filter"
    }
}
