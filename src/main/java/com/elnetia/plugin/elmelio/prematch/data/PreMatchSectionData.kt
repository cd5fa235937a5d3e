package com.elnetia.plugin.elmelio.prematch.data

import com.elnetia.plugin.elmelio.data.Event
import com.elnetia.plugin.elmelio.type.RegularMarketRule
import java.math.BigDecimal
import java.util.UUID

/** A row of the pre-match sections list; each row draws the odds of the market selected. */
sealed interface PreMatchSectionData {
    var selectedMarket: RegularMarketRule?
}

/** A pre-match event; [showTitle]: it heads its group (its day or tournament). */
data class PreMatchEventData(
    override var selectedMarket: RegularMarketRule?,
    val event: Event,
    val showTitle: Boolean,
) : PreMatchSectionData

/** A live event shown among the pre-match ones (the picked tournaments' live events come first). */
data class LiveEventDataInPreMatch(
    val type: Int,
    override var selectedMarket: RegularMarketRule?,
    val sportId: String,
    val event: Event,
    val tournamentId: String,
    val showTitle: Boolean,
    val minOdds: BigDecimal,
    val maxOdds: BigDecimal,
    /** A new one makes an updated row unequal to the old, so the list draws it again. */
    val uuid: UUID = UUID.randomUUID(),
) : PreMatchSectionData

/** A tournament's title in league sort, with its number of events; expanded shows its events. */
data class TournamentTitleData(
    val tournamentId: String,
    val eventSize: Int,
    val isExpand: Boolean,
    val loadingState: PreMatchLoadingState = PreMatchLoadingState.READY_FOR_LOAD,
    override var selectedMarket: RegularMarketRule? = null,
) : PreMatchSectionData

/** The load-more footer, last in a paged list. */
data class PreMatchLoadMoreData(
    val type: Int,
    val loadingState: PreMatchLoadingState,
    override var selectedMarket: RegularMarketRule? = null,
) : PreMatchSectionData

enum class PreMatchLoadingState {
    READY_FOR_LOAD,
    LOADING,
    LOAD_FAILED,
    NO_MORE,
}

/** A load's rows, whether the server has more, and the cursors of the next page (its last day, the odds filter's index). */
data class PreMatchWrappedData(
    val preMatchDisplayList: List<PreMatchSectionData>,
    val hasMore: Boolean,
    val lastItemDay: Long,
    val oddsFilterLastIndex: Int,
)
