package sb

import com.elnetia.plugin.elmelio.data.Bet

/** Whether a bet's cash-out offer can be taken, from its offer's status; a huge combo only through the phase-3 api. */
object CashableChecker {
    sealed class Result
    object Cashable : Result()
    data class NotCashable(val reason: String?) : Result()

    private const val STATUS_UNAVAILABLE = 0

    fun checkCashoutType(bet: Bet, isPhase3ApiEnabled: Boolean): Result = when {
        bet.cashOut == null || bet.cashOut.status() == STATUS_UNAVAILABLE -> NotCashable(bet.reason)
        bet.isHugeCombo && !isPhase3ApiEnabled -> NotCashable(bet.reason)
        else -> Cashable
    }
}
