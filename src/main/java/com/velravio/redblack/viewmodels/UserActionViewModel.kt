/*
 * Sends a player's bet through the repository and publishes its loading, success or failure as
 * LiveData for the screen. placeBet records the request before the call starts. placeBetWithGPS
 * first asks the host activity for location permission, then either places the bet the same way or
 * posts a failure with a local code and sends nothing. Results are written on viewModelScope, so a
 * cleared ViewModel drops an unfinished call.
 */
package com.velravio.redblack.viewmodels

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.remote.model.Status
import com.velravio.commons.utils.OnPermissionDeniedCallback
import com.velravio.commons.utils.OnPermissionGrantedCallback
import com.velravio.commons.views.GameMainActivity
import com.velravio.redblack.remote.models.PlaceBetRequest
import com.velravio.redblack.remote.models.PlaceBetResponse
import com.velravio.redblack.repositories.RedBlackRepository
import kotlinx.coroutines.launch

/** The player's bets: each one is kept as [placeBetRequest] (the result view reads the pick from it). */
class UserActionViewModel : ViewModel() {

    private val redBlackRepository = RedBlackRepository

    /**
     * Set before the network call, so it holds the bet while the call runs and after it fails; it
     * can be read outside but is written only here.
     */
    var placeBetRequest: PlaceBetRequest? = null
        private set

    /**
     * Each bet posts RUNNING, then SUCCESS with the response, or FAILED with either networkError
     * or error set.
     */
    private val placeBetLiveData = MutableLiveData<LoadingState<HTTPResponse<PlaceBetResponse>>>()

    fun observePlaceBet() = placeBetLiveData

    fun placeBet(request: PlaceBetRequest) {
        placeBetRequest = request
        viewModelScope.launch {
            // RUNNING is posted before the suspending call, so observers see the loading state
            // first.
            placeBetLiveData.value = LoadingState(Status.RUNNING)
            // Each branch turns one repository outcome into the final state of this bet.
            when (val result = redBlackRepository.placeBet(request)) {
                is ResultWrapper.Success -> placeBetLiveData.value = LoadingState(Status.SUCCESS, result.value)
                is ResultWrapper.NetworkError -> placeBetLiveData.value = LoadingState(Status.FAILED, networkError = result)
                is ResultWrapper.GenericError -> placeBetLiveData.value = LoadingState(Status.FAILED, error = result)
            }
        }
    }

    /**
     * A bet where the game asks for the player's location: placed once the game host has the
     * location permission; refused with 123450 (refused for good) or 123451 when it is denied.
     */
    fun placeBetWithGPS(request: PlaceBetRequest, activity: FragmentActivity?) {
        (activity as? GameMainActivity)?.gpsPermission(
            object : OnPermissionGrantedCallback {
                // Reached only when activity is a GameMainActivity; for null or any other activity
                // the call does nothing and no state is posted. Granting goes through placeBet, so
                // the request is recorded as usual.
                override fun onPermissionGranted() = placeBet(request)
            },
            object : OnPermissionDeniedCallback {
                override fun onPermissionDenied(isNeverAskAgainChecked: Boolean) {
                    // Denial sends nothing and leaves placeBetRequest as it was; the failure
                    // reaches the same observers as a server error would.
                    placeBetLiveData.value = LoadingState(
                        Status.FAILED,
                        error = ResultWrapper.GenericError(if (isNeverAskAgainChecked) 123450 else 123451)
                    )
                }
            },
        )
    }
}
