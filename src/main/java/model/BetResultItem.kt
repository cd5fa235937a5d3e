package model

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A row of the bet result list: an event header (teams, logos, full and half time score) or one of its bet lines
 * ([betDetail]); a bet line that opens a market shows the outer divider ([TYPE_MARKET_BET]).
 */
class BetResultItem @JvmOverloads constructor(
    private val type: Int,
    @JvmField val homeTeamName: String? = null,
    @JvmField val homeTeamLogo: String? = null,
    @JvmField val awayTeamName: String? = null,
    @JvmField val awayTeamLogo: String? = null,
    @JvmField val homeScore: Int = 0,
    @JvmField val awayScore: Int = 0,
    @JvmField val halfTimeScore: String? = null,
    @JvmField val betDetail: BetDetailItem? = null,
) : MultiItemEntity {
    override fun getItemType(): Int = type

    companion object {
        const val TYPE_EVENT = 1
        const val TYPE_BET = 2
        const val TYPE_MARKET_BET = 3
    }
}
