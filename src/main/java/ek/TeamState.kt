package ek

import com.elnetia.plugin.elmelio.data.MySelectedTeam
import lk.FavoriteItem
import lk.FavoriteLeagueItem

/**
 * The favourite teams edit list (TEAM): the teams picked, by league id, and how many; the favourite leagues and the
 * one shown with its team rows; the search term and the teams it found.
 */
class TeamState {
    @JvmField var selectedTeams: MutableMap<String?, MySelectedTeam> = LinkedHashMap()
    @JvmField var selectedCount: Int = 0
    @JvmField var leagueItems: MutableList<FavoriteLeagueItem> = ArrayList()
    @JvmField var selectedLeagueId: String? = null
    @JvmField var competitorsLoaded: Boolean = false
    @JvmField var competitorItems: MutableList<FavoriteItem>? = null
    @JvmField var searchItems: MutableList<FavoriteItem>? = null
    @JvmField var searchKeyword: String? = null
}
