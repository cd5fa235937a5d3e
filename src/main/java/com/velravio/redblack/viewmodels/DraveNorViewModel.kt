/*
 * Loads pages of DraveNorItem from RedBlackRepository in viewModelScope and publishes each outcome
 * as a LoadingState, while a second LiveData records the offset, limit and fetch type that the
 * published page really used. A short VIEW_MORE page is topped up from the archive starting at
 * offset 0, and both lists are merged into one response. On success the paging state is posted
 * before the data state, and a failure posts only the data state.
 */
package com.velravio.redblack.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.commons.models.PagingState
import com.velravio.commons.models.enums.PagingFetchType
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.remote.model.Status
import com.velravio.redblack.remote.models.DraveNorItem
import com.velravio.redblack.repositories.RedBlackRepository
import kotlinx.coroutines.launch

class DraveNorViewModel : ViewModel() {
    private var redBlackRepository: RedBlackRepository = RedBlackRepository
    private var userDraveNorLiveData = MutableLiveData<LoadingState<HTTPResponse<List<DraveNorItem>>>>()

    /**
     * Set only on a successful load, so after a failure it still describes the previous page.
     */
    private var pagingLiveData = MutableLiveData<PagingState>()

    /**
     * Loads a page of bet history and posts it to the observed LiveData.
     * @param offset is the number of items to be skipped
     * @param limit is the number of items to load
     * @param type is a ['PagingFetchType'] , a type of Paging network call
     */
    fun getDraveNorList(offset: Int, limit: Int, type: PagingFetchType = PagingFetchType.VIEW_MORE) {
        // With postValue, values posted before the main thread handles them collapse to the last
        // one, so observers may never see RUNNING.
        viewModelScope.launch {
            userDraveNorLiveData.postValue(LoadingState(Status.RUNNING, null))
            // Only VIEW_MORE goes to getDraveNor; every other fetch type reads the archive.
            val result =
                if (type == PagingFetchType.VIEW_MORE) redBlackRepository.getDraveNor(offset, limit)
                else redBlackRepository.getArchiveDraveNor(offset, limit)
            // A top-level network error reports both a GenericError with code -2 and the network
            // error, while an archive network error below reports the network error alone.
            when (result) {
                is ResultWrapper.Success -> {
                    // A null data list counts as zero items, which triggers the archive top-up for
                    // VIEW_MORE whenever limit is positive.
                    val items = result.value.data?.size ?: 0
                    // Example: limit 20 with 12 live items gives remainingItems 8, read from
                    // archive offset 0; a short ARCHIVE_MORE page goes to the else branch instead.
                    if (items < limit && type == PagingFetchType.VIEW_MORE) {
                        val remainingItems = limit - items
                        // start the archive  bet history call
                        when (val archiveResult = redBlackRepository.getArchiveDraveNor(0, remainingItems)) {
                            is ResultWrapper.Success -> {
                                // The live items are placed ahead of the archive items, and the
                                // merged list replaces the archive response's data. If the live
                                // data is null, the merged result holds the archive items only.
                                archiveResult.value.data = (result.value.data?.toMutableList() ?: mutableListOf()).also {
                                    it.addAll(
                                        archiveResult.value.data ?: mutableListOf()
                                    )
                                }.toList()
                                // The paging state now points at the archive, with offset 0 and
                                // remainingItems, instead of the requested offset and limit.
                                pagingLiveData.postValue(
                                    PagingState(
                                        offset = 0,
                                        limit = remainingItems,
                                        fetchType = PagingFetchType.ARCHIVE_MORE
                                    )
                                )
                                // The published response is the archive response object, so any
                                // fields besides data come from the archive call.
                                userDraveNorLiveData.postValue(
                                    LoadingState(Status.SUCCESS, archiveResult.value)
                                )
                            }

                            is ResultWrapper.NetworkError ->
                                userDraveNorLiveData.postValue(
                                    LoadingState(Status.FAILED, networkError = archiveResult)
                                )

                            is ResultWrapper.GenericError ->
                                userDraveNorLiveData.postValue(
                                    LoadingState(Status.FAILED, error = archiveResult)
                                )
                        }
                    } else {
                        // A full page, or any load that is not VIEW_MORE, echoes the requested
                        // offset, limit and type unchanged.
                        pagingLiveData.postValue(PagingState(offset = offset, limit = limit, fetchType = type))
                        userDraveNorLiveData.postValue(LoadingState(Status.SUCCESS, result.value))
                    }
                }

                is ResultWrapper.NetworkError ->
                    userDraveNorLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            error = ResultWrapper.GenericError(-2, null),
                            networkError = result
                        )
                    )

                is ResultWrapper.GenericError ->
                    userDraveNorLiveData.postValue(
                        LoadingState(Status.FAILED, error = result)
                    )
            }
        }
    }

    fun observeDraveNorData(): MutableLiveData<LoadingState<HTTPResponse<List<DraveNorItem>>>> {
        return userDraveNorLiveData
    }

    fun observePagingData() = pagingLiveData
}
