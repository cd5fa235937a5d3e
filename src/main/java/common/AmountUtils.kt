package common

import java.math.BigDecimal

/** Amount helpers of the pay pages. */
object AmountUtils {
    @JvmStatic
    fun max(a: BigDecimal, b: BigDecimal): BigDecimal = if (a >= b) a else b
}
