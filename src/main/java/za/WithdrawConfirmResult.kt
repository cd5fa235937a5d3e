/*
 * Gathers the outcomes of a confirmed withdrawal into one sealed type, so a when expression over
 * it must handle every case. Confirm carries the receipt details, Pending and NetworkError carry
 * nothing, and each remaining case carries only a message to show.
 */
package za

/** The answer to a confirmed withdrawal, by the trade status or business code the server sent. */
sealed class WithdrawConfirmResult {
    data class Confirm(
        val amount: String,
        val bankName: String,
        val maskedPhone: String,
        val tradeId: String,
        val bizCode: Int,
    ) : WithdrawConfirmResult()
    object Pending : WithdrawConfirmResult()
    object NetworkError : WithdrawConfirmResult()
    data class Expired(val message: String) : WithdrawConfirmResult()
    data class Declined(val message: String) : WithdrawConfirmResult()
    data class Failed(val message: String) : WithdrawConfirmResult()
    data class Rejected(val message: String) : WithdrawConfirmResult()
    data class Warning(val message: String) : WithdrawConfirmResult()
    data class Timeout(val message: String) : WithdrawConfirmResult()
    data class Blocked(val message: String) : WithdrawConfirmResult()
    data class OtherError(val message: String) : WithdrawConfirmResult()
}
