package lk

/** One favourite league of the teams edit list: shown as a tab with how many of its teams are picked. */
class FavoriteLeagueItem(
    @JvmField val leagueId: String?,
    @JvmField val name: String?,
    @JvmField val category: String?,
    @JvmField var teamCount: Int,
    @JvmField var selected: Boolean,
)
