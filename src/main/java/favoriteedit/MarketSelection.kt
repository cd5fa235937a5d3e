package favoriteedit

import com.elnetia.plugin.elmelio.data.MyFavoriteSport
import com.elnetia.plugin.elmelio.data.MySelectedMarket
import lk.FavoriteItem

/** The favourite markets edit list: the sports, the one shown and its market rows, the markets picked per sport. */
class MarketSelection {
    @JvmField val sports: MutableList<MyFavoriteSport> = ArrayList()
    @JvmField var currentSportId: String? = null
    @JvmField var marketItems: MutableList<FavoriteItem>? = null
    @JvmField var selectedMarkets: MutableMap<String?, MySelectedMarket> = LinkedHashMap()
}
