/*
 * Fetches ping-pong game data from PingPongRepository and publishes each result on its own
 * MutableLiveData as a LoadingState. The data covers the previous multiplier, the biggest
 * coefficients, top wins and a top-win detail, fairness for a round, and a user-settings request.
 * Each fetch method launches a coroutine in viewModelScope, posts RUNNING, awaits the repository,
 * then maps the ResultWrapper to SUCCESS with the value or to FAILED carrying a GenericError or a
 * NetworkError. Screens read the streams through the observe methods. If a fetch is called again
 * before the first call finishes, both coroutines post to the same LiveData, so the response that
 * finishes last is the one left showing.
 */
package com.velravio.pingpong.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.remote.model.Status
import com.velravio.pingpong.remote.models.BiggestResponse
import com.velravio.pingpong.remote.models.FairnessResponse
import com.velravio.pingpong.remote.models.PreviousMultiplierResponse
import com.velravio.pingpong.remote.models.QuanoRioRequest
import com.velravio.pingpong.remote.models.TopWinResponse
import com.velravio.pingpong.repositories.PingPongRepository
import kotlinx.coroutines.launch

class PpCoefficientViewModel : ViewModel() {

    /**
     * Refers to the PingPongRepository object directly instead of constructing a repository.
     */
    private var pingPongRepository = PingPongRepository
    private var coefficientLiveData =
        MutableLiveData<LoadingState<HTTPResponse<PreviousMultiplierResponse>>>()
    private val topWinLiveData =
        MutableLiveData<LoadingState<HTTPResponse<List<TopWinResponse>>>>()
    /**
     * Unlike the other holders, this one is public and reassignable. observeTopWinDetail returns
     * whichever instance it holds at call time, so observers attached before a reassignment keep
     * watching the old one.
     */
    var topWinDetailLiveData =
        MutableLiveData<LoadingState<HTTPResponse<TopWinResponse>>>()
    private val biggestCoeffLiveData =
        MutableLiveData<LoadingState<HTTPResponse<List<BiggestResponse>>>>()
    private val fairnessLiveData =
        MutableLiveData<LoadingState<HTTPResponse<FairnessResponse>>>()
    /**
     * Holds the String result of userSettings and is exposed through observeQuanoRio.
     */
    private val provablyLiveData =
        MutableLiveData<LoadingState<HTTPResponse<String>>>()

    /**
     * Each observe method returns the MutableLiveData itself, so callers can also post into these
     * streams, not only read them.
     */
    fun observeCoefficient()
    : MutableLiveData<LoadingState<HTTPResponse<PreviousMultiplierResponse>>> = coefficientLiveData

    fun observeBiggestCoeff()
    : MutableLiveData<LoadingState<HTTPResponse<List<BiggestResponse>>>> = biggestCoeffLiveData

    fun observeTopWins()
    : MutableLiveData<LoadingState<HTTPResponse<List<TopWinResponse>>>> = topWinLiveData

    fun observeTopWinDetail()
    : MutableLiveData<LoadingState<HTTPResponse<TopWinResponse>>> = topWinDetailLiveData

    fun observeFairness(): MutableLiveData<LoadingState<HTTPResponse<FairnessResponse>>> =
        fairnessLiveData

    fun observeQuanoRio(): MutableLiveData<LoadingState<HTTPResponse<String>>> =
        provablyLiveData

    /**
     * Posts RUNNING rather than clearing the stream. A SUCCESS or FAILED left from an earlier
     * round is replaced with a loading state until the next getFairness posts its result.
     */
    fun resetFairnessLiveData() {
        fairnessLiveData.postValue(LoadingState(Status.RUNNING))
    }

    fun getPreviousMultiplier() {
        viewModelScope.launch {
            // postValue is used so posting works from any thread. If the result is posted before
            // the main thread delivers RUNNING, LiveData keeps only the latest value, so observers
            // may never see RUNNING for a fast response.
            coefficientLiveData.postValue(LoadingState(Status.RUNNING))
            val response = pingPongRepository.previousMultiplier()
            when (response) {
                is ResultWrapper.Success -> {
                    coefficientLiveData.postValue(
                        LoadingState(Status.SUCCESS, response.value)
                    )
                }
                is ResultWrapper.GenericError -> {
                    // Server-side failure: data is null and the GenericError itself is kept as
                    // error.
                    coefficientLiveData.postValue(
                        LoadingState(
                            Status.FAILED, null, error = response
                        )
                    )
                }
                is ResultWrapper.NetworkError -> {
                    // Here error stays null and only networkError is set, so observers must check
                    // both fields to tell the failure kinds apart.
                    coefficientLiveData.postValue(
                        LoadingState(
                            Status.FAILED, null, error = null, networkError = response
                        )
                    )
                }
            }
        }
    }

    /**
     * limit and offset page through the results, and timeRange is passed to the repository
     * unchanged.
     */
    fun getBiggestCoeff(limit: Int, offset: Int, timeRange: String) {
        viewModelScope.launch {
            biggestCoeffLiveData.postValue(LoadingState(Status.RUNNING))
            // The result replaces the whole list on biggestCoeffLiveData; pages are not merged
            // here.
            val response = pingPongRepository.getBiggestCoeff(limit, offset, timeRange)
            when (response) {
                is ResultWrapper.Success -> {
                    biggestCoeffLiveData.postValue(
                        LoadingState(Status.SUCCESS, response.value)
                    )
                }
                is ResultWrapper.GenericError -> {
                    biggestCoeffLiveData.postValue(
                        LoadingState(
                            Status.FAILED, null, error = response
                        )
                    )
                }
                is ResultWrapper.NetworkError -> {
                    // network failures also carry a generic error with this screen's code
                    biggestCoeffLiveData.postValue(
                        LoadingState(
                            Status.FAILED, null,
                            error = ResultWrapper.GenericError(-4, null),
                            networkError = response
                        )
                    )
                }
            }
        }
    }

    /**
     * roundId selects the round whose fairness data is fetched. The result goes to
     * fairnessLiveData, which resetFairnessLiveData puts back to RUNNING.
     */
    fun getFairness(roundId: String) {
        viewModelScope.launch {
            fairnessLiveData.postValue(LoadingState(Status.RUNNING))
            val response = pingPongRepository.fairness(roundId)
            when (response) {
                is ResultWrapper.Success -> {
                    fairnessLiveData.postValue(
                        LoadingState(Status.SUCCESS, response.value)
                    )
                }
                is ResultWrapper.GenericError -> {
                    fairnessLiveData.postValue(
                        LoadingState(
                            Status.FAILED, null, error = response
                        )
                    )
                }
                is ResultWrapper.NetworkError -> {
                    fairnessLiveData.postValue(
                        LoadingState(
                            Status.FAILED, null, error = null, networkError = response
                        )
                    )
                }
            }
        }
    }

    /**
     * sortBy, limit, offset and timeRange go straight to the repository. Each call replaces the
     * list on topWinLiveData.
     */
    fun getTopWins(sortBy: String, limit: Int, offset: Int, timeRange: String) {
        viewModelScope.launch {
            topWinLiveData.postValue(LoadingState(Status.RUNNING))
            val response = pingPongRepository.getTopWins(sortBy, limit, offset, timeRange)
            when (response) {
                is ResultWrapper.Success -> {
                    topWinLiveData.postValue(
                        LoadingState(Status.SUCCESS, response.value)
                    )
                }
                is ResultWrapper.GenericError -> {
                    topWinLiveData.postValue(
                        LoadingState(
                            Status.FAILED, null, error = response
                        )
                    )
                }
                is ResultWrapper.NetworkError -> {
                    // Network failures here carry code -3, while getBiggestCoeff uses -4 and
                    // userSettings uses -5. getPreviousMultiplier, getFairness and
                    // getTopWinsDetail leave error null on network failure.
                    topWinLiveData.postValue(
                        LoadingState(
                            Status.FAILED, null,
                            error = ResultWrapper.GenericError(-3, null),
                            networkError = response
                        )
                    )
                }
            }
        }
    }

    /**
     * typeCallBack and topWinResponse are not sent to the repository. On success they are written
     * onto the returned detail as calledFrom and topWinOther, so observers receive the detail
     * together with where it was requested from and the related entry. If the response data is
     * null, the safe calls skip both assignments.
     */
    fun getTopWinsDetail(id: String, typeCallBack: String?
                         , topWinResponse: TopWinResponse?) {
        viewModelScope.launch {
            topWinDetailLiveData.postValue(LoadingState(Status.RUNNING))
            val response = pingPongRepository.getTopWinsDetail(id)
            when (response) {
                is ResultWrapper.Success -> {
                    ((response.value as HTTPResponse<*>).data as TopWinResponse?)?.calledFrom = typeCallBack
                    ((response.value as HTTPResponse<*>).data as TopWinResponse?)?.topWinOther = topWinResponse
                    // Posts the same response object that was modified just above, so the two
                    // extra fields reach observers.
                    topWinDetailLiveData.postValue(
                        LoadingState(Status.SUCCESS, response.value)
                    )
                }
                is ResultWrapper.GenericError -> {
                    topWinDetailLiveData.postValue(
                        LoadingState(
                            Status.FAILED, null, error = response
                        )
                    )
                }
                is ResultWrapper.NetworkError -> {
                    topWinDetailLiveData.postValue(
                        LoadingState(
                            Status.FAILED, null, error = null, networkError = response
                        )
                    )
                }
            }
        }
    }

    /**
     * Sends quanoRioRequest through pingPongRepository.userSetting. The String response is
     * published on provablyLiveData, which screens read through observeQuanoRio.
     */
    fun userSettings(quanoRioRequest: QuanoRioRequest) {
        viewModelScope.launch {
            provablyLiveData.postValue(LoadingState(Status.RUNNING))
            val response = pingPongRepository.userSetting(quanoRioRequest)
            when (response) {
                is ResultWrapper.Success -> {
                    provablyLiveData.postValue(
                        LoadingState(Status.SUCCESS, response.value)
                    )
                }
                is ResultWrapper.GenericError -> {
                    provablyLiveData.postValue(
                        LoadingState(
                            Status.FAILED, null, error = response
                        )
                    )
                }
                is ResultWrapper.NetworkError -> {
                    // Unlike a plain network failure elsewhere, this error has a generic code of
                    // -5 and a null body, so screens that only read error still see a failure.
                    provablyLiveData.postValue(
                        LoadingState(
                            Status.FAILED, null,
                            error = ResultWrapper.GenericError(-5, null),
                            networkError = response
                        )
                    )
                }
            }
        }
    }
}
