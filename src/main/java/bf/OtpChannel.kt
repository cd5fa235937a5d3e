package bf

/** A way a code can be sent (its id, as the send request names it, and the name the selector shows). */
data class OtpChannel(val channel: String, val name: String? = null)
