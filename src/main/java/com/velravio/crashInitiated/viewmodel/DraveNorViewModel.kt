/*
 * Loads a paged list of DraveNor items from the crash data source and publishes loading, success
 * and failure states through LiveData. Each call to getDraveNorList launches a coroutine that
 * first posts RUNNING. It then fetches either the recent list or the archive list. When a recent
 * page comes back short, it tops the page up from the archive, starting at offset 0. Each success
 * also posts a PagingState describing the window just delivered, while failures leave the paging
 * state untouched.
 */
package com.velravio.crashInitiated.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.commons.models.PagingState
import com.velravio.commons.models.enums.PagingFetchType
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.remote.model.Status
import com.velravio.crashInitiated.domain.datasource.ICrashInitiatedDataSource
import com.velravio.crashInitiated.model.response.DraveNorItem
import kotlinx.coroutines.launch

class DraveNorViewModel(
    private val crashRepository: ICrashInitiatedDataSource
) : ViewModel() {
    /**
     * Written with postValue from the coroutine, so observers receive values on the main thread,
     * and several posts made before dispatch collapse into the last one.
     */
    private val userDraveNorLiveData = MutableLiveData<LoadingState<HTTPResponse<List<DraveNorItem>>>>()
    /**
     * Updated only on success, with the offset, limit and source of the page that was just
     * delivered.
     */
    private val pagingLiveData = MutableLiveData<PagingState>()

    /**
     * VIEW_MORE reads recent history, and any other type reads the archive. Calls are not
     * cancelled or serialized, so overlapping requests can post their results in any order.
     */
    fun getDraveNorList(offset: Int, limit: Int, type: PagingFetchType = PagingFetchType.VIEW_MORE) {
        viewModelScope.launch {
            userDraveNorLiveData.postValue(LoadingState(Status.RUNNING))
            val result =
                if (type == PagingFetchType.VIEW_MORE) crashRepository.getDraveNor(
                    offset, limit
                )
                else crashRepository.getArchiveDraveNor(
                    offset, limit
                )
            when (result) {
                is ResultWrapper.Success -> {
                    // A null data list counts as zero items, so it also triggers the archive
                    // top-up whenever limit is above zero.
                    val size = result.value.data?.size ?: 0
                    // Fill up the page from the archive when the recent history has fewer items than requested
                    if(size < limit && type == PagingFetchType.VIEW_MORE){
                        // Example: with limit 20 and 12 recent items, archiveLimit is 8, so the
                        // archive is read from offset 0 with limit 8.
                        val archiveLimit = limit - size
                        val archiveResult =
                            crashRepository.getArchiveDraveNor(0, archiveLimit)
                        when (archiveResult) {
                            is ResultWrapper.Success -> {
                                // If the recent list was null, the merge starts from an empty
                                // list, so the page holds the archive items only.
                                val list = result.value.data?.toMutableList() ?: mutableListOf()
                                val itemList = archiveResult.value.data
                                if (itemList != null) {
                                    list.addAll(itemList.toMutableList())
                                }
                                // The combined list replaces the archive response's data, so the
                                // posted response keeps the archive response's other fields but
                                // carries recent items followed by archive items.
                                archiveResult.value.data = list
                                // Records the archive window just read, for example offset 0 and
                                // limit 8, with ARCHIVE_MORE as the type.
                                pagingLiveData.postValue(
                                    PagingState(0, archiveLimit, PagingFetchType.ARCHIVE_MORE)
                                )
                                userDraveNorLiveData.postValue(
                                    LoadingState(
                                        status = Status.SUCCESS,
                                        data = archiveResult.value
                                    )
                                )
                            }

                            is ResultWrapper.NetworkError -> {
                                // The recent items already fetched are dropped, and the failure
                                // carries a fixed GenericError code of -2 together with the
                                // original NetworkError.
                                userDraveNorLiveData.postValue(
                                    LoadingState(
                                        status = Status.FAILED,
                                        error = ResultWrapper.GenericError(-2),
                                        networkError = archiveResult
                                    )
                                )
                            }

                            is ResultWrapper.GenericError -> {
                                userDraveNorLiveData.postValue(
                                    LoadingState(
                                        status = Status.FAILED,
                                        error = archiveResult
                                    )
                                )
                            }
                        }
                    }else{
                        // Reached when the recent page is full or the type is not VIEW_MORE, and
                        // it echoes the request parameters unchanged.
                        pagingLiveData.postValue(PagingState(offset,limit,type))
                        userDraveNorLiveData.postValue(
                            LoadingState(
                                status = Status.SUCCESS,
                                data = result.value
                            )
                        )
                    }

                }

                is ResultWrapper.NetworkError -> {
                    userDraveNorLiveData.postValue(
                        LoadingState(
                            status = Status.FAILED,
                            error = ResultWrapper.GenericError(-2),
                            networkError = result
                        )
                    )
                }

                is ResultWrapper.GenericError -> {
                    userDraveNorLiveData.postValue(
                        LoadingState(
                            status = Status.FAILED,
                            error = result
                        )
                    )
                }
            }
        }// viewModelScope
    }

    /**
     * Returns the MutableLiveData itself, so callers can observe it and can also post to it.
     */
    fun observeDraveNorData() = userDraveNorLiveData
    fun observePagingData() = pagingLiveData
}
