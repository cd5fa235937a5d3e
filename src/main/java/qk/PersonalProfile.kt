package qk

/** The signed-in user's personal page as the back end answers it: the name and picture it shows, and whether it is public. */
data class PersonalProfile(
    val nickname: String?,
    val avatarUrl: String?,
    val personalPageEnabled: Boolean,
)
