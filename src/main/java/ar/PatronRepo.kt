package ar

import api.BetApi
import com.elnetia.android.data.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import network.ApiClient

/** The player's ("patron") settings calls that the event detail makes: the favourite markets. */
class PatronRepo(private val api: BetApi = ApiClient.getBetApi()) {

    fun fetchFavoriteMarketIds(eventId: String?, role: Int, token: String?): Flow<BaseResponse<List<String>>> =
        flow { emit(api.getFavoriteMarketIds(eventId, role, token)) }
}
