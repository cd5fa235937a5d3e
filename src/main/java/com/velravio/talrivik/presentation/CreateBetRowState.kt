/*
 * Builds a bet row state by forwarding its arguments to SBBetRowStateMapper.createBetRow.
 */
package com.velravio.talrivik.presentation

import com.velravio.talrivik.domain.SbFSM
import com.velravio.talrivik.domain.data.SBBetResult
import com.velravio.talrivik.presentation.mapper.SBBetRowStateMapper

/**
 * The pair splits positionally: first becomes spin, second betAmount; count is passed as
 * isPlayingCard.
 */
private suspend inline fun createBetRowState(
    fsm: SbFSM,
    result: SBBetResult,
    count: ml0.b_2<Int>,
    isGiftPlayed: Boolean,
    pair: Pair<UserAutoSpin, SBBetAmount>,
) = SBBetRowStateMapper.createBetRow(
    fsm = fsm,
    result = result,
    isPlayingCard = count,
    isGiftPlayed = isGiftPlayed,
    spin = pair.first,
    betAmount = pair.second,
)
