/*
 * Places a bet through the repository and reports its progress on one LiveData as a LoadingState:
 * RUNNING first, then SUCCESS with the response body, or FAILED with either a network error or a
 * generic error. placeBetWithGPS wraps placeBet. It posts RUNNING itself, asks the host
 * GameMainActivity for GPS permission, and fills the request's gpsData once permission is granted.
 * It then calls placeBet with alreadyRunning set, so RUNNING is not posted twice. A denied
 * permission ends the flow with FAILED and no network call.
 */
package com.velravio.evenodd.viewmodels

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.remote.model.Status
import com.velravio.commons.utils.GPSProvider
import com.velravio.commons.utils.OnPermissionDeniedCallback
import com.velravio.commons.utils.OnPermissionGrantedCallback
import com.velravio.commons.views.GameMainActivity
import com.velravio.evenodd.remote.models.PlaceBetRequest
import com.velravio.evenodd.remote.models.PlaceBetResponse
import com.velravio.evenodd.repositories.EvenOddRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PlaceBetViewModel : ViewModel() {
    /**
     * placeBet reads this when its coroutine runs, so code in the same module that replaces it
     * before then has its replacement used.
     */
    internal var evenOddRepository: EvenOddRepository = EvenOddRepository

    /**
     * Both entry points post here with postValue, so values may come from any thread. If two are
     * posted before the main thread handles the first, an observer sees only the later one.
     */
    internal val placeBetLiveData =
        MutableLiveData<LoadingState<HTTPResponse<PlaceBetResponse>>>()

    /**
     * Holds the last request passed to placeBet; reading it before any placeBet call throws, as a
     * lateinit property has no default.
     */
    lateinit var placeBetRequest: PlaceBetRequest

    fun observePlaceBet(): MutableLiveData<LoadingState<HTTPResponse<PlaceBetResponse>>> = placeBetLiveData

    /**
     * The request is stored before the coroutine is launched, so it is set even if the coroutine
     * never gets to run.
     */
    fun placeBet(placeBetRequest: PlaceBetRequest, alreadyRunning : Boolean = false) {
        this.placeBetRequest = placeBetRequest;
        viewModelScope.launch {
            // The GPS flow has already posted the running state
            if (!alreadyRunning) {
                placeBetLiveData.postValue(LoadingState(Status.RUNNING))
            }
            val response = evenOddRepository.placeBet(placeBetRequest)
            // Maps the repository result to one final state: Success gives SUCCESS with value as
            // data, NetworkError gives FAILED with networkError set, and any other result gives
            // FAILED with error set.
            when (response) {
                is ResultWrapper.Success -> {
                    placeBetLiveData.postValue(
                        LoadingState(
                            Status.SUCCESS,
                            data = response.value
                        )
                    )
                }
                is ResultWrapper.NetworkError -> {
                    placeBetLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            networkError = response
                        )
                    )
                }
                else -> {
                    placeBetLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            error = response as ResultWrapper.GenericError
                        )
                    )
                }
            }
        }
    }

    /**
     * Posts RUNNING at once, even when fragmentActivity is null or not a GameMainActivity; in that
     * case the bet is placed with the gpsData the request already carries.
     */
    fun placeBetWithGPS(placeBetRequest: PlaceBetRequest, fragmentActivity: FragmentActivity?) {
        placeBetLiveData.postValue(
            LoadingState(
                Status.RUNNING
            )
        )
        if (fragmentActivity is GameMainActivity) {
            // getGPSProvider may return null; the safe call below then yields null and the request
            // keeps its gpsData.
            val gpsProvider= GPSProvider.getGPSProvider(fragmentActivity)
            fragmentActivity.gpsPermission(
                success = object : OnPermissionGrantedCallback {
                    override fun onPermissionGranted() {
                        viewModelScope.launch {
                            // The GPS lookup runs on the IO dispatcher; the coroutine then resumes
                            // on viewModelScope's dispatcher before it edits the request.
                            val gpsData = withContext(Dispatchers.IO) {
                                gpsProvider?.requestGPSData()
                            }
                            // A null result leaves the existing value in place, so a request built
                            // with earlier coordinates is sent with them unchanged.
                            gpsData?.let {
                                placeBetRequest.gpsData = it;
                            }
                            // placeBet launches its own coroutine, so this one finishes right
                            // after the call.
                            placeBet(placeBetRequest, true)
                        }
                    }
                }, failure = object : OnPermissionDeniedCallback {
                    override fun onPermissionDenied(isNeverAskAgainChecked : Boolean) {
                        // Uses 123450 when never-ask-again is checked and 123451 otherwise. No
                        // request is sent, so FAILED follows the RUNNING posted above and no
                        // SUCCESS comes.
                        val errorCode = if (isNeverAskAgainChecked) 123450 else 123451
                        placeBetLiveData.postValue(
                            LoadingState(
                                Status.FAILED,
                                error = ResultWrapper.GenericError(errorCode)
                            )
                        )
                    }
                })
        } else placeBet(placeBetRequest, true)
    }
}
