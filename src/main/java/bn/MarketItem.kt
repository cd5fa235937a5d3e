package bn

import com.elnetia.plugin.elmelio.data.Event
import com.elnetia.plugin.elmelio.data.Market
import com.elnetia.plugin.elmelio.event.ui.model.MarketDisplayModel
import com.elnetia.plugin.elmelio.live.data.LiveBoostMatchItem
import ip.Sport2
import nm.TelvaViaUseCase

/**
 * A market row of the event detail: its markets, its title, the event and sport it belongs to, and its [state]
 * (folded or open), which the list carries over when it is rebuilt.
 */
sealed class MarketItem(
    @JvmField val markets: MutableList<Market>,
    @JvmField val title: CharSequence,
    @JvmField val event: Event,
    @JvmField val sport: Sport2,
) : ShortcutItem {

    private var state: Int = STATE_OPEN

    fun getState(): Int = state

    fun setState(state: Int) {
        this.state = state
    }

    fun getMarkets(): MutableList<Market> = markets

    /** Whether the row is hidden in the product ([productType] 1 live, 3 pre-match): none of its markets takes bets, in either product. */
    fun isSpecialFor(productType: Int): Boolean = markets.none { it.status == MARKET_ACTIVE }

    /** The odds boosts of the row's event and markets. */
    fun getBoostItems(boosts: List<LiveBoostMatchItem>): List<LiveBoostMatchItem> = boosts.filter { boost ->
        boost.eventId == event.eventId && markets.any { it.id == boost.marketId }
    }

    /** The early-payout rules the row's header follows. */
    fun getTelvaVia(useCase: TelvaViaUseCase): TelvaViaUseCase = useCase

    class SingleMarketItem(market: Market, event: Event, sport: Sport2, @JvmField val hideTitle: Boolean) :
        MarketItem(mutableListOf(market), market.desc ?: market.id, event, sport)

    class ComboMarketItem(market: Market, event: Event, sport: Sport2) :
        MarketItem(mutableListOf(market), market.desc ?: market.id, event, sport)

    class MultiMarketItem(markets: MutableList<Market>, title: CharSequence, event: Event, sport: Sport2) :
        MarketItem(markets, title, event, sport) {
        fun getKey(): String = jp.MarketRules.getMultiKey(sport, markets[0])
    }

    class SliderMarketItem(market: Market, event: Event, sport: Sport2, @JvmField val model: MarketDisplayModel?) :
        MarketItem(mutableListOf(market), market.desc ?: market.id, event, sport)

    class CorrectScoreMarketItem(market: Market, event: Event, sport: Sport2, private val model: MarketDisplayModel) :
        MarketItem(mutableListOf(market), market.desc ?: market.id, event, sport) {
        fun getModel(): MarketDisplayModel = model
    }

    companion object {
        const val STATE_OPEN = 0
        const val STATE_FOLDED = 1

        /** A market's status while it takes bets. */
        const val MARKET_ACTIVE = 0
    }
}
