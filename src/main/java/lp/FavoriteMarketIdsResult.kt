package lp

/** The ids of the markets the player marked as favourites, for the sport they were asked for. */
data class FavoriteMarketIdsResult(
    @JvmField val sportId: Int,
    @JvmField val marketIds: List<String>,
)
