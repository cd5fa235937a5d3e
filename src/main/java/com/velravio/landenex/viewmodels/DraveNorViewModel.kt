/*
 * Loads pages of DraveNor items through RocketRepository in viewModelScope and reports each load
 * as a LoadingState, while the page window that was actually fetched is reported separately as a
 * PagingState. A caller calls getDraveNorList and watches the two LiveData objects returned by the
 * observe methods. Each call first posts RUNNING, then a SUCCESS or FAILED state. A VIEW_MORE page
 * shorter than limit is padded with archive items from archive offset 0, and the paging state then
 * switches to ARCHIVE_MORE.
 */
package com.velravio.landenex.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.commons.models.PagingState
import com.velravio.commons.models.enums.PagingFetchType
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.remote.model.Status
import com.velravio.landenex.data.RocketRepository
import com.velravio.landenex.model.response.DraveNorItem
import kotlinx.coroutines.launch

internal class DraveNorViewModel : ViewModel() {

    private val rocketRepository = RocketRepository

    private val userDraveNorLiveData: MutableLiveData<LoadingState<HTTPResponse<List<DraveNorItem>>>> =
        MutableLiveData<LoadingState<HTTPResponse<List<DraveNorItem>>>>()

    /**
     * Only the success paths post here, so a failed load leaves the last window unchanged.
     */
    private val pagingLiveData: MutableLiveData<PagingState> = MutableLiveData()

    /**
     * The default is VIEW_MORE. Any other type reads the archive directly and is never padded.
     */
    fun getDraveNorList(offset: Int, limit: Int, type: PagingFetchType = PagingFetchType.VIEW_MORE) {
        viewModelScope.launch {
            // Observers see RUNNING with null data and errors before the repository call returns.
            userDraveNorLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))

            val draveNorAPiResponse: ResultWrapper<HTTPResponse<List<DraveNorItem>>> = if (type != PagingFetchType.VIEW_MORE) {
                rocketRepository.getArchiveDraveNor(offset, limit)
            } else {
                rocketRepository.getDraveNor(offset, limit)
            }

            when (draveNorAPiResponse) {
                is ResultWrapper.Success -> {
                    val draveNorList = draveNorAPiResponse.value.data
                    // Null data counts as zero items, so a null first page with VIEW_MORE leads to
                    // an archive fetch of the full limit.
                    val currentLoaded = draveNorList?.size ?: 0

                    // A short "view more" page is topped up from the archive
                    if (currentLoaded < limit && type == PagingFetchType.VIEW_MORE) {
                        // Example: limit 20 and 12 items returned gives remaining 8, so the
                        // archive is read at offset 0 with limit 8.
                        val remaining = limit - currentLoaded
                        val archiveResponse = rocketRepository.getArchiveDraveNor(0, remaining)

                        when (archiveResponse) {
                            is ResultWrapper.Success -> {
                                // If the first page's data is null, mutableList starts empty and
                                // holds only the archive items.
                                val mutableList = draveNorList?.toMutableList() ?: mutableListOf()
                                archiveResponse.value.data?.let { mutableList.addAll(it.toMutableList()) }
                                // The merged list is written into the archive response object. The
                                // posted response therefore holds the first-page items followed by
                                // the archive items, and its other fields come from the archive
                                // call.
                                archiveResponse.value.data = mutableList

                                // The archive window (0, remaining) is recorded instead of the
                                // caller's offset and limit.
                                pagingLiveData.postValue(
                                    PagingState(
                                        offset = 0,
                                        limit = remaining,
                                        fetchType = PagingFetchType.ARCHIVE_MORE
                                    )
                                )

                                userDraveNorLiveData.postValue(
                                    LoadingState(Status.SUCCESS, archiveResponse.value, null, null)
                                )
                            }

                            is ResultWrapper.NetworkError,
                            is ResultWrapper.GenericError -> {
                                // The error slot is non-null in both cases, with a network failure
                                // turned into code -2. The NetworkError itself goes in the last
                                // slot, or null for a GenericError.
                                val errorResponse = if (archiveResponse is ResultWrapper.NetworkError)
                                    ResultWrapper.GenericError(-2, null)
                                else archiveResponse as ResultWrapper.GenericError

                                // The first-page items already fetched are not posted here; only
                                // the failure is reported.
                                userDraveNorLiveData.postValue(
                                    LoadingState(
                                        Status.FAILED,
                                        null,
                                        errorResponse,
                                        archiveResponse as? ResultWrapper.NetworkError
                                    )
                                )
                            }
                        }
                    } else {
                        // A full "view more" page, or an archive call (i.e type != VIEW_MORE)
                        pagingLiveData.postValue(PagingState(offset = offset, limit = limit, fetchType = type))

                        // In both success paths the paging state is posted before the data state.
                        userDraveNorLiveData.postValue(
                            LoadingState(Status.SUCCESS, draveNorAPiResponse.value, null, null)
                        )
                    }
                }

                is ResultWrapper.NetworkError,
                is ResultWrapper.GenericError -> {
                    val errorResponse = if (draveNorAPiResponse is ResultWrapper.NetworkError)
                        ResultWrapper.GenericError(-2, null)
                    else draveNorAPiResponse as ResultWrapper.GenericError

                    userDraveNorLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            errorResponse,
                            draveNorAPiResponse as? ResultWrapper.NetworkError
                        )
                    )
                }
            }
        }
    }

    /**
     * This returns the mutable LiveData itself, so callers can also post values to it.
     */
    fun observeDraveNorData(): MutableLiveData<LoadingState<HTTPResponse<List<DraveNorItem>>>> {
        return userDraveNorLiveData
    }

    fun observePagingData(): MutableLiveData<PagingState> {
        return pagingLiveData
    }
}
