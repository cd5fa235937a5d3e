package za

import xa.KycAuditInfo

/** The outcome of pressing Withdraw: blocked by the KYC audit, or a withdrawal to confirm. */
sealed class WithdrawResultState {
    data class Blocked(val block: KycAuditInfo) : WithdrawResultState()
    data class Withdraw(
        val amount: String,
        val remainingBalance: String,
        val phone: String,
        val channelName: String,
        val payChId: Int,
    ) : WithdrawResultState()
}
