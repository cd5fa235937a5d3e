/*
 * Loads GIF lists for a chat screen and publishes each request's progress and outcome as
 * LoadingStateChat values on LiveData that the UI observes. Trending and search requests both run
 * as coroutines in viewModelScope, so they are cancelled when the view model is cleared. Both
 * write to the same gifListLiveData, so if two requests overlap, observers end up with the state
 * from whichever finishes last.
 */
package com.velravio.chat.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.chat.remote.models.GifListResponse
import com.velravio.chat.remote.models.SendMessageResponse
import com.velravio.chat.repositories.GifRepository
import com.velravio.commons.chat.remote.models.ChatListResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.LoadingStateChat
import com.velravio.commons.remote.model.ResultChatWrapper
import com.velravio.commons.remote.model.StatusChat
import kotlinx.coroutines.launch

class GifViewModel : ViewModel() {
    /**
     * One stream shared by getTrending and searchGif. LoadingStateChat takes the status first,
     * then the data, then a GenericError, then a NetworkError, and each posted state fills at most
     * one of the last three.
     */
    private var gifListLiveData: MutableLiveData<LoadingStateChat<GifListResponse>> = MutableLiveData()
    private var leaveLiveData: MutableLiveData<LoadingState<ChatListResponse>> = MutableLiveData()
    private var messageLiveData: MutableLiveData<LoadingStateChat<List<ChatListResponse>>> = MutableLiveData()
    private var sendMessageLiveData: MutableLiveData<LoadingStateChat<SendMessageResponse>> = MutableLiveData()
    /**
     * Created together with the view model, so each instance uses its own repository for its whole
     * lifetime.
     */
    private var gifRepository: GifRepository = GifRepository()

    /**
     * The GIF list stream used by both getTrending and searchGif.
     */
    fun observeGifListLiveData(): MutableLiveData<LoadingStateChat<GifListResponse>> {
        return gifListLiveData
    }

    fun observeLeaveLiveData(): MutableLiveData<LoadingState<ChatListResponse>> {
        return leaveLiveData
    }

    /**
     * Posts RUNNING first so observers can show progress, then waits for the repository. A Success
     * posts its value, a NetworkError goes in the last slot, and any other result is cast to
     * GenericError and placed in the third slot.
     */
    fun getTrending() {
        viewModelScope.launch {
            gifListLiveData.postValue(LoadingStateChat(StatusChat.RUNNING, null, null, null))
            when (val result = gifRepository.getTrendingList("10", "YOUR_GIF_API_KEY", "YOUR_GIF_RANDOM_ID")) {
                is ResultChatWrapper.Success -> gifListLiveData.postValue(LoadingStateChat(StatusChat.SUCCESS, result.value, null, null))
                is ResultChatWrapper.NetworkError -> gifListLiveData.postValue(
                    LoadingStateChat(StatusChat.FAILED, null, null, result)
                )
                else -> gifListLiveData.postValue(LoadingStateChat(StatusChat.FAILED, null, result as ResultChatWrapper.GenericError, null))
            }
        }
    }

    /**
     * Follows the same RUNNING-then-result sequence as getTrending on the same LiveData. It
     * forwards the search text along with fixed string arguments, and a search that finishes later
     * replaces an earlier search's state.
     */
    fun searchGif(search: String) {
        viewModelScope.launch {
            gifListLiveData.postValue(LoadingStateChat(StatusChat.RUNNING, null, null, null))
            when (val result = gifRepository.searchGif("relevance","10",search,"YOUR_GIF_API_KEY", "YOUR_GIF_RANDOM_ID","g")) {
                is ResultChatWrapper.Success -> gifListLiveData.postValue(LoadingStateChat(StatusChat.SUCCESS, result.value, null, null))
                is ResultChatWrapper.NetworkError -> gifListLiveData.postValue(LoadingStateChat(StatusChat.FAILED, null, null, result))
                else -> gifListLiveData.postValue(LoadingStateChat(StatusChat.FAILED, null, result as ResultChatWrapper.GenericError, null))
            }
        }
    }

    fun observeSendMessageLiveData(): MutableLiveData<LoadingStateChat<SendMessageResponse>> {
        return sendMessageLiveData
    }

    fun observeMessageLiveData(): MutableLiveData<LoadingStateChat<List<ChatListResponse>>> {
        return messageLiveData
    }
}
