/*
 * Turns a bet input state into slider, amount and error display states, and turns slider progress
 * back into an amount. Each UpdateState event replaces inputState; the derived flows map it into a
 * chip image, slider position, wallet error and formatted amount, and state merges the last two
 * groups for the UI. Each UpdateAmountProgress event converts a slider position into a clamped
 * amount and emits it once through action rather than changing inputState. The derived flows are
 * properties that read one another, so they must stay declared after the flows they combine.
 */
package com.velravio.component.chip.obvivo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.aggregator.R
import com.velravio.common.framework.SingleEventSharedFlow
import com.velravio.common.framework.StableBigDecimal
import com.velravio.common.ui.component.icon.SGIconRes
import com.velravio.component.chip.cms.ChipsCMS
import com.velravio.component.chip.util.ChipUtils
import com.velravio.seldaria.CMSRes
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlin.math.max
import kotlin.ranges.coerceIn

internal class ObviVoViewModel(
    private val ioDispatcher: CoroutineDispatcher,
    private val cmsKey: ChipsCMS,
) : ViewModel() {
    /**
     * Single source for every derived flow below; it starts from a default ObviVoState until the
     * first UpdateState event.
     */
    private val inputState: MutableStateFlow<ObviVoState> = MutableStateFlow(
        value = ObviVoState()
    )

    /**
     * Picks the image key from the largest chip below the first chip greater than value. For chips
     * [1,5,10] and value 7, the first greater chip is 10 at index 2, so 5 is used. For value 0.5
     * the index is 0 and max keeps it at 0, so chip 1 is used. For value 20 no chip is greater, so
     * the last chip, 10, is used. For an empty list the value itself is used.
     */
    private val chipImgRes: StateFlow<CMSRes?> = inputState.map { state ->
        val minimumChipIndex = if (state.chipsList.isNotEmpty()) {
            state.chipsList
                .indexOfFirst { it > state.value }
                .takeIf { it >= 0 }
        } else null

        // Find the nearest less chipIndex
        val filteredChipIndex = minimumChipIndex?.let { state.chipsList.getOrNull(max(it - 1, 0)) }

        // Use the filtered chip, fallback to the last chip or current value
        val chipResKey = filteredChipIndex ?: state.chipsList.lastOrNull() ?: state.value

        cmsKey.getChipsImg(amount = chipResKey)
    }.toStateFlow(initial = null)

    /**
     * Must be declared after chipImgRes, because property initializers run in order and combine
     * reads that flow when this line runs.
     */
    private val sliderState: StateFlow<ObviVoUIState> = combine(
        inputState,
        chipImgRes,
    ) { state, chipsImgRes ->
        val inputAmount = state.value
        val minAmount = state.min
        val maxAmount = state.sliderMax
        // Number of slider positions, rounded up. For min 1, sliderMax 10 and step 2: 9/2 = 4.5,
        // giving 5. Any exception in the arithmetic gives 0.
        val maxProgress = runCatching {
            maxAmount
                .minus(minAmount)
                .div(state.step)
                .setScale(0, RoundingMode.CEILING)
        }.getOrNull()?.value?.toInt() ?: 0
        val progress = runCatching {
            inputAmount
                .minus(minAmount)
                .div(state.step)
        }.getOrNull() ?: StableBigDecimal.ZERO
        // A gift pins the slider at 0 and disables it. Any amount that reaches or passes sliderMax
        // snaps to the last position, even when the rounded-up maxProgress lies beyond the exact
        // quotient.
        val progressValue = if (state.hasGift) {
            0
        } else if (progress <= StableBigDecimal.ZERO) {
            0
        } else if ((minAmount + (progress * state.step)) >= maxAmount) {
            maxProgress
        } else {
            runCatching {
                progress.setScale(0, RoundingMode.HALF_UP).value.toInt()
            }.getOrNull() ?: 0
        }

        // For maxProgress 5 the range is 0 to 5 and steps is 4.
        ObviVoUIState(
            enabled = !state.hasGift,
            min = ChipUtils.formatWithUnit(minAmount.toDouble()),
            max = ChipUtils.formatWithUnit(maxAmount.toDouble()),
            value = progressValue.toFloat(),
            valueRange = 0f to maxProgress.toFloat(),
            steps = maxProgress - 1,
            imgRes = chipsImgRes,
        )
    }.toStateFlow(initial = ObviVoUIState())

    /**
     * Shows the no-money error only when the wallet is below the minimum bet and there is no gift.
     */
    private val errorState: StateFlow<ObviVoErrorState> = inputState.map { state ->
        if ((state.userWallet < state.min) && !state.hasGift) {
            ObviVoErrorState.Error(message = cmsKey.chipsNoMoneyError)
        } else {
            ObviVoErrorState.Normal
        }
    }.toStateFlow(initial = ObviVoErrorState.Normal)

    private val amountState: StateFlow<ObviVoAmountState> = combine(
        inputState,
        errorState,
        chipImgRes
    ) { state, err, chipIcon ->
        val amountForDisplay = state.value.toDouble().formatDouble()
        // A gift icon takes priority over the chip image, and no icon is shown when the chip image
        // is still null.
        val iconRes: SGIconRes? = when {
            state.hasGift -> SGIconRes.Local(id = R.drawable.wd_gift)
            chipIcon != null -> SGIconRes.Remote.CMSResIcon(cmsRes = chipIcon)
            else -> null
        }

        ObviVoAmountState(
            betAmount = amountForDisplay,
            errorState = err,
            isGift = state.hasGift,
            icon = iconRes
        )
    }.toStateFlow(initial = ObviVoAmountState())

    val state: StateFlow<InternalObviVoState> = combine(
        amountState,
        sliderState,
    ) { amount, slider ->
        InternalObviVoState(
            betAmount = amount,
            slider = slider
        )
    }.toStateFlow(InternalObviVoState())

    private val _action = SingleEventSharedFlow<ObviVoAction>()
    val action = _action.asSharedFlow()


    /**
     * UpdateState replaces the whole input. Because inputState is a MutableStateFlow, tryEmit
     * always succeeds.
     */
    fun handleEvent(event: ObviVoEvent) {
        when (event) {
            is ObviVoEvent.UpdateState -> {
                inputState.tryEmit(event.state)
            }

            is ObviVoEvent.UpdateAmountProgress -> {
                val currentMax = inputState.value.sliderMax
                val currentMin = inputState.value.min
                val currentStep = inputState.value.step
                // Uses the float's decimal text, so the BigDecimal does not carry the float's
                // binary expansion.
                val initProgress = BigDecimal(event.progress.toString())
                val progressMax = runCatching {
                    currentMax
                        .minus(currentMin)
                        .div(currentStep)
                        .setScale(0, RoundingMode.CEILING)
                }.getOrNull()?.value?.toInt() ?: 0
                // Rounds half up and clamps to 0 through progressMax. For min 1, sliderMax 10,
                // step 2 and progress 4.6, this gives position 5 and amount 1 + 5·2 = 11, which is
                // capped to 10.
                val progress = initProgress.setScale(0, RoundingMode.HALF_UP)
                    .toInt().coerceIn(
                        minimumValue = 0,
                        maximumValue = progressMax
                    )
                val progressAmount = currentMin + (StableBigDecimal(BigDecimal.valueOf(progress.toLong())) * currentStep)
                val finalProgressAmount = progressAmount.coerceAtMost(currentMax)
                // Emits the amount as a one-off action and does not write it to inputState.
                _action.tryEmit(ObviVoAction.UpdateValue(value = finalProgressAmount))
            }
        }

    }

    /**
     * A custom method to contain logic related to displaying amount correctly in the bet slider,
     * currently just grouping and decimal places.
     */
    private fun Double.formatDouble(): String {
        // A fixed English locale keeps the comma and dot separators the same on every device.
        val symbols = DecimalFormatSymbols(Locale.ENGLISH)
        val formatter = DecimalFormat("#,##0.00", symbols).apply {
            roundingMode = RoundingMode.DOWN
        }
        return formatter.format(this)
    }

    /**
     * Runs the upstream work on ioDispatcher and starts it at once in viewModelScope. Each flow
     * therefore stays up to date without collectors and holds the initial value until its first
     * result.
     */
    private fun <T> Flow<T>.toStateFlow(initial: T) = this
        .flowOn(ioDispatcher)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = initial,
        )
}
