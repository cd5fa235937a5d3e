/*
 * Runs a user validation request through the repository and reports its progress as LoadingState
 * values on one LiveData. Each validateUser call posts RUNNING first, then exactly one SUCCESS or
 * FAILED state once the repository call returns. Observers get the stream through
 * observeUserValidateLiveData.
 */
package com.velravio.redblack.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.remote.model.Status
import com.velravio.redblack.remote.models.UserValidateResponse
import com.velravio.redblack.repositories.RedBlackRepository
import kotlinx.coroutines.launch

internal class UserViewModel : ViewModel() {

    /**
     * Refers to the RedBlackRepository object itself rather than building a new instance, so every
     * view model uses the same repository.
     */
    private var redBlackRepository = RedBlackRepository


    private val userValidateLiveData =
        MutableLiveData<LoadingState<HTTPResponse<UserValidateResponse>>>()

    /**
     * Returns the backing MutableLiveData itself, not a read-only view, so callers can also post
     * to it.
     */
    fun observeUserValidateLiveData(): MutableLiveData<LoadingState<HTTPResponse<UserValidateResponse>>> =
        userValidateLiveData

    /**
     * newRoundSelect only affects the network-error branch; success and other failures ignore it.
     */
    fun validateUser(newRoundSelect: Int) {
        viewModelScope.launch {
            userValidateLiveData.postValue(
                LoadingState(
                    status = Status.RUNNING,
                    data = null,
                    error = null,
                )
            )
            // Suspends inside viewModelScope until the repository answers; the coroutine is
            // cancelled if the view model is cleared first.
            when (val result = redBlackRepository.userValidate()) {
                is ResultWrapper.Success -> {
                    userValidateLiveData.postValue(
                        LoadingState(
                            status = Status.SUCCESS,
                            data = result.value,
                            error = null,
                        )
                    )
                }
                is ResultWrapper.NetworkError -> {
                    // With newRoundSelect 1, a network error also carries GenericError(-3, null)
                    // in error; with any other value, such as 0, error stays null and only
                    // networkError is set.
                    if (newRoundSelect == 1) {
                        userValidateLiveData.postValue(
                            LoadingState(
                                status = Status.FAILED,
                                data = null,
                                error = ResultWrapper.GenericError(-3, null),
                                networkError = result
                            )
                        )
                    } else {
                        userValidateLiveData.postValue(
                            LoadingState(
                                status = Status.FAILED,
                                data = null,
                                error = null,
                                networkError = result
                            )
                        )
                    }
                }
                else -> {
                    // Any result that is neither Success nor NetworkError is cast to GenericError
                    // and passed on as the error.
                    userValidateLiveData.postValue(
                        LoadingState(
                            status = Status.FAILED,
                            data = null,
                            error = result as ResultWrapper.GenericError,
                        )
                    )
                }
            }
        }
    }
}
