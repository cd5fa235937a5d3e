package tr

import com.chad.library.adapter.base.entity.MultiItemEntity
import xr.MatchEventData

/** A match row of the instant-virtual event list: its teams, its market count, its outcomes, and who hears its taps. */
class MatchEventItem @JvmOverloads constructor(
    @JvmField val matchId: String,
    @JvmField val homeTeamName: String?,
    @JvmField val homeLogoUrl: String?,
    @JvmField val awayTeamName: String?,
    @JvmField val awayLogoUrl: String?,
    @JvmField val marketCount: Int,
    @JvmField val data: MatchEventData?,
    @JvmField var listener: Listener? = null,
) : MultiItemEntity {
    override fun getItemType(): Int = TYPE

    interface Listener {
        fun onMatchClick(matchId: String)
        fun onOutcomeClick(item: OutcomeItem)
        fun onOutcomeLongClick(item: OutcomeItem)
    }

    companion object {
        const val TYPE = 2
    }
}
