package qk

/**
 * A personal page as the back end answers it: the name and picture it shows, whether it is public, its owner and the
 * share code that names it in links.
 */
data class PersonalProfile(
    val nickname: String?,
    val avatarUrl: String?,
    val personalPageEnabled: Boolean,
    val userId: String? = null,
    val shareCode: String? = null,
)
