package dr

import api.BetApi
import com.elnetia.android.data.BaseResponse
import com.elnetia.plugin.elmelio.belvador.data.MarketGroupData
import com.elnetia.plugin.elmelio.data.FirstSearchResult
import com.elnetia.plugin.elmelio.data.HotKeywordData
import com.elnetia.plugin.elmelio.data.OrderWithFailUpdate
import com.elnetia.plugin.elmelio.data.SearchData
import com.elnetia.plugin.elmelio.data.SearchRequestData
import com.elnetia.plugin.elmelio.data.Tournament
import com.elnetia.plugin.elmelio.data.sim.SimMyGame
import com.elnetia.plugin.elmelio.data.sim.SimMyGameResponse
import com.elnetia.plugin.elmelio.data.sim.SimTicketResult
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import network.ApiClient

/** The sports calls to the back end: the bet slip's (place a bet, the player's simulated games) and the search page's. */
class BroadcastRepository(private val api: BetApi = ApiClient.getBetApi()) {

    fun placeBet(json: String): Single<BaseResponse<OrderWithFailUpdate>> = api.placeBet(json)

    /** A page of simulated games from [offset]. */
    fun getMyGames(offset: Int): Single<SimMyGameResponse> = api.getSimMyGames(offset).map { it.data }

    fun getSimTicketResult(roundId: String): Single<List<SimTicketResult>> = api.getSimTicketResult(roundId).map { it.data }

    fun getTicketDetails(ticketId: String): Single<SimMyGame> = api.getSimTicket(ticketId).map { it.data }

    /** A list's events grouped by tournament, for its query ([option], see mapper.OrderMapper.buildQuery). */
    fun getTournaments(option: String): Flow<BaseResponse<List<Tournament>>> = flow { emit(api.getTournaments(option)) }

    /** The quick menu's market groups for [request] (the sport) and [productType] (1 live, 3 pre-match). */
    fun getMarketGroups(request: String, productType: String): Flow<BaseResponse<List<MarketGroupData>>> =
        flow { emit(api.getMarketGroups(request, productType)) }

    /** The home page's broadcast groups. */
    fun fetchBroadcastConfigs(): Single<BaseResponse<List<com.elnetia.plugin.elmelio.data.BroadcastConfig>>> =
        api.fetchBroadcastConfigs()

    fun getHotKeywords(): Flow<BaseResponse<List<HotKeywordData>>> = flow { emit(api.getHotKeywords()) }

    fun getFirstSearchResult(keyword: String): Flow<BaseResponse<FirstSearchResult>> =
        flow { emit(api.getFirstSearchResult(keyword)) }

    fun getSearchResult(request: SearchRequestData): Flow<BaseResponse<SearchData>> =
        flow { emit(api.getSearchResult(request)) }
}
