package za

import java.math.BigDecimal

/** The wallet balance: as shown and as an amount. */
data class BalanceInfoState(val balanceText: String, val amount: BigDecimal) {
    companion object {
        /** The balance could not be read. */
        @JvmField
        val AMOUNT_NULL = BalanceInfoState("--", BigDecimal.ZERO)
    }
}
