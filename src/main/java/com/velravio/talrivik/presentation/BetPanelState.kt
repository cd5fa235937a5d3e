/*
 * Builds the bet panel state from the current bet amount, the init result's default bet limits and
 * presets, and the wallet gifts.
 */
package com.velravio.talrivik.presentation

import com.velravio.talrivik.domain.data.SBInitDataResult
import com.velravio.talrivik.domain.data.SBWalletGift

/**
 * Gifts show only when i equals 1; any other value, including 0, hides them.
 */
private suspend inline fun betPanelState(
    success: SBInitDataResult.Success,
    amount: SBBetAmount,
    gift: SBWalletGift,
    i: Int,
) = SBBetPanelState(
    currentBetAmount = amount,
    defaultBetAmount = success.defaultBetAmount.defaultAmount,
    maxBetAmount = success.defaultBetAmount.maxAmount,
    minBetAmount = success.defaultBetAmount.minAmount,
    stepAmount = success.defaultBetAmount.stepAmount,
    preBetAmounts = success.defaultBetAmount.preDefined,
    gifts = gift.gifts,
    isGiftVisible = i == 1
)
