package rb

import api.ApiProvider
import com.elnetia.android.data.BaseResponse
import com.elnetia.android.zensafen.data.model.CashoutCalculationData
import com.elnetia.android.zensafen.data.model.DalneZoResult
import com.elnetia.plugin.elmelio.data.Bet
import com.elnetia.plugin.elmelio.data.CashOutBet
import com.elnetia.plugin.elmelio.data.CashOutLiteInfo
import kb.MivoRioApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import pb.CashOutPageData
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import v7.ApiResponse
import v7.Resource
import v7.ServiceException

/** The phase-3 cash-out calls beside the lists and bets of [MivoRioApi]. */
interface MivoRioPhase3Api {
    /** Freezes the offer of the bet at the odds of one of its selections. */
    @POST("orders/cashout/v1/bets/{betId}/dalneZo")
    suspend fun dalneZo(@Path("betId") betId: String, @Query("selectionId") selectionId: String): BaseResponse<DalneZoResult>

    /** The rules the offers are computed with (lowest and highest cash-out). */
    @GET("orders/cashout/v1/calculation")
    suspend fun getCalculation(): BaseResponse<CashoutCalculationData>
}

/**
 * The cash-out page's (phase 3) lists, each page asked for by the token the page before gave; the newer offer of a bet
 * ("lite": without the rest of the bet), kept per bet and odds until [clearCashOutCache]; and the offers' rules.
 */
class MivoRioUseCase(
    private val api: MivoRioApi = ApiProvider.create(MivoRioApi::class.java),
    private val phase3Api: MivoRioPhase3Api = ApiProvider.create(MivoRioPhase3Api::class.java),
) {
    private val liteCache = mutableMapOf<CashOutBet, CashOutLiteInfo>()
    private val canClearFloating = MutableSharedFlow<Unit>()
    private val calculation = MutableStateFlow<Resource<CashoutCalculationData>>(Resource.Idle)

    fun getCanClearFloating(): Flow<Unit> = canClearFloating

    /** All open bets, by page number (the token; the first page when empty). */
    fun loadAll(
        scope: CoroutineScope, traceId: String, filter: String, size: Int, pageToken: String,
        callback: (Resource<CashOutPageData>) -> Unit,
    ) {
        val pageNo = pageToken.toIntOrNull() ?: 1
        load(scope, callback, { (pageNo + 1).toString() }) { api.getBets(traceId, "all", filter, size, pageNo, null) }
    }

    /** The bets with an offer, after the bet of the token. */
    fun loadCashOutAvailable(
        scope: CoroutineScope, traceId: String, filter: String, size: Int, pageToken: String,
        callback: (Resource<CashOutPageData>) -> Unit,
    ) = load(scope, callback, { it }) { api.getBets(traceId, "available", filter, size, null, pageToken) }

    /** The bets with a game under way, after the bet of the token. */
    fun loadLiveGames(
        scope: CoroutineScope, traceId: String, filter: String, size: Int, pageToken: String,
        callback: (Resource<CashOutPageData>) -> Unit,
    ) = load(scope, callback, { it }) { api.getBets(traceId, "live", filter, size, null, pageToken) }

    /** The offer now of a bet; one the cache holds for the same odds is not asked for again. */
    fun requestCashOutLite(scope: CoroutineScope, bet: CashOutBet, callback: (Resource<CashOutLiteInfo>) -> Unit) {
        liteCache[bet]?.let {
            callback(Resource.Success(it))
            return
        }
        scope.launch {
            val result = lite(bet.betId)
            if (result is Resource.Success) liteCache[bet] = result.data
            callback(result)
        }
    }

    /** The offer now of one bet, Loading first. */
    fun getBetFlow(betId: String): Flow<Resource<CashOutLiteInfo>> = flow {
        emit(Resource.Loading)
        emit(lite(betId))
    }

    fun clearCashOutCache() = liteCache.clear()

    suspend fun dalneZo(betId: String, selectionId: String): ApiResponse<DalneZoResult> {
        val response = runCatching { phase3Api.dalneZo(betId, selectionId) }
            .getOrElse { return ApiResponse.DataResultError(it.message.orEmpty(), it) }
        return if (response.isSuccessful && response.data != null) ApiResponse.DataResultSuccess(response.data)
        else ApiResponse.DataResultError(response.message.orEmpty(), ServiceException(response.bizCode, response.message))
    }

    fun getCalculationLive(scope: CoroutineScope, callback: (Resource<CashoutCalculationData>) -> Unit) {
        calculation.onEach(callback).launchIn(scope)
    }

    fun requestCalculation(scope: CoroutineScope) {
        scope.launch {
            calculation.value = Resource.Loading
            calculation.value = request { phase3Api.getCalculation() }
        }
    }

    fun clearCalculationLive(scope: CoroutineScope) {
        scope.launch { calculation.value = Resource.Idle }
    }

    private suspend fun lite(betId: String): Resource<CashOutLiteInfo> =
        when (val result = request { api.getBet(betId) }) {
            is Resource.Success -> Resource.Success(result.data.toLiteInfo())
            is Resource.Error -> result
            else -> Resource.Loading
        }

    private fun Bet.toLiteInfo() = CashOutLiteInfo(
        cashOut.availableStake.orEmpty(), id, cashOut.coefficient.orEmpty(), cashOut.isSupportPartial,
        cashOut.maxCashOutAmount.orEmpty(), isCashable = isCashable,
    )

    private fun load(
        scope: CoroutineScope,
        callback: (Resource<CashOutPageData>) -> Unit,
        nextToken: (String) -> String,
        call: suspend () -> BaseResponse<com.elnetia.android.zensafen.data.model.MivoRioPageResponse>,
    ) {
        scope.launch {
            callback(Resource.Loading)
            callback(
                when (val result = request(call)) {
                    is Resource.Success -> Resource.Success(
                        result.data.let {
                            CashOutPageData(it.cashAbleBets, it.autoCashOuts, if (it.moreBets) nextToken(it.lastBetId.orEmpty()) else "")
                        }
                    )
                    is Resource.Error -> result
                    else -> Resource.Loading
                }
            )
        }
    }

    /** The data; a refusal of the back end is an Error with its message. */
    private suspend fun <T> request(call: suspend () -> BaseResponse<T>): Resource<T> {
        val response = runCatching { call() }.getOrElse { return Resource.Error(it) }
        val data = response.data
        return if (response.isSuccessful && data != null) Resource.Success(data)
        else Resource.Error(ServiceException(response.bizCode, response.message), response.message)
    }
}
