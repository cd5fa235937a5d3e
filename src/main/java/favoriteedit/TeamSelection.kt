package favoriteedit

import com.elnetia.plugin.elmelio.data.MySelectedTeam
import lk.FavoriteItem

/** The team search page: the teams picked, by league id; the rows found; how many teams are picked. */
class TeamSelection {
    @JvmField val selectedTeams: MutableMap<String?, MySelectedTeam> = LinkedHashMap()
    @JvmField var teamItems: List<FavoriteItem>? = null
    @JvmField var selectedCount: Int = 0
}
