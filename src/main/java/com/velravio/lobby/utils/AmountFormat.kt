package com.velravio.lobby.utils

import android.content.Context
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.VelraVioManager
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

object AmountFormat {
    private const val MILLION_FACTOR = 1000000L // 10^6

    /**
     * Formats a monetary balance or amount for display.
     *
     * @param balance The amount to format, can be null.
     * @param maxLength The maximum number of characters to be displayed.
     * @param millionFlag A flag to enable formatting for values of at least one million.
     * @param context A Context object required for formatting values of at least one million.
     * @return A formatted string representing the given balance.
     */
    fun formatBalance(balance: Double?, maxLength: Int, millionFlag: Boolean = false, context: Context? = null): String {
        return when {
            // Values below 1, including zero and negatives, always get exactly two decimals and
            // skip the million wording, e.g. 0.5 -> "0.50".
            balance != null && balance < 1 -> DecimalFormat("0.00", VelraVioManager.decimalFormatSymbols).format(balance)
            millionFlag && context != null -> {
                // toLong truncates toward zero, so 2,999,999.99 -> 2. A null balance yields 0 and
                // falls through to formatLargeAmount.
                val millionFactorValue = balance?.toLong()?.div(MILLION_FACTOR) ?: 0
                // Only 1 to 999 million gets the word form; a billion or more falls back to the
                // numeric format.
                if (millionFactorValue in 1..999) {
                    val notificationMillion = context.getString(R.string.lobby_notification_million_cms)
                    val millionReplaceText = context.getString(R.string.lobby_notification_million_text)
                    "$millionFactorValue ${CMSUpdate.findValue(notificationMillion, millionReplaceText)}"
                } else {
                    formatLargeAmount(balance, maxLength)
                }
            }
            else -> formatLargeAmount(balance, maxLength)
        }
    }

    /**
     * Formats large monetary amounts by applying a format with two decimal places.
     * If the formatted string exceeds the maximum length, it is truncated and ellipses are appended.
     */
    private fun formatLargeAmount(amount: Double?, maxLength: Int): String {
        // BigDecimal(Double) keeps the exact binary value, so the rounding is applied to that
        // value. HALF_EVEN rounds ties to the even digit.
        val roundedAmount = amount?.let { BigDecimal(it).setScale(2, RoundingMode.HALF_EVEN) }
        // Grouped with two decimals, e.g. 1234.5 -> "1,234.50".
        val formattedAmount = DecimalFormat("###,###.00", VelraVioManager.decimalFormatSymbols).format(roundedAmount)

        return if (formattedAmount.length > maxLength) {
            // The result can be maxLength + 2 characters long, e.g. "1,234,567.00" with maxLength
            // 8 -> "1,234,56..".
            formattedAmount.substring(0, maxLength) + ".."
        } else {
            formattedAmount
        }
    }
}
