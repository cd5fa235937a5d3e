/*
 * Draws the bet container's action button and picks its content from betState. The BET and
 * ONE_TAP_SHOWN states show the place-bet component, CASH_OUT shows the cash-out component with
 * the live multiplier, and WAITING shows an inactive box. Both active components share one
 * remembered click flag and sizes derived from the screen height. The button takes its height from
 * the enclosing column's weight.
 */
package com.velravio.crash.components.bet.generic

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velravio.common.ui.extension.exposeToAccessibility
import com.velravio.commons.utils.AmountFormat
import com.velravio.commons.utils.Utility
import com.velravio.crash.components.BetStateType
import com.velravio.crash.components.PxToDp
import com.velravio.crash.design.BaseColors
import com.velravio.crash.design.BuildVariantColors
import com.velravio.crash.design.dp_16
import com.velravio.crash.modals.BetData
import com.velravio.crash.modals.ChipData
import com.velravio.crash.remote.models.DetailResponse
import com.velravio.crash.remote.models.MultiplierResponse
import com.velravio.crash.viewmodel.SharedDebounceViewModel

/**
 * The bet button in the container's state: place a bet (BET), cash out the running one (CASH_OUT), or wait for the
 * next round (WAITING).
 */
@Composable
fun ColumnScope.BetButtonGenericComponent(
    gameColor: BaseColors,
    buildVariantColors: BuildVariantColors,
    screenHeightPx: Float,
    unitSpacing: Dp,
    doubleUnitSpacingPx: Float,
    betState: MutableState<BetStateType>,
    multiplierData: MultiplierResponse,
    showGif: Boolean,
    betInProgress: Boolean,
    isNortaDexVisible: MutableState<Boolean>,
    keepZalnoTix: Boolean,
    betPlaced: Boolean,
    currentBet: MutableDoubleState,
    limitedText: MutableState<String>,
    isNortaDexEnabled: MutableState<Boolean>,
    cashOutValue: MutableState<String>,
    detailResponse: DetailResponse,
    cashoutInProgress: Boolean,
    betButton: Float,
    betSectionWeight: Float,
    onCashOut: () -> Unit,
    onPlaceBet: (BetData) -> Unit,
) {
    // The click flag is remembered at this level and passed to both state components, so it
    // survives recompositions and switches between the BET and CASH_OUT branches.
    val isClickable = remember { mutableStateOf(true) }
    // The button's pixel height is its share of the screen height; for example, 2000 px × 0.1
    // gives 200 px. The cash-out branch then uses half of that as dp (100 px) and a sixth of it
    // (about 33.3 px).
    val containerHeight = screenHeightPx * betButton
    // weight(betButton) gives the box its share of the column's height, which is why this function
    // is an extension of ColumnScope.
    Box(modifier = Modifier.fillMaxWidth().weight(betButton)) {
        when (betState.value) {
            // ONE_TAP_SHOWN uses the same place-bet layout as BET.
            BetStateType.BET, BetStateType.ONE_TAP_SHOWN -> BetStateGenericComponent(
                showGif, betInProgress, isNortaDexVisible.value, false, currentBet, detailResponse, gameColor,
                buildVariantColors, dp_16, isClickable, isNortaDexEnabled, cashOutValue, limitedText, containerHeight, onPlaceBet,
            )
            // While cashoutInProgress is true, a tap does not call onCashOut, so no second
            // cash-out request is sent while one is pending.
            BetStateType.CASH_OUT -> BetCashOutStateGenericComponent(
                containerHeight, PxToDp(containerHeight / 2), containerHeight / 6, gameColor, isClickable, multiplierData,
                detailResponse, currentBet,
            ) { if (!cashoutInProgress) onCashOut() }
            // The WAITING box has no click handler, so a tap sends nothing until the state
            // changes.
            BetStateType.WAITING -> Box(
                modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(dp_16)).background(gameColor.backgroundInactive)
                    .border(1.dp, gameColor.gray, RoundedCornerShape(dp_16)).exposeToAccessibility("betbutton_waiting"),
                contentAlignment = Alignment.Center,
            ) {
                Text("Waiting for the next round", color = gameColor.white, fontSize = 14.sp)
            }
        }
    }
}
