package ig

/** The signed-in user a screen shows data for. */
data class UserAccount(val userId: String)
