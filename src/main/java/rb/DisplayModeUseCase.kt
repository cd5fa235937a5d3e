package rb

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import sb.DisplayMode

/** How the cash-out list draws its bets, as the player last chose. */
class DisplayModeUseCase {
    private val displayMode = MutableLiveData(DisplayMode.EXPANDED)

    fun getDisplayModeLive(): LiveData<DisplayMode> = displayMode

    fun setDisplayMode(mode: DisplayMode) {
        displayMode.value = mode
    }
}
