/*
 * Fetches the unsettled round for a round id and reports its progress through LiveData: a loading
 * state on subscribe, then either a success holding the response or an error state.
 */
package com.elnetia.plugin.torsavik.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.TorsaVikApiService
import base.BaseViewModel
import com.dorrimex.android.common.extensions.applySchedulers
import ub.ErrorState
import ub.FavoriteResult
import ub.LoadingState2
import ub.ResultSuccess

class UnsettleRoundViewModel(
    private val apiService: TorsaVikApiService
): BaseViewModel() {

    /**
     * Written only inside this class; getResultData hands out the same object typed as LiveData,
     * so observers cannot set it.
     */
    private val statusData = MutableLiveData<FavoriteResult>()
    private val resultData: LiveData<FavoriteResult> = statusData

    fun fetchData(roundId: String) {
        val subscription = apiService
            .getUnsettleRound(roundId)
            .applySchedulers(applySingleSchedulers())
            .doOnSubscribe { statusData.value = LoadingState2() }
            .map { ResultSuccess(it) }
            .subscribe(
                { statusData.value = it },
                { statusData.value = ErrorState() }
            )

        unsubscribeOnDestroy(subscription)
    }

    fun getResultData() = resultData
}
