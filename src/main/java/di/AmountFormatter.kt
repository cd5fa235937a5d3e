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
    fun formatDecimal2StringFlexible(amount: BigDecimal?): String = pattern("#,##0.##").format(amount ?: BigDecimal.ZERO)

    @JvmStatic
    fun long2String(minor: Long): String = normalBigDecimal2String(toUnits(minor))

    @JvmStatic
    fun long2StringFlexible(minor: Long): String = formatDecimal2StringFlexible(toUnits(minor))

    @JvmStatic
    fun format(minor: Long): String = long2String(minor)

    @JvmStatic
    fun formatAmount(minor: Long): String = long2String(minor)

    private fun toUnits(minor: Long) = BigDecimal.valueOf(minor).divide(UNIT, 4, RoundingMode.HALF_UP)
}
