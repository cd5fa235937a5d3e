/*
 * Loads crash-game data from an ICrashDataSource (previous multipliers, the biggest coefficients
 * and fairness details) and reports each request through its own LiveData as a LoadingState. Each
 * request posts RUNNING first, then SUCCESS with the response, or FAILED with a GenericError
 * and/or the NetworkError. It also holds the client-seed editing state: a fairness result fills
 * the committed seed, the edited copy, the server seed and the selected option, and the UI edits
 * only the copy. Confirming a seed or choosing option 0 sends a user-settings request. When that
 * request succeeds, fairness is fetched again for the round id saved by the last getFairness call,
 * and the selected option is left as it is.
 */
package com.velravio.crash.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.remote.model.Status
import com.velravio.crash.domain.datasource.ICrashDataSource
import com.velravio.crash.remote.models.BiggestResponse
import com.velravio.crash.remote.models.FairnessResponse
import com.velravio.crash.remote.models.PreviousMultiplierResponse
import com.velravio.crash.remote.models.QuanoRioRequest
import kotlinx.coroutines.launch

class CoefficientViewModel(private val crashRepository: ICrashDataSource) : ViewModel() {

    /**
     * Holds the state of the previousMultiplier request; observeCoefficient hands out this same
     * object.
     */
    private var coefficientLiveData: MutableLiveData<LoadingState<HTTPResponse<PreviousMultiplierResponse>>> =
        MutableLiveData<LoadingState<HTTPResponse<PreviousMultiplierResponse>>>()

    private val biggestCoeffLiveData: MutableLiveData<LoadingState<HTTPResponse<List<BiggestResponse>>>> =
        MutableLiveData<LoadingState<HTTPResponse<List<BiggestResponse>>>>()

    private val fairnessLiveData: MutableLiveData<LoadingState<HTTPResponse<FairnessResponse>>> =
        MutableLiveData<LoadingState<HTTPResponse<FairnessResponse>>>()

    /**
     * Holds the state of the user-settings request sent by userSettings; on success it carries the
     * String payload.
     */
    private val provablyLiveData: MutableLiveData<LoadingState<HTTPResponse<String>>> =
        MutableLiveData<LoadingState<HTTPResponse<String>>>()

    /**
     * Last committed client seed: edits go to _editedSeedValue until confirmSeedValue copies them
     * here, and resetSeedValue restores from here.
     */
    private val _seedValue = MutableLiveData<String>()

    /**
     * Round id from the latest getFairness call, reused to refresh fairness after settings change.
     */
    private var mRoundId : String = ""
    private val _serverSeedValue = MutableLiveData<String>()
    val serverSeedValue: LiveData<String> = _serverSeedValue

    /**
     * Starts at 0, which setSelectedOption treats as the random-seed choice; a fairness result
     * sets 1 whenever seedRandom is not true.
     */
    private val _selectedOption = MutableLiveData(0)
    val selectedOption: LiveData<Int> = _selectedOption

    private val _editedSeedValue = MutableLiveData<String>()
    val editedSeedValue: LiveData<String> = _editedSeedValue

    /**
     * If nothing was edited yet, the committed seed becomes null and null is sent with the
     * non-random flag.
     */
    fun confirmSeedValue() {
        _seedValue.value = _editedSeedValue.value
        userSettings(QuanoRioRequest(false,  _seedValue.value))
    }

    fun updateEditedSeedValue(value: String) {
        _editedSeedValue.value = value
    }

    /**
     * Only option 0 sends a request (random flag true, no seed); other options wait for
     * confirmSeedValue to send a seed. The option is shown at once, before the request finishes.
     */
    fun setSelectedOption(option: Int) {
        if (option == 0) {
            // Random
            userSettings(QuanoRioRequest(true, null))
        }
        _selectedOption.value = option
    }

    /**
     * Drops pending edits by copying the committed seed back into the edited value.
     */
    fun resetSeedValue() {
        _editedSeedValue.value = _seedValue.value
    }

    fun getBiggestCoeff(limit: Int, offset: Int, timeRange: String) {
        viewModelScope.launch {
            // With postValue, if the result is posted before the main thread delivers RUNNING,
            // observers see only the final state.
            biggestCoeffLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))

            when (val res = crashRepository.getBiggestCoeff(limit, offset, timeRange)) {
                is ResultWrapper.Success -> {
                    // The data passes through formatResponse, so observers get houseCoefficient
                    // with two decimals.
                    val formattedResponse = formatResponse(res.value as HTTPResponse<List<BiggestResponse>>)
                    biggestCoeffLiveData.postValue(
                        LoadingState(
                            Status.SUCCESS,
                            formattedResponse,
                            null,
                            null
                        )
                    )
                }

                is ResultWrapper.NetworkError -> {
                    // Network failures carry a made-up GenericError with code -4 next to the
                    // NetworkError, while getFairness and getPreviousMultiplier pass only the
                    // NetworkError.
                    val error = ResultWrapper.GenericError(-4, null)
                    biggestCoeffLiveData.postValue(LoadingState(Status.FAILED, null, error, res))
                }

                is ResultWrapper.GenericError -> {
                    biggestCoeffLiveData.postValue(LoadingState(Status.FAILED, null, res, null))
                }
            }
        }
    }

    fun getFairness(roundId: String, setOption: Boolean = true) {
        viewModelScope.launch {
            fairnessLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            // Saved before the call returns, so a later settings success refreshes this round even
            // if this fetch fails.
            mRoundId = roundId
            when (val res = crashRepository.fairness(roundId)) {
                is ResultWrapper.Success -> {
                    // setValue works here because viewModelScope resumes on the main dispatcher;
                    // both seed copies are reset, which drops any pending edit.
                    _seedValue.value = res.value.data?.clientSeed
                    _editedSeedValue.value = res.value.data?.clientSeed
                    // userSettings passes false so the option the user just chose isn't
                    // overwritten; a seedRandom of null or false gives 1.
                    if(setOption)
                    _selectedOption.value = if (res.value.data?.seedRandom == true) 0 else 1
                    _serverSeedValue.value = res.value.data?.serverSeed
                    fairnessLiveData.postValue(LoadingState(Status.SUCCESS, res.value, null, null))
                }

                is ResultWrapper.NetworkError -> {
                    fairnessLiveData.postValue(LoadingState(Status.FAILED, null, null, res))
                }

                is ResultWrapper.GenericError -> {
                    fairnessLiveData.postValue(LoadingState(Status.FAILED, null, res, null))
                }
            }
        }
    }

    fun getPreviousMultiplier() {
        viewModelScope.launch {
            coefficientLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))

            when (val res = crashRepository.previousMultiplier()) {
                is ResultWrapper.Success -> {
                    coefficientLiveData.postValue(LoadingState(Status.SUCCESS, res.value, null, null))
                }

                is ResultWrapper.NetworkError -> {
                    coefficientLiveData.postValue(LoadingState(Status.FAILED, null, null, res))
                }

                is ResultWrapper.GenericError -> {
                    coefficientLiveData.postValue(LoadingState(Status.FAILED, null, res, null))
                }
            }
        }
    }

    private fun formatResponse(response: HTTPResponse<List<BiggestResponse>>): HTTPResponse<List<BiggestResponse>> {
        val transformedList = response.data?.map { biggestResponseItem ->
            biggestResponseItem.copy(
                houseCoefficient = String.format(
                    "%.2f",
                    biggestResponseItem.houseCoefficient.toDouble()
                )
            )
        }

        return response.copy(data = transformedList)
    }

    /**
     * Shared by confirmSeedValue and setSelectedOption, so both report through provablyLiveData.
     */
    private fun userSettings(userSettingsRequest: QuanoRioRequest) {
        viewModelScope.launch {
            provablyLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            when (val res = crashRepository.userSetting(userSettingsRequest)) {
                is ResultWrapper.Success -> {
                    provablyLiveData.postValue(LoadingState(Status.SUCCESS, res.value, null, null))
                    // Reloads seeds and server seed from the server but keeps the selected option.
                    getFairness(mRoundId, false)
                }

                is ResultWrapper.NetworkError -> {
                    // Network failures here use code -5, so they can be told apart from the -4
                    // used by getBiggestCoeff.
                    val error = ResultWrapper.GenericError(-5, null)
                    provablyLiveData.postValue(LoadingState(Status.FAILED, null, error, res))
                }

                is ResultWrapper.GenericError -> {
                    provablyLiveData.postValue(LoadingState(Status.FAILED, null, res, null))
                }
            }
        }
    }

    /**
     * These return the backing MutableLiveData objects themselves, not read-only views.
     */
    fun observeCoefficient(): MutableLiveData<LoadingState<HTTPResponse<PreviousMultiplierResponse>>> = coefficientLiveData

    fun observeBiggestCoeff(): MutableLiveData<LoadingState<HTTPResponse<List<BiggestResponse>>>> = biggestCoeffLiveData

    fun observeFairness(): MutableLiveData<LoadingState<HTTPResponse<FairnessResponse>>> = fairnessLiveData

    /**
     * Compose state that starts false; nothing in this class changes it, so callers own its value.
     */
    var removeAllViews = mutableStateOf(false)
}
