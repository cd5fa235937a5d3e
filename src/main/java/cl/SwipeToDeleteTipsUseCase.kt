package cl

import android.content.Context
import di.PrefScope
import di.PreferenceHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/** Whether the bet history still shows its "swipe to delete" tip: until the player has swiped a ticket away once. */
class SwipeToDeleteTipsUseCase(private val context: Context) {
    private val state = MutableStateFlow(PreferenceHelper.getBoolean(context, PrefScope.DEFAULT, KEY, true))

    fun flow(): Flow<Boolean> = state

    suspend fun swipeDeleteTips() = set(false)

    suspend fun undoSwipeDeleteTips() = set(true)

    private fun set(show: Boolean) {
        PreferenceHelper.putBoolean(context, PrefScope.DEFAULT, KEY, show)
        state.value = show
    }

    private companion object {
        const val KEY = "bet_history_swipe_delete_tips"
    }
}
