package api

import com.elnetia.android.torsavik.api.data.CreateEvent
import com.elnetia.android.torsavik.api.data.InstantVirtualResponse
import com.elnetia.android.torsavik.api.data.MarketType
import com.elnetia.android.torsavik.api.data.PellaDexConfig
import com.elnetia.android.torsavik.api.data.Ticket
import com.elnetia.android.torsavik.api.data.TicketParameter
import com.elnetia.android.torsavik.api.data.TicketResult
import io.reactivex.Single
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The instant-virtual (torsavik) plugin's back end: the round of a period with its leagues and stake limits, its
 * encoded event list, the bet builder config, the market types, a round's unsettled tickets and placing a ticket. It
 * answers bare JSON; a refusal is an HTTP error whose body is an [com.elnetia.android.torsavik.api.data.ErrorServer].
 */
interface TorsaVikApiService {

    @POST("torsavik/v1/events")
    fun createEvent(@Query("period") period: Int, @Query("forceNew") forceNew: Boolean, @Query("type") type: Int): Single<CreateEvent>

    @POST("torsavik/v1/guest/events")
    fun createGuestEvent(@Query("period") period: Int, @Query("forceNew") forceNew: Boolean, @Query("type") type: Int): Single<CreateEvent>

    @GET("torsavik/v1/instant-virtual")
    fun getInstantVirtual(@Query("period") period: Int): Single<InstantVirtualResponse>

    @GET("torsavik/v1/guest/instant-virtual")
    fun getGuestInstantVirtual(@Query("period") period: Int): Single<InstantVirtualResponse>

    @GET("torsavik/v1/pelladex/config")
    fun getPellaDexConfig(): Single<PellaDexConfig>

    @GET("torsavik/v1/market-types")
    fun getMarketTypes(@Query("period") period: Int): Single<List<MarketType>>

    @GET("torsavik/v1/rounds/{roundId}/unsettled")
    fun getUnsettleRound(@Path("roundId") roundId: String): Single<List<Ticket>>

    @POST("torsavik/v1/tickets")
    fun placeBet(@Body ticketParameter: TicketParameter): Call<TicketResult>

    companion object {
        /** The service on the app's base URL; a signed-in request carries the user's token. */
        fun create(): TorsaVikApiService = ApiProvider.create(TorsaVikApiService::class.java)
    }
}
