/*
 * Holds the state of a bet-amount panel and turns its user events into UI state and one-shot
 * actions. Three mutable flows feed it: the panel configuration from `init`, the current amount
 * (typed text or a chosen gift) and the open dialog. These are combined into `state`.
 * `handelEvent` is the single entry point that changes the amount or dialog. A confirm either
 * emits a `ConfirmBetAmount` action or, when the typed amount is invalid or out of range, rewrites
 * the field instead. Limits, step and defaults are always read from the latest configuration in
 * `initState`.
 */
package com.velravio.talrivik.presentation.betpanel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.velravio.common.framework.SingleEventSharedFlow
import com.velravio.common.framework.StableBigDecimal
import com.velravio.common.framework.StableBigDecimalRange
import com.velravio.common.framework.formatedString
import com.velravio.talrivik.presentation.SBBetAmount
import com.velravio.talrivik.presentation.SBBetPanelState
import com.velravio.talrivik.presentation.betpanel.mapper.SBAmountInputStateMapper
import com.velravio.talrivik.presentation.betpanel.mapper.SBAmountSelectionListMapper
import com.velravio.talrivik.presentation.betpanel.mapper.SBBetAmountMapper

import java.math.BigDecimal

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class SBBetPanelViewModel(
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Panel configuration (limits, step, default and current amount, gifts); every event handler
     * reads its latest value.
     */
    private val initState = MutableStateFlow(SBBetPanelState())

    /**
     * Either a plain amount backed by a text field, or a selected gift with its own amount;
     * `Confirm` and `ClickGift` branch on which one it is.
     */
    private val betAmount = MutableStateFlow<InternalAmountState>(InternalAmountState.Amount())

    private val dialog = MutableStateFlow<BetPanelDialog>(BetPanelDialog.NoDialog)

    /**
     * Outgoing one-shot actions such as a confirmed bet, kept apart from `state` so they are not
     * replayed as persistent UI state.
     */
    private val _action = SingleEventSharedFlow<SBBetPanelAction>()

    val action: SharedFlow<SBBetPanelAction> = _action.asSharedFlow()

    /**
     * Recomputed whenever any of the three sources changes; limits are formatted to two decimal
     * places for display.
     */
    internal val state: StateFlow<BetPanelUIState> = combine(
        initState,
        betAmount,
        dialog,
    ) { state, amount, dialog ->
        BetPanelUIState(
            amountSelectionList = with(SBAmountSelectionListMapper) { state.toRCAmountSelectionList(amount) },
            amountInputState = with(SBAmountInputStateMapper) { state.toAmountInputState(amount) },
            minBetAmount = state.minAmount.formatedString(2),
            maxBetAmount = state.maxAmount.formatedString(2),
            showGift = state.hasGift,
            giftActive = state.giftAvailable,
            dialog = dialog,
        )
    }.toStateFlow(BetPanelUIState())

    /**
     * Collection starts with the ViewModel, so the current value of `initState` is also reset once
     * at construction.
     */
    init {
        // Re-sync the entered amount whenever a new panel state arrives.
        initState.onEach { state ->
            resetAmount(state)
        }.launchIn(viewModelScope)
    }

    /**
     * Typed text that cannot be parsed resets the field to the default amount. An in-range value
     * emits the confirm action. An out-of-range value is clamped and written back without emitting
     * anything, so the user sees the corrected amount and must confirm again. With min 1 and max
     * 100, a typed 250 becomes 100 and no action is sent.
     */
    private fun confirmAmount(amountState: InternalAmountState.Amount) {
        val amount = with(SBAmountInputStateMapper) { amountState.amount.text.safe2bd() }
        if (amount == null) {
            betAmount.tryEmit(with(SBAmountInputStateMapper) { initState.value.defaultAmount.toNoneEditAmount() })
        } else {
            val range = StableBigDecimalRange(initState.value.minAmount, initState.value.maxAmount)
            if (range.contains(amount)) {
                _action.tryEmit(SBBetPanelAction.ConfirmBetAmount(SBBetAmount.Amount(amount)))
            } else {
                val legalAmount = inLegalRange(amount)
                betAmount.tryEmit(with(SBAmountInputStateMapper) { legalAmount.toNoneEditAmount() })
            }
        }
    }

    /**
     * Clamps to [minAmount, maxAmount]: with min 1 and max 100, 0.5 gives 1, 105 gives 100, and 40
     * stays 40.
     */
    private fun inLegalRange(amount: StableBigDecimal): StableBigDecimal {
        return if (amount < initState.value.minAmount) {
            initState.value.minAmount
        } else if (amount > initState.value.maxAmount) {
            initState.value.maxAmount
        } else {
            amount
        }
    }

    /**
     * Takes the configuration's current amount as the panel's starting amount; a gift keeps both
     * its gift and amount, and a plain amount becomes a non-editing input state.
     */
    private suspend fun resetAmount(state: SBBetPanelState) {
        val amount = when (val sbBetAmount = state.currentAmount) {
            is SBBetAmount.Amount -> {
                with(SBAmountInputStateMapper) { sbBetAmount.amount.toNoneEditAmount() }
            }

            is SBBetAmount.Gift -> {
                InternalAmountState.Gift(
                    gift = sbBetAmount.gift,
                    amount = sbBetAmount.amount,
                )
            }
        }
        betAmount.emit(amount)
    }

    /**
     * Starts eagerly in `viewModelScope`, so `state` holds a real value before any collector
     * subscribes.
     */
    private fun <T> Flow<T>.toStateFlow(initialValue: T): StateFlow<T> {
        return this.flowOn(ioDispatcher).stateIn(viewModelScope, SharingStarted.Eagerly, initialValue)
    }

    /**
     * The direct `resetAmount` call is needed because a `MutableStateFlow` ignores a value equal
     * to its current one. Re-sending the same configuration would not reach the `onEach` in the
     * `init` block, so without this call the amount would not be reset.
     */
    fun init(state: SBBetPanelState) {
        initState.tryEmit(state)
        viewModelScope.launch {
            resetAmount(state)
        }
    }

    fun handelEvent(event: BetPanelEvent) {
        when (event) {
            is BetPanelEvent.UpdateBetAmountField -> {
                with(SBAmountInputStateMapper) {
                    // The max limit is passed along so the mapper can bound what is typed.
                    betAmount.updateTextFieldValue(
                        textFieldValue = event.amount,
                        maxAmount = initState.value.maxAmount,
                    )
                }
            }

            is BetPanelEvent.SelectBetAmount -> {
                // Unparseable preset values are silently ignored and the current amount is kept.
                val amount = with(SBAmountInputStateMapper) { event.amount.safe2bd() }
                if (amount != null) {
                    val amountState = with(SBAmountInputStateMapper) { amount.toNoneEditAmount() }
                    if (amountState != null) {
                        betAmount.tryEmit(amountState)
                    }

                }
            }

            BetPanelEvent.AddBetAmount -> {
                with(SBAmountInputStateMapper) { betAmount.updateAmount {
                    // One step up, clamped: with step 10 and max 100, 95 becomes 100.
                    val newAmount = this + initState.value.stepAmount
                    inLegalRange(newAmount)
                } }
            }

            BetPanelEvent.SubtractBetAmount -> {
                with(SBAmountInputStateMapper) { betAmount.updateAmount {
                    val newAmount = this - initState.value.stepAmount
                    inLegalRange(newAmount)
                } }
            }

            BetPanelEvent.MaxBetAmount -> {
                with(SBAmountInputStateMapper) { betAmount.updateAmount {
                    initState.value.maxAmount
                } }
            }

            BetPanelEvent.MinBetAmount -> {
                with(SBAmountInputStateMapper) { betAmount.updateAmount {
                    initState.value.minAmount
                } }
            }

            BetPanelEvent.DisableBetAmountInput -> {
                with(SBAmountInputStateMapper) { betAmount.disableAmountInput() }
            }

            BetPanelEvent.EnableBetAmountInput -> {
                with(SBAmountInputStateMapper) { betAmount.enableAmountInput() }
            }

            BetPanelEvent.Confirm -> {
                // A gift is confirmed as is without a range check; only a typed amount goes
                // through `confirmAmount`.
                when (val amount = betAmount.value) {
                    is InternalAmountState.Gift -> {
                        _action.tryEmit(SBBetPanelAction.ConfirmBetAmount(with(SBBetAmountMapper) { amount.toSBBetAmount() }))
                    }

                    is InternalAmountState.Amount -> {
                        confirmAmount(amount)
                    }
                }
            }

            BetPanelEvent.ClickGift -> {
                // The dialog needs doubles; when the typed text does not parse, the default amount
                // is offered as the current bet.
                val dialogState = BetPanelDialog.GiftDialog(
                    giftList = initState.value.giftList,
                    maxBetAmount = initState.value.maxAmount.toDouble(),
                    minBetAmount = initState.value.minAmount.toDouble(),
                    currentBetAmount = when (val amount = betAmount.value) {
                        is InternalAmountState.Amount -> with(SBAmountInputStateMapper) { amount.amount.text.safe2bd() }
                        is InternalAmountState.Gift -> amount.amount
                    }?.toDouble() ?: initState.value.defaultAmount.toDouble(),
                )
                dialog.tryEmit(dialogState)
            }

            BetPanelEvent.ClickGiftInfo -> {
                dialog.tryEmit(BetPanelDialog.GiftInfo)
            }

            BetPanelEvent.DismissDialog -> {
                dialog.tryEmit(BetPanelDialog.NoDialog)
            }

            is BetPanelEvent.UseGift -> {
                // Choosing a gift replaces the typed amount and closes the dialog in the same
                // step.
                betAmount.tryEmit(
                    InternalAmountState.Gift(
                        gift = event.item,
                        amount = StableBigDecimal(BigDecimal.valueOf(event.amount)),
                    )
                )
                dialog.tryEmit(BetPanelDialog.NoDialog)
            }

            BetPanelEvent.ClearGift -> {
                // Dropping the gift returns to the configured default amount rather than the
                // amount typed before.
                betAmount.tryEmit(with(SBAmountInputStateMapper) { initState.value.defaultAmount.toNoneEditAmount() })
            }
        }
    }
}
