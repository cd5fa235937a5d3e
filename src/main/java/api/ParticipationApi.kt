package api

import com.elnetia.android.data.BaseResponse
import com.elnetia.plugin.yyg.data.Goods
import com.elnetia.plugin.yyg.data.GoodsData
import com.elnetia.plugin.yyg.data.History
import com.elnetia.plugin.yyg.data.Order
import com.elnetia.plugin.yyg.data.Participant
import com.elnetia.plugin.yyg.data.ParticipationDetailsData
import com.elnetia.plugin.yyg.data.SportBet
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The raffle rounds' (bingo) back-end calls: goods and their rounds, participants and past rounds. */
interface ParticipationApi {

    /** The goods on sale, each with its current round. */
    @GET("bingo/v1/goods")
    fun getGoodsList(): Call<BaseResponse<GoodsData>>

    /** The goods' latest round (an empty roundId when it has no further round). */
    @GET("bingo/v1/goods/{goodsId}")
    fun getGoods(@Path("goodsId") goodsId: String?): Call<BaseResponse<Goods>>

    /** One round, as a participant with the given detail status sees it. */
    @GET("bingo/v1/rounds/{roundId}")
    fun getGoodsDetail(@Path("roundId") roundId: String?, @Query("status") status: Int): Call<BaseResponse<Goods>>

    /** A page of a round's participants, after lastId (null: the first page). */
    @GET("bingo/v1/rounds/{roundId}/participants")
    fun getParticipants(
        @Path("roundId") roundId: String?,
        @Query("pageSize") pageSize: Int,
        @Query("lastId") lastId: String?,
    ): Call<BaseResponse<Participant>>

    /** A page of the goods' past rounds, after lastId (null: the first page). */
    @GET("bingo/v1/goods/{goodsId}/history")
    fun getHistory(
        @Path("goodsId") goodsId: String?,
        @Query("pageSize") pageSize: Int,
        @Query("lastId") lastId: String?,
    ): Call<BaseResponse<History>>

    /** One round by its id (the detail status the caller was given). */
    @GET("bingo/v1/rounds/{roundId}")
    fun getGoods(@Path("roundId") roundId: String?, @Query("status") status: Int): Call<BaseResponse<Goods>>

    /** A user's purchases in a round of the goods. */
    @GET("bingo/v1/rounds/{roundId}/participations")
    fun getParticipationDetails(
        @Path("roundId") roundId: String?,
        @Query("userId") userId: String?,
        @Query("goodsId") goodsId: String?,
    ): Call<BaseResponse<ParticipationDetailsData>>

    /** How many gifts the user can use; the body names the business ({bizType, deviceCh, classify}). */
    @Headers("Content-Type: application/json")
    @POST("promotion/v1/gifts/count")
    fun querySportBet(@Body body: String): Call<BaseResponse<SportBet>>

    /** Buys shares of a round: {boughtAmount, goodsId, roundId, actualPayAmount, currency, sharePrice, favor}. */
    @Headers("Content-Type: application/json")
    @POST("bingo/v1/orders")
    fun submitOrder(@Body body: String): Call<BaseResponse<Order>>
}
