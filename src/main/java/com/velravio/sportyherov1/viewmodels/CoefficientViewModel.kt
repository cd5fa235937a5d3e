/*
 * Fetches round and leaderboard data from LorriTecRepository and publishes each request's progress
 * through a LiveData of LoadingState. Every fetch method launches a coroutine in viewModelScope,
 * posts a RUNNING state, awaits a suspend repository call and turns the returned ResultWrapper
 * into a SUCCESS or FAILED state on that request's own LiveData. Screens read these streams
 * through the observe methods, which return the same instances the fetch methods write to. No call
 * order is required, but each stream keeps only its latest value, and LiveData replays that value
 * to every new observer.
 */
package com.velravio.sportyherov1.viewmodels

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

class CoefficientViewModel : ViewModel() {

    /**
     * The repository is referenced as an object, not constructed, so every instance of this view
     * model shares it. Each fetch method below delegates its network work to one of its suspend
     * functions.
     */
    private val lorriTecRepository = LorriTecRepository
    /**
     * Declared var, unlike most of the other streams. observeCoefficient returns whichever
     * instance this field holds when it is called.
     */
    private var coefficientLiveData = MutableLiveData<LoadingState<HTTPResponse<PreviousMultiplierResponse>>>()
    private val topWinLiveData = MutableLiveData<LoadingState<HTTPResponse<List<TopWinResponse>>>>()
    private val topWinLiveDataV2 = MutableLiveData<LoadingState<HTTPResponse<List<TopWinResponseV2>>>>()
    /**
     * Public as well as returned by observeTopWinDetail, so callers can reach it directly without
     * the accessor.
     */
    var topWinDetailLiveData = MutableLiveData<LoadingState<HTTPResponse<TopWinResponse>>>()
    private val biggestCoeffLiveData = MutableLiveData<LoadingState<HTTPResponse<List<BiggestResponse>>>>()
    private val fairnessLiveData = MutableLiveData<LoadingState<HTTPResponse<FairnessResponse>>>()
    /**
     * Carries the String payload returned by userSettings. It is exposed through observeQuanoRio.
     */
    private val provablyLiveData = MutableLiveData<LoadingState<HTTPResponse<String>>>()

    /**
     * The positional LoadingState arguments are status, data, a GenericError and a NetworkError,
     * in that order. A network failure here fills both error slots: a synthetic GenericError with
     * code -4 and the NetworkError itself. That lets observers that read only the GenericError
     * slot still see a code.
     */
    fun getBiggestCoeff(limit: Int, offset: Int, timeRange: String) {
        // postValue can be called from any thread. If RUNNING and the result are both posted
        // before the main thread dispatches, LiveData delivers only the later one. Observers
        // therefore must not depend on seeing RUNNING.
        viewModelScope.launch {
            biggestCoeffLiveData.postValue(
                LoadingState(
                    Status.RUNNING,
                    null,
                    null,
                    null
                )
            )
            // The else branch treats every result that is neither Success nor NetworkError as
            // GenericError. The cast throws ClassCastException if some other ResultWrapper subtype
            // ever reaches it.
            when (val result = lorriTecRepository.getBiggestCoeff(limit, offset, timeRange)) {
                is ResultWrapper.Success -> {
                    biggestCoeffLiveData.postValue(
                        LoadingState(
                            Status.SUCCESS,
                            result.value,
                            null,
                            null
                        )
                    )
                }

                is ResultWrapper.NetworkError -> {
                    biggestCoeffLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            ResultWrapper.GenericError(
                                -4,
                                null
                            ),
                            result
                        )
                    )
                }

                else -> {
                    biggestCoeffLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            result as ResultWrapper.GenericError,
                            null
                        )
                    )
                }
            }
        }
    }

    /**
     * Unlike getBiggestCoeff, a network failure here leaves the GenericError slot null and sets
     * only the NetworkError. Observers of fairness must check the fourth slot to detect a
     * connectivity problem.
     */
    fun getFairness(roundId: String) {
        viewModelScope.launch {
            fairnessLiveData.postValue(
                LoadingState(
                    Status.RUNNING,
                    null,
                    null,
                    null
                )
            )
            // Each call launches its own coroutine. Two calls with different round ids run
            // concurrently, and whichever finishes last decides the value that stays on
            // fairnessLiveData.
            when (val result = lorriTecRepository.fairness(roundId)) {
                is ResultWrapper.Success -> {
                    fairnessLiveData.postValue(
                        LoadingState(
                            Status.SUCCESS,
                            result.value,
                            null,
                            null
                        )
                    )
                }

                is ResultWrapper.NetworkError -> {
                    fairnessLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            null,
                            result
                        )
                    )
                }

                else -> {
                    fairnessLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            result as ResultWrapper.GenericError,
                            null
                        )
                    )
                }
            }
        }
    }

    /**
     * Takes no arguments and writes to coefficientLiveData. Failure handling follows getFairness:
     * a network error fills only the fourth slot.
     */
    fun getPreviousMultiplier() {
        viewModelScope.launch {
            coefficientLiveData.postValue(
                LoadingState(
                    Status.RUNNING,
                    null,
                    null,
                    null
                )
            )
            when (val result = lorriTecRepository.previousMultiplier()) {
                is ResultWrapper.Success -> {
                    coefficientLiveData.postValue(
                        LoadingState(
                            Status.SUCCESS,
                            result.value,
                            null,
                            null
                        )
                    )
                }

                is ResultWrapper.NetworkError -> {
                    coefficientLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            null,
                            result
                        )
                    )
                }

                else -> {
                    coefficientLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            result as ResultWrapper.GenericError,
                            null
                        )
                    )
                }
            }
        }
    }

    /**
     * On success, the fetched detail is tagged with the caller's typeCallBack and the
     * TopWinResponse the caller already had. The observer thus receives the request context
     * together with the server data.
     */
    fun getTopWinsDetail(id: String, typeCallBack: String?, topWinResponse: TopWinResponse?) {
        viewModelScope.launch {
            topWinDetailLiveData.postValue(
                LoadingState(
                    Status.RUNNING,
                    null,
                    null,
                    null
                )
            )
            when (val result = lorriTecRepository.getTopWinsDetail(id)) {
                is ResultWrapper.Success -> {
                    // Both assignments use safe calls. If the response's data is null, neither tag
                    // is applied and the response is posted unchanged as a SUCCESS with no data
                    // inside.
                    result.value.data?.calledFrom = typeCallBack
                    result.value.data?.let { it.topWinOther = topWinResponse }
                    topWinDetailLiveData.postValue(
                        LoadingState(
                            Status.SUCCESS,
                            result.value,
                            null,
                            null
                        )
                    )
                }
                is ResultWrapper.NetworkError -> {
                    // As in getFairness, a network failure carries only the NetworkError, with no
                    // synthetic GenericError.
                    topWinDetailLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            null,
                            result
                        )
                    )
                }
                else -> {
                    topWinDetailLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            result as ResultWrapper.GenericError,
                            null
                        )
                    )
                }
            }
        }
    }


    /**
     * Parameters are passed through to the repository unchanged. A network failure posts a
     * synthetic GenericError with code -3 alongside the NetworkError.
     */
    fun getTopWins(sortBy: String, limit: Int, offset: Int, timeRange: String) {
        viewModelScope.launch {
            topWinLiveData.postValue(
                LoadingState(
                    Status.RUNNING,
                    null,
                    null,
                    null
                )
            )
            when (val result = lorriTecRepository.getTopWins(sortBy, limit, offset, timeRange)) {
                is ResultWrapper.Success -> {
                    topWinLiveData.postValue(
                        LoadingState(
                            Status.SUCCESS,
                            result.value,
                            null,
                            null
                        )
                    )
                }

                is ResultWrapper.NetworkError -> {
                    // Because the code here is -3 and getBiggestCoeff uses -4, an observer reading
                    // only the GenericError slot can tell the two request kinds apart.
                    topWinLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            ResultWrapper.GenericError(
                                -3,
                                null
                            ),
                            result
                        )
                    )
                }

                else -> {
                    topWinLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            result as ResultWrapper.GenericError,
                            null
                        )
                    )
                }
            }
        }
    }

    /**
     * Mirrors getTopWins against the V2 repository call and writes to its own stream. A network
     * failure uses the same -3 code, so the two top-win requests share a code but never a
     * LiveData.
     */
    fun getTopWinsV2(sortBy: String, limit: Int, offset: Int, timeRange: String) {
        viewModelScope.launch {
            topWinLiveDataV2.postValue(
                LoadingState(
                    Status.RUNNING,
                    null,
                    null,
                    null
                )
            )
            when (val result = lorriTecRepository.getTopWinsV2(sortBy, limit, offset, timeRange)) {
                is ResultWrapper.Success -> {
                    topWinLiveDataV2.postValue(
                        LoadingState(
                            Status.SUCCESS,
                            result.value,
                            null,
                            null
                        )
                    )
                }

                is ResultWrapper.NetworkError -> {
                    topWinLiveDataV2.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            ResultWrapper.GenericError(
                                -3,
                                null
                            ),
                            result
                        )
                    )
                }

                else -> {
                    topWinLiveDataV2.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            result as ResultWrapper.GenericError,
                            null
                        )
                    )
                }
            }
        }
    }

    /**
     * Each accessor returns the MutableLiveData itself, not a read-only LiveData. A caller can
     * therefore post values into these streams as well as observe them.
     */
    fun observeBiggestCoeff(): MutableLiveData<LoadingState<HTTPResponse<List<BiggestResponse>>>> {
        return biggestCoeffLiveData
    }

    /**
     * Reads the field at call time. An observer attached before coefficientLiveData were
     * reassigned would stay on the old instance.
     */
    fun observeCoefficient(): MutableLiveData<LoadingState<HTTPResponse<PreviousMultiplierResponse>>> {
        return coefficientLiveData

    }

    fun observeFairness(): MutableLiveData<LoadingState<HTTPResponse<FairnessResponse>>> {
        return fairnessLiveData
    }

    /**
     * The name differs from the field it returns. This stream is the one userSettings writes to.
     */
    fun observeQuanoRio(): MutableLiveData<LoadingState<HTTPResponse<String>>> {
        return provablyLiveData
    }

    fun observeTopWinDetail(): MutableLiveData<LoadingState<HTTPResponse<TopWinResponse>>> {
        return topWinDetailLiveData
    }

    fun observeTopWins(): MutableLiveData<LoadingState<HTTPResponse<List<TopWinResponse>>>> {
        return topWinLiveData
    }

    fun observeTopWinsV2(): MutableLiveData<LoadingState<HTTPResponse<List<TopWinResponseV2>>>> {
        return topWinLiveDataV2
    }

    /**
     * Posts RUNNING without starting any request. LiveData replays its last value to new
     * observers, so this keeps a previous round's SUCCESS or FAILED fairness result from being
     * delivered again when a screen re-subscribes. A later getFairness call then replaces it.
     */
    fun resetFairnessLiveData() {
        fairnessLiveData.postValue(
            LoadingState(
                Status.RUNNING,
                null,
                null,
                null
            )
        )
    }

    /**
     * Sends the QuanoRioRequest through the repository's userSetting call and publishes the String
     * result on provablyLiveData. A network failure posts a synthetic GenericError with code -5
     * together with the NetworkError.
     */
    fun userSettings(quanoRioRequest: QuanoRioRequest) {
        viewModelScope.launch {
            provablyLiveData.postValue(
                LoadingState(
                    Status.RUNNING,
                    null,
                    null,
                    null
                )
            )
            // This follows the same three-way mapping as the other fetch methods. It shares the
            // precondition that any non-success, non-network result is a GenericError, or the cast
            // in the else branch throws.
            when (val result = lorriTecRepository.userSetting(quanoRioRequest)) {
                is ResultWrapper.Success -> {
                    provablyLiveData.postValue(
                        LoadingState(
                            Status.SUCCESS,
                            result.value,
                            null,
                            null
                        )
                    )
                }

                is ResultWrapper.NetworkError -> {
                    provablyLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            ResultWrapper.GenericError(
                                -5,
                                null
                            ),
                            result
                        )
                    )
                }

                else -> {
                    provablyLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            result as ResultWrapper.GenericError,
                            null
                        )
                    )
                }
            }
        }
    }


}
