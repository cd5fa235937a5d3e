package sb

import com.elnetia.android.zensafen.domain.model.DalneZoConfig
import pb.CashOutPageData

/** The cash-out page (phase 3) as it shows: the bets loaded so far, and whether the last load failed or found none. */
data class CashoutState(
    val data: CashOutPageData,
    val error: Boolean,
    val empty: Boolean,
    val dalneZoConfig: DalneZoConfig,
) {
    companion object {
        fun create(dalneZoConfig: DalneZoConfig = DalneZoConfig()) =
            CashoutState(CashOutPageData(), error = false, empty = false, dalneZoConfig = dalneZoConfig)
    }
}

/** The cash-out lists: all open bets, those with an offer, those with a game under way; INIT before one is chosen. */
enum class CashOutType { INIT, ALL, CASH_OUT_AVAILABLE, LIVE_GAMES }

/** Which page of the list to load next. */
enum class PageNavigation { INIT, PREV, NEXT, CURRENT }

/** How the bets of the list are drawn. */
enum class DisplayMode { EXPANDED, COLLAPSED }
