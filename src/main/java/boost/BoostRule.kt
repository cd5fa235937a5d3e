package boost

import com.elnetia.plugin.elmelio.data.BoostInfo
import com.elnetia.plugin.elmelio.live.data.LiveBoostMatchItem
import com.google.gson.Gson
import java.math.BigDecimal
import xl.DorroTia

/**
 * The player's odds boost as it applies to the bet slip: the boosted markets of [info] (none without a boost), and the
 * cap a stake's return keeps under the slip's payout ceiling.
 */
class BoostRule(private val info: BoostInfo?) {

    private val items: List<LiveBoostMatchItem> =
        info?.details?.let { BoostInfo.convertToBoostMatchItems(Gson(), it) } ?: emptyList()

    /** The boosted markets the slip's selections are in. */
    fun offersFor(selections: List<DorroTia>): List<LiveBoostMatchItem> = items.filter { item ->
        selections.any { it.event.eventId == item.eventId && (item.marketId == null || item.marketId == it.market.id) }
    }

    /** The amount, at most the payout ceiling. */
    fun capStake(amount: BigDecimal, maxPayout: BigDecimal): BigDecimal = amount.min(maxPayout)
}
