/*
 * Fetches two kinds of data for a given game name, exit-game recommendations and chat rooms, and
 * exposes each as a StateFlow of LoadingState. Each fetch method launches a coroutine that first
 * publishes RUNNING, then awaits the repository call, then maps its ResultWrapper to SUCCESS with
 * data or FAILED with the error. The two flows are independent, so one request never changes the
 * other flow's state.
 */
package com.velravio.quamera.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.remote.model.Status
import com.velravio.evenodd.remote.models.ChatRoomResponse
import com.velravio.quamera.network.repositories.GameChatExitRemoteRepo
import com.velravio.lobby.remote.models.GameDetails
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class GameChatExitViewModel: ViewModel() {

    /**
     * Both fetch methods call the repository through this one reference.
     */
    private var apiRepo = GameChatExitRemoteRepo

    /**
     * Stays null until getChatRoom is first called, so observers can tell "never requested" apart
     * from a running or finished request.
     */
    private val _chatRoom =
        MutableStateFlow<LoadingState<HTTPResponse<List<ChatRoomResponse>>>?>(null)
    val chatRoom: StateFlow<LoadingState<HTTPResponse<List<ChatRoomResponse>>>?> get() = _chatRoom

    private val _exitGames =
        MutableStateFlow<LoadingState<HTTPResponse<List<GameDetails>>>?>(null)
    val exitGamesData: StateFlow<LoadingState<HTTPResponse<List<GameDetails>>>?> get() = _exitGames


    /**
     * Each call launches a new coroutine in viewModelScope, which is cancelled with the ViewModel;
     * earlier calls are not cancelled, so overlapping calls can finish in any order and the last
     * one to finish sets the value.
     */
    fun getExitGamesList(gameName: String) {
        viewModelScope.launch {
            // Set before the suspending call so observers see the loading state while the request
            // is in flight.
            _exitGames.value = LoadingState(Status.RUNNING)
            val result = apiRepo.getExitRecommendation(gameName)
            // Network failures go in networkError and other failures in error, both with status
            // FAILED, so observers check which field is set.
            _exitGames.value = when (result) {
                is ResultWrapper.Success -> LoadingState(
                    status = Status.SUCCESS,
                    data = result.value
                )

                is ResultWrapper.NetworkError -> LoadingState(
                    status = Status.FAILED,
                    networkError = result)

                is ResultWrapper.GenericError  -> LoadingState(
                    status = Status.FAILED,
                    error = result
                )
            }
        }
    }

    /**
     * Same flow as getExitGamesList, but it writes only to chatRoom.
     */
    fun getChatRoom(gameName: String) {
        viewModelScope.launch {
            _chatRoom.value = LoadingState(Status.RUNNING)
            val result = apiRepo.getChatRoom(gameName)
            _chatRoom.value = when (result) {
                is ResultWrapper.Success -> LoadingState(
                    status = Status.SUCCESS,
                    data = result.value
                )

                is ResultWrapper.NetworkError -> LoadingState(
                    status = Status.FAILED,
                    networkError = result
                )

                is ResultWrapper.GenericError -> LoadingState(
                    status = Status.FAILED,
                    error = result
                )
            }
        }
    }

}
