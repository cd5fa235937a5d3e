/*
 * Draws one bet container's stake controls inside a parent column: a row with minus, the stake
 * text and plus, a spacer, and a row of chips. Every stake change goes through the local setStake.
 * It clamps the value to the container's limits and writes both currentBet and the text in
 * betAmountInput, so the two stay in step. One locked flag dims the whole section and blocks every
 * control. It is set by the bet state, a bet in progress or a selected FBG.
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
import com.velravio.crash.design.BaseColors
import com.velravio.crash.design.BuildVariantColors
import com.velravio.crash.design.dp_16
import com.velravio.crash.modals.BetData
import com.velravio.crash.modals.ChipData
import com.velravio.crash.remote.models.DetailResponse
import com.velravio.crash.remote.models.MultiplierResponse
import com.velravio.crash.viewmodel.SharedDebounceViewModel

/**
 * The stake: minus and plus by the game's step within its limits, and the default chips, each setting the stake to
 * its value. Fixed while a bet runs.
 */
@Composable
fun ColumnScope.StakeSelectorGenericComponent(
    betAmountInput: MutableState<String>,
    minBet: MutableDoubleState,
    unitSpacing: Dp,
    stakeFontSize: Float,
    gameColor: BaseColors,
    buildVariantColors: BuildVariantColors,
    showStake: Boolean,
    fbgAvailable: Boolean,
    chipDataList: SnapshotStateList<ChipData>,
    betState: MutableState<BetStateType>,
    betInProgress: Boolean,
    isNortaDexVisible: MutableState<Boolean>,
    isFbgSelected: MutableState<Boolean>,
    sharedDebounceViewModel: SharedDebounceViewModel,
    keypadVisible: Boolean,
    resetAllData: Boolean,
    betPlaced: Boolean,
    keypadValue: Int,
    keypadType: Int,
    extraKey: Boolean,
    currentBet: MutableDoubleState,
    limitedText: MutableState<String>,
    cashOutValue: MutableState<String>,
    detailResponse: DetailResponse,
    onChipSelected: () -> Unit,
    onGiftClick: () -> Unit,
    onAmountClick: (Boolean) -> Unit,
    onGiftRemoved: () -> Unit,
    isFbgEnabled: Boolean,
    stakeSectionWeight: Float,
    betAmount: Float,
    betSectionWeight: Float,
    space4: Float,
    melveDorButtons: Float,
    betAmountCornerRadius: Dp,
    betAmountMinPlusCornerRadius: Dp,
    gameName: String,
    betIndex: Int,
) {
    // Locked as soon as any one of these holds: the state is not BET, a bet is in progress, or FBG
    // is selected. All three must clear before the stake can change again.
    val locked = betState.value != BetStateType.BET || betInProgress || isFbgSelected.value
    // A zero or negative stepAmount falls back to minAmount; for example, stepAmount 0.0 with
    // minAmount 0.5 steps by 0.5.
    val step = if (detailResponse.stepAmount > 0.0) detailResponse.stepAmount else detailResponse.minAmount
    // Clamps with coerceIn, which throws if minAmount exceeds maxAmount. With limits 1..100, a
    // plus from 99.5 by 1 gives 100, and a minus from 1 stays at 1.
    fun setStake(value: Double) {
        currentBet.doubleValue = value.coerceIn(detailResponse.minAmount, detailResponse.maxAmount)
        // The text is rewritten from the clamped number, not from value, so a stake set here never
        // shows out of range.
        betAmountInput.value = Utility.round(currentBet.doubleValue)
    }
    // The weight takes its share of the parent column. The alpha only dims the section and does
    // not block input; each control checks locked itself.
    Column(modifier = Modifier.fillMaxWidth().weight(stakeSectionWeight).alpha(if (locked) 0.65f else 1f)) {
        Row(modifier = Modifier.fillMaxWidth().weight(betAmount), verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(unitSpacing)) {
            // StakeKey has no enabled state, so the lock is checked inside the lambda: a locked
            // tap is still received but changes nothing.
            StakeKey("-", gameColor, betAmountMinPlusCornerRadius, "minus_$betIndex") { if (!locked) setStake(currentBet.doubleValue - step) }
            // Tapping the stake passes true to onAmountClick. clickable(enabled = !locked) drops
            // the tap while locked.
            Box(
                modifier = Modifier.weight(1f).fillMaxHeight().clip(RoundedCornerShape(betAmountCornerRadius))
                    .background(gameColor.backgroundLight).clickable(enabled = !locked) { onAmountClick(true) }
                    .exposeToAccessibility("stake_$betIndex"),
                contentAlignment = Alignment.Center,
            ) {
                // Shows betAmountInput, not currentBet, so text written into betAmountInput
                // elsewhere appears here without the clamp.
                Text(AmountFormat.addCommas(betAmountInput.value), color = gameColor.white, fontSize = stakeFontSize.sp)
            }
            StakeKey("+", gameColor, betAmountMinPlusCornerRadius, "plus_$betIndex") { if (!locked) setStake(currentBet.doubleValue + step) }
        }
        Spacer(Modifier.weight(space4))
        Row(modifier = Modifier.fillMaxWidth().weight(melveDorButtons), horizontalArrangement = Arrangement.spacedBy(unitSpacing)) {
            // Each chip takes weight 1f, so however many chips the list holds, they share the row
            // evenly.
            chipDataList.forEach { chip ->
                Box(
                    modifier = Modifier.weight(1f).fillMaxHeight().clip(RoundedCornerShape(betAmountMinPlusCornerRadius))
                        .background(if (chip.isSelected) gameColor.primary else gameColor.backgroundLight)
                        .clickable(enabled = !locked) {
                            // Clearing every chip before marking this one leaves at most one chip
                            // selected.
                            chipDataList.forEach { it.isSelected = false }
                            chip.isSelected = true
                            // Chip values go through the same clamp, so a chip above maxAmount
                            // sets the stake to maxAmount.
                            setStake(chip.chipValue)
                            // Called after setStake, so the callback already sees the new
                            // currentBet.
                            onChipSelected()
                        }
                        .exposeToAccessibility("chip_${AmountFormat.removeExtraZeros(chip.chipValue)}_$betIndex"),
                    contentAlignment = Alignment.Center,
                ) {
                    // The label uses the same removeExtraZeros text as the chip's accessibility
                    // tag.
                    Text(AmountFormat.removeExtraZeros(chip.chipValue), color = gameColor.white, fontSize = 12.sp)
                }
            }
        }
    }
}

/**
 * A minus or plus key with no enabled state of its own, so callers guard onClick. The Box fills
 * the height but wraps its width to the text, so the spaces around the symbol widen the key.
 */
@Composable
private fun StakeKey(text: String, gameColor: BaseColors, radius: Dp, tag: String, onClick: () -> Unit) {
    Box(
        modifier = Modifier.fillMaxHeight().clip(RoundedCornerShape(radius)).background(gameColor.backgroundLight)
            .clickable(onClick = onClick).exposeToAccessibility(tag),
        contentAlignment = Alignment.Center,
    ) {
        Text(" $text ", color = gameColor.white, fontSize = 18.sp)
    }
}
