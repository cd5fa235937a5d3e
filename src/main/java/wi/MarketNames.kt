package wi

import com.elnetia.plugin.elmelio.type.RegularMarketRule

/** The name a market tab shows. */
object MarketNames {
    @JvmStatic
    fun getDisplayName(market: RegularMarketRule): String = market.name
}
