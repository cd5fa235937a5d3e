package vq

import api.BetApi
import com.elnetia.android.data.BaseResponse
import com.elnetia.plugin.elmelio.belvador.data.MarketGroupData
import com.elnetia.plugin.elmelio.data.Event
import com.elnetia.plugin.elmelio.data.LiveStreamResp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import network.ApiClient

/** The event detail's calls to the back end: the event with its markets, its market groups, its live stream. */
class LorveMexRepo(private val api: BetApi = ApiClient.getBetApi()) {

    /** The event [eventKey] (its id as the back end spells it; [eventId] when none) with all its markets and odds. */
    fun fetchEventDetail(eventId: Int, eventKey: String?, eventView: Int): Flow<BaseResponse<Event>> =
        flow { emit(api.getEventDetail(eventKey ?: eventId.toString(), eventView)) }

    fun fetchMarketGroups(eventId: String?): Flow<BaseResponse<List<MarketGroupData>>> =
        flow { emit(api.getEventMarketGroups(eventId)) }

    fun fetchLiveStream(eventId: String?): Flow<BaseResponse<LiveStreamResp>> =
        flow { emit(api.getLiveStream(eventId.orEmpty())) }
}
