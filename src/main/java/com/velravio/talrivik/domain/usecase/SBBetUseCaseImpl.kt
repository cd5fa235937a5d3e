/*
 * Builds a bet request from two cards and a stake, sends it through the repository and turns the
 * response into an SBBetResult. Cards without data are dropped before the request is built. A gift
 * stake adds its gift id and amount to the request. Whether a gift id was set decides the result's
 * gift flag.
 */
package com.velravio.talrivik.domain.usecase

import com.velravio.common.business.repositories.Results
import com.velravio.common.business.repositories.asResults
import com.velravio.common.business.repositories.handleSuccessData
import com.velravio.common.framework.StableBigDecimal
import com.velravio.talrivik.data.dto.SBBetRequest
import com.velravio.talrivik.data.dto.SBBetResponseDTO
import com.velravio.talrivik.data.dto.SBTicketDTO
import com.velravio.talrivik.data.dto.SBUserSelectionDTO
import com.velravio.talrivik.data.repo.TalriVikRepository
import com.velravio.talrivik.domain.data.SBBetResult
import com.velravio.talrivik.presentation.SBBetAmount
import com.velravio.talrivik.presentation.SBCardData
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.collections.immutable.toImmutableList

class SBBetUseCaseImpl(private val repo: TalriVikRepository) : SBBetUseCase {

    /**
     * Returns a card's number rows, or null for NoData so that listOfNotNull in invoke skips that
     * card.
     */
    private fun getList(data: SBCardData): List<List<Int>>? {
        return when (data) {
            is SBCardData.HaveData -> data.numbers
            SBCardData.NoData ->null
        }
    }

    fun SBBetResponseDTO.toSBBetResponse(isGift: Boolean): SBBetResult {
        // A missing extraBallPrice becomes zero rather than null.
        val price = result.extraBallPrice?.let { StableBigDecimal(BigDecimal.valueOf(it)) }
            ?: StableBigDecimal.ZERO
        // Numbers are split into rows of 12 per ticket
        val list = result.numbers.chunked(12).map { it.toImmutableList() }.toImmutableList()
        // Any payout whose magnitude exceeds 0.0001 counts as a win: 0.00005 gives false, while
        // 0.5 or -0.5 gives true.
        val haveWin = Math.abs(payoutAmount) > 0.0001
        return SBBetResult(id, isGift, list, price, currency, haveWin)
    }



    override operator fun invoke(
        card1: SBCardData,
        card2: SBCardData,
        betAmount: SBBetAmount,
        updatedAt: Long
    ): Flow<Results<SBBetResult>> {
        // The full stake is sent for both variants, and a Gift stake sends the same value again as
        // giftAmountD.
        val betAmountD = betAmount.amount.toDouble()
        var giftId: String? = null
        var giftAmountD: Double? = null
        when (betAmount) {
            is SBBetAmount.Amount -> {

            }
            is SBBetAmount.Gift -> {
                giftId = betAmount.gift.giftId
                giftAmountD = betAmount.amount.toDouble()
            }
        }
        // Two HaveData cards give two tickets, one NoData card gives one, and two NoData cards
        // give an empty ticket list.
        val ticketList = listOfNotNull(getList(card1), getList(card2))
            .map { SBTicketDTO(it) }
        return repo.bet(SBBetRequest(
            SBUserSelectionDTO(ticketList),
            betAmountD,
            giftAmountD,
            giftId = giftId,
            updatedAt = updatedAt
        ))
            .map { it.handleSuccessData().toSBBetResponse(giftId != null) }
            .asResults()
    }
}
