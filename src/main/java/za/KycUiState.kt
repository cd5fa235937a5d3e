package za

/** The user's KYC state as the pages show it: the audit of the identity materials (0 none, as the server counts). */
data class KycUiState(val auditInfo: AuditInfo?) {
    data class AuditInfo(val auditStatus: Int)
}
