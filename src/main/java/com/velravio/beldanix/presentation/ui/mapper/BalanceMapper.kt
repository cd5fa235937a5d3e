/*
 * Maps wallet snapshots to balance display states. Each snapshot is paired with the previous one
 * to get the change, and both amounts are formatted as two-decimal strings. Because scan emits its
 * seed first, collectors see an empty currency and "0.00" before any real snapshot arrives.
 */
package com.velravio.beldanix.presentation.ui.mapper

import com.velravio.common.framework.StableBigDecimal
import com.velravio.common.ui.useramount.BalanceUIState
import com.velravio.beldanix.domain.data.RCUserWalletGift
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.StateFlow

internal interface BalanceMapper {
    fun StateFlow<RCUserWalletGift>.toBalanceUIState(): Flow<BalanceUIState> =
        buildBalanceUIStateFlow()

    private fun Flow<RCUserWalletGift>.buildBalanceUIStateFlow(): Flow<BalanceUIState> =
        // The diff is the change against the previous balance; none before the first known balance
        scan(UserBalance()) { previous, current ->
            UserBalance(
                currency = current.currency,
                balance = current.balance,
                diff = previous.balance?.let { StableBigDecimal(current.balance.value - it.value) }
            )
        }.map { scanned ->
            val positive = scanned.diff?.value.lessThanOrEqualTo(StableBigDecimal.ZERO.value).not()
            val symbol = if (positive) "+" else "-"
            // The sign is carried by symbol, so only the magnitude is formatted. A drop from 12.50
            // to 10.00 gives a diff of -2.50 and shows as "- 2.50".
            val value = scanned.diff?.value?.abs()?.toAmountString().orEmpty()
            return@map BalanceUIState(
                currency = scanned.currency,
                balance = (scanned.balance ?: StableBigDecimal.ZERO).value.toAmountString(),
                diffBalance = "$symbol $value",
                isIncreased = positive
            )
        }

    private fun BigDecimal?.lessThanOrEqualTo(other: BigDecimal): Boolean {
        return this?.compareTo(other)?.let { it <= 0 } ?: false
    }

    private fun BigDecimal.toAmountString(): String {
        val formatter = DecimalFormat(
            "#,##0.00",
            DecimalFormatSymbols(Locale.ENGLISH)
        ).apply { roundingMode = RoundingMode.HALF_UP }

        // The value goes through Double first, so 1234.567 prints as "1,234.57" with English
        // grouping whatever the device locale.
        return formatter.format(this.toDouble())
    }

    private data class UserBalance(
        val currency: String = "",
        val balance: StableBigDecimal? = null,
        val diff: StableBigDecimal? = null
    )
}
