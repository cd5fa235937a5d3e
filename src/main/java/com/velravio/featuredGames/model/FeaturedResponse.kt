package com.velravio.featuredGames.model

/**
 * One category of the featured games ranking (lobby/v1/games/getByRanking): its name, its widget
 * image and its games, best ranked first.
 */
data class FeaturedResponse(
    val name: String? = null,
    val widgetImageUrl: String? = null,
    val gameList: List<GameList>? = null,
) {
    /** A ranked game: its tile and the deep link that opens it in the lobby. */
    data class GameList(
        val displayName: String? = null,
        val imageUrl: String? = null,
        val deepLinkUrl: String? = null,
        val onlineUserCount: Int? = null,
    )
}
