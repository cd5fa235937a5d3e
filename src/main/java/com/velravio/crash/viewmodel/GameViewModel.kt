/*
 * Holds UI state for a crash-game screen, mostly as Compose state holders, so composables that
 * read a field's value recompose when it is reassigned. The state covers game identity, header,
 * toast and dialog text, rain banners, theme colors and cashout display data. The three settings
 * flags are val holders that the update methods set. PARTIAL_DONE_POSITION, the toggle colors and
 * betContainerViewModel are plain properties, so changing them triggers no recomposition.
 */
package com.velravio.crash.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.velravio.crash.design.BaseColors
import com.velravio.crash.design.BuildVariantColors
import com.velravio.crash.modals.BetData
import java.util.Currency
import androidx.compose.ui.graphics.Color

class GameViewModel : ViewModel() {
    var game_name = mutableStateOf("")
    var game_name_display = mutableStateOf("")
    var game_name_image = mutableStateOf(0)
    var game_dash_name = mutableStateOf("")
    /**
     * Starts as a one-element array, so size checks see 1, not 0.
     */
    var image_array_name = mutableStateOf(arrayOf(""))
    var ham_menu_name = mutableStateOf(arrayOf(""))
    var game_name_id = mutableStateOf(0)
    var analytics_game_name = mutableStateOf("")
    var showHeader = mutableStateOf(false)
    var message = mutableStateOf("")
    var dialogMessage = mutableStateOf("")
    var betData = mutableStateOf(BetData())
    var bgColor = mutableStateOf(Color.White)
    var textColor = mutableStateOf(Color.White)
    var headerCurrencyCodeBg = mutableStateOf(Color.Transparent)
    var autoDisappear = mutableStateOf(false)

    var networkToast= mutableStateOf(false)
    var duration = mutableStateOf(0)
    var buttonPrimary = mutableStateOf("")
    var buttonSecondary = mutableStateOf("")

    var dialogWithZalnotix = mutableStateOf(false)
    var rainUpcomingText = mutableStateOf("")
    var rainActiveText = mutableStateOf("")
    var toastType = mutableStateOf("")

    var rainClaimNowText = mutableStateOf("")
    var resetData = mutableStateOf(false)
    var startAnimations = mutableStateOf(false)
    var startInfiniteAnimate = mutableStateOf(false)
    var showRainActive = mutableStateOf(false)
    var showRainUpcoming = mutableStateOf(false)
    var rainDuration = mutableStateOf("")
    var gameColors = mutableStateOf(BaseColors())
    var buildVariantColors = mutableStateOf(BuildVariantColors())

    var cmsDataFetched = mutableStateOf(false)

    /**
     * Fields are var, but mutating one inside the instance held by cashoutMessage does not notify
     * Compose; assigning a new copy to the state does.
     */
    data class CashoutModel(
        var cashoutCoeff: String = "",
        var currency: String,
        var cashoutAmount: String = "",
        var payoutAmount: String= "",
        var totalAmount: String = "",
        var giftAmount: String = "",
        var winAmount: String = "",
        var showCard: Boolean = false,
        var showGiftLayout1: Boolean = false,
        var showGiftLayout2: Boolean = false
    )

    var componentsCanBeMadeVisible = mutableStateOf(false)

    /**
     * Plain Int, not state; readers must fetch it again after it changes.
     */
    var PARTIAL_DONE_POSITION = 0
    
    // Exit popup state
    var exitPopupShown = mutableStateOf(false)

    var showMultiplier = mutableStateOf(true)

    /**
     * Plain Ints, read when used rather than observed.
     */
    var toggleOffColor = 0
    var toggleOnColor = 0

    var xmasTheme = mutableStateOf(false)
    var fuguThemeEnabled = mutableStateOf(false)

    val isOneTapEnabled = mutableStateOf(false)
    val isMusicEnabled = mutableStateOf(false)
    val isSoundEnabled = mutableStateOf(false)

    /**
     * Built directly, so this instance owns it rather than obtaining it from a ViewModelProvider.
     */
    var betContainerViewModel = BetContainerViewModel()

    /**
     * The symbol comes from Currency.getSymbol, which follows the default locale, so its text
     * varies by device.
     */
    var cashoutMessage =  mutableStateOf( CashoutModel(currency = Currency.getInstance("INR").symbol))

    /**
     * The three update methods only assign the flag, and composables reading it recompose.
     */
    fun updateOneTapEnabled(isEnabled:Boolean) {
        isOneTapEnabled.value = isEnabled
    }

    fun updateMusicEnabled(isEnabled:Boolean) {
        isMusicEnabled.value = isEnabled
    }

    fun updateSoundEnabled(isEnabled:Boolean) {
        isSoundEnabled.value = isEnabled
    }
}
