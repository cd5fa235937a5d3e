/*
 * Loads a page of DraveNorItem records through PingPongRepository and publishes the outcome on two
 * LiveData streams: one carries a RUNNING, SUCCESS or FAILED LoadingState with the response, and
 * the other carries the PagingState behind a successful load. A VIEW_MORE request reads current
 * entries. When that page comes back short, a second archive call starting at offset 0 fills the
 * remaining slots, and the merged list is emitted with paging switched to ARCHIVE_MORE. Any other
 * fetch type goes straight to the archive. Callers start a load with getDraveNorList and read both
 * streams through the observe methods.
 */
package com.velravio.pingpong.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.commons.models.PagingState
import com.velravio.commons.models.enums.PagingFetchType
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.remote.model.Status
import com.velravio.pingpong.remote.models.DraveNorItem
import com.velravio.pingpong.repositories.PingPongRepository
import kotlinx.coroutines.launch

class DraveNorViewModel : ViewModel() {

    private val lorriTecRepository = PingPongRepository
    /**
     * Each load posts RUNNING first, then one SUCCESS or FAILED value.
     */
    private val userDraveNorLiveData = MutableLiveData<LoadingState<HTTPResponse<List<DraveNorItem>>>>()

    /**
     * Holds the offset, limit and fetch type of the last successful load and is not posted on
     * failure.
     */
    private val pagingLiveData = MutableLiveData<PagingState>()

    fun getDraveNorList(
        offset: Int,
        limit: Int,
        type: PagingFetchType = PagingFetchType.VIEW_MORE,
        tabType: String
    ) {
        viewModelScope.launch {
            userDraveNorLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            // The type picks the source: VIEW_MORE reads current entries, and any other type reads
            // the archive.
            val result =
                if (type == PagingFetchType.VIEW_MORE) lorriTecRepository.getDraveNor(offset, limit) else lorriTecRepository.getArchiveDraveNor(offset, limit)
            when (result) {
                is ResultWrapper.Success -> {
                    val responseData = result.value
                    val responseList = responseData.data
                    val responseSize = responseList?.size ?: 0
                    // Archive results are never topped up, and a VIEW_MORE page counts as full at
                    // limit items or more. For example, with limit 10 and 10 items returned, the
                    // page is posted as it is.
                    if (responseSize >= limit || type != PagingFetchType.VIEW_MORE) {
                        pagingLiveData.postValue(PagingState(offset, limit, type))
                        userDraveNorLiveData.postValue(LoadingState(Status.SUCCESS, result.value, null, null))
                    } else {
                        // Not enough current bets: fill the page up from the archive
                        val archiveLimit = limit - responseSize
                        // Asks for only the missing slots. For example, with limit 10 and 4
                        // current items, the archive is read from offset 0 with limit 6.
                        val archiveResult =
                            lorriTecRepository.getArchiveDraveNor(0, archiveLimit)
                        when (archiveResult) {
                            is ResultWrapper.Success -> {
                                val mergedList = responseList?.toMutableList() ?: mutableListOf()
                                archiveResult.value.data?.let {
                                    mergedList.addAll(it)
                                }
                                // The merged list replaces the archive response's data, so
                                // observers get current bets first, then archive bets.
                                archiveResult.value.data = mergedList
                                // Paging now reports the archive window (offset 0, archiveLimit)
                                // under ARCHIVE_MORE instead of the caller's offset.
                                pagingLiveData.postValue(PagingState(0, archiveLimit, PagingFetchType.ARCHIVE_MORE))
                                userDraveNorLiveData.postValue(LoadingState(Status.SUCCESS, archiveResult.value, null, null))
                            }

                            is ResultWrapper.NetworkError -> {
                                // A failed archive top-up discards the current items already
                                // fetched and reports code -2 with the archive NetworkError
                                // attached.
                                userDraveNorLiveData.postValue(
                                    LoadingState(
                                        Status.FAILED,
                                        null,
                                        ResultWrapper.GenericError(-2, null),
                                        archiveResult
                                    )
                                )
                            }

                            else -> {
                                userDraveNorLiveData.postValue(
                                    LoadingState(Status.FAILED, null, archiveResult as ResultWrapper.GenericError, null)
                                )
                            }
                        }
                    }
                }

                is ResultWrapper.NetworkError -> {
                    // For a network failure, the LoadingState carries a GenericError with code -2,
                    // and the NetworkError itself goes in the fourth field.
                    userDraveNorLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            ResultWrapper.GenericError(-2, null),
                            result
                        )
                    )
                }

                else -> {
                    // Any remaining result is treated as a GenericError and passed on unchanged.
                    userDraveNorLiveData.postValue(
                        LoadingState(Status.FAILED, null, result as ResultWrapper.GenericError, null)
                    )
                }
            }
        }

    }

    /**
     * Returns the mutable stream itself, so holders can also post to it.
     */
    fun observeDraveNorData(): MutableLiveData<LoadingState<HTTPResponse<List<DraveNorItem>>>> {
        return userDraveNorLiveData
    }

    fun observePagingData(): MutableLiveData<PagingState> {
        return pagingLiveData
    }
}
