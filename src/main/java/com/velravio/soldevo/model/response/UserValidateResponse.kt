package com.velravio.soldevo.model.response

/** spin-to-win/v1/user/validate: may the signed-in user play, and who the user is. */
data class UserValidateResponse(
    val isAllowedToPlay: Boolean?,
    val userId: String?,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val nickName: String?,
    val avatarUrl: String?,
    val userGroup: String?,
    val currency: Currency?,
) {
    /** The user's currency: its code and the decimals its amounts are shown with. */
    data class Currency(
        val name: String?,
        val decimals: Int?,
    )
}
