package favoriteedit

import com.elnetia.plugin.elmelio.data.MyFavoriteSport
import lk.FavoriteItem

/** The favourite leagues edit list: the sports whose leagues are picked, each sport's rows and count, the ids picked. */
class LeagueSelection {
    @JvmField val sports: MutableList<MyFavoriteSport> = ArrayList()
    @JvmField val tournamentCounts: MutableMap<String?, Int> = LinkedHashMap()
    @JvmField val selectedTournamentIds: MutableSet<String?> = LinkedHashSet()
    @JvmField val leagueItems: MutableMap<String?, MutableList<FavoriteItem>> = LinkedHashMap()
}
