package lk

import di.AmountFormatter

/** Amounts that come as text, as the pages show money ("1,234.50"); text that is no number stays as it is. */
object TextFormatter {
    @JvmStatic
    fun format(amount: String): String =
        amount.toBigDecimalOrNull()?.let { AmountFormatter.normalBigDecimal2String(it) } ?: amount
}
