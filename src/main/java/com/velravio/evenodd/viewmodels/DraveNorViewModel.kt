/*
 * Loads pages of DraveNorItem lists from EvenOddRepository inside viewModelScope and publishes the
 * result as a LoadingState through one LiveData, with the page parameters behind it through a
 * second LiveData. A VIEW_MORE request reads getDraveNor, and any other type reads
 * getArchiveDraveNor. When a VIEW_MORE page comes back short, the gap is filled from the archive
 * starting at offset 0. The merged list is then posted with an ARCHIVE_MORE paging state. Each
 * call posts RUNNING first, then exactly one SUCCESS or FAILED state.
 */
package com.velravio.evenodd.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.commons.models.PagingState
import com.velravio.commons.models.enums.PagingFetchType
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.remote.model.Status
import com.velravio.evenodd.remote.models.DraveNorItem
import com.velravio.evenodd.repositories.EvenOddRepository
import kotlinx.coroutines.launch

class DraveNorViewModel:ViewModel() {

    private var evenOddRepository = EvenOddRepository
    private var userDraveNorLiveData = MutableLiveData<LoadingState<HTTPResponse<List<DraveNorItem>>>>()
    private var pagingLiveData = MutableLiveData<PagingState>()

    fun getDraveNorList(offset: Int, limit: Int, type: PagingFetchType = PagingFetchType.VIEW_MORE) {
        viewModelScope.launch {
            userDraveNorLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            when (
                val draveNorListResult =
                    if (type == PagingFetchType.VIEW_MORE) {
                        evenOddRepository.getDraveNor(offset, limit)
                    } else {
                        evenOddRepository.getArchiveDraveNor(offset, limit)
                    }
            ) {
                is ResultWrapper.Success -> {
                    // A null data list counts as zero items, so it also triggers the archive fill
                    // below.
                    val count = draveNorListResult.value.data?.size ?: 0

                    // Fewer recent bets than requested: fill the page up from the archive
                    if (count < limit && type == PagingFetchType.VIEW_MORE) {
                        // For example, limit 20 with 12 recent items gives newLimit 8, so the
                        // archive is read from offset 0 with limit 8.
                        val newLimit = limit - count
                        when (val archiveDraveNorList = evenOddRepository.getArchiveDraveNor(0, newLimit)) {
                            is ResultWrapper.Success -> {
                                val merged = draveNorListResult.value.data.orEmpty().toMutableList()
                                merged?.addAll(archiveDraveNorList.value.data ?: emptyList())
                                // The merged list, recent items first, replaces the archive
                                // response's data, so that archive response object is the one
                                // posted.
                                archiveDraveNorList.value.data = merged?.toList()

                                // Records offset 0 and newLimit with ARCHIVE_MORE, so later paging
                                // continues in the archive.
                                pagingLiveData.postValue(PagingState(0, newLimit, PagingFetchType.ARCHIVE_MORE))
                                userDraveNorLiveData.postValue(LoadingState(Status.SUCCESS, archiveDraveNorList.value, null, null))
                            }

                            is ResultWrapper.NetworkError -> {
                                // If the archive fill fails, the recent items already fetched are
                                // discarded and only the error is posted.
                                userDraveNorLiveData.postValue(LoadingState(Status.FAILED, null, null, archiveDraveNorList))
                            }

                            is ResultWrapper.GenericError -> {
                                userDraveNorLiveData.postValue(LoadingState(Status.FAILED, null, archiveDraveNorList, null))
                            }

                        }
                    } else {
                        pagingLiveData.postValue(PagingState(offset, limit, type))
                        userDraveNorLiveData.postValue(LoadingState(Status.SUCCESS, draveNorListResult.value, null, null))
                    }
                }

                is ResultWrapper.NetworkError -> {
                    // A NetworkError goes in the fourth LoadingState slot, and a GenericError goes
                    // in the third.
                    userDraveNorLiveData.postValue(LoadingState(Status.FAILED, null, null, draveNorListResult))
                }

                is ResultWrapper.GenericError -> {
                    userDraveNorLiveData.postValue(LoadingState(Status.FAILED, null, draveNorListResult, null))
                }
            }
        }
    }
    /**
     * Returns the mutable instance itself, so observers could also post values to it.
     */
    fun observeDraveNorData(): MutableLiveData<LoadingState<HTTPResponse<List<DraveNorItem>>>> {
        return userDraveNorLiveData
    }
    fun observePagingData(): MutableLiveData<PagingState> {
        return pagingLiveData
    }
}
