/*
 * Loads one page of bet history from the live or archived endpoint and publishes it as a
 * LoadingState through one LiveData, with the paging window it ended on posted to a second
 * LiveData. When a live page comes back shorter than the limit, the history is topped up from the
 * archive starting at offset 0, and the two lists are merged into a single response. Callers
 * observe both LiveData and then call getDraveNorList. Results are posted from a coroutine in
 * viewModelScope with postValue.
 */
package com.velravio.soldevo.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.velravio.commons.models.PagingState
import com.velravio.commons.models.enums.PagingFetchType
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.remote.model.Status
import com.velravio.soldevo.data.SoldeVoRepository
import com.velravio.soldevo.model.DraveNorItem

import kotlinx.coroutines.launch

class DraveNorViewModel : ViewModel() {

    private val gameRepo = SoldeVoRepository
    /**
     * LoadingState is built as (status, response, generic error, network error), and at most one
     * of the last three is filled.
     */
    private val userDraveNorLiveData = MutableLiveData<LoadingState<HTTPResponse<List<DraveNorItem>>>>()
    /**
     * Receives PagingState only on success, so after a failure it keeps the last successful
     * window.
     */
    private val pagingLiveData = MutableLiveData<PagingState>()

    /**
     * VIEW_MORE reads live history, and any other type reads the archive.
     */
    fun getDraveNorList(offset: Int, limit: Int, type: PagingFetchType = PagingFetchType.VIEW_MORE) {
        viewModelScope.launch {
            // RUNNING is posted before any request so that observers can show loading even when
            // the call fails.
            userDraveNorLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            val result = when (type) {
                PagingFetchType.VIEW_MORE -> gameRepo.getDraveNor(offset, limit)
                else -> gameRepo.getArchiveDraveNor(offset, limit)
            }
            when (result) {
                is ResultWrapper.Success -> {
                    // handle condition to fetch archive data
                    val betList = result.value.data
                    // A null data list counts as zero items, so it also triggers the archive
                    // top-up.
                    val itemSize = betList?.size ?: 0
                    // Only live fetches are topped up. For example, with limit 10 and 6 live
                    // items, archiveLimit is 4 and the archive is read from offset 0 for 4 items.
                    if(itemSize < limit && type == PagingFetchType.VIEW_MORE) {
                        val archiveLimit = limit.minus(itemSize)
                        val archiveResults = gameRepo.getArchiveDraveNor(0, archiveLimit)
                        // If the archive call fails, the live items already fetched are not posted
                        // and the state becomes FAILED.
                        when (archiveResults) {
                            is ResultWrapper.Success -> {
                                // If the live list is null, oldList starts empty so the archive
                                // items are still kept in the merged data.
                                val oldList = betList?.toMutableList() ?: mutableListOf()
                                // Live items come first and archive items are appended after them,
                                // so the merged order is live then archived.
                                archiveResults.value.data?.let { oldList?.addAll(it.toMutableList()) }
                                // The merged list is stored in the archive response, so every
                                // other field of the posted response comes from the archive call.
                                archiveResults.value.data = oldList?.toList()
                                // Reports the archive window just read rather than the caller's
                                // offset, and switches the type to ARCHIVE_MORE.
                                pagingLiveData.postValue(PagingState(offset = 0, limit = archiveLimit, PagingFetchType.ARCHIVE_MORE))
                                userDraveNorLiveData.postValue(LoadingState(
                                    Status.SUCCESS,
                                    archiveResults.value,
                                    null,
                                    null
                                )
                                )
                            }
                            is ResultWrapper.NetworkError -> userDraveNorLiveData.postValue(
                                LoadingState(
                                    Status.FAILED,
                                    null,
                                    null,
                                    archiveResults
                                )
                            )
                            else -> userDraveNorLiveData.postValue(
                                LoadingState(
                                    Status.FAILED,
                                    null,
                                    archiveResults as ResultWrapper.GenericError,
                                    null
                                )
                            )
                        }
                    } else {
                        // A full page, or any archive fetch, echoes the caller's own offset, limit
                        // and type.
                        pagingLiveData.postValue(PagingState(offset = offset, limit = limit, type))
                        userDraveNorLiveData.postValue(
                            LoadingState(
                                Status.SUCCESS,
                                result.value,
                                null,
                                null
                            )
                        )
                    }
                }
                is ResultWrapper.NetworkError -> userDraveNorLiveData.postValue(
                    LoadingState(
                        Status.FAILED,
                        null,
                        ResultWrapper.GenericError(-2, null),
                        result
                    )
                )
                else -> userDraveNorLiveData.postValue(
                    LoadingState(
                        Status.FAILED,
                        null,
                        result as ResultWrapper.GenericError,
                        null
                    )
                )
            }
        }
    }

    /**
     * Returns the MutableLiveData itself, not a read-only view.
     */
    fun observeDraveNorData() = userDraveNorLiveData

    fun observePagingData() = pagingLiveData
}
