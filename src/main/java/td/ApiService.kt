package td

import api.ApiProvider
import com.elnetia.android.torsavik.api.data.Ticket
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The instant-virtual (torsavik) back end: a ticket's details, and the result of a round, which settles it. It answers
 * bare JSON; a refusal is an HTTP error whose body is an [com.elnetia.android.torsavik.api.data.ErrorServer].
 */
interface ApiService {

    @GET("torsavik/v1/tickets/{ticketId}")
    fun getTicketDetail(@Path("ticketId") ticketId: String): Single<Ticket>

    @POST("torsavik/v1/rounds/{roundId}/settle")
    fun settleRound(@Path("roundId") roundId: String, @Query("type") type: Int): Single<Map<String, Any>>

    companion object {
        /** The service on the app's base URL; a signed-in request carries the user's token. */
        fun create(): ApiService = ApiProvider.create(ApiService::class.java)
    }
}
