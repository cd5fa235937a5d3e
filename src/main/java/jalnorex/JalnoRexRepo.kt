/*
 * Wraps the gift-grab calls for a live event, each keyed by tournament id and event id: the
 * round's state, whether the player may grab, and the grab itself. Each method returns the
 * Retrofit Single unchanged. Nothing is sent until a caller subscribes, and the caller must check
 * the response's success flag and handle errors.
 */
package jalnorex

import api.ApiProvider
import com.elnetia.android.data.BaseResponse
import com.elnetia.plugin.elmelio.data.JalnoRexResult
import com.elnetia.plugin.elmelio.data.JalnoRexState
import com.elnetia.plugin.elmelio.data.JalnoRexUserGrabAvailable
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The gift grab of a live event (JalnoRex): the round's state, the player's right to grab, and the grab itself. */
class JalnoRexRepo(private val api: Api = ApiProvider.create(Api::class.java)) {

    interface Api {
        @GET("promotion/v1/giftGrab/state")
        fun getState(
            @Query("tournamentId") tournamentId: String,
            @Query("eventId") eventId: String,
        ): Single<BaseResponse<JalnoRexState>>

        @GET("promotion/v1/giftGrab/user")
        fun getUserGrabAvailable(
            @Query("tournamentId") tournamentId: String,
            @Query("eventId") eventId: String,
        ): Single<BaseResponse<JalnoRexUserGrabAvailable>>

        /**
         * The grab is a POST whose ids travel in the query string; it has no body.
         */
        @POST("promotion/v1/giftGrab/grab")
        fun grab(
            @Query("tournamentId") tournamentId: String,
            @Query("eventId") eventId: String,
        ): Single<BaseResponse<JalnoRexResult>>
    }

    /**
     * Each subscription to the returned Single makes its own request.
     */
    fun getJalnoRexState(tournamentId: String, eventId: String) = api.getState(tournamentId, eventId)

    fun getUserGrabAvailable(tournamentId: String, eventId: String) = api.getUserGrabAvailable(tournamentId, eventId)

    fun grabGift(tournamentId: String, eventId: String) = api.grab(tournamentId, eventId)
}
