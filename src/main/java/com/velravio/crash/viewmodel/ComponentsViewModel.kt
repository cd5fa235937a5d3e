package com.velravio.crash.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.velravio.crash.models.header.CrashHeaderState
import com.velravio.crash.models.history.CrashRoundHistoryState
import com.velravio.crash.remote.models.Coefficients
import com.velravio.crash.remote.models.PreviousMultiplierResponse
import com.velravio.crashInitiated.model.response.CrashInitiatedCoeffListResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import androidx.compose.ui.graphics.Color

class ComponentsViewModel : ViewModel() {
    // contains booleans that represent the state (show, not show) that are only setted to true / false
    var showAnim = mutableStateOf(false)
    var isCashoutToast = mutableStateOf(false)

    var headerVisibility = mutableStateOf(true) // Using State

    var rainVisibility = mutableStateOf(false)

    /**
     * Writes the copy in the StateFlow, not the headerVisibility Compose state declared above, so
     * the two can differ.
     */
    fun updateHeaderVisibility(visibility: Boolean) {
        // copy keeps every other header field and assigning a new instance makes StateFlow emit;
        // an equal value is not re-emitted.
        _crashHeaderState.value = _crashHeaderState.value.copy(headerVisibility = visibility)
    }

    private val _crashHeaderState = MutableStateFlow(CrashHeaderState())

    private val _crashRoundHistoryState = MutableStateFlow(CrashRoundHistoryState())

    var showRainAnim = mutableStateOf(false)


    var showRainTimer = mutableStateOf(false)

    var isChatVisible = mutableStateOf(false)

    var chatRoomId = mutableStateOf("")

    var botId = mutableStateOf("")

    var prevRoundsList = mutableStateOf(PreviousMultiplierResponse(0, ArrayList()))

    var coeffList = mutableStateOf(listOf<CrashInitiatedCoeffListResponse>())

    var newCoeff = mutableStateOf(CrashInitiatedCoeffListResponse(24.0, false, false))

    /**
     * Starts at 1 with a zero value and empty text until a real coefficient arrives.
     */
    var lastCoefficient = mutableStateOf(Coefficients(1, 0.0, "", Color.Blue, Color.Yellow, Color.Yellow, false, null))


    // Update the rain visibility in the StateFlow
    fun updateRainVisibility(visibility: Boolean) {
        _crashHeaderState.value = _crashHeaderState.value.copy(rainVisibility = visibility)
    }

    // Update the red dot visibility in the StateFlow
    fun updateRedDotVisibility(visibility: Boolean) {
        _crashHeaderState.value = _crashHeaderState.value.copy(redDotVisibility = visibility)
    }


    //Update the currency
    fun updateCurrency(currencyValue: String, currencyCode: String) {
        _crashHeaderState.value =
            _crashHeaderState.value.copy(currencyValue = currencyValue, currencyCode = currencyCode)
    }

fun addCoefficientToPreviousRoundsList(coefficient: Coefficients) {
    // A new list and state are built so the StateFlow value is replaced and collectors are
    // notified; index 0 puts the newest round first.
    val state = _crashRoundHistoryState.value
    val coefficients = ArrayList(state.previousRoundsList.coefficients).apply { add(0, coefficient) }
    _crashRoundHistoryState.value = state.copy(
        previousRoundsList = state.previousRoundsList.copy(coefficients = coefficients)
    )
}


    /**
     * Exposed as read-only StateFlow so that only this class can write header state.
     */
    fun getCrashHeaderState(): StateFlow<CrashHeaderState> = _crashHeaderState


    fun getCrashRoundHistoryState(): StateFlow<CrashRoundHistoryState> =
        _crashRoundHistoryState

    // Update the previous rounds list
    fun updatePreviousRoundsList(previousMultiplierResponse: PreviousMultiplierResponse) {
        _crashRoundHistoryState.value =
            _crashRoundHistoryState.value.copy(previousRoundsList = previousMultiplierResponse)
    }

    // Update the coefficient
    fun updateCoefficient(coefficient: Coefficients) {
        _crashRoundHistoryState.value =
            _crashRoundHistoryState.value.copy(coefficient = coefficient)
    }

    // Check if the chat is enabled
    fun isChatEnabled(): Boolean {
        return _crashHeaderState.value.isChatEnable
    }

    // Check if the rain is visible
    fun isRainVisible(): Boolean {
        return _crashHeaderState.value.rainVisibility
    }

    fun enableChat() {
        // Chat only ever gets switched on here; nothing in this class sets isChatEnable back to
        // false.
        _crashHeaderState.value = _crashHeaderState.value.copy(isChatEnable = true)

    }
}
