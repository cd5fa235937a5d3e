package com.velravio.commons.utils

import android.content.Context
import android.widget.TextView
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.VelraVioManager
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

object AmountFormat {
    private const val MILLION_FACTOR = 1000000L // 10^6

    private fun format(pattern: String, amount: Double, mode: RoundingMode): String =
        DecimalFormat(pattern, VelraVioManager.decimalFormatSymbols).apply { roundingMode = mode }
            .format(BigDecimal.valueOf(amount))

    /** An amount as shown to the user: grouped, two decimals, never rounded up (1234.567 -> 1,234.56). */
    fun amountDisplay(amount: Double?): String = format("#,##0.00", amount ?: 0.0, RoundingMode.DOWN)

    /** Groups the whole part of a number written as text, keeping its decimals ("12345.5" -> "12,345.5"). */
    fun addCommas(amount: String): String {
        val negative = amount.startsWith("-")
        val digits = amount.removePrefix("-").replace(",", "")
        val whole = digits.substringBefore('.')
        val decimals = digits.substringAfter('.', "")
        val grouped = whole.reversed().chunked(3).joinToString(",").reversed()
        return (if (negative) "-" else "") + grouped + (if (digits.contains('.')) ".$decimals" else "")
    }

    fun addCommas(amount: Double): String = format("#,##0.00", amount, RoundingMode.HALF_UP)

    /** A limit as text: grouped, with its decimals only when it has some ("1000.0" -> "1,000"). */
    fun addCommasSpinLimit(amount: String): String {
        val value = amount.replace(",", "").toBigDecimalOrNull() ?: return amount
        return DecimalFormat("#,##0.##", VelraVioManager.decimalFormatSymbols).format(value)
    }

    /** Two decimals, no grouping (2.5 -> "2.50"). */
    fun trailingWithoutFormat(amount: Double): String = format("0.00", amount, RoundingMode.HALF_EVEN)

    fun trailingWithoutFormatHalfUp(amount: Double): String = format("0.00", amount, RoundingMode.HALF_UP)

    fun trailingWithoutFormatDown(amount: Double): String = format("0.00", amount, RoundingMode.DOWN)

    /** Grouped, two decimals, half up. */
    fun trailingHalfUp(amount: Double): String = format("#,##0.00", amount, RoundingMode.HALF_UP)

    fun trailingWithDecimal(amount: Double): String = format("#,##0.00", amount, RoundingMode.HALF_EVEN)

    /** Grouped, at least one decimal and at most two (5 -> "5.0", 5.25 -> "5.25"). */
    fun trailingOneDecimalZero(amount: Double): String = format("#,##0.0#", amount, RoundingMode.HALF_UP)

    /** The plain number without trailing zeros (2.50 -> "2.5", 3.0 -> "3"). */
    fun removeExtraZeros(amount: Double): String =
        BigDecimal.valueOf(amount).stripTrailingZeros().toPlainString()

    /** A chip's label: thousands as K and millions as M (500 -> "500", 1000 -> "1K", 2500000 -> "2.5M"). */
    fun chipAmountFormat(amount: Long): String {
        val short = DecimalFormat("0.#", VelraVioManager.decimalFormatSymbols).apply { roundingMode = RoundingMode.DOWN }
        return when {
            amount >= MILLION_FACTOR -> short.format(amount.toDouble() / MILLION_FACTOR) + "M"
            amount >= 1000 -> short.format(amount.toDouble() / 1000) + "K"
            else -> amount.toString()
        }
    }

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
        val roundedAmount = BigDecimal(amount ?: 0.0).setScale(2, RoundingMode.HALF_EVEN)
        // Grouped with two decimals, e.g. 1234.5 -> "1,234.50".
        val formattedAmount = DecimalFormat("###,##0.00", VelraVioManager.decimalFormatSymbols).format(roundedAmount)

        return if (formattedAmount.length > maxLength) {
            // The result can be maxLength + 2 characters long, e.g. "1,234,567.00" with maxLength
            // 8 -> "1,234,56..".
            formattedAmount.substring(0, maxLength) + ".."
        } else {
            formattedAmount
        }
    }
}

/** Shows a formatted amount after its sign ("+ " or "- "). */
fun setSignedAmount(sign: String, amount: String, textView: TextView) {
    textView.text = sign + amount
}
