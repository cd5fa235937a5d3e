/*
 * Sends the favourites' new order once, when paging asks for the first page, and hands the games
 * in the answer to paging as the only page. Progress goes to a LiveData that the screen observes:
 * RUNNING first, then SUCCESS with the games or FAILED with the error. loadBefore and loadAfter do
 * nothing, so no further pages are ever requested.
 */
package com.velravio.lobby.repositories

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.remote.model.Status
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.lobby.remote.models.UpdateFavouriteRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Sends the favourites' new order and pages the list the back end answers with (one page). */
class FavouriteUpdateDataSource(
    private val scope: CoroutineScope,
    private val walletRepository: WalletRepository,
    private val updateFavouriteRequest: UpdateFavouriteRequest,
) : PageKeyedDataSource<Int, GameDetails>() {

    private val updateFavouriteLiveData = MutableLiveData<LoadingState<List<GameDetails>>>()

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, GameDetails>) {
        scope.launch {
            // postValue works from whatever thread the scope runs the coroutine on.
            updateFavouriteLiveData.postValue(LoadingState(Status.RUNNING))
            when (val response = walletRepository.updateFavourite(updateFavouriteRequest)) {
                is ResultWrapper.Success -> {
                    // A success without data still completes the load, with an empty list.
                    val games = response.value.data ?: emptyList()
                    updateFavouriteLiveData.postValue(LoadingState(Status.SUCCESS, games))
                    // Null previous and next keys tell paging there are no pages on either side.
                    callback.onResult(games, null, null)
                }
                is ResultWrapper.GenericError -> updateFavouriteLiveData.postValue(LoadingState(Status.FAILED, error = response))
                is ResultWrapper.NetworkError -> updateFavouriteLiveData.postValue(LoadingState(Status.FAILED, networkError = response))
            }
        }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, GameDetails>) {}

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, GameDetails>) {}

    fun observeUpdateFavouriteLiveData() = updateFavouriteLiveData
}
