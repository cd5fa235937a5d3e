package za

/** The withdrawable balance as shown, and the back office's note on it. */
data class WithdrawInfoState(val balance: String, val content: String?) {
    companion object {
        /** No withdrawal limit applies (nothing to show). */
        @JvmField
        val INFO_NULL = WithdrawInfoState("", null)
    }
}
