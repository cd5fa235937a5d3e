/*
 * Loads a page of DraveNor items from RushRepository in viewModelScope. Each getDraveNorList call
 * posts RUNNING and then exactly one SUCCESS or FAILED LoadingState on one LiveData. On success it
 * also posts the range used on a second LiveData. A VIEW_MORE page shorter than limit is filled
 * from the start of the archive, and the paging state then reports ARCHIVE_MORE with that archive
 * range.
 */
package com.velravio.rush.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.velravio.commons.models.PagingState
import com.velravio.commons.models.enums.PagingFetchType
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.remote.model.Status
import com.velravio.rush.data.RushRepository
import com.velravio.rush.model.response.DraveNorItem

import kotlinx.coroutines.launch

class DraveNorViewModel : ViewModel() {

    /**
     * Refers to RushRepository itself rather than a constructed instance, so every
     * DraveNorViewModel uses the same repository.
     */
    private var rushRepository: RushRepository = RushRepository

    private var userDraveNorLiveData = MutableLiveData<LoadingState<HTTPResponse<List<DraveNorItem>>>>()

    /**
     * Posted only on success, so it holds the range of the last page delivered to observers.
     */
    private var pagingLiveData = MutableLiveData<PagingState>()

    /**
     * VIEW_MORE reads current items and may be topped up. Any other type reads the archive
     * directly and is never topped up.
     */
    fun getDraveNorList(offset: Int, limit: Int, type: PagingFetchType = PagingFetchType.VIEW_MORE) {
        viewModelScope.launch {
            // RUNNING is posted before the repository call so observers can show progress.
            // postValue hands it to the main thread asynchronously.
            userDraveNorLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            val response = if (type == PagingFetchType.VIEW_MORE) {
                rushRepository.getDraveNor(offset, limit)
            } else {
                rushRepository.getArchiveDraveNor(offset, limit)
            }

            when (response) {
                is ResultWrapper.NetworkError -> {
                    // Both error slots are filled: a GenericError built from the constant -2, and
                    // the NetworkError itself.
                    userDraveNorLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            ResultWrapper.GenericError(-2, null),
                            response
                        )
                    )
                }

                is ResultWrapper.Success -> {
                    // The elvis fallback means list is never null here. A missing data payload
                    // becomes an empty list, which then counts as a short page.
                    val list: MutableList<DraveNorItem>? = response.value.data?.toMutableList() ?: mutableListOf()
                    val currentSize: Int = list?.size ?: 0
                    // A short page of current history is topped up from the archive
                    if (currentSize < limit && type == PagingFetchType.VIEW_MORE) {
                        // Example: with limit 10 and 7 current items, missingCount is 3, so
                        // archive items from offset 0 with limit 3 are requested and appended.
                        val missingCount = limit - currentSize
                        val archiveResult = rushRepository.getArchiveDraveNor(0, missingCount)
                        // If the archive call fails, the current items already fetched are dropped
                        // and only the failure is posted, with no paging update.
                        when (archiveResult) {
                            is ResultWrapper.Success -> {
                                archiveResult.value.data?.let { archiveList ->
                                    list?.addAll(archiveList)
                                }
                                // The merged list, current items first and archive items after,
                                // replaces the archive payload, so observers get one combined
                                // page; a null current list is treated as empty.
                                archiveResult.value.data = list?.toList()

                                // Reports the archive range just used (offset 0 and missingCount)
                                // rather than the caller's offset and limit. In the example above
                                // this is PagingState(0, 3, ARCHIVE_MORE).
                                pagingLiveData.postValue(PagingState(0, missingCount, PagingFetchType.ARCHIVE_MORE))
                                userDraveNorLiveData.postValue(
                                    LoadingState(
                                        Status.SUCCESS,
                                        archiveResult.value,
                                        null,
                                        null
                                    )
                                )
                            }

                            is ResultWrapper.NetworkError -> {
                                userDraveNorLiveData.postValue(
                                    LoadingState(
                                        Status.FAILED,
                                        null,
                                        null,
                                        archiveResult
                                    )
                                )
                            }

                            is ResultWrapper.GenericError -> {
                                userDraveNorLiveData.postValue(
                                    LoadingState(
                                        Status.FAILED,
                                        null,
                                        archiveResult,
                                        null
                                    )
                                )
                            }
                        }
                    } else {
                        // Full pages, and every non-VIEW_MORE request, report the requested
                        // offset, limit and type unchanged.
                        pagingLiveData.postValue(PagingState(offset, limit, type))
                        userDraveNorLiveData.postValue(
                            LoadingState(
                                Status.SUCCESS,
                                response.value,
                                null,
                                null
                            )
                        )
                    }
                }

                is ResultWrapper.GenericError -> {
                    userDraveNorLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            response,
                            null
                        )
                    )
                }
            }
        }
    }

    /**
     * Returns the MutableLiveData itself, so callers can also post into it.
     */
    fun observeDraveNorData(): MutableLiveData<LoadingState<HTTPResponse<List<DraveNorItem>>>> = userDraveNorLiveData

    fun observePagingData() = pagingLiveData

}
