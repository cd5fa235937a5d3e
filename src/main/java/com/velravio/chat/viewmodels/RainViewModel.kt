/*
 * Fetches rain schedule, claim and detail data through a ChatRepository and exposes each result as
 * LiveData for UI code to observe. Every fetch method launches a coroutine in viewModelScope and
 * posts a RUNNING state. It then awaits the repository call and posts SUCCESS with the value, or
 * FAILED with either a network error or a generic error. Each method writes only to its own
 * LiveData, so slots that wrap the same repository call keep separate state and never see each
 * other's updates. Observers attach through the observe methods, and LiveData hands the latest
 * posted state to any observer that attaches later.
 */
package com.velravio.chat.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.chat.remote.models.NextRainResponse
import com.velravio.chat.remote.models.RainClaimInfoResponse
import com.velravio.chat.remote.models.RainDetailInfoResponse
import com.velravio.commons.chat.repositories.ChatRepository
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingStateChat
import com.velravio.commons.remote.model.ResultChatWrapper
import com.velravio.commons.remote.model.StatusChat
import kotlinx.coroutines.launch

class RainViewModel : ViewModel() {
    /**
     * All fetch methods share this one instance; nothing is cached here, so every fetch calls the
     * repository again.
     */
    private var chatRepository = ChatRepository()

    /**
     * Starts with no value, so an observer receives nothing until getNextRain posts its first
     * state.
     */
    private var nextRainLiveData = MutableLiveData<LoadingStateChat<HTTPResponse<NextRainResponse>>>()
    /**
     * Same payload type as nextRainLiveData but written only by getNextRainV2, so two observers
     * can track separate requests to the same endpoint.
     */
    private var nextRainLiveDataV2 = MutableLiveData<LoadingStateChat<HTTPResponse<NextRainResponse>>>()

    private var rainClaimInfoLiveData = MutableLiveData<LoadingStateChat<HTTPResponse<RainClaimInfoResponse>>>()
    private var rainDetailInfoLiveData = MutableLiveData<LoadingStateChat<HTTPResponse<RainDetailInfoResponse>>>()
    /**
     * The V2, V3 and V4 slots mirror rainClaimInfoLiveData, and each is written only by the fetch
     * method with the same suffix.
     */
    private var rainClaimInfoLiveDataV2 = MutableLiveData<LoadingStateChat<HTTPResponse<RainClaimInfoResponse>>>()
    private var rainClaimInfoLiveDataV3 = MutableLiveData<LoadingStateChat<HTTPResponse<RainClaimInfoResponse>>>()
    private var rainClaimInfoLiveDataV4 = MutableLiveData<LoadingStateChat<HTTPResponse<RainClaimInfoResponse>>>()


    /**
     * postValue hands values to the main thread, and when several are pending only the latest is
     * dispatched. A fast response can therefore replace RUNNING before it is delivered, so
     * observers may receive SUCCESS or FAILED with no RUNNING before it.
     */
    fun getNextRain(country: String, gameBizId: String) {
        // viewModelScope is cancelled when the ViewModel is cleared, which ties this request to
        // the ViewModel's lifetime.
        viewModelScope.launch {
            nextRainLiveData.postValue(LoadingStateChat(StatusChat.RUNNING))
            val response = chatRepository.getNextRain(country, gameBizId)
            if (response is ResultChatWrapper.Success ) {
                nextRainLiveData.postValue(LoadingStateChat(StatusChat.SUCCESS, response.value))
            } else if (response is ResultChatWrapper.NetworkError) {
                nextRainLiveData.postValue(LoadingStateChat(StatusChat.FAILED, networkError = response))
            } else {
                // Any result that is neither Success nor NetworkError lands here. The as? cast
                // yields null for any other type, so observers can get FAILED with both error
                // fields empty.
                nextRainLiveData.postValue(LoadingStateChat(StatusChat.FAILED, error = (response as? ResultChatWrapper.GenericError)))
            }
        }
    }

    /**
     * Sends the same repository request as getNextRain but reports only to nextRainLiveDataV2.
     * Calling both methods makes two separate repository calls.
     */
    fun getNextRainV2(country: String, gameBizId: String) {
        viewModelScope.launch {
            nextRainLiveDataV2.postValue(LoadingStateChat(StatusChat.RUNNING))
            val response = chatRepository.getNextRain(country, gameBizId)
            if (response is ResultChatWrapper.Success ) {
                nextRainLiveDataV2.postValue(LoadingStateChat(StatusChat.SUCCESS, response.value))
            } else if (response is ResultChatWrapper.NetworkError) {
                nextRainLiveDataV2.postValue(LoadingStateChat(StatusChat.FAILED, networkError = response))
            } else {
                nextRainLiveDataV2.postValue(LoadingStateChat(StatusChat.FAILED, error = (response as? ResultChatWrapper.GenericError)))
            }
        }
    }

    /**
     * Loads claim info for one rain id in a country and follows the same RUNNING, then SUCCESS or
     * FAILED sequence on rainClaimInfoLiveData.
     */
    fun getRainClaimInfo(country: String, rainId : String) {
        viewModelScope.launch {
            rainClaimInfoLiveData.postValue(LoadingStateChat(StatusChat.RUNNING))
            val response = chatRepository.getRainClaimInfo(country, rainId)
            if (response is ResultChatWrapper.Success ) {
                rainClaimInfoLiveData.postValue(LoadingStateChat(StatusChat.SUCCESS, response.value))
            } else if (response is ResultChatWrapper.NetworkError) {
                rainClaimInfoLiveData.postValue(LoadingStateChat(StatusChat.FAILED, networkError = response))
            } else {
                rainClaimInfoLiveData.postValue(LoadingStateChat(StatusChat.FAILED, error = (response as? ResultChatWrapper.GenericError)))
            }
        }
    }

    /**
     * Same request as getRainClaimInfo, but its outcome is posted only to rainClaimInfoLiveDataV2.
     */
    fun getRainClaimInfoV2(country: String, rainId : String) {
        viewModelScope.launch {
            rainClaimInfoLiveDataV2.postValue(LoadingStateChat(StatusChat.RUNNING))
            val response = chatRepository.getRainClaimInfo(country, rainId)
            if (response is ResultChatWrapper.Success ) {
                rainClaimInfoLiveDataV2.postValue(LoadingStateChat(StatusChat.SUCCESS, response.value))
            } else if (response is ResultChatWrapper.NetworkError) {
                rainClaimInfoLiveDataV2.postValue(LoadingStateChat(StatusChat.FAILED, networkError = response))
            } else {
                rainClaimInfoLiveDataV2.postValue(LoadingStateChat(StatusChat.FAILED, error = (response as? ResultChatWrapper.GenericError)))
            }
        }
    }

    /**
     * Same request as getRainClaimInfo, but its outcome is posted only to rainClaimInfoLiveDataV3.
     */
    fun getRainClaimInfoV3(country: String, rainId : String) {
        viewModelScope.launch {
            rainClaimInfoLiveDataV3.postValue(LoadingStateChat(StatusChat.RUNNING))
            val response = chatRepository.getRainClaimInfo(country, rainId)
            if (response is ResultChatWrapper.Success ) {
                rainClaimInfoLiveDataV3.postValue(LoadingStateChat(StatusChat.SUCCESS, response.value))
            } else if (response is ResultChatWrapper.NetworkError) {
                rainClaimInfoLiveDataV3.postValue(LoadingStateChat(StatusChat.FAILED, networkError = response))
            } else {
                rainClaimInfoLiveDataV3.postValue(LoadingStateChat(StatusChat.FAILED, error = (response as? ResultChatWrapper.GenericError)))
            }
        }
    }

    /**
     * Same request as getRainClaimInfo, but its outcome is posted only to rainClaimInfoLiveDataV4.
     */
    fun getRainClaimInfoV4(country: String, rainId : String) {
        viewModelScope.launch {
            rainClaimInfoLiveDataV4.postValue(LoadingStateChat(StatusChat.RUNNING))
            val response = chatRepository.getRainClaimInfo(country, rainId)
            if (response is ResultChatWrapper.Success ) {
                rainClaimInfoLiveDataV4.postValue(LoadingStateChat(StatusChat.SUCCESS, response.value))
            } else if (response is ResultChatWrapper.NetworkError) {
                rainClaimInfoLiveDataV4.postValue(LoadingStateChat(StatusChat.FAILED, networkError = response))
            } else {
                rainClaimInfoLiveDataV4.postValue(LoadingStateChat(StatusChat.FAILED, error = (response as? ResultChatWrapper.GenericError)))
            }
        }
    }

    /**
     * The only fetch here that takes no country; the rain id alone goes to the repository.
     */
    fun getRainDetailInfo(rainId : String) {
        viewModelScope.launch {
            rainDetailInfoLiveData.postValue(LoadingStateChat(StatusChat.RUNNING))
            val response = chatRepository.getRainDetailInfo(rainId)
            if (response is ResultChatWrapper.Success ) {
                rainDetailInfoLiveData.postValue(LoadingStateChat(StatusChat.SUCCESS, response.value))
            } else if (response is ResultChatWrapper.NetworkError) {
                rainDetailInfoLiveData.postValue(LoadingStateChat(StatusChat.FAILED, networkError = response))
            } else {
                rainDetailInfoLiveData.postValue(LoadingStateChat(StatusChat.FAILED, error = (response as? ResultChatWrapper.GenericError)))
            }
        }
    }

    /**
     * Each observe method returns the MutableLiveData itself, not a read-only LiveData view.
     * Callers observe it directly and can also set values on it.
     */
    fun observeNextRainLiveData() = nextRainLiveData

    fun observeNextRainLiveDataV2() = nextRainLiveDataV2

    fun observeRainClaimInfoLiveData() = rainClaimInfoLiveData

    fun observeRainClaimInfoLiveDataV2() = rainClaimInfoLiveDataV2

    fun observeRainClaimInfoLiveDataV3() = rainClaimInfoLiveDataV3

    fun observeRainClaimInfoLiveDataV4() = rainClaimInfoLiveDataV4

    /**
     * Pairs with getRainDetailInfo; it is the only slot that carries a RainDetailInfoResponse.
     */
    fun observeRainDetailInfoLiveData() = rainDetailInfoLiveData
}
