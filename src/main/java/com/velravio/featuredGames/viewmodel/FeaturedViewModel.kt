/*
 * Fetches the featured-games ranking for a country and publishes RUNNING, then SUCCESS or FAILED,
 * through a single LiveData.
 */
package com.velravio.featuredGames.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.remote.model.Status
import com.velravio.featuredGames.data.FeaturedRepository
import com.velravio.featuredGames.model.FeaturedResponse
import kotlinx.coroutines.launch

/** The featured games widget's ranking: RUNNING, then SUCCESS with the categories or FAILED. */
class FeaturedViewModel : ViewModel() {
    private val featuredLiveData = MutableLiveData<LoadingState<HTTPResponse<List<FeaturedResponse>>>>()

    /**
     * Returns the mutable LiveData itself, not a read-only view of it.
     */
    fun observeFeaturedData(): MutableLiveData<LoadingState<HTTPResponse<List<FeaturedResponse>>>> {
        return featuredLiveData
    }

    fun gameAvailableStatus(country: String) {
        // postValue hands each value to the main thread, so when posts come quickly an observer
        // may see only the last one, the final state without RUNNING.
        viewModelScope.launch {
            featuredLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            // A network error fills the fourth slot and a server error the third; neither carries
            // data.
            when (val response = FeaturedRepository.getRanking(country)) {
                is ResultWrapper.Success -> featuredLiveData.postValue(LoadingState(Status.SUCCESS, response.value, null, null))
                is ResultWrapper.NetworkError -> featuredLiveData.postValue(LoadingState(Status.FAILED, null, null, response))
                is ResultWrapper.GenericError -> featuredLiveData.postValue(LoadingState(Status.FAILED, null, response, null))
            }
        }
    }
}
