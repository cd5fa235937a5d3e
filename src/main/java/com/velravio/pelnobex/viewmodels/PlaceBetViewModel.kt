/*
 * Sends a bet and publishes its progress on one LiveData. placeBet posts RUNNING, then SUCCESS
 * with the response or FAILED with the network or server error. placeBetWithGPS first asks the
 * host activity for the location permission. On grant it reads the location on the IO dispatcher,
 * stores it in the request and calls placeBet, so observers see RUNNING twice. On denial it posts
 * FAILED with a code and sends nothing.
 */
package com.velravio.pelnobex.viewmodels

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
import com.velravio.pelnobex.remote.models.PlaceBetRequest
import com.velravio.pelnobex.remote.models.PlaceBetResponse
import com.velravio.pelnobex.repositories.PelnoBexRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Spin-da-bottle's bet: the pick and stake sent to the server, its answer (the side drawn, the payout) observed. */
class PlaceBetViewModel : ViewModel() {

    private val placeBetLiveData = MutableLiveData<LoadingState<HTTPResponse<PlaceBetResponse>>>()

    /**
     * Returns the mutable LiveData itself.
     */
    fun observePlaceBet() = placeBetLiveData

    fun placeBet(request: PlaceBetRequest) {
        viewModelScope.launch {
            placeBetLiveData.value = LoadingState(Status.RUNNING)
            when (val result = PelnoBexRepository.placeBet(request)) {
                is ResultWrapper.Success -> placeBetLiveData.value = LoadingState(Status.SUCCESS, result.value)
                is ResultWrapper.NetworkError -> placeBetLiveData.value = LoadingState(Status.FAILED, networkError = result)
                is ResultWrapper.GenericError -> placeBetLiveData.value = LoadingState(Status.FAILED, error = result)
            }
        }
    }

    /**
     * The bet with the device's location, where the market asks for it: only the game host can ask for the
     * permission; a denial fails the bet (123450 when denied for good, 123451 otherwise).
     */
    fun placeBetWithGPS(request: PlaceBetRequest, activity: FragmentActivity?) {
        // With a null activity or any other host, nothing is posted and no bet is sent.
        if (activity !is GameMainActivity) return
        // Posted now, so the screen shows progress while the permission prompt is open.
        placeBetLiveData.value = LoadingState(Status.RUNNING)
        // If no provider is returned, the bet still goes out without location data.
        val gpsProvider = GPSProvider.getGPSProvider(activity)
        activity.gpsPermission(
            success = object : OnPermissionGrantedCallback {
                override fun onPermissionGranted() {
                    viewModelScope.launch {
                        // A null location leaves request.gpsData as it was; otherwise the caller's
                        // request object is changed.
                        withContext(Dispatchers.IO) { gpsProvider?.requestGPSData() }?.let { request.gpsData = it }
                        // placeBet posts RUNNING once more before its own result.
                        placeBet(request)
                    }
                }
            },
            failure = object : OnPermissionDeniedCallback {
                override fun onPermissionDenied(isNeverAskAgainChecked: Boolean) {
                    // The failure carries only the code: 123450 when the user chose never to be
                    // asked again, 123451 otherwise.
                    placeBetLiveData.value = LoadingState(Status.FAILED, error = ResultWrapper.GenericError(if (isNeverAskAgainChecked) 123450 else 123451))
                }
            },
        )
    }
}
