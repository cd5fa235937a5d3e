package sk

import com.elnetia.android.App
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/** The personal page: its "new" hint on the Me tab, shown until the user has seen the page once. */
class GetPersonalProfileUseCase {

    private val prefs by lazy { App.getInstance().getSharedPreferences("personal_profile", 0) }
    private val hint by lazy { MutableStateFlow(!prefs.getBoolean(KEY_HINT_SHOWN, false)) }

    fun newFeatureHintFlow(): Flow<Boolean> = hint

    suspend fun markNewFeatureHintShown() {
        prefs.edit().putBoolean(KEY_HINT_SHOWN, true).apply()
        hint.value = false
    }

    private companion object {
        const val KEY_HINT_SHOWN = "new_feature_hint_shown"
    }
}
