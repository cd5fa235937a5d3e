/*
 * Loads a page of DraveNorItem entries from ICrashDataSource and publishes the result, plus the
 * paging position it came from, through two LiveData streams. getDraveNorList reads either the
 * recent list or the archive, depending on the fetch type. When a recent page comes back short, it
 * fills the page from the start of the archive. Observers watch observeDraveNorData for loading
 * state and observePagingData to decide what to request next.
 */
package com.velravio.crash.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.commons.models.PagingState
import com.velravio.commons.models.enums.PagingFetchType
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.remote.model.Status
import com.velravio.crash.domain.datasource.ICrashDataSource
import com.velravio.crash.remote.models.DraveNorItem
import kotlinx.coroutines.launch

class DraveNorViewModel(private val crashRepository: ICrashDataSource)  : ViewModel() {

    /**
     * Each call posts RUNNING first, then exactly one SUCCESS or FAILED.
     */
    private var userDraveNorLiveData:
            MutableLiveData<LoadingState<HTTPResponse<List<DraveNorItem>>>> = MutableLiveData()

    /**
     * Posted only on success, so it always describes the last page that actually loaded.
     */
    private var pagingLiveData: MutableLiveData<PagingState> = MutableLiveData()

    fun getDraveNorList(offset: Int, limit: Int, type: PagingFetchType = PagingFetchType.VIEW_MORE) {
        viewModelScope.launch {
            userDraveNorLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))

            // VIEW_MORE reads the recent list; any other type reads the archive.
            val response = if(type == PagingFetchType.VIEW_MORE) crashRepository.getDraveNor(offset, limit) else crashRepository.getArchiveDraveNor(offset,limit)

            when(response) {
                is ResultWrapper.Success -> {
                    val draveNorResponse = response.value

                    val recentCount = draveNorResponse.data?.size ?: 0
                    // Not enough recent bets to fill the page: top up from the archive
                    if(recentCount < limit && type == PagingFetchType.VIEW_MORE) {
                        // For example, a limit of 20 with 15 recent items gives 5 archive items to
                        // fetch, starting at archive offset 0.
                        val updatedLimit = limit - recentCount

                        val onResetResponse = crashRepository.getArchiveDraveNor(0, updatedLimit)
                        if(onResetResponse is ResultWrapper.Success) {
                            // Recent items come first and archive items follow; a null recent list
                            // counts as empty.
                            val newList = draveNorResponse.data.orEmpty().toMutableList()
                            onResetResponse.value.data?.let {
                                newList?.addAll(it)
                            }
                            // The merged list is stored in the archive response, so the posted
                            // HTTPResponse keeps that call's other fields.
                            onResetResponse.value.data = newList
                            // Paging moves to the archive, so the observer's next request
                            // continues there rather than in the recent list.
                            pagingLiveData.postValue(PagingState(0,updatedLimit,PagingFetchType.ARCHIVE_MORE))
                            userDraveNorLiveData.postValue(LoadingState(Status.SUCCESS, onResetResponse.value, null, null))
                            return@launch
                        }
                        else if(onResetResponse is ResultWrapper.NetworkError) {
                            // A network failure is reported as GenericError code -2, with the
                            // NetworkError itself passed alongside.
                            userDraveNorLiveData.postValue(LoadingState(Status.FAILED, null, ResultWrapper.GenericError(-2, null), onResetResponse))
                            return@launch
                        }
                        else {
                            userDraveNorLiveData.postValue(LoadingState(Status.FAILED, null, onResetResponse as ResultWrapper.GenericError, null))
                            return@launch
                        }
                    }

                    pagingLiveData.postValue(PagingState(offset, limit, type))
                    userDraveNorLiveData.postValue(LoadingState(Status.SUCCESS, draveNorResponse, null, null))
                }
                is ResultWrapper.NetworkError -> {
                    // Same network-error mapping as the archive top-up above.
                    userDraveNorLiveData.postValue(LoadingState(Status.FAILED, null, ResultWrapper.GenericError(-2, null), response))
                }
                else -> {
                    userDraveNorLiveData.postValue(LoadingState(Status.FAILED, null, response as ResultWrapper.GenericError, null))
                }
            }
        }
    }

    /**
     * Returns the mutable LiveData itself, so callers could also post to it.
     */
    fun observeDraveNorData(): MutableLiveData<LoadingState<HTTPResponse<List<DraveNorItem>>>> {
        return userDraveNorLiveData
    }

    fun observePagingData(): MutableLiveData<PagingState> {
        return pagingLiveData
    }
}
