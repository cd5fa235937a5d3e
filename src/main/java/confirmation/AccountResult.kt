package confirmation

/**
 * The account's confirmed name as the back end answers it (or as the app submits it): [code] and [message] say how the
 * confirmation went (5000: the request failed, [message] says why).
 */
data class AccountResult @JvmOverloads constructor(
    val code: Int,
    val message: String?,
    val firstName: String? = null,
    val lastName: String? = null,
)
