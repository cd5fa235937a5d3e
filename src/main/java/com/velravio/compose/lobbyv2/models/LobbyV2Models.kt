package com.velravio.compose.lobbyv2.models

/** The lobby home: its sections in order. */
data class LobbyV2HomeModel(
    var result: List<LobbyV2HomeItemModel>? = null,
)

/** One section of the lobby home: a row of games or of providers. */
data class LobbyV2HomeItemModel(
    val key: String = "",
    val sectionId: Int = 0,
    val sectionName: String = "",
    val name: String? = null,
    val listType: String? = null,
    val categoryId: Int = 0,
    var gameListVO: List<LobbyV2GameDetailsModel>? = null,
    var providerList: List<LobbyV2ProviderDetailsModel>? = null,
    val limit: Int = 0,
    val total: Int = 0,
    var totalGamesCount: Int = 0,
    var isVisible: Boolean = true,
    val showAll: Boolean = false,
)

/** A game as the new lobby lists it. */
data class LobbyV2GameDetailsModel(
    val id: Int = 0,
    val gameId: Int = 0,
    val name: String? = null,
    val displayName: String? = null,
    val categoryId: Int = 0,
    val categoryName: String? = null,
    val imageUrl: String? = null,
    val providerName: String? = null,
    val launchRate: Int? = null,
    var isFavourite: Boolean? = null,
    val onlineUserCount: Int? = null,
)

data class LobbyV2CategoryItemModel(
    val id: Int = 0,
    val name: String = "",
    val icon: String? = null,
    val iconActive: String? = null,
    val imageUrl: String? = null,
    val lightImageUrl: String? = null,
    val index: Int = 0,
    val isTab: Boolean = false,
)

data class LobbyV2ProviderDetailsModel(
    val id: Int = 0,
    val name: String = "",
    val darkImageUrl: String? = null,
    val lightImageUrl: String? = null,
    val totalGamesCount: Int = 0,
    val isVisible: Boolean = true,
)

/** One page of a provider's games, and how many it has. */
data class LobbyV2ProviderGamesResponseModel(
    val data: List<LobbyV2GameDetailsModel>? = null,
    val total: Int? = null,
)

/** Games matching a search, and games suggested beside them. */
data class LobbyV2SearchResultsModel(
    var data: List<LobbyV2GameDetailsModel>? = null,
    var suggestions: List<LobbyV2GameDetailsModel>? = null,
)

data class LobbyV2AddFavouritesResponse(
    val gameId: Int? = null,
)

/** The lobby's settings from the back end. */
data class LobbyConfig(
    val pageSize: Int? = null,
)
