/*
 * Builds footer state by forwarding gifts, two card states, bet amount and result to
 * SBFooterMapper.
 */
package com.velravio.talrivik.presentation

import com.velravio.talrivik.domain.data.SBBetResult
import com.velravio.talrivik.domain.data.SBWalletGift
import com.velravio.talrivik.presentation.mapper.SBFooterMapper

/**
 * Order matters: state is the first card, state1 the second.
 */
private suspend inline fun footerState(
    gift: SBWalletGift,
    state: SBCardState,
    state1: SBCardState,
    amount: SBBetAmount,
    result: SBBetResult,
) = SBFooterMapper.createFooterState(
    gifts = gift,
    firstCardState = state,
    secondCardState = state1,
    betAmount = amount,
    betResult = result
)
