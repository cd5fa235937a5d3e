/*
 * Loads one page of DraveNor items for the UI. It posts a loading state before each fetch and a
 * success or failure state after it. getDraveNorList picks the repository call by fetch type. When
 * a VIEW_MORE page comes back shorter than limit, it tops the page up from the archive, starting
 * at offset 0, and posts both lists merged into one response. Each successful result also posts a
 * PagingState naming the skip, limit and type of the last source read. Callers follow both streams
 * through the two observe methods.
 */
package com.velravio.pelnobex.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.commons.models.PagingState
import com.velravio.commons.models.enums.PagingFetchType
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.remote.model.Status
import com.velravio.pelnobex.remote.models.DraveNorItem
import com.velravio.pelnobex.repositories.PelnoBexRepository
import kotlinx.coroutines.launch

class DraveNorViewModel : ViewModel() {
    private val pelnoBexRepository = PelnoBexRepository
    private val userDraveNorLiveData =
        MutableLiveData<LoadingState<HTTPResponse<List<DraveNorItem>>>>()

    /**
     * Posted only on success paths, so a failed request leaves the last paging state in place.
     */
    private val pagingLiveData = MutableLiveData<PagingState>()
    fun getDraveNorList(
        skip: Int,
        limit: Int,
        type: PagingFetchType = PagingFetchType.VIEW_MORE
    ) {
        viewModelScope.launch {
            // RUNNING carries no data or errors. With postValue, it may never reach observers if
            // the result is posted before the main thread handles it.
            userDraveNorLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            // Every type other than VIEW_MORE reads the archive endpoint directly.
            val response = if (type == PagingFetchType.VIEW_MORE) {
                pelnoBexRepository.getDraveNor(skip, limit)
            } else {
                pelnoBexRepository.getArchiveDraveNor(skip, limit)
            }
            when (response) {
                is ResultWrapper.Success -> {
                    // A missing list counts as 0 items. With limit 20, 20 recent items are posted
                    // as they are, while 12 recent items fall through to the archive top-up.
                    // Archive fetches are posted as they are, whatever their size.
                    if ((response.value.data?.size?:0)>=limit || type != PagingFetchType.VIEW_MORE) {
                        // Records the requested skip and limit, not the number of items returned.
                        pagingLiveData.postValue(PagingState(skip,limit,type))
                        userDraveNorLiveData.postValue(
                            LoadingState(
                                Status.SUCCESS,
                                response.value,
                                null,
                                null
                            )
                        )
                    } else {
                        // Not enough recent bets: fill the rest of the page from the archive
                        val newLimit = limit - (response.value.data?.size ?: 0)
                        // With limit 20 and 12 recent items, newLimit is 8, so 8 archive items are
                        // read from offset 0.
                        val archiveHistoryResponse =
                            pelnoBexRepository.getArchiveDraveNor(0, newLimit)
                        when (archiveHistoryResponse) {
                            is ResultWrapper.Success -> {
                                val currentList = response.value.data?.toMutableList() ?: mutableListOf()
                                val newList = archiveHistoryResponse.value.data
                                // A null archive list leaves just the recent bets.
                                if (newList != null) {
                                    currentList.addAll(newList.toMutableList())
                                }
                                // The merged list is written back into the archive response
                                // object, so observers get recent bets first, then archive bets,
                                // in one HTTPResponse. If the recent list was null, data holds
                                // the archive items only.
                                archiveHistoryResponse.value.data = currentList.toList()
                                // Paging moves to ARCHIVE_MORE with skip 0 and newLimit 8 in the
                                // example above. The skip of the recent request is not kept.
                                pagingLiveData.postValue(PagingState(0,newLimit,PagingFetchType.ARCHIVE_MORE))
                                userDraveNorLiveData.postValue(
                                    LoadingState(
                                        Status.SUCCESS,
                                        archiveHistoryResponse.value,
                                        null,
                                        null
                                    )
                                )
                            }

                            is ResultWrapper.NetworkError -> {
                                // If the top-up fails, the recent items already fetched are
                                // dropped and the whole request is posted as failed. Network
                                // errors go in the fourth slot of LoadingState.
                                userDraveNorLiveData.postValue(
                                    LoadingState(
                                        Status.FAILED,
                                        null,
                                        null,
                                        archiveHistoryResponse
                                    )
                                )
                            }

                            else -> {
                                // Results other than Success and NetworkError are passed in the
                                // third slot as a GenericError.
                                userDraveNorLiveData.postValue(
                                    LoadingState(
                                        Status.FAILED,
                                        null,
                                        archiveHistoryResponse as ResultWrapper.GenericError,
                                        null
                                    )
                                )
                            }
                        }
                    }
                }
                is ResultWrapper.NetworkError -> {
                    // Same failure shape as the archive branch, with no data and no paging update.
                    userDraveNorLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            null,
                            response
                        )
                    )
                }

                else -> {
                    userDraveNorLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            response as ResultWrapper.GenericError,
                            null
                        )
                    )
                }
            }
        }
    }

    /**
     * Returns the same instance on every call, so observers see each later post whenever they
     * subscribe.
     */
    fun observeDraveNorData(): MutableLiveData<LoadingState<HTTPResponse<List<DraveNorItem>>>> {
        return userDraveNorLiveData
    }

    fun observePagingData(): MutableLiveData<PagingState> {
        return pagingLiveData
    }
}
