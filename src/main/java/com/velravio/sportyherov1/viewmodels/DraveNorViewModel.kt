/*
 * Loads paged lists of DraveNorItem from LorriTecRepository and publishes each request's progress
 * and outcome through LiveData as LoadingState values. getDraveNorList picks a history or archive
 * endpoint by fetch type and tab. When a VIEW_MORE page comes back short, it tops the page up with
 * archive items and publishes one merged response. A successful fetch also posts a PagingState
 * recording the offset, limit and fetch type the shown items came from. getMyBets is a separate,
 * simpler path with its own LiveData and no archive fill, and callers read every result only
 * through the observe methods.
 */
package com.velravio.sportyherov1.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.commons.models.PagingState
import com.velravio.commons.models.enums.PagingFetchType
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.remote.model.Status
import com.velravio.sportyherov2.remote.models.DraveNorItem
import com.velravio.sportyherov2.repositories.LorriTecRepository
import kotlinx.coroutines.launch

class DraveNorViewModel : ViewModel() {

    /**
     * Refers to the LorriTecRepository object directly, with no constructor call, so every fetch
     * in this class goes through it.
     */
    private var lorriTecRepository = LorriTecRepository
    /**
     * Result stream for getDraveNorList; each call posts RUNNING, then SUCCESS or FAILED.
     */
    private var userDraveNorLiveData =
        MutableLiveData<LoadingState<HTTPResponse<List<DraveNorItem>>>>()
    private var userMyBetsLiveData = MutableLiveData<LoadingState<HTTPResponse<List<DraveNorItem>>>>()
    /**
     * Posted only on a successful fetch, so after a failure it still holds the position of the
     * last successful page.
     */
    private var pagingLiveData = MutableLiveData<PagingState>()

    /**
     * type defaults to VIEW_MORE; tabType is matched against the literal strings "OVER_UNDER" and
     * "RANGE", and any other value selects the general endpoints.
     */
    fun getDraveNorList(offset: Int, limit: Int, type: PagingFetchType = PagingFetchType.VIEW_MORE, tabType: String) {
        viewModelScope.launch {
            // postValue lets this run from any thread; if it and a later postValue both land
            // before the main thread dispatches, observers may see only the later value.
            userDraveNorLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            // VIEW_MORE reads the current history endpoints, while every other fetch type reads
            // the archive endpoints directly.
            val responseWrapper  = if (type == PagingFetchType.VIEW_MORE){
                when(tabType){
                    "OVER_UNDER" -> lorriTecRepository.getBetOverUnderHistory(offset, limit)
                    "RANGE" -> lorriTecRepository.getBetRangeHistory(offset, limit)
                    else -> lorriTecRepository.getDraveNor(offset, limit)
                }
            }else {
                when(tabType){
                    "OVER_UNDER" -> lorriTecRepository.getOverUnderArchiveDraveNor(offset, limit)
                    "RANGE" -> lorriTecRepository.getRangeArchiveDraveNor(offset, limit)
                    else -> lorriTecRepository.getArchiveDraveNor(offset, limit)
                }
            }

            // ResultWrapper is split into Success, NetworkError, and anything else, which is
            // handled as a GenericError.
            when (responseWrapper) {
                is ResultWrapper.Success -> {
                    val data = responseWrapper.value.data
                    // A null data list counts as zero items, so it sends a VIEW_MORE fetch into
                    // the archive top-up below.
                    val totalAvailable = data?.size ?: 0
                    // A full page or a non-VIEW_MORE fetch is published unchanged. With limit 10,
                    // a 10-item result posts as is, while a 4-item result goes to the else branch
                    // and asks for 6 archive items. A limit of 0 always passes, since the size is
                    // at least 0.
                    if (totalAvailable >= limit || type != PagingFetchType.VIEW_MORE) {
                        pagingLiveData.postValue(PagingState(offset, limit, type))
                        userDraveNorLiveData.postValue(
                            LoadingState(
                                Status.SUCCESS,
                                responseWrapper.value,
                                null,
                                null
                            )
                        )
                    } else {
                        // Page not full: fill the remainder from the archive
                        val remainingData = limit - totalAvailable
                        // The archive is read from offset 0 here, so the top-up starts at the
                        // archive's first item whatever offset the current list was at.
                        val archiveDraveNorResponse = when(tabType){
                            "OVER_UNDER" -> lorriTecRepository.getOverUnderArchiveDraveNor(0, remainingData)
                            "RANGE" -> lorriTecRepository.getRangeArchiveDraveNor(0, remainingData)
                            else -> lorriTecRepository.getArchiveDraveNor(0, remainingData)
                        }


                        when (archiveDraveNorResponse) {
                            is ResultWrapper.Success -> {
                                // Current items go first and archive items after, and the merged
                                // list replaces the archive response's data so one HTTPResponse is
                                // posted. If current data was null, updatedList starts empty and
                                // holds only the archive items.
                                val updatedList = data?.toMutableList() ?: mutableListOf()
                                // Null archive data adds nothing, leaving only the current items.
                                archiveDraveNorResponse.value.data?.let { updatedList.addAll(it.toMutableList()) }
                                // Writes into the archive response object itself, so any other
                                // fields it carries are kept from the archive call.
                                archiveDraveNorResponse.value.data = updatedList
                                // The recorded position is the archive one: in the 4-of-10 example
                                // this posts offset 0, limit 6, ARCHIVE_MORE rather than the
                                // original offset.
                                pagingLiveData.postValue(PagingState(0, remainingData, PagingFetchType.ARCHIVE_MORE))
                                userDraveNorLiveData.postValue(
                                    LoadingState(
                                        Status.SUCCESS,
                                        archiveDraveNorResponse.value,
                                        null,
                                        null
                                    )
                                )
                            }

                            is ResultWrapper.NetworkError -> {
                                // A failed top-up discards the current items already fetched; the
                                // error slot gets a GenericError with code -2, and the original
                                // NetworkError goes in the last slot.
                                userDraveNorLiveData.postValue(
                                    LoadingState(
                                        Status.FAILED,
                                        null,
                                        ResultWrapper.GenericError(-2, null),
                                        archiveDraveNorResponse
                                    )
                                )
                            }

                            else -> {
                                // Any archive result that is neither Success nor NetworkError is
                                // cast to GenericError and passed through as the error.
                                userDraveNorLiveData.postValue(
                                    LoadingState(
                                        Status.FAILED,
                                        null,
                                        archiveDraveNorResponse as ResultWrapper.GenericError,
                                        null
                                    )
                                )
                            }
                        }
                    }
                }

                is ResultWrapper.NetworkError -> {
                    // Same shape as the top-up network failure: a code -2 GenericError plus the
                    // original NetworkError.
                    userDraveNorLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            ResultWrapper.GenericError(-2, null),
                            responseWrapper
                        )
                    )
                }

                else -> {
                    userDraveNorLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            responseWrapper as ResultWrapper.GenericError,
                            null
                        )
                    )
                }
            }
        }
    }

    /**
     * Always uses the general current endpoint regardless of tab, with no archive top-up and no
     * PagingState update.
     */
    fun getMyBets(offset: Int, limit: Int) {
        viewModelScope.launch {
            userMyBetsLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            val responseWrapper = lorriTecRepository.getDraveNor(offset, limit)
            when (responseWrapper) {
                is ResultWrapper.Success -> {
                    userMyBetsLiveData.postValue(
                        LoadingState(
                            Status.SUCCESS,
                            responseWrapper.value,
                            null,
                            null
                        )
                    )
                }

                is ResultWrapper.NetworkError -> {
                    // Unlike getDraveNorList, the error slot stays null here and only the
                    // NetworkError is passed.
                    userMyBetsLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            null,
                            responseWrapper
                        )
                    )
                }

                else -> {
                    // as? yields null instead of throwing when the result is not a GenericError,
                    // so the error slot can be null.
                    userMyBetsLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            responseWrapper as? ResultWrapper.GenericError,
                            null
                        )
                    )
                }
            }
        }
    }

    /**
     * Returns the same MutableLiveData instance that is posted to, not a read-only view, so a
     * caller can also set its value.
     */
    fun observeDraveNorData(): MutableLiveData<LoadingState<HTTPResponse<List<DraveNorItem>>>> {
        return userDraveNorLiveData
    }

    fun observeMyBetsData(): MutableLiveData<LoadingState<HTTPResponse<List<DraveNorItem>>>> {
        return userMyBetsLiveData
    }

    fun observePagingData(): MutableLiveData<PagingState> {
        return pagingLiveData
    }
}
