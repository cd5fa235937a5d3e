package com.velravio.compose.lobbyv2.models

/** The lobby home: its sections in order. */
data class LobbyV2HomeModel(
    var result: List<LobbyV2HomeItemModel>? = null,
)

/** One section of the lobby home: a row of games or of providers. */
data class LobbyV2HomeItemModel(
    val key: String? = null,
    val sectionId: Int? = null,
    val sectionName: String? = null,
    val name: String? = null,
    var gameListVO: List<LobbyV2GameDetailsModel>? = null,
    val providerList: List<LobbyV2ProviderDetailsModel>? = null,
    val limit: Int? = null,
    val total: Int? = null,
    val showAll: Boolean? = null,
)

/** A game as the new lobby lists it. */
data class LobbyV2GameDetailsModel(
    val id: Int? = null,
    val gameId: Int? = null,
    val name: String? = null,
    val displayName: String? = null,
    val categoryName: String? = null,
    val imageUrl: String? = null,
    val providerName: String? = null,
    var isFavourite: Boolean? = null,
    val onlineUserCount: Int? = null,
)

data class LobbyV2CategoryItemModel(
    val id: Int? = null,
    val name: String? = null,
    val icon: String? = null,
    val iconActive: String? = null,
    val index: Int? = null,
    val isTab: Boolean? = null,
)

data class LobbyV2ProviderDetailsModel(
    val id: Int? = null,
    val name: String? = null,
    val imageUrl: String? = null,
)

data class LobbyV2ProviderGamesResponseModel(
    val provider: LobbyV2ProviderDetailsModel? = null,
    val gameListVO: List<LobbyV2GameDetailsModel>? = null,
    val total: Int? = null,
)

data class LobbyV2SearchResultsModel(
    val gameList: List<LobbyV2GameDetailsModel>? = null,
)

data class LobbyV2AddFavouritesResponse(
    val gameId: Int? = null,
)

/** The lobby's settings from the back end. */
data class LobbyConfig(
    val pageSize: Int? = null,
)
