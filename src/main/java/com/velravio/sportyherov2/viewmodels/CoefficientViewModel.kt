/*
 * Fetches leaderboards, the largest multipliers, earlier multipliers, fairness data and
 * provably-fair user settings through LorriTecRepository, and publishes each result in its own
 * LiveData. Every fetch method launches a coroutine in viewModelScope, which is cancelled when the
 * view model is cleared. Each first posts a RUNNING LoadingState, then maps the ResultWrapper:
 * Success becomes SUCCESS with the response, GenericError becomes FAILED with the error in the
 * third slot, and NetworkError becomes FAILED with the network error in the fourth slot. Screens
 * read each stream through the matching observe method, or read topWinDetailLiveData directly.
 */
package com.velravio.sportyherov2.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.remote.model.Status
import com.velravio.sportyherov2.remote.models.BiggestResponse
import com.velravio.sportyherov2.remote.models.FairnessResponse
import com.velravio.sportyherov2.remote.models.PreviousMultiplierResponse
import com.velravio.sportyherov2.remote.models.QuanoRioRequest
import com.velravio.sportyherov2.remote.models.TopWinResponse
import com.velravio.sportyherov2.remote.models.TopWinResponseV2
import com.velravio.sportyherov2.repositories.LorriTecRepository
import kotlinx.coroutines.launch

/**
 * Topwins,biggestMultiplier,fairness,previousMultiplier
 */
 class CoefficientViewModel : ViewModel() {
    /**
     * LorriTecRepository is referenced without a constructor call, so every instance of this view
     * model talks to the same shared repository object.
     */
    private var lorriTecRepository = LorriTecRepository
    /**
     * Fed by getPreviousMultiplier and exposed by observeCoefficient; because it is a var,
     * assigning a new instance would leave existing observers watching the old one.
     */
    private var coefficientLiveData = MutableLiveData<LoadingState<HTTPResponse<PreviousMultiplierResponse>>>()
    private val topWinLiveData = MutableLiveData<LoadingState<HTTPResponse<List<TopWinResponse>>>>()
    private val topWinLiveDataV2 = MutableLiveData<LoadingState<HTTPResponse<List<TopWinResponseV2>>>>()
    /**
     * Public and mutable, and also returned by observeTopWinDetail, so code outside the view model
     * can post to it or replace it.
     */
    var topWinDetailLiveData: MutableLiveData<LoadingState<HTTPResponse<TopWinResponse>>> =
        MutableLiveData<LoadingState<HTTPResponse<TopWinResponse>>>()
    private val biggestCoeffLiveData = MutableLiveData<LoadingState<HTTPResponse<List<BiggestResponse>>>>()
    private val fairnessLiveData = MutableLiveData<LoadingState<HTTPResponse<FairnessResponse>>>()

    /**
     * Carries the result of userSettings as a plain string response and is exposed by
     * observeQuanoRio; the name differs from both methods that touch it.
     */
    private val provablyLiveData = MutableLiveData<LoadingState<HTTPResponse<String>>>()

        /**
         * Fetch biggest coefficient details.
     */
    fun getBiggestCoeff(limit :Int, offset: Int, timeRange: String) {
        viewModelScope.launch {
            // postValue only keeps the latest pending value, so if the repository answers before
            // the main thread runs, observers may never see this RUNNING state.
            biggestCoeffLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            when (val result = lorriTecRepository.getBiggestCoeff(limit, offset, timeRange)) {

                is ResultWrapper.Success -> {
                    biggestCoeffLiveData.postValue(LoadingState(Status.SUCCESS, result.value, null, null))
                }

                is ResultWrapper.GenericError -> {
                    biggestCoeffLiveData.postValue(LoadingState(Status.FAILED, null, result, null))
                }

                is ResultWrapper.NetworkError -> {
                    // On a network failure the third slot gets a synthetic GenericError with code
                    // -4 and the fourth slot holds the network error, so an observer that checks
                    // only the error slot still sees a failure.
                    biggestCoeffLiveData.postValue(LoadingState(Status.FAILED, null, ResultWrapper.GenericError(-4, null), result))
                }
            }
        }
    }

    /**
     * Fetch fairness details.
     */
    fun getFairness(roundId: String) {
        viewModelScope.launch {
            fairnessLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            when (val result = lorriTecRepository.fairness(roundId)) {

                is ResultWrapper.Success -> {
                    fairnessLiveData.postValue(LoadingState(Status.SUCCESS, result.value, null, null))
                }

                is ResultWrapper.GenericError -> {
                    fairnessLiveData.postValue(LoadingState(Status.FAILED, null, result, null))
                }

                is ResultWrapper.NetworkError -> {
                    // Unlike getBiggestCoeff, the error slot stays null here, so fairness
                    // observers must inspect the fourth slot to detect a network failure.
                    fairnessLiveData.postValue(LoadingState(Status.FAILED, null, null, result))
                }
            }
        }
    }

    /**
     * Fetch previous multipliers.
     */
    fun getPreviousMultiplier() {
        viewModelScope.launch {
            coefficientLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            when (val result = lorriTecRepository.previousMultiplier()) {

                is ResultWrapper.Success -> {
                    coefficientLiveData.postValue(
                        LoadingState(Status.SUCCESS, result.value, null, null)
                    )
                }

                is ResultWrapper.GenericError -> {
                    coefficientLiveData.postValue(LoadingState(Status.FAILED, null, result, null))
                }

                is ResultWrapper.NetworkError -> {
                    coefficientLiveData.postValue(LoadingState(Status.FAILED, null, null, result))
                }
            }
        }
    }

    /**
     * Fetch top wins.
     */
    fun getTopWins(sortBy: String, limit: Int, offset: Int, timeRange: String) {
        viewModelScope.launch {
            topWinLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            when (val result = lorriTecRepository.getTopWins(sortBy, limit, offset, timeRange)) {

                is ResultWrapper.Success -> {
                    topWinLiveData.postValue(LoadingState(Status.SUCCESS, result.value, null, null))
                }

                is ResultWrapper.GenericError -> {
                    topWinLiveData.postValue(LoadingState(Status.FAILED, null, result, null))
                }

                is ResultWrapper.NetworkError -> {
                    // Uses code -3 for the synthetic error; getTopWinsV2 uses the same code, so
                    // the error alone does not show which of the two lists failed.
                    topWinLiveData.postValue(LoadingState(Status.FAILED, null, ResultWrapper.GenericError(-3, null), result))
                }
            }
        }
    }

    /**
     * Fetch details of a single top win and tag them with the caller type and the originating entry.
     */
    fun getTopWinsDetail(
        id: String,
        typeCallBack: String?,
        topWinResponse: TopWinResponse?
    ) {
        viewModelScope.launch {
            topWinDetailLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            when (val result = lorriTecRepository.getTopWinsDetail(id)) {

                is ResultWrapper.Success -> {

                    // Both tags use a safe call: when the response has no data, the tags are
                    // skipped and the untagged response is still posted as SUCCESS.
                    result.value.data?.calledFrom = typeCallBack
                    result.value.data?.topWinOther = topWinResponse
                    // The posted response is the same object the repository returned, now carrying
                    // the caller string and the originating list entry, so the observer gets both
                    // together with the details.
                    topWinDetailLiveData.postValue(
                        LoadingState(Status.SUCCESS, result.value, null, null)
                    )
                }

                is ResultWrapper.NetworkError -> {
                    // The branch order differs from the other methods, but the mapping is the
                    // same, and no synthetic error code is added for a network failure.
                    topWinDetailLiveData.postValue(LoadingState(Status.FAILED, null, null, result))
                }

                is ResultWrapper.GenericError -> {
                    topWinDetailLiveData.postValue(LoadingState(Status.FAILED, null, result, null))
                }
            }
        }
    }

    /**
     * Fetch top wins (V2).
     */
    fun getTopWinsV2(sortBy: String, limit: Int, offset: Int, timeRange: String) {
        viewModelScope.launch {
            topWinLiveDataV2.postValue(LoadingState(Status.RUNNING, null, null, null))
            when (val result = lorriTecRepository.getTopWinsV2(sortBy, limit, offset, timeRange)) {

                is ResultWrapper.Success -> {
                    topWinLiveDataV2.postValue(LoadingState(Status.SUCCESS, result.value, null, null))
                }

                is ResultWrapper.GenericError -> {
                    topWinLiveDataV2.postValue(LoadingState(Status.FAILED, null, result, null))
                }

                is ResultWrapper.NetworkError -> {
                    // Mirrors getTopWins, including the -3 code, but posts to the separate V2
                    // stream, so V1 and V2 observers never receive each other's results.
                    topWinLiveDataV2.postValue(LoadingState(Status.FAILED, null, ResultWrapper.GenericError(-3, null), result))
                }
            }
        }
    }

    /**
     * Observer for top wins details.
     */
    fun observeTopWinDetail(): MutableLiveData<LoadingState<HTTPResponse<TopWinResponse>>> {
        // Returns the same mutable object as the public topWinDetailLiveData field, not a
        // read-only view.
        return topWinDetailLiveData
    }

    /**
     * Observe top wins.
     */
    fun observeTopWins(): MutableLiveData<LoadingState<HTTPResponse<List<TopWinResponse>>>> {
        return topWinLiveData
    }

    /**
     * Observe top wins (V2).
     */
    fun observeTopWinsV2(): MutableLiveData<LoadingState<HTTPResponse<List<TopWinResponseV2>>>> {
        return topWinLiveDataV2
    }

    /**
     * Observe fairness details.
     */
    fun observeFairness(): MutableLiveData<LoadingState<HTTPResponse<FairnessResponse>>> {
        return fairnessLiveData
    }

    /**
     * Observe provably fair settings result.
     */
    fun observeQuanoRio(): MutableLiveData<LoadingState<HTTPResponse<String>>> {
        return provablyLiveData
    }

    /**
     * Reset fairness livedata with loading state as running.
     */
    fun resetFairnessLiveData() {
        // Posts RUNNING without starting a request. LiveData replays its latest value to new
        // observers, so this keeps a previous fairness result from being shown again until
        // getFairness posts a new one.
        fairnessLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
    }

    /**
     * Observe biggest coefficient.
     */
    fun observeBiggestCoeff(): MutableLiveData<LoadingState<HTTPResponse<List<BiggestResponse>>>> {
        return biggestCoeffLiveData
    }

    /**
     * Observe coefficient.
     */
    fun observeCoefficient(): MutableLiveData<LoadingState<HTTPResponse<PreviousMultiplierResponse>>> {
        return coefficientLiveData
    }

    /**
     * User settings for Provably fairness
     */
    fun userSettings(quanoRioRequest: QuanoRioRequest) {
        // Sends the provably-fair settings request and reports the outcome on provablyLiveData,
        // following the same RUNNING then SUCCESS or FAILED sequence as the fetch methods.
        viewModelScope.launch {
            provablyLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))

            when (val result = lorriTecRepository.userSetting(quanoRioRequest)) {
                is ResultWrapper.Success -> {
                    provablyLiveData.postValue(
                        LoadingState(Status.SUCCESS, result.value, null, null)
                    )
                }

                is ResultWrapper.GenericError -> {
                    provablyLiveData.postValue(LoadingState(Status.FAILED, null, result, null))
                }

                is ResultWrapper.NetworkError -> {
                    // Network failures here carry the synthetic code -5, distinct from -3 for top
                    // wins and -4 for the biggest multipliers, while fairness, previous
                    // multipliers and top win details add no code.
                    provablyLiveData.postValue(LoadingState(Status.FAILED, null, ResultWrapper.GenericError(-5, null), result))
                }
            }
        }
    }
}
