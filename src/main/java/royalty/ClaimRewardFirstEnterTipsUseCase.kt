package royalty

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/** Whether the scratch-card tips still show: on the user's first visit, until they close them. */
class ClaimRewardFirstEnterTipsUseCase(context: Context) {

    private val prefs = context.applicationContext.getSharedPreferences("loyalty", Context.MODE_PRIVATE)
    private val showTips = MutableStateFlow(!prefs.getBoolean(KEY_TIPS_SHOWN, false))

    fun observeShowTips(): Flow<Boolean> = showTips

    suspend fun markTipsShown() {
        prefs.edit().putBoolean(KEY_TIPS_SHOWN, true).apply()
        showTips.value = false
    }

    private companion object {
        const val KEY_TIPS_SHOWN = "claim_reward_tips_shown"
    }
}
