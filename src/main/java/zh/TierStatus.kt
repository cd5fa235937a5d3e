package zh

/** A verification tier's state for the user: done, open to start, under review, or refused. */
enum class TierStatus {
    PASSED,
    AVAILABLE,
    PENDING,
    FAILED,
}
