package com.velravio.lobby.remote.models

/** A lobby tab. */
data class CategoriesResponse(
    val id: String? = null,
    val name: String? = null,
    val position: Int? = null,
)

/** A lobby banner: an image or an mp4 [imageUrl], and the game or link it opens. */
data class BannerDetailResponse(
    val id: Int? = null,
    val name: String? = null,
    val imageUrl: String? = null,
    val gameName: String? = null,
    val linkUrl: String? = null,
    val position: Int? = null,
)

/** The balance shown in the lobby header. */
data class WalletInfo(
    val balance: Double? = null,
    val currency: String? = null,
)

data class NotificationResponse(
    val id: Int? = null,
    val title: String? = null,
    val content: String? = null,
    val imageUrl: String? = null,
    val gameName: String? = null,
)

/** Games whose name matches a search, and games suggested beside them. */
data class SearchResultResponse(
    val data: List<GameDetails>? = null,
    val suggestions: List<GameDetails>? = null,
)

data class AddFavouriteRequest(val gameId: String?)

data class AddFavouriteResponse(
    val gameId: Int? = null,
    val isFavourite: Boolean? = null,
)

/** The favourites in their new order. */
data class UpdateFavouriteRequest(val gameIds: List<Int>)

data class RefreshTokenResponse(val accessToken: String? = null)
