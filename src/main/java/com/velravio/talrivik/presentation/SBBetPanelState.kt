package com.velravio.talrivik.presentation

import com.velravio.common.framework.StableBigDecimal
import com.velravio.common.ui.model.GiftItem
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/** The stake panel: the stake, its limits and presets, and the gifts the player may stake. */
data class SBBetPanelState(
    val currentAmount: SBBetAmount = SBBetAmount.Amount(StableBigDecimal.ZERO),
    val defaultAmount: StableBigDecimal = StableBigDecimal.ZERO,
    val maxAmount: StableBigDecimal = StableBigDecimal.ZERO,
    val minAmount: StableBigDecimal = StableBigDecimal.ZERO,
    val stepAmount: StableBigDecimal = StableBigDecimal.ZERO,
    val preDefined: ImmutableList<StableBigDecimal> = persistentListOf(),
    val giftList: ImmutableList<GiftItem> = persistentListOf(),
    val hasGift: Boolean = false,
    val giftAvailable: Boolean = false,
) : SBDialogState
