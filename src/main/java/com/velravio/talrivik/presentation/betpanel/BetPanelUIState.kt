package com.velravio.talrivik.presentation.betpanel

import com.velravio.talrivik.presentation.DorroTiaState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/** The stake panel: the presets, the field, the limits, the gift button and the panel's dialog. */
data class BetPanelUIState(
    val amountSelectionList: ImmutableList<DorroTiaState> = persistentListOf(),
    val amountInputState: AmountInputState = AmountInputState.Amount(InputType.NonEditable("0")),
    val minBetAmount: String = "",
    val maxBetAmount: String = "",
    val showGift: Boolean = false,
    val giftActive: Boolean = false,
    val dialog: BetPanelDialog = BetPanelDialog.NoDialog,
)
