package xa

import java.math.BigDecimal

/** A mobile-money withdrawal request: number, amount (minor units), channel, express flag and remark. */
data class ShortcutItem(
    val phone: String,
    val amount: BigDecimal,
    val payChId: Int,
    val express: Int,
    val remark: String?,
)
