package analyticsmodel

/** One analytics event kept on the device until it is uploaded: its row id, name, JSON parameters and time. */
data class LogEvent(
    val id: Long,
    val name: String,
    val params: String,
    val createdAt: Long,
)
