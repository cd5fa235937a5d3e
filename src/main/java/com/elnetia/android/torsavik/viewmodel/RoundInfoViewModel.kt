/*
 * Settles a round through the API and publishes the outcome into the shared RoundResultStore live
 * data, which roundInfo reads back with consecutive equal values dropped. fetchData sets
 * LoadingState2 on subscribe, then ResultSuccess or an ErrorState from parseError, and reset sets
 * IdleState. Because the store is shared, other observers of it see these states too.
 */
package com.elnetia.android.torsavik.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import be.RoundResultStore
import com.dorrimex.android.common.extensions.applyScheduler
import com.elnetia.android.torsavik.api.data.ErrorServer
import com.elnetia.android.torsavik.widget.ErrorDisplay
import base.BaseViewModel
import retrofit2.HttpException
import s7.JsonParser2
import td.ApiService
import ub.ErrorState
import ub.FavoriteResult
import ub.IdleState
import ub.LoadingState2
import ub.ResultSuccess

class RoundInfoViewModel(
    private val apiService: ApiService,
    private val jsonSerializeService: JsonParser2
) : BaseViewModel() {
    /**
     * A throwable that is not an HttpException fails the cast, and an unreadable body throws
     * during parsing; both fall back to a default ErrorState, as does a null result from
     * ErrorDisplay.from. A code and message are copied only when ErrorDisplay.from returns a
     * value.
     */
    private fun parseError(e: Throwable): FavoriteResult {
        return try {
            val response = (e as HttpException).response()
            val body = response?.errorBody()?.byteStream()
            val errorServer = body?.let { jsonSerializeService.parse(it, ErrorServer::class.java) }
            ErrorDisplay.from(errorServer)?.let {
                ErrorState(it.code, it.message)

            } ?: ErrorState()
        } catch (e: Exception) {
            ErrorState()
        }
    }

    //the last round info.
    val roundInfo: LiveData<FavoriteResult> =
        RoundResultStore.resultLiveData().map { it }.distinctUntilChanged()

    //reset to IdleState
    fun reset() {
        RoundResultStore.resultLiveData().value = IdleState()
    }

    //req data
    fun fetchData(roundId: String) {
        apiService.settleRound(roundId, 7)
            .applyScheduler(scheduler())
            .doOnSubscribe { RoundResultStore.resultLiveData().value = LoadingState2() }
            .map(::ResultSuccess)
            .subscribe({ RoundResultStore.resultLiveData().value = it }, {
                RoundResultStore.resultLiveData().value = parseError(it)
            })
            .preserve()
    }

}
