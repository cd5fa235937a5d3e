package uistate

/** The cash-back note of a deposit: what this amount earns, or from which amount (minor units) any is paid. */
sealed class ShortcutItem {
    data class WithCashBack(val amount: String, val cashBack: String) : ShortcutItem()
    data class Currency(val minAmount: Long, val currency: String) : ShortcutItem()
}
