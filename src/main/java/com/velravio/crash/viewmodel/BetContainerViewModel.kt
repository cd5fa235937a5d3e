/*
 * Holds the state of a betting container screen in two forms: one immutable BetContainerState
 * published through a StateFlow, and a set of Compose snapshot state holders exposed as public
 * vars. Each update function reads the current state and assigns a copy that differs in one field,
 * so successive calls on the same thread accumulate their changes. A call that sets a field to its
 * current value yields an equal copy, which StateFlow does not re-emit. The Compose holders are
 * read and written directly by callers, outside the flow.
 */
package com.velravio.crash.viewmodel

import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import com.velravio.common.ui.model.GiftItem
import com.velravio.crash.components.BetStateType
import com.velravio.crash.models.bet.BetContainerState
import com.velravio.crash.remote.models.DetailResponse
import com.velravio.crash.remote.models.MultiplierResponse
import com.velravio.crash.remote.models.TopBets

import java.io.File

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class BetContainerViewModel : ViewModel() {

    /**
     * Only this class assigns the flow; it starts from a default-constructed BetContainerState.
     */
    private val _betContainerState: MutableStateFlow<BetContainerState> = MutableStateFlow(BetContainerState())
    /**
     * Read-only view for collectors, so outside code must go through the update functions to
     * change the state.
     */
    val betContainerState: StateFlow<BetContainerState> = _betContainerState

    fun updateExtraKey(extraKey: Boolean) {
        // Every update follows this read, copy and assign pattern, so all fields not named in the
        // copy keep their current values.
        _betContainerState.value = _betContainerState.value.copy(extraKey = extraKey)
    }

    fun updateKeypadValue(keypadValue: Int) {
        _betContainerState.value = _betContainerState.value.copy(keypadValue = keypadValue)
    }

    fun updateKeypadType(keypadType: Int) {
        _betContainerState.value = _betContainerState.value.copy(keypadType = keypadType)
    }

    fun updateBetPlaced(betPlaced: Boolean) {
        _betContainerState.value = _betContainerState.value.copy(betPlaced = betPlaced)
    }

    fun updateCashoutInProgress(cashoutInProgress: Boolean) {
        _betContainerState.value = _betContainerState.value.copy(cashoutInProgress = cashoutInProgress)
    }

    fun updateResetAllData(resetAllData: Boolean) {
        _betContainerState.value = _betContainerState.value.copy(resetAllData = resetAllData)
    }

    /**
     * Replaces the whole response object; the previous one is dropped from the state.
     */
    fun updateDetailResponse(detailResponse: DetailResponse) {
        _betContainerState.value = _betContainerState.value.copy(detailResponse = detailResponse)
    }

    fun updateFbgAvailable(fbgAvailable: Boolean) {
        _betContainerState.value = _betContainerState.value.copy(fbgAvailable = fbgAvailable)
    }

    fun updateGift(selectedGift: GiftItem) {
        _betContainerState.value = _betContainerState.value.copy(selectedGift = selectedGift)
    }

    fun updateKeypadVisible(isKeypadVisible: Boolean) {
        _betContainerState.value = _betContainerState.value.copy(keypadVisible = isKeypadVisible)
    }
    fun updateBetInProgress(betInProgress: Boolean) {
        _betContainerState.value = _betContainerState.value.copy(betInProgress = betInProgress)
    }

    fun updateTopBets(topBets: TopBets) {
        _betContainerState.value = _betContainerState.value.copy(topBets = topBets)
    }

    fun updateResetChips(resetChips: Boolean) {
        _betContainerState.value = _betContainerState.value.copy(resetChips = resetChips)
    }

    fun updateRoundId(roundId: Long) {
        _betContainerState.value = _betContainerState.value.copy(roundId = roundId)
    }

    fun updateZalnoTixFlag(zalnoTixFlag: Boolean) {
        _betContainerState.value = _betContainerState.value.copy(zalnoTixFlag = zalnoTixFlag)
    }

    fun updateResetWholeContainer(resetWholeContainer: Boolean) {
        _betContainerState.value = _betContainerState.value.copy(resetWholeContainer = resetWholeContainer)
    }

    /**
     * Starts with zeros, empty strings and false until a response is assigned, so readers never
     * see null here.
     */
    var multiplierResponse = mutableStateOf(
        MultiplierResponse(0L, "", false, 0, 0, "", 0L)
    )
    var nortaDexFlag = mutableStateOf(false)
    /**
     * Compose notices only when a new map is assigned to this holder; changing entries inside the
     * existing map keeps the same reference and triggers no recomposition.
     */
    var cashoutDone = mutableStateOf(hashMapOf<Long, Boolean>())
    /**
     * These File holders come in groups of atlas, json and png, and each starts as null, so
     * readers must handle null until a file is assigned.
     */
    var atlas = mutableStateOf<File?>(null)
    var json = mutableStateOf<File?>(null)
    var png = mutableStateOf<File?>(null)
    var rainAtlas = mutableStateOf<File?>(null)
    var rainJson = mutableStateOf<File?>(null)
    var rainPng = mutableStateOf<File?>(null)
    var crowdAtlas = mutableStateOf<File?>(null)
    var crowdJson = mutableStateOf<File?>(null)
    var crowdPng = mutableStateOf<File?>(null)
    var jugglingAtlas = mutableStateOf<File?>(null)
    var jugglingJson = mutableStateOf<File?>(null)
    var jugglingPng = mutableStateOf<File?>(null)
    var lightsAtlas = mutableStateOf<File?>(null)
    var lightsJson = mutableStateOf<File?>(null)
    var lightsPng = mutableStateOf<File?>(null)
    var idleAtlas = mutableStateOf<File?>(null)
    var idleJson = mutableStateOf<File?>(null)
    var idlePng = mutableStateOf<File?>(null)
    /**
     * The Long, Int and Double holders are the primitive-specialized variants, which store values
     * without boxing.
     */
    var betId = mutableLongStateOf(0)
    var zalnoTixCount = mutableIntStateOf(0)
    /**
     * Kept as a string, with an initial value of "5" rather than a number.
     */
    var cashoutCoeff = mutableStateOf("5")
    var betAmount = mutableDoubleStateOf(0.00)
    var cashoutAmount = mutableDoubleStateOf(0.00)
    var fbgRoundId = mutableLongStateOf(0)
    var removeFBG = mutableStateOf(false)
    var showRain = mutableStateOf(false)
    /**
     * Every new instance begins in the BET state until a caller assigns another BetStateType.
     */
    var betStateType = mutableStateOf(BetStateType.BET)
}
