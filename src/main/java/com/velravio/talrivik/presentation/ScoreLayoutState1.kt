package com.velravio.talrivik.presentation

import com.velravio.talrivik.domain.data.SBInitDataResult
import com.velravio.talrivik.presentation.mapper.SBScoredBoardMapper

@Suppress("RedundantSuspendModifier")
/**
 * Builds the score board layout state from both cards, the bet amount and
 * the multipliers of the init result.
 */
internal class ScoreLayoutState1 {
    /**
     * Only the success result is accepted, because the multipliers are needed and are read from it
     * alone.
     */
    suspend fun invoke(cardA: SBCardState, cardB: SBCardState, betAmount: SBBetAmount, result: SBInitDataResult.Success): ScoreBoardLayoutState =
        SBScoredBoardMapper.createScoreLayoutState(cardA, cardB, betAmount, result.multipliers)
}
