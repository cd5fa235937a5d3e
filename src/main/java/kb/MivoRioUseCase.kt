package kb

import api.ApiProvider
import com.elnetia.android.data.BaseResponse
import com.elnetia.android.zensafen.data.model.MivoRioPageResponse
import com.elnetia.model.mivorio.CashOutData
import com.elnetia.plugin.elmelio.data.Bet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query
import v7.Resource2
import v7.ServiceException

/** The cash-out lists of the player's open bets, and one bet with its current offer. */
interface MivoRioApi {
    /** [type] all, available (with an offer) or live; all pages by [pageNo], the others after the bet [lastId]. */
    @GET("orders/cashout/v1/bets")
    suspend fun getBets(
        @Header("traceId") traceId: String,
        @Query("type") type: String,
        @Query("bookingCode") bookingCode: String,
        @Query("pageSize") pageSize: Int,
        @Query("pageNo") pageNo: Int?,
        @Query("lastId") lastId: String?,
    ): BaseResponse<MivoRioPageResponse>

    @GET("orders/cashout/v1/bets/{betId}")
    suspend fun getBet(@Path("betId") betId: String): BaseResponse<Bet>
}

/** Loads the cash-out page's lists and bets; each result goes to the callback, Loading first. */
class MivoRioUseCase(private val api: MivoRioApi = ApiProvider.create(MivoRioApi::class.java)) {

    fun loadAllBets(
        scope: CoroutineScope, traceId: String, bookCode: String, size: Int, pageNo: Int,
        callback: (Resource2<CashOutData>) -> Unit,
    ) = load(scope, callback) { api.getBets(traceId, "all", bookCode, size, pageNo, null) }

    fun loadCashOutAvailableBets(
        scope: CoroutineScope, traceId: String, bookCode: String, size: Int, lastId: String,
        callback: (Resource2<CashOutData>) -> Unit,
    ) = load(scope, callback) { api.getBets(traceId, "available", bookCode, size, null, lastId) }

    fun loadLiveBets(
        scope: CoroutineScope, traceId: String, bookCode: String, size: Int, lastId: String,
        callback: (Resource2<CashOutData>) -> Unit,
    ) = load(scope, callback) { api.getBets(traceId, "live", bookCode, size, null, lastId) }

    fun refreshBet(scope: CoroutineScope, betId: String, callback: (Resource2<Bet>) -> Unit) {
        scope.launch {
            callback(Resource2.Loading)
            callback(request { api.getBet(betId) })
        }
    }

    private fun load(
        scope: CoroutineScope,
        callback: (Resource2<CashOutData>) -> Unit,
        call: suspend () -> BaseResponse<MivoRioPageResponse>,
    ) {
        scope.launch {
            callback(Resource2.Loading)
            val result = request(call)
            callback(
                if (result is Resource2.Success) {
                    Resource2.Success(
                        result.data.let { CashOutData(it.cashAbleBets, it.autoCashOuts, it.lastBetId.orEmpty()) }
                    )
                } else {
                    result as Resource2.Error
                }
            )
        }
    }

    /** The data; a refusal of the back end is a [ServiceException] with its code and message. */
    private suspend fun <T> request(call: suspend () -> BaseResponse<T>): Resource2<T> {
        val response = runCatching { call() }.getOrElse { return Resource2.Error(it) }
        val data = response.data
        return if (response.isSuccessful && data != null) Resource2.Success(data)
        else Resource2.Error(ServiceException(response.bizCode, response.message))
    }
}
