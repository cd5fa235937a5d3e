/*
 * Exposes three independent remote loads, game availability plus the chat room and exit games for
 * a game name, each with its own LiveData of LoadingState. Every fetch method posts RUNNING,
 * awaits one RedBlackRepository call in viewModelScope, then posts SUCCESS with the response, or
 * FAILED carrying the NetworkError or GenericError in its matching field. The loads share no state
 * besides the repository, so they can be called in any order, and observers receive nothing until
 * the matching fetch runs.
 */
package com.velravio.redblack.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.remote.model.Status
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.redblack.remote.models.ChatRoomResponse
import com.velravio.redblack.remote.models.GameAvailableResponse
import com.velravio.redblack.repositories.RedBlackRepository
import kotlinx.coroutines.launch

class GameViewModel : ViewModel() {

    private var isGameAvailableLiveData = MutableLiveData<LoadingState<HTTPResponse<GameAvailableResponse>>>()

    private var redBlackRepository: RedBlackRepository = RedBlackRepository

    private val chatRoomLiveData = MutableLiveData<LoadingState<HTTPResponse<List<ChatRoomResponse>>>>()

    private val exitGamesLiveData = MutableLiveData<LoadingState<HTTPResponse<List<GameDetails>>>>()

    /**
     * Each call launches a new coroutine, so overlapping calls can finish out of order, and the
     * last to finish sets the observed value.
     */
    fun gameAvailableStatus() {
        viewModelScope.launch {
            isGameAvailableLiveData.postValue(LoadingState(Status.RUNNING, null))
            val result = redBlackRepository.isGameAvailable()
            // Unlike the paged list load, a network error here passes only networkError, with no
            // GenericError alongside it.
            when (result) {
                is ResultWrapper.Success ->
                    isGameAvailableLiveData.postValue(
                        LoadingState(
                            Status.SUCCESS,
                            result.value
                        )
                    )

                is ResultWrapper.NetworkError ->
                    isGameAvailableLiveData.postValue(
                        LoadingState(Status.FAILED, networkError = result)
                    )

                is ResultWrapper.GenericError ->
                    isGameAvailableLiveData.postValue(
                        LoadingState(Status.FAILED, error = result)
                    )
            }
        }
    }

    /**
     * Returns the mutable instance itself, so holders can post to it as well as observe it.
     */
    fun observeGameAvailableData(): MutableLiveData<LoadingState<HTTPResponse<GameAvailableResponse>>> {
        return isGameAvailableLiveData
    }

    /**
     * gameName goes to the repository unchanged, and the result is a list of chat rooms or a
     * failure.
     */
    fun getChatRoom(gameName: String) {
        viewModelScope.launch {
            chatRoomLiveData.postValue(LoadingState(Status.RUNNING, null))
            val result = redBlackRepository.getChatRoom(gameName)
            when (result) {
                is ResultWrapper.Success -> {
                    chatRoomLiveData.postValue(
                        LoadingState(Status.SUCCESS, result.value)
                    )
                }

                is ResultWrapper.NetworkError ->
                    chatRoomLiveData.postValue(
                        LoadingState(Status.FAILED, networkError = result)
                    )

                is ResultWrapper.GenericError ->
                    chatRoomLiveData.postValue(
                        LoadingState(Status.FAILED, error = result)
                    )
            }
        }
    }

    fun observeChatRoom() = chatRoomLiveData


    /**
     * Same flow as getChatRoom, writing to exitGamesLiveData with the game list returned for
     * gameName.
     */
    fun getExitGameList(gameName: String) {
        viewModelScope.launch {
            exitGamesLiveData.postValue(LoadingState(Status.RUNNING, null))
            val result = redBlackRepository.getExitGames(gameName)
            when (result) {
                is ResultWrapper.Success ->
                    exitGamesLiveData.postValue(
                        LoadingState(
                            Status.SUCCESS,
                            result.value
                        )
                    )

                is ResultWrapper.NetworkError ->
                    exitGamesLiveData.postValue(
                        LoadingState(Status.FAILED, networkError = result)
                    )

                is ResultWrapper.GenericError ->
                    exitGamesLiveData.postValue(
                        LoadingState(Status.FAILED, error = result)
                    )
            }
        }
    }

    /**
     * Like observeChatRoom, the return type is inferred as the MutableLiveData field itself.
     */
    fun observeExitGames() = exitGamesLiveData
}
