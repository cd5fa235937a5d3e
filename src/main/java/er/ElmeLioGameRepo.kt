package er

import api.BetApi
import com.elnetia.android.data.BaseResponse
import com.elnetia.android.zensafen.data.model.MivoRioPageResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import network.ApiClient

/** The sports bets' calls that the event detail makes: the open bets of an event that can be cashed out. */
class ElmeLioGameRepo(private val api: BetApi = ApiClient.getBetApi()) {

    fun fetchCashOutPage(eventId: String?, lastId: String?): Flow<BaseResponse<MivoRioPageResponse>> =
        flow { emit(api.getCashOutPage(eventId, lastId)) }
}
