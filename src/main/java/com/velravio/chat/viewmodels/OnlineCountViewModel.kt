/*
 * Sends a name to the repository's setNickName and requests online-count data for a game name,
 * publishing each operation's state on its own LiveData. Each public request launches a coroutine
 * in viewModelScope, posts RUNNING, then waits for the repository. It then posts SUCCESS with the
 * HTTPResponse, or FAILED with either the network error or the generic error.
 */
package com.velravio.chat.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.chat.remote.models.NickNameResponse
import com.velravio.chat.remote.models.OnlineCountResponse
import com.velravio.chat.repositories.OnlineCountRepository
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.remote.model.Status
import kotlinx.coroutines.launch

class OnlineCountViewModel : ViewModel() {
    /**
     * Success values are an HTTPResponse wrapping a list, so observers unwrap both layers to reach
     * each OnlineCountResponse.
     */
    private var countLiveData: MutableLiveData<LoadingState<HTTPResponse<List<OnlineCountResponse>>>> = MutableLiveData()
    private var nickNameLiveData: MutableLiveData<LoadingState<HTTPResponse<NickNameResponse>>> = MutableLiveData()
    private var chatRepository: OnlineCountRepository = OnlineCountRepository()

    fun observeCountLiveData(): MutableLiveData<LoadingState<HTTPResponse<List<OnlineCountResponse>>>> {
        return countLiveData
    }

    fun observeNickNameLiveData(): MutableLiveData<LoadingState<HTTPResponse<NickNameResponse>>> {
        return nickNameLiveData
    }

    /**
     * Calls the repository's setNickName with the given name and posts its
     * HTTPResponse<NickNameResponse> on nickNameLiveData. The four LoadingState slots are filled
     * in the same order as in getOnlineCount.
     */
    fun getNickName(name: String) {
        viewModelScope.launch {
            nickNameLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            when (val payload = chatRepository.setNickName(name)) {
                is ResultWrapper.Success -> nickNameLiveData.postValue(LoadingState(Status.SUCCESS, payload.value, null, null))
                is ResultWrapper.NetworkError -> nickNameLiveData.postValue(
                    LoadingState(
                        Status.FAILED, null, null, payload
                    )
                )
                else -> nickNameLiveData.postValue(LoadingState(
                        Status.FAILED, null, payload as ResultWrapper.GenericError, null
                    )
                )
            }
        }
    }

    /**
     * Uses an if/else chain that branches the same way as the when in getNickName, but targets
     * countLiveData.
     */
    fun getOnlineCount(gameName: String) {
        viewModelScope.launch {
            countLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            val payload = chatRepository.getOnlineCount(gameName)
            if (payload is ResultWrapper.Success) {
                countLiveData.postValue(LoadingState(Status.SUCCESS, payload.value, null, null))
            } else if (payload is ResultWrapper.NetworkError) {
                countLiveData.postValue(LoadingState(Status.FAILED, null, null, payload))
            } else {
                // Any result that is neither Success nor NetworkError is cast to GenericError and
                // placed in the third slot, so the network-error slot stays null.
                countLiveData.postValue(LoadingState(Status.FAILED, null, payload as ResultWrapper.GenericError, null))
            }
        }
    }
}
