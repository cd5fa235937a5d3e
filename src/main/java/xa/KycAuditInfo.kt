package xa

/** The KYC audit state of the user's withdrawal materials, by the status code the server sends. */
enum class KycAuditInfo(val status: Int) {
    Unknown(-1),
    NotSubmitted(0),
    Pending(1),
    Reviewing(2),
    Approved(3),
    Rejected(4),
    Blocked(5),
    Passed(6),
    Missing(7),
    PendingVerification(8),
    VerificationFailed(9),
    NotBlocked(10);

    companion object {
        @JvmStatic
        fun fromStatus(status: Int?): KycAuditInfo = entries.firstOrNull { it.status == status } ?: Unknown
    }
}
