package di

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Money as the pages show it: grouped thousands and two decimals ("1,234.50"). Amounts that come as
 * Long are in minor units (10000 = 1); "flexible" forms drop a zero fraction ("1,234").
 */
object AmountFormatter {
    private val UNIT = BigDecimal.valueOf(10000)

    private fun pattern(p: String) = DecimalFormat(p, DecimalFormatSymbols(Locale.US)).apply {
        roundingMode = RoundingMode.HALF_UP
    }

    @JvmStatic
    fun normalBigDecimal2String(amount: BigDecimal?): String = pattern("#,##0.00").format(amount ?: BigDecimal.ZERO)

    @JvmStatic
    fun format(amount: BigDecimal): String = normalBigDecimal2String(amount)

    /** A typed amount as a number (zero when it is empty or not a number). */
    @JvmStatic
    fun toAmount(amount: String?): BigDecimal = normalize(amount).toBigDecimalOrNull() ?: BigDecimal.ZERO

    /** A typed amount ("1,234.5") in the form the slip compares and parses ("1234.50"); empty when not a number. */
    @JvmStatic
    fun normalize(amount: String?): String =
        amount?.replace(",", "")?.trim()?.toBigDecimalOrNull()?.setScale(2, RoundingMode.HALF_UP)?.toPlainString() ?: ""

    @JvmStatic
    fun formatDecimal2StringFlexible(amount: BigDecimal?): String = pattern("#,##0.##").format(amount ?: BigDecimal.ZERO)

    @JvmStatic
    fun long2String(minor: Long): String = normalBigDecimal2String(toUnits(minor))

    @JvmStatic
    fun long2StringFlexible(minor: Long): String = formatDecimal2StringFlexible(toUnits(minor))

    @JvmStatic
    fun format(minor: Long): String = long2String(minor)

    /** A stake in units as an input field shows it: two decimals, not grouped. */
    @JvmStatic
    fun format(units: Double): String = pattern("0.00").format(units)

    @JvmStatic
    fun formatAmount(minor: Long): String = long2String(minor)

    /** An amount in whole units (a share price), grouped with two decimals. */
    @JvmStatic
    fun formatPrice(units: Long): String = normalBigDecimal2String(BigDecimal.valueOf(units))

    /** An amount in units given as text ("8.5"), grouped with two decimals. */
    @JvmStatic
    fun formatAmountString(units: String?): String = normalBigDecimal2String(units?.toBigDecimalOrNull())

    /** An amount in units given as text, in the minor units a request carries (10000 = 1). */
    @JvmStatic
    fun toRequestAmount(units: String?): Long =
        (units?.toBigDecimalOrNull() ?: BigDecimal.ZERO).multiply(UNIT).setScale(0, RoundingMode.HALF_UP).toLong()

    /** An amount given as text, as a number (0 when it is empty or not a number). */
    @JvmStatic
    fun toDouble(amount: String?): Double = amount?.toDoubleOrNull() ?: 0.0

    private fun toUnits(minor: Long) = BigDecimal.valueOf(minor).divide(UNIT, 4, RoundingMode.HALF_UP)
}
