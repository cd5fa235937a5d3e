package wi

import com.elnetia.plugin.elmelio.data.Market
import ip.Sport2

/** A market row's title. */
object MarketTitles {
    /** The set winner market's id (in the Betradar market catalogue the ids follow). */
    private const val SET_WINNER = "202"

    @JvmStatic
    fun isSetWinner(marketId: String): Boolean = marketId == SET_WINNER

    /** A combo row's title: the market's name without its line. */
    @JvmStatic
    fun getComboTitle(market: Market): CharSequence = market.desc ?: market.id

    /** A single row's title: the market's name. */
    @JvmStatic
    fun getSingleTitle(sport: Sport2, market: Market): CharSequence = market.desc ?: market.id
}
