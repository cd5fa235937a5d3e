package dr

import api.BetApi
import com.elnetia.android.data.BaseResponse
import com.elnetia.plugin.elmelio.data.OrderWithFailUpdate
import com.elnetia.plugin.elmelio.data.sim.SimMyGame
import com.elnetia.plugin.elmelio.data.sim.SimMyGameResponse
import com.elnetia.plugin.elmelio.data.sim.SimTicketResult
import io.reactivex.Single
import network.ApiClient

/** The bet slip's calls to the back end: place a bet, and the player's simulated games. */
class BroadcastRepository(private val api: BetApi = ApiClient.getBetApi()) {

    fun placeBet(json: String): Single<BaseResponse<OrderWithFailUpdate>> = api.placeBet(json)

    /** A page of simulated games from [offset]. */
    fun getMyGames(offset: Int): Single<SimMyGameResponse> = api.getSimMyGames(offset).map { it.data }

    fun getSimTicketResult(roundId: String): Single<List<SimTicketResult>> = api.getSimTicketResult(roundId).map { it.data }

    fun getTicketDetails(ticketId: String): Single<SimMyGame> = api.getSimTicket(ticketId).map { it.data }
}
