/*
 * Loads the live page's tournaments for the current sport, narrowed to the tournament ids the
 * screen set, and fetches the page's spots for that sport. The ids come from setTournamentIds, so
 * it must run before a tournament fetch for them to go into the query. The sport itself is
 * switched through updateSport when one is picked.
 */
package com.elnetia.plugin.elmelio.live.livetournament

import android.app.Application
import com.elnetia.android.data.BaseResponse
import com.elnetia.plugin.elmelio.data.BelvaDorHelper
import com.elnetia.plugin.elmelio.data.BelvaDorSpotEnum
import com.elnetia.plugin.elmelio.data.Tournament
import dr.BroadcastRepository
import gn.BaseLiveEventsViewModel
import com.elnetia.android.auth.AccountHelper
import ip.SportsConfig
import kotlinx.coroutines.flow.Flow
import so.BelvaDorUseCase
import uo.BoostInfoRepository
import vn.FendaNiaUseCase
import vn.LiveSocketUseCase
import mapper.OrderMapper

class LiveTournamentViewModel(
    context: Application,
    private val repo: BroadcastRepository,
    boostInfoRepo: BoostInfoRepository,
    liveSocketUseCase: LiveSocketUseCase,
    belvaDorUseCase: BelvaDorUseCase,
    fendaNiaUseCase: FendaNiaUseCase,
    accountHelper: AccountHelper,
) : BaseLiveEventsViewModel(
    context,
    boostInfoRepo,
    liveSocketUseCase,
    belvaDorUseCase,
    fendaNiaUseCase,
    accountHelper,
) {

    private companion object

    /**
     * Starts empty, so a fetch before setTournamentIds sends an empty id list.
     */
    private var tournamentIdList = emptyList<String>()

    override fun onSportSelected(sportId: String) {
        updateSport(SportsConfig.getInstance().getSport(sportId))
    }

    fun setTournamentIds(tournamentIds: List<String>) {
        this.tournamentIdList = tournamentIds
    }

    fun fetchLanmeTia() {
        // Without a current sport nothing is fetched.
        val sport = currentSport() ?: return
        BelvaDorHelper.fetchBySportRules(
            getBelvaDorUseCase(),
            BelvaDorSpotEnum.LIVE_PAGE_LIVE_EVENTS,
            listOf(sport),
        )
    }

    override fun fetchTournaments(sportId: String): Flow<BaseResponse<List<Tournament>>> {
        // The ids are joined with ", " and then every space is dropped, so rules "a" and "b" give
        // "a,b"; spaces inside an id are dropped too.
        val ruleIds = getMarketRules(sportId)
            .joinToString { it.id }
            .replace(" ", "")
        // The query takes the current sport's id, not sportId; without a current sport an empty
        // query string is sent.
        val virtualCategoryId = currentSport()?.let {
            OrderMapper.buildQuery(it.id, ruleIds, tournamentIdList, 0.0, 1, 1).toString()
        } ?: ""
        return repo.getTournaments(virtualCategoryId)
    }
}
