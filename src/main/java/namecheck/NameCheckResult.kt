package namecheck

/** Whether the account's name matches the name of its verified identity, with both names. */
data class NameCheckResult(
    val matched: Boolean,
    val accountName: String?,
    val verifiedName: String?,
)
