/*
 * Draws one betting panel for a crash-style round and keeps its stake, auto-cashout value, gift
 * and chip selection in remembered Compose state. On each recomposition it derives the button
 * state (bet, waiting or cash out) from the bet container state and the latest multiplier message,
 * and reports it through betStateType. It then restores values from an existing top bet or gift,
 * and runs reset logic keyed on resetWhole and resetAllData. The same mutable state holders are
 * handed to the ZalnoTix/NortaDex, stake selector and bet button children, so edits made in one
 * child are seen by the others. All vertical sizes are weights read from density-aware maps in
 * CommonUtility.
 */
package com.velravio.crash.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import com.velravio.commons.utils.AmountFormat
import com.velravio.commons.utils.Utility
import com.velravio.crash.components.bet.generic.ZalnoTixNortaDexGenericComponent
import com.velravio.crash.components.bet.generic.BetButtonGenericComponent
import com.velravio.crash.components.bet.generic.StakeSelectorGenericComponent
import com.velravio.crash.components.util.convertPxToDp
import com.velravio.crash.constant.BetContainerDataClass
import com.velravio.crash.design.dp_16
import com.velravio.crash.modals.BetData
import com.velravio.crash.modals.ChipData
import com.velravio.crash.models.bet.BetContainerState
import com.velravio.crash.remote.models.MultiplierResponse
import com.velravio.crash.utils.CommonUtility
import com.velravio.crash.viewmodel.SharedDebounceViewModel

/**
 * Renders nothing unless detailResponse.defaultAmount is above zero. Every remember inside that
 * branch takes its initial value only on first composition, so later changes to defaultAmount or
 * cashoutCoeff reach the stake only through the reset effects below.
 */
@Composable
fun ComposeBetContainerGeneric(
    layoutType: Int,
    betClass: BetContainerDataClass,
    betContainerState : BetContainerState,
    sharedDebounceViewModel: SharedDebounceViewModel,
    multiplierData: MultiplierResponse,
    onPlaceBet:(flow: BetData)-> Unit,
    betStateType: (betStateType : BetStateType)-> Unit,
    onCashOut:()-> Unit,
    onChipSelected:() -> Unit,
    resetChips:Boolean,
    onGiftClick:() -> Unit,
    onNortaDexClick : (enabled : Boolean) -> Unit,
    onZalnoTixEnabled: (betData: BetData, isZalnoTixChecked : Boolean) -> Unit,
    onAmountClick:(Boolean) -> Unit,
    onGiftRemoved:()->Unit,
    cashoutCoeff : String = "5",
    clearGift :Boolean = false,
    keepZalnoTix:Boolean = false,
    cashOutDisabled:Boolean = false,
    showStake:Boolean = false,
    showNortaDexWarn:(bet:String, color: Color)-> Unit,
    showOtbDialog:(flow: BetData)-> Unit,
    showZalnoTixCountDialog : (flow : BetData)-> Unit,
    isFbgEnabled: Boolean,
    gameName: String
){

    // Variables
    val limitedText = remember { mutableStateOf("5x") }
    // Written from the screen height on every recomposition and shared with the ZalnoTix/NortaDex
    // component.
    val textSizeDp = remember { mutableStateOf(0.dp) }
    if (betContainerState.detailResponse.defaultAmount > 0.0) {
        // Working stake that the children edit. betAmountInput is its rounded copy for display and
        // must be rewritten each time currentBet changes.
        val currentBet = remember { mutableDoubleStateOf(betContainerState.detailResponse.defaultAmount) }
        val betAmountInput = remember { mutableStateOf(Utility.round(currentBet.doubleValue)) }
        val isFbgSelected = remember { mutableStateOf(betContainerState.gift.giftId.isNotEmpty()) }
        val cashOutValue = remember { mutableStateOf(cashoutCoeff) }
        // Lower bound handed to the stake selector. While no gift is active it is resynced to
        // currentBet on every recomposition.
        val minBet = remember { mutableDoubleStateOf(betContainerState.detailResponse.defaultAmount) }
        val isNortaDexVisible = remember { mutableStateOf(true) }
        val betState = remember { mutableStateOf(BetStateType.BET) }
        val isZalnoTixEnabled = remember { mutableStateOf(false) }
        val isNortaDexEnabled = remember { mutableStateOf(false) }
        // Overwritten from the container state on every recomposition, so a false written further
        // down lasts only until the next pass.
        isZalnoTixEnabled.value = betContainerState.zalnoTixFlag

        // Handle bet state
        if (betContainerState.betPlaced || isZalnoTixEnabled.value) {
            // Round finished for this bet's round with no ZalnoTix active, so the panel returns to
            // BET. A wait message from another round falls through to WAITING.
            if (multiplierData.messageType == "ROUND_END_WAIT" && betContainerState.betPlaced && !isZalnoTixEnabled.value
                && multiplierData.roundId == betContainerState.roundId
            ) {
                betState.value = BetStateType.BET
            } else if (betContainerState.betPlaced && multiplierData.messageType == "ROUND_ONGOING") {
                // Cash out is offered only once the multiplier passes 1.0 on the bet's own round.
                // For example, 1.5 on the same round with cashOutDisabled false gives CASH_OUT,
                // while 1.0, a null multiplier (treated as 0) or another round gives WAITING.
                if ((multiplierData.currentMultiplier?.toFloat() ?: 0f) > 1.0f &&
                    multiplierData.roundId == betContainerState.roundId && !cashOutDisabled
                ) {
                    betState.value = BetStateType.CASH_OUT
                } else {
                    betState.value = BetStateType.WAITING
                    isNortaDexVisible.value = false
                }
            } else {
                // Covers a pending ZalnoTix without a placed bet, and any other message type.
                betState.value = BetStateType.WAITING
                isNortaDexVisible.value = false
            }
        } else {
            betState.value = BetStateType.BET
        }
        // Called during composition, so the parent receives the state again on every
        // recomposition, not only when it changes.
        betStateType(betState.value)
        // Reset auto bet state if necessary
        if (!keepZalnoTix) {
            isZalnoTixEnabled.value = false
        }

        // Reset gift selection if clearGift is set
        if (clearGift) {
            // onGiftRemoved fires on every recomposition while clearGift stays true.
            isFbgSelected.value = false
            onGiftRemoved()
        }

        // Handle top bets: restore the stake and the auto cashout of an existing bet
        try {
            val topBet = betContainerState.topBets
            // Restores a bet the server already holds; betId 0 or less means there is none.
            if (topBet.betId > 0) {
                // The stake is copied back only when the bet belongs to a round and has no cashout
                // coefficient yet.
                if (topBet.roundId > 0 && topBet.cashoutCoefficient.isNullOrEmpty()) {
                    currentBet.doubleValue = topBet.stakeAmount
                    betAmountInput.value = Utility.round(currentBet.doubleValue)
                }
                if (!topBet.nortaDexAt.isReallyNullOrEmpty() && topBet.cashoutCoefficient.isReallyNullOrEmpty()) {
                    // A NortaDex value that does not parse becomes 0.0 before it is formatted into
                    // the auto-cashout text.
                    cashOutValue.value = AmountFormat.removeExtraZeros(topBet.nortaDexAt?.toDoubleOrNull() ?: 0.0)
                    isNortaDexEnabled.value = true
                    // The gift amount is stored as both the gift id text and the current balance,
                    // so the gift branch below selects it and uses it as the stake.
                    topBet.giftAmount?.let { giftAmount ->
                        betContainerState.gift.giftId = giftAmount.toString()
                        betContainerState.gift.curBal = giftAmount
                    }
                }
                // With neither a NortaDex value nor a cashout coefficient, auto cashout is
                // switched off.
                if (topBet.nortaDexAt.isReallyNullOrEmpty() && topBet.cashoutCoefficient.isReallyNullOrEmpty()) {
                    isNortaDexEnabled.value = false
                }
            }
        } catch (e: Exception) {
        }

        // Handle gift lifecycle
        if (betContainerState.gift.giftId.isNotEmpty()) {
            isFbgSelected.value = true
            val partialBal = betContainerState.gift.partialBal ?: 0.0
            // A positive partial balance wins over the full balance. For example, partialBal null
            // and curBal 20 give a stake of 20.
            currentBet.doubleValue = if (partialBal > 0.0) partialBal else betContainerState.gift.curBal
            betAmountInput.value = Utility.round(currentBet.doubleValue)
        } else {
            isFbgSelected.value = false
            // Without a gift, the minimum shown by the selector follows the current stake.
            minBet.doubleValue = currentBet.doubleValue
        }

        // Rebuilt only when defaultChips changes. Each chip is built from its value and 0.0, and
        // selection flags are then mutated in place.
        val chipDataList = remember(betContainerState.detailResponse.defaultChips) {
            SnapshotStateList<ChipData>().apply {
                addAll(betContainerState.detailResponse.defaultChips.map { chipValue ->
                    ChipData(chipValue, 0.0)
                })
            }
        }
        // Expects at least three chips; with fewer, the index loop throws. This deselection
        // repeats on every recomposition while resetChips is true.
        if(resetChips){
            for (i in 0 until 3){
                chipDataList[i].isSelected = false
            }
        }

        // Reset the bet inputs when the whole container is reset
        LaunchedEffect(betClass.resetWhole) {
            // The effect restarts whenever the flag changes but acts only when it becomes true. It
            // restores the default stake, drops the gift, sets auto cashout to the literal "5" and
            // zeroes the first three chips.
            if (betClass.resetWhole) {
                currentBet.doubleValue = betContainerState.detailResponse.defaultAmount
                betAmountInput.value = Utility.round(currentBet.doubleValue)
                isFbgSelected.value = false
                cashOutValue.value = "5"
                isNortaDexEnabled.value = false
                for (i in 0 until 3){
                    chipDataList[i].isSelected = false
                    chipDataList[i].currentBet = 0.0
                }
            }
        }

        // Handle resetAll lifecycle event
        LaunchedEffect(betContainerState.resetAllData) {
            // Applies only when the flag turns true, not when it turns false.
            if (betContainerState.resetAllData) {
                // Clamp the stake to the allowed range
                if((currentBet.doubleValue == 0.0) || (currentBet.doubleValue < betContainerState.detailResponse.minAmount)){
                    // Raises a zero or too-small stake to minAmount. For example, with minAmount
                    // 10, a stake of 0 or 5 becomes 10.
                    currentBet.doubleValue = betContainerState.detailResponse.minAmount
                    betAmountInput.value = Utility.round(currentBet.doubleValue)
                }

                // Lowers the stake to maxAmount. For example, 2000 with maxAmount 1000 becomes
                // 1000.
                if (currentBet.doubleValue>betContainerState.detailResponse.maxAmount){
                    currentBet.doubleValue = betContainerState.detailResponse.maxAmount
                    betAmountInput.value = Utility.round(currentBet.doubleValue)
                }
                // A coefficient of "0" in any letter case is replaced by the smallest multiplier,
                // 1.01, and shown as "1.01x".
                if(cashoutCoeff.equals("0",true)){
                    cashOutValue.value = "1.01"
                    limitedText.value = "${cashOutValue.value}x"
                }
                if(cashOutValue.value.isNullOrEmpty()){
                    cashOutValue.value = "1.01"
                }
                // Potential win is stake times the auto-cashout multiplier. If the text does not
                // parse, the payout is taken as 1.01.
                val payout = try {
                    currentBet.doubleValue * cashOutValue.value!!.toDouble()
                } catch (e: Exception) {
                    1.01
                }
                // Lower the cashout multiplier so the payout stays within the maximum
                if(payout > betContainerState.detailResponse.maxPayoutAmount) {
                    // After the clamp above, the stake is already at most maxAmount, so this
                    // normally equals the current stake.
                    val cappedStake = if(currentBet.doubleValue>betContainerState.detailResponse.maxAmount) betContainerState.detailResponse.maxAmount else currentBet.doubleValue
                    // Derives the highest multiplier whose payout fits the cap. For example, stake
                    // 100 and cashout 5 give a payout of 500; with maxPayoutAmount 300 the
                    // multiplier becomes 300/100 = 3.0, formatted by AmountFormat.
                    cashOutValue.value = AmountFormat.trailingWithoutFormat(betContainerState.detailResponse.maxPayoutAmount/cappedStake)
                    limitedText.value = "${cashOutValue.value}x"
                }

                // Deselect the first three chips
                for (i in 0 until 3){
                    // Only the selection is cleared here; chip amounts are left as they are,
                    // unlike the resetWhole path.
                    chipDataList[i].isSelected = false
                }
            }

        }

        // Shows NortaDex again in the cash out state, after the WAITING branches may have hidden
        // it.
        if(betState.value == BetStateType.CASH_OUT){
            isNortaDexVisible.value = true
        }

        val configuration = LocalConfiguration.current
        val screenHeightDp = configuration.screenHeightDp

        // Get density
        val density = LocalDensity.current.density

        // Calculate exact pixel values
        val screenHeightPx = screenHeightDp * density
        // Pixel sizes are screen dp times density. For example, 800 dp at density 2 gives 1600 px.
        val screenWidthPx = configuration.screenWidthDp * density

        // One spacing unit is 0.05 × height px / 8, converted back to dp. For 1600 px that is 10
        // px, which is 5 dp at density 2.
        val unitSpacing = PxToDp(0.05f * screenHeightPx / 8)
        // Two spacing units in pixels for the bet button; in the example above, 10 dp gives 20 px.
        val doubleUnitSpacingPx = with(LocalDensity.current) { (2 * unitSpacing).toPx() }
        // Text size is height px / 50; for example, 1600 px gives 32 px, which is 16 dp at density
        // 2.
        textSizeDp.value = PxToDp(screenHeightPx / 50.0f)
        // Clamped to 15–22. For example, 800 dp gives 24 and is capped to 22, and 600 dp gives 18.
        val stakeFontSize = (screenHeightDp * 0.03).coerceIn(15.0, 22.0).toFloat()

        // Weights for each vertical slot, looked up by name. Any missing key falls back to 0f.
        var densityAwareSpacingAmongComponents = CommonUtility.DensityAwareBetContainerComponents(layoutType,screenWidthPx)
        var space1 = densityAwareSpacingAmongComponents["space1"] ?: 0.0f
        var autoText = densityAwareSpacingAmongComponents["autoText"] ?:0.0f
        var autoSpace = densityAwareSpacingAmongComponents["autoSpace"] ?:0.0f
        var autoToggle = densityAwareSpacingAmongComponents["autoToggle"] ?:0.0f
        var space2 = densityAwareSpacingAmongComponents["space2"] ?:0.0f
        var minMax = densityAwareSpacingAmongComponents["minMax"] ?:0.0f
        // Unlike the other entries, this one has no default and stays nullable.
        var minMaxFont = densityAwareSpacingAmongComponents["minMaxFont"]
        var space3 = densityAwareSpacingAmongComponents["space3"] ?:0.0f
        var betAmount = densityAwareSpacingAmongComponents["betAmount"] ?:0.0f
        var space4 = densityAwareSpacingAmongComponents["space4"] ?:0.0f
        var melveDorButtons = densityAwareSpacingAmongComponents["melveDorButtons"] ?:0.0f
        var space5 = densityAwareSpacingAmongComponents["space5"] ?:0.0f
        var betButton = densityAwareSpacingAmongComponents["betButton"] ?:0.0f
        var space6 = densityAwareSpacingAmongComponents["space6"] ?:0.0f
        var betAmountRC = densityAwareSpacingAmongComponents["betAmountRC"] ?:0.0f
        var betAmountMinPlusRC = densityAwareSpacingAmongComponents["betAmountMinPlusRC"] ?:0.0f
        // Corner radius in pixels is layoutType times the map factor, then converted to dp.
        val betAmountCornerRadius = PxToDp(layoutType * betAmountRC)
        // Per-game spacing factor; a gameName absent from the map uses 0.33.
        var spacing = (CommonUtility.DensityAwareBetContainer(layoutType,screenWidthPx.toInt())[gameName]?:0.33f)
        // Side padding scales with screen height. For example, 0.33 × space6 0.02 × 1600 px is
        // about 10.6 px before convertPxToDp.
        val horizontalPadding = convertPxToDp(spacing * space6 * 1.0f * screenHeightPx)
        val betAmountMinPlusCornerRadius = PxToDp(layoutType * betAmountMinPlusRC)

        //Main Container
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(dp_16))
                .background(betClass.buildVariantColors.betContainerBackgroundColor)
                .border(1.5.dp, betClass.buildVariantColors.betBorderColor, RoundedCornerShape(dp_16))
                .padding(start = horizontalPadding, end = horizontalPadding)
        ) {
            Column(modifier = Modifier.fillMaxWidth().fillMaxHeight()) {
                // Every Spacer and section in this Column is sized by weight, so the slots share
                // the panel height in proportion to the map values.
                Spacer(Modifier.weight(space1))
                // ZalnoTix and NortaDex controls
                ZalnoTixNortaDexGenericComponent(
                    betContainerState.extraKey,
                    betContainerState.resetAllData,
                    betContainerState.keypadVisible,
                    betContainerState.keypadValue,
                    betContainerState.keypadType,
                    betContainerState.betPlaced,
                    betContainerState.betInProgress,
                    textSizeDp,
                    keepZalnoTix,
                    isNortaDexEnabled,
                    isZalnoTixEnabled,
                    betClass.gameColor,
                    betClass.buildVariantColors,
                    isFbgSelected,
                    sharedDebounceViewModel,
                    currentBet,
                    limitedText,
                    cashOutValue,
                    betContainerState.detailResponse,
                    showNortaDexWarn,showOtbDialog,
                    onZalnoTixEnabled,showZalnoTixCountDialog,
                    onNortaDexClick,
                    autoText,autoSpace,autoToggle,
                    gameName,betContainerState.detailResponse.betIndex
                )
                Spacer(Modifier.weight(space2))
                Row(
                    modifier = Modifier.fillMaxWidth().weight(minMax),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // The last argument scales the minMax weight by 4 and by the screen height in
                    // pixels.
                    BetComposeToggle(
                        betContainerState.detailResponse.minAmount,
                        betContainerState.detailResponse.maxAmount,
                        betClass.gameColor,
                        minMax * 4.0f * screenHeightPx
                    )
                }
                Spacer(Modifier.weight(space3))
                // The stake section spans the amount field, its gap and the chip buttons. The
                // outer section adds the gap and the bet button, and the child components receive
                // these sums to size themselves.
                val stakeSectionWeight = betAmount + space4 + melveDorButtons
                val betSectionWeight = stakeSectionWeight + space5 + betButton
                // Bottom arrangement keeps the stake selector and bet button anchored to the
                // bottom of the shared weight.
                Column(
                    modifier = Modifier.fillMaxWidth().weight(betSectionWeight),
                    verticalArrangement = Arrangement.Bottom
                ) {
                    // Receives the same currentBet, cashOutValue, limitedText and chip list as the
                    // other children, so its edits show up in the bet button and NortaDex
                    // controls.
                    StakeSelectorGenericComponent(
                        betAmountInput,
                        minBet,
                        unitSpacing,
                        stakeFontSize,
                        betClass.gameColor,
                        betClass.buildVariantColors,
                        showStake,
                        betContainerState.fbgAvailable,
                        chipDataList,
                        betState,
                        betContainerState.betInProgress,
                        isNortaDexVisible,
                        isFbgSelected,
                        sharedDebounceViewModel,
                        betContainerState.keypadVisible,
                        betContainerState.resetAllData,
                        betContainerState.betPlaced,
                        betContainerState.keypadValue,
                        betContainerState.keypadType,
                        betContainerState.extraKey,
                        currentBet,
                        limitedText,
                        cashOutValue,
                        betContainerState.detailResponse,
                        onChipSelected,
                        onGiftClick,
                        onAmountClick,
                        onGiftRemoved,
                        isFbgEnabled,
                        stakeSectionWeight,
                        betAmount,
                        betSectionWeight,
                        space4,
                        melveDorButtons,
                        betAmountCornerRadius,
                        betAmountMinPlusCornerRadius,
                        gameName,betContainerState.detailResponse.betIndex
                    )

                    Spacer(Modifier.weight(space5))
                    // Chooses between placing a bet and cashing out from betState. onPlaceBet and
                    // onCashOut are only forwarded from here.
                    BetButtonGenericComponent(
                        betClass.gameColor,
                        betClass.buildVariantColors,
                        screenHeightPx,
                        unitSpacing,
                        doubleUnitSpacingPx,
                        betState,
                        multiplierData,
                        betClass.showGif,
                        betContainerState.betInProgress,
                        isNortaDexVisible,
                        keepZalnoTix,
                        betContainerState.betPlaced,
                        currentBet,
                        limitedText,
                        isNortaDexEnabled,
                        cashOutValue,
                        betContainerState.detailResponse,
                        betContainerState.cashoutInProgress,
                        betButton,
                        betSectionWeight,
                        onCashOut,onPlaceBet
                    )
                }
                // Bottom gap; space6 also feeds the horizontal padding above.
                Spacer(Modifier.weight(space6))
            }
        }
    }
}

/**
 * Composable only because it reads LocalDensity. It divides pixels by the current density; for
 * example, 32 px at density 2 is 16 dp.
 */
@Composable
fun PxToDp(px: Float): Dp {
    return with(LocalDensity.current) { px.toDp() }
}
