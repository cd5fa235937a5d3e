package jp

import com.elnetia.plugin.elmelio.data.Market
import ip.Sport2

/** The sport's rules on markets shown together in one row. */
object MarketRules {
    @JvmStatic
    fun isMulti(sport: Sport2, marketId: String): Boolean = marketId in sport.multiMarkets

    /** The row a multi market joins: the markets of one id share it. */
    @JvmStatic
    fun getMultiKey(sport: Sport2, market: Market): String = "${sport.id}:${market.id}"
}
