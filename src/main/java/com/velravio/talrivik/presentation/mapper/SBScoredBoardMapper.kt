/*
 * Builds the score board with one entry per lines-to-win count in the SBConst list.
 * createScoreLayoutState pairs each count with the multiplier at the same index and the bet
 * amount. createBoardState turns that prize and the two cards into a Win or Default entry.
 */
package com.velravio.talrivik.presentation.mapper

import com.velravio.common.framework.StableBigDecimal
import com.velravio.common.framework.formatedString
import com.velravio.talrivik.domain.SBConst
import com.velravio.talrivik.presentation.SBBetAmount
import com.velravio.talrivik.presentation.SBCardState
import com.velravio.talrivik.presentation.ScoreBoardLayoutState
import com.velravio.talrivik.presentation.ScoreBoardState

import java.math.BigDecimal

import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.ImmutableList

object SBScoredBoardMapper {

    fun createScoreLayoutState(
        card1: SBCardState,
        card2: SBCardState,
        betAmount: SBBetAmount,
        multipliers: ImmutableList<StableBigDecimal>,
    ): ScoreBoardLayoutState {
        // A missing multiplier for an index counts as zero, so that entry shows a zero amount; for
        // example, multiplier 10 at bet 2 passes 20 on.
        return ScoreBoardLayoutState(
            boardList = (
                SBConst.SCORE_BOARD_LINES_TO_WIN.mapIndexed { index, count ->
                    createBoardState(
                        (multipliers.getOrNull(index) ?: StableBigDecimal.ZERO) * betAmount.amount,
                        count,
                        card1,
                        card2,
                    )
                }
            ).toImmutableList(),
        )
    }

    private fun createBoardState(
        betAmount: StableBigDecimal,
        winLineCount: Int,
        firstCard: SBCardState,
        secondCard: SBCardState,
    ): ScoreBoardState {
        val betOfCards =
            listOfNotNull(firstCard as? SBCardState.HaveCard, secondCard as? SBCardState.HaveCard)
        // Counts only cards whose winLine equals this count exactly, so a card with three full
        // lines does not count toward the one-line entry.
        val winSize = betOfCards.fold(0) { acc, it ->
            if (it.winLine == winLineCount) acc + 1 else acc
        }
        val isWin = winSize > 0
        // amount scaled by 0.5 * (3 - number of cards in play)
        val progress = runCatching {
            (StableBigDecimal(BigDecimal.valueOf(0.5)) *
                (StableBigDecimal(BigDecimal.valueOf(3L)) -
                    StableBigDecimal(BigDecimal.valueOf(betOfCards.size.toLong())))) * betAmount
        }.getOrNull()
            ?: StableBigDecimal.ZERO
        // With 20 passed in, two cards show 10, one card shows 20 and no cards show 30; Win and
        // Default show the same amount.
        return if (isWin) ScoreBoardState.Win(
            amount = progress.formatedString(SCALE, true, false),
            count = winSize,
            linesToWin = winLineCount,
        ) else ScoreBoardState.Default(
            amount = progress.formatedString(SCALE, true, false),
            linesToWin = winLineCount,
        )
    }

    private const val SCALE = 2
}
