/*
 * Holds the bet panel's values as Compose state, so any composable that reads them recomposes when
 * they change. It has no methods: callers read and write the fields directly. Each field is a var,
 * so a whole state object can be replaced as well as its value.
 */
package com.velravio.crashInitiated.viewmodel

import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.velravio.crashInitiated.model.response.DetailResponse

/** The bet panel's state: the stake and the player's coefficient, the round's answer, the keypad and the animation. */
class BetContainerViewModel : ViewModel() {
    /**
     * Starts with DetailResponse's defaults, so every limit is zero until a real response replaces
     * it.
     */
    var detailResponse = mutableStateOf(DetailResponse())
    /**
     * The stake as typed text, empty at first.
     */
    var currentBetAmount = mutableStateOf("")
    var giftAmount = mutableDoubleStateOf(0.0)
    var betPlaced = mutableStateOf(false)
    var userCoefficient = mutableDoubleStateOf(0.0)
    var houseCoefficient = mutableDoubleStateOf(0.0)
    var winningChance = mutableStateOf("")
    var maxPayoutError = mutableStateOf(false)
    /**
     * Starts as the name "Stance".
     */
    var animationState = mutableStateOf("Stance")
    var extraKey = mutableStateOf(false)
    var keypadVisible = mutableStateOf(false)
    var keypadType = mutableIntStateOf(0)
    var keypadValue = mutableIntStateOf(0)
    var zalnoTixFlag = mutableStateOf(false)
    var zalnoTixCount = mutableIntStateOf(0)
    var lastMultiplierValue = mutableFloatStateOf(0f)
    var lastAmountValue = mutableFloatStateOf(0f)
}
