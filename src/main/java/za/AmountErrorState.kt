package za

/** What is wrong with the typed withdrawal amount; the display amounts are formatted for the hint. */
sealed class AmountErrorState {
    object None : AmountErrorState()
    data class ExceedsMax(val amount: String) : AmountErrorState()
    data class BelowMin(val amount: String) : AmountErrorState()
    /** More than the wallet balance. */
    object DrawRange : AmountErrorState()
    /** More than the balance left once the fee is taken. */
    data class InsufficientBalance(val amount: String) : AmountErrorState()
    /** The balance is unknown, so no withdrawal can be checked. */
    object Ineligible : AmountErrorState()
}
