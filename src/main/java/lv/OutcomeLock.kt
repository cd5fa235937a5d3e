package lv

/** Why an outcome takes no bets. */
object OutcomeLock {
    enum class LockReason {
        /** Its market is suspended or closed. */
        MARKET_INACTIVE,

        /** The outcome itself is not active. */
        OUTCOME_INACTIVE,
    }
}
