package hk

import android.content.Context

/** The user's favourite leagues, in the order of the last favourites summary loaded ([gk.FavoriteSummaryRepository]). */
object FavoriteSortHelper {
    @Volatile
    private var leagueIds: List<String?> = emptyList()

    @JvmStatic
    fun setLeagues(ids: List<String?>) {
        leagueIds = ids
    }

    /** Whether the league is still among the user's favourite leagues. */
    @JvmStatic
    fun hasLeague(context: Context, leagueId: String?): Boolean = leagueIds.contains(leagueId)
}
