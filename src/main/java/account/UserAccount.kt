package account

/** The signed-in user as the main app hands it to the games. */
data class UserAccount(
    val userId: String,
    val accessToken: String?,
    val nickname: String? = null,
    val currency: String? = null,
)
