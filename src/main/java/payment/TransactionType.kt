package payment

/** The direction of a payment, as the channel calls name it. */
enum class TransactionType(val value: Int) {
    DEPOSIT(1),
    WITHDRAW(2),
}
