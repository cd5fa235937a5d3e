package com.elnetia.plugin.torsavik.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.TorsaVikApiService
import base.BaseViewModel
import com.dorrimex.android.common.extensions.applySchedulers
import state.ErrorState
import state.FavoriteResult
import state.LoadingState
import state.ResultSuccess

class UnsettleRoundViewModel(
    private val apiService: TorsaVikApiService
): BaseViewModel() {

    private val statusData = MutableLiveData<FavoriteResult>()
    /**
     * Exposed read-only so only this view model can post states.
     */
    private val resultData: LiveData<FavoriteResult> = statusData

    /**
     * Emits LoadingState, then ResultSuccess with the response or ErrorState on failure; the error
     * cause is not passed on.
     */
    fun fetchData(roundId: String) {
        val s = apiService
            .getUnsettleRound(roundId)
            .applySchedulers(applySingleSchedulers())
            .doOnSubscribe { statusData.value = LoadingState() }
            .map { ResultSuccess(it) }
            .subscribe(
                { statusData.value = it },
                { statusData.value = ErrorState() }
            )

        unsubscribeOnDestroy(s)
    }

    fun getResultData() = resultData
}
