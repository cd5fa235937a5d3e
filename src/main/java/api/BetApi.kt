package api

import com.elnetia.android.data.BaseResponse
import com.elnetia.plugin.elmelio.data.SportBet
import com.elnetia.plugin.elmelio.data.radio.RadioStreamData
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The sports back end's Retrofit service (the callers reach it through [network.ApiClient]). */
interface BetApi {

    /** One page of the account's statements of a category (0 all), after the trade [lastId]. */
    @GET("pocket/v1/statements")
    fun getStatements(
        @Query("type") type: Int,
        @Query("lastId") lastId: String?,
        @Query("pageSize") pageSize: Int,
        @Query("includeTotal") includeTotal: Boolean,
    ): Single<BaseResponse<SportBet>>

    /** The radio commentary stream of an event. */
    @GET("factsCenter/radio/{eventId}")
    fun fetchRadioStream(@Path("eventId") eventId: String): Single<BaseResponse<RadioStreamData>>
}
