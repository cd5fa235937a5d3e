package common

import java.math.BigDecimal
import java.math.RoundingMode

/** Amount helpers of the pay pages and the bet slip. */
object AmountUtils {
    private val UNIT = BigDecimal.valueOf(10000L)

    @JvmStatic
    fun max(a: BigDecimal, b: BigDecimal): BigDecimal = if (a >= b) a else b

    /** An amount in units as a request carries it: in minor units (10000 = 1). */
    @JvmStatic
    fun toApiAmount(amount: BigDecimal): Long = amount.multiply(UNIT).setScale(0, RoundingMode.HALF_UP).toLong()

    /** An amount in minor units (10000 = 1) in units. */
    @JvmStatic
    fun toAmountDecimal(minor: Long): BigDecimal = BigDecimal.valueOf(minor).divide(UNIT)

    /** An amount rounded to two decimals. */
    @JvmStatic
    fun round(amount: BigDecimal): BigDecimal = amount.setScale(2, RoundingMode.HALF_UP)

    /** An amount as the footer shows it: two decimals, not grouped. */
    @JvmStatic
    fun toDisplayString(amount: BigDecimal): String = round(amount).toPlainString()
}
