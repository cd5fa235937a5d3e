package usecase

import android.content.Context
import com.elnetia.android.App
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/** The code-detail pager's "swipe for more codes" hint: shown until the user has swiped once. */
class PersonalCodeDetailSwipeControlUseCase {
    private val prefs by lazy { App.getInstance().getSharedPreferences("personal_code_detail", Context.MODE_PRIVATE) }

    /** Whether the hint shows; every page's use case answers from the one saved flag. */
    fun swipeShowStatus(): Flow<Boolean> = show.also { it.value = !prefs.getBoolean(KEY_SWIPED, false) }

    suspend fun hideSwipe() {
        prefs.edit().putBoolean(KEY_SWIPED, true).apply()
        show.value = false
    }

    private companion object {
        const val KEY_SWIPED = "swiped"
        val show = MutableStateFlow(true)
    }
}
