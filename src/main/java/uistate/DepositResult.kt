/*
 * A deposit ends in one of three ways: Success with its channel and account, one of five outcomes
 * that carry only a message, or NetworkError, which carries nothing.
 */
package uistate

import za.PaymentMethodItem

/** The answer to a deposit request. */
sealed class DepositResult {
    /**
     * Only this case has a trade id, and it may be null.
     */
    data class Success(val tradeId: String?, val channel: PaymentMethodItem, val accountNumber: String) : DepositResult()
    data class Pending(val message: String) : DepositResult()
    data class Rejected(val message: String) : DepositResult()
    data class Restricted(val message: String) : DepositResult()
    data class Limit(val message: String) : DepositResult()
    data class Failed(val message: String) : DepositResult()
    object NetworkError : DepositResult()
}
