package com.velravio.talrivik.presentation.mapper

import com.velravio.common.framework.StableBigDecimal
import com.velravio.common.framework.formatedString
import com.velravio.talrivik.domain.SBConst
import com.velravio.talrivik.domain.SbFSM
import com.velravio.talrivik.domain.data.SBCardRequiredData
import com.velravio.talrivik.presentation.CardItemState
import com.velravio.talrivik.presentation.NumberSelectionState
import com.velravio.talrivik.presentation.NumberState
import com.velravio.talrivik.presentation.SBCardData
import com.velravio.talrivik.presentation.SBCardRowState
import com.velravio.talrivik.presentation.SBCardState

import kotlin.random.Random

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

interface SBCardMapper {
    val secureRandom: Random

    /**
     * Takes the current state and whether each of the two card slots is filled, and decides if
     * cards may be regenerated: between rounds, with a card to regenerate.
     */
    fun canRebuildCard(fsm: SbFSM, firstHave: Boolean, secondHave: Boolean): Boolean =
        (fsm == SbFSM.Init || fsm == SbFSM.ShowResult) && (firstHave || secondHave)

    /** A card of three rows of five distinct numbers out of the pool's, each row in order. */
    fun createRandomCard(): SBCardData =
        SBCardData.HaveData(
            (1..SBConst.ALL_BALL).shuffled(secureRandom)
                .take(ROW_SIZE * NUMBER_COUNT_PER_ROW)
                .chunked(NUMBER_COUNT_PER_ROW)
                .map { it.sorted().toImmutableList() }
                .toImmutableList(),
        )

    /**
     * Derives a card's UI state from its data, the served balls and the required round data: a
     * number is marked once served, or once it is among the extra balls; a row whose numbers are all
     * marked is a full line, and the card wins its stake times the multiplier for its full lines.
     */
    fun SBCardData.toCardState(
        serveBall: ImmutableList<Int>,
        data: SBCardRequiredData,
    ): SBCardState = when (this) {
        SBCardData.NoData -> SBCardState.NoCard(editable = false)
        is SBCardData.HaveData -> {
            val extra = data.extraBallResult.balls
            val rows = numbers.map { row ->
                SBCardRowState(
                    cardItems = row.map { number ->
                        CardItemState(
                            NumberState.Number(number),
                            when (number) {
                                in serveBall -> NumberSelectionState.Selected
                                in extra -> NumberSelectionState.ExtraSelected
                                else -> NumberSelectionState.Unselected
                            },
                        )
                    }.toImmutableList(),
                    isWinLine = row.all { it in serveBall || it in extra },
                )
            }.toImmutableList()
            val winLine = rows.count { it.isWinLine }
            val won = if (winLine == 0) {
                StableBigDecimal.ZERO
            } else {
                data.stakeAmount * (data.payouts.getOrNull(winLine - 1) ?: StableBigDecimal.ZERO)
            }
            SBCardState.HaveCard(
                cardItems = rows,
                bet = data.stakeAmount.formatedString(SCALE),
                won = won.formatedString(SCALE),
                betValue = data.stakeAmount,
                wonValue = won,
                winLine = winLine,
            )
        }
    }

    companion object {
        private const val NUMBER_COUNT_PER_ROW = 5

        private const val COLUMN_SIZE = 9

        private const val ROW_SIZE = 3

        private const val SCALE = 2
    }
}
