/*
 * Formats each TGUserBalance into a BalanceUIState using the view model's formatDouble. A null
 * balance shows as zero, and the difference becomes a sign, an absolute amount and an isIncreased
 * flag.
 */
package com.velravio.goldmine

import com.velravio.common.ui.useramount.BalanceUIState
import com.velravio.goldmine.data.domain.TGUserBalance
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.abs

internal class GoldmineBalanceMapCollector(private val downstream: FlowCollector<BalanceUIState>,
                                  private val model: TheGoldmineViewModel
) :
    FlowCollector<TGUserBalance> {
    override suspend fun emit(value: TGUserBalance) {
        with(value) {
            // True when a difference exists and it is not greater than zero
            val diffPositive = diff?.let { !(it.toDouble() > 0) } ?: false
            // For example, diff -2.5 gives prefix "-", amount formatDouble(2.5) and isIncreased
            // false, and a zero diff also takes "-". A null diff yields "+ " with an empty amount
            // and isIncreased true.
            val diffPrefix = if(diffPositive) "-" else "+"
            val amountDifference = diff?.let{ model.formatDouble(abs(it.toDouble())) } ?: ""
            downstream.emit(
                BalanceUIState(
                    currency = currency,
                    balance = model.formatDouble(balance?.toDouble() ?: 0.0),
                    isIncreased = !diffPositive,
                    diffBalance = "$diffPrefix $amountDifference",
                )
            )
        }
    }
}
