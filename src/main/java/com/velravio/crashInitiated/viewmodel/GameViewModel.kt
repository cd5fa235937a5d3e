/*
 * Holds the game screen's UI state as Compose state holders, so composables reading any
 * `mutableStateOf` field recompose when its value changes. There is no logic here beyond one
 * setter; every field is read and written by outside code.
 */
package com.velravio.crashInitiated.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.velravio.aggregator.R
import com.velravio.commons.models.ToastCommonModel
import com.velravio.crash.design.BaseColors
import com.velravio.crash.design.BuildVariantColors
import com.velravio.crashInitiated.model.request.BetData
import java.util.Currency
import androidx.compose.ui.graphics.Color

class GameViewModel : ViewModel() {
    var game_name = mutableStateOf("")
    var game_name_display = mutableStateOf("")
    var game_name_image = mutableStateOf(0)
    var game_dash_name = mutableStateOf("")
    var ham_menu_name = mutableStateOf(arrayOf(""))
    var game_name_id = mutableStateOf(0)
    var analytics_game_name = mutableStateOf("")
    var showHeader = mutableStateOf(false)

    /**
     * These are plain Ints rather than state holders, so changing them does not trigger
     * recomposition.
     */
    var toggleOffColor: Int = 0
    var toggleOnColor: Int = 0
    var message = mutableStateOf("")
    var dialogMessage = mutableStateOf("")
    /**
     * The default uses no-op callbacks, so readers never see a missing BetData before a real one
     * is set.
     */
    var betData = mutableStateOf(
        BetData(
            booleanCallback = { },
            setBetCancel = {}
        )
    )

    var bgColor = mutableStateOf(Color.Unspecified)
    var textColor = mutableStateOf(Color.Unspecified)
    var networkToast = mutableStateOf<Boolean>(false)
    var duration = mutableStateOf(0)
    var buttonPrimary = mutableStateOf("")
    var buttonSecondary = mutableStateOf("")
    var dialogWithZalnotix = mutableStateOf(false)
    var rainUpcomingText = mutableStateOf("")
    var rainActiveText = mutableStateOf("")
    var toastType = mutableStateOf("")
    var gameColors = mutableStateOf(BaseColors())
    var buildVariantColors = mutableStateOf(BuildVariantColors())
    var cmsDataFetched = mutableStateOf(false)
    /**
     * Starts true, so the header loader shows until this is set to false.
     */
    var showHeaderLoader = mutableStateOf(true)
    var apiInProgress = mutableStateOf(false)


    val isOneTapEnabled = mutableStateOf(false)
    /**
     * `isOneTapEnabled` is a `val`, so callers change its value here and never replace the holder.
     */
    fun updateOneTapEnabled(enabled: Boolean) {
        isOneTapEnabled.value = enabled
    }

    var betContainerViewModel = BetContainerViewModel()
    /**
     * `Currency.symbol` follows the default display locale and falls back to the currency code; it
     * is read once, when this ViewModel is built.
     */
    var cashoutCrashInitiatedMessage = mutableStateOf(
        ToastCommonModel(
            "",
            Currency.getInstance("INR").symbol,
            "",
            "",
            R.color.sg_rush_toast_color
        )
    )
}
