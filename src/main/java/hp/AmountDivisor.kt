package hp

import java.math.BigDecimal

/** Amounts come in minor units: this many make one unit of the currency. */
object AmountDivisor {
    @JvmField
    val VALUE: BigDecimal = BigDecimal.valueOf(10000)
}
