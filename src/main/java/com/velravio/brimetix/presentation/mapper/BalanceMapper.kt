/*
 * Turns a stream of wallet snapshots into display-ready balance state. Each snapshot is paired
 * with the previous one to get a signed change, and both the balance and the change are rendered
 * as two-decimal strings with thousand separators. The public extension only delegates to the
 * private flow builder, which uses the private formatting helpers.
 */
package com.velravio.brimetix.presentation.mapper

import com.velravio.common.ui.useramount.BalanceUIState
import com.velravio.brimetix.domain.data.NNDUserWalletGift
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.scan
import kotlin.math.abs

/**
 * UI Mapper for Balance-related UI state.
 */
internal interface BalanceMapper {

    /**
     * Accumulator for the scan step. The default instance with a null balance is the seed, so the
     * first real snapshot has no previous balance and gets a null diff.
     */
    data class UserBalance(
        val currency: String = "",
        val balance: Double? = null,
        val diff: Double? = null
    )

    /**
     * Converts wallet gift flow to balance UI state.
     */
    fun StateFlow<NNDUserWalletGift>.toBalanceUIState(): Flow<BalanceUIState> {
        return createBalanceUIStateFlow(this)
    }

    /**
     * Creates a flow of BalanceUIState from wallet gift flow.
     * Uses scan-like pattern to accumulate balance and calculate diff.
     */
    private fun createBalanceUIStateFlow(
        src: StateFlow<NNDUserWalletGift>
    ): Flow<BalanceUIState> {
        // scan emits its seed before any snapshot, and drop(1) removes that empty UserBalance so
        // the UI never gets a blank state; for example, snapshots 100.0 then 80.5 yield diffs null
        // and -19.5.
        return src
            .scan(UserBalance()) { balance, walletGift ->
                UserBalance(
                    currency = walletGift.currency,
                    balance = walletGift.balance,
                    diff = balance.balance?.let { walletGift.balance - it }
                )
            }
            .drop(1)
            .map { b ->
                val positiveDiff = b.diff?.let { it <= 0.0 }.let {
                    // A null diff (first snapshot) counts as an increase, while zero counts as a
                    // decrease, so an unchanged balance shows as "- 0.00" with isIncreased false.
                    if (it != null) !it else true
                }

                val signum = if (positiveDiff) "+" else "-"
                val absDiff = b.diff?.let { abs(it) }

                // Calculate display strings
                val diffDisplay = absDiff?.let { formatAmountDisplay(it) } ?: ""

                // On the first snapshot diffDisplay is empty, so diffBalance is just the sign and
                // a space; a missing balance is shown as 0.00.
                BalanceUIState(
                    currency = b.currency,
                    balance = formatAmountDisplay(b.balance ?: 0.0),
                    diffBalance = "$signum $diffDisplay",
                    isIncreased = positiveDiff
                )
            }
    }

    /**
     * Formats amounts with two decimals, rounding half up.
     */
    private fun formatAmount(amount: Double): String {
        // Fixed English symbols keep comma grouping and a dot decimal whatever the device locale,
        // so 1234.5 becomes "1,234.50".
        val symbols = DecimalFormatSymbols(java.util.Locale.ENGLISH)
        val decimalFormat = DecimalFormat("#,##0.00", symbols)
        decimalFormat.roundingMode = RoundingMode.HALF_UP
        return decimalFormat.format(amount)
    }

    /**
     * Formats balance display amounts (with thousand separators).
     */
    private fun formatAmountDisplay(amount: Double): String {
        return formatAmount(amount)
    }
}
