/*
 * Builds the footer's display strings from the wallet, the two card states and the current bet
 * amount: the balance gets the wallet currency as a prefix, and bet and win are totals over only
 * the cards that exist.
 */
package com.velravio.talrivik.presentation.mapper

import com.velravio.common.framework.StableBigDecimal
import com.velravio.common.framework.formatedString
import com.velravio.talrivik.domain.data.SBBetResult
import com.velravio.talrivik.domain.data.SBWalletGift
import com.velravio.talrivik.presentation.SBBetAmount
import com.velravio.talrivik.presentation.SBCardState
import com.velravio.talrivik.presentation.SBFooterState

import java.math.BigDecimal

object SBFooterMapper {
    /**
     * Folds the selected amounts into a plain BigDecimal that starts at zero, so an empty list
     * totals zero; for example, bets of 1 and 2 give 3.
     */
    private fun <T> List<T>.stableBigDecimalSumOf(selector: (T) -> StableBigDecimal): StableBigDecimal {
        var sum = BigDecimal.valueOf(0L)
        for (element in this) {
            sum = sum.add(selector(element).value)
        }
        return StableBigDecimal(sum)
    }

    fun createFooterState(
        wallet: SBWalletGift,
        firstCard: SBCardState,
        secondCard: SBCardState,
        currentBetAmount: SBBetAmount,
        betResult: SBBetResult,
    ): SBFooterState {
        // NoCard slots are dropped here, so they add nothing to either total.
        val betOfCards = listOfNotNull(firstCard as? SBCardState.HaveCard, secondCard as? SBCardState.HaveCard)
        return SBFooterState(
            balance = "${wallet.currency} " +
                wallet.balance.formatedString(SCALE),
            bet = betOfCards.stableBigDecimalSumOf { it.betValue }.formatedString(SCALE),
            win = betOfCards.stableBigDecimalSumOf { it.wonValue }.formatedString(SCALE),
            showUseGiftButton = currentBetAmount is SBBetAmount.Gift,
            isGift = betResult.isGift,
        )
    }

    private const val SCALE = 2
}
