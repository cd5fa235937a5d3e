/*
 * Loads a page of DraveNor history on a coroutine, gives each item's wheel, bet and result entries
 * a colour resource, and publishes the outcome through two LiveData streams. A VIEW_MORE request
 * reads the current list, and any other fetch type reads the archive. When a VIEW_MORE page
 * returns fewer items than the limit, the shortfall is fetched from the start of the archive and
 * appended, and the paging state switches to ARCHIVE_MORE. Observers first get RUNNING, then one
 * SUCCESS or FAILED state.
 */
package com.velravio.ralmevan.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.aggregator.R
import com.velravio.commons.models.PagingState
import com.velravio.commons.models.enums.PagingFetchType
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.remote.model.Status
import com.velravio.ralmevan.data.RalmeVanRepository
import com.velravio.ralmevan.model.response.DraveNorItem
import kotlinx.coroutines.launch

class DraveNorViewModel : ViewModel() {
    private val rushRepository = RalmeVanRepository
    /**
     * Because postValue is used, several quick posts may be merged, so an observer can see only
     * the latest state.
     */
    private val userDraveNorLiveData = MutableLiveData<LoadingState<HTTPResponse<List<DraveNorItem>>>>()
    /**
     * Posted only on success, so a failed call leaves the previous paging position in place.
     */
    private val pagingLiveData = MutableLiveData<PagingState>()

    /**
     * Calls are not serialized, so overlapping calls each post their own states in whatever order
     * they finish.
     */
    fun getDraveNorList(offset: Int, limit: Int, type: PagingFetchType = PagingFetchType.VIEW_MORE) {
        viewModelScope.launch {
            userDraveNorLiveData.postValue(LoadingState(Status.RUNNING))

            // Every fetch type other than VIEW_MORE, such as ARCHIVE_MORE, goes straight to the
            // archive endpoint.
            val result = if (type == PagingFetchType.VIEW_MORE) {
                rushRepository.getDraveNor(offset, limit)
            } else {
                rushRepository.getArchiveDraveNor(offset, limit)
            }

            when (result) {
                is ResultWrapper.Success -> {
                    // The data is copied into a mutable list so archive items can be appended
                    // later. If data is null, totalList stays null and resultCount is 0, so the
                    // whole limit is then requested from the archive.
                    val totalList = result.value.data?.toMutableList()
                    val resultCount = totalList?.size ?: 0

                    totalList?.forEach { draveNorItem ->
                        draveNorItem.wheel1Draw.colourCode = getColorCode(draveNorItem.wheel1Draw.colour)
                        draveNorItem.wheel2Draw.colourCode = getColorCode(draveNorItem.wheel2Draw.colour)
                        draveNorItem.individualBetDetails?.forEach { individualBetDetailsItem ->
                            individualBetDetailsItem.dorriNia.colourCode = getColorCode(individualBetDetailsItem.dorriNia.colour)
                        }
                        // A free-spin result always gets the free-spin colour, whatever its colour
                        // string says.
                        if (draveNorItem.result.isFreeSpin == true) {
                            draveNorItem.result.colourCode = getColorCode("Free Spin")
                        } else {
                            draveNorItem.result.colourCode = getColorCode(draveNorItem.result.colour)
                        }
                    }

                    // Check if the last fetch returns less than the requested limit => trigger archive fetching logic
                    if (resultCount < limit && type == PagingFetchType.VIEW_MORE) {
                        // Calculate the remaining items
                        val remainingItems = limit - resultCount

                        // The archive is always read from offset 0 here. For example, with limit
                        // 10 and 7 current items, remainingItems is 3 and the call is
                        // getArchiveDraveNor(0, 3). An ARCHIVE_MORE request never enters this
                        // branch.
                        when (val archiveDraveNorResponse = rushRepository.getArchiveDraveNor(0, remainingItems)) {
                            is ResultWrapper.Success -> {
                                //aggregate with previous data
                                archiveDraveNorResponse.value.data?.forEach { draveNorItem ->
                                    draveNorItem.wheel1Draw.colourCode = getColorCode(draveNorItem.wheel1Draw.colour)
                                    draveNorItem.wheel2Draw.colourCode = getColorCode(draveNorItem.wheel2Draw.colour)
                                    draveNorItem.result.colourCode = getColorCode(draveNorItem.result.colour)
                                    draveNorItem.individualBetDetails?.forEach { individualBetDetailsItem ->
                                        individualBetDetailsItem.dorriNia.colourCode = getColorCode(individualBetDetailsItem.dorriNia.colour)
                                    }
                                    if (draveNorItem.result.isFreeSpin==true) {
                                        draveNorItem.result.colourCode = getColorCode("Free Spin")
                                    } else {
                                        draveNorItem.result.colourCode = getColorCode(draveNorItem.result.colour)
                                    }
                                }
                                // Archive items go after the current ones. If the current data was
                                // null, totalList is null, so the archive items are published on
                                // their own.
                                archiveDraveNorResponse.value.data?.let {
                                    totalList?.addAll(it)
                                }
                                // The combined list is written back into the archive response, so
                                // the published HTTPResponse takes every field except data from
                                // the archive call.
                                totalList?.let { archiveDraveNorResponse.value.data = it.toList() }

                                //record that the last fetch type is archive
                                pagingLiveData.postValue(PagingState(0, remainingItems, PagingFetchType.ARCHIVE_MORE))
                                // The paging state posted just before records offset 0 and
                                // remainingItems with ARCHIVE_MORE, not the offset and limit that
                                // were requested.
                                userDraveNorLiveData.postValue(LoadingState(Status.SUCCESS, data = archiveDraveNorResponse.value))
                            }

                            is ResultWrapper.NetworkError -> {
                                //NetworkError, also pass a GenericError with the default code
                                val error = ResultWrapper.GenericError(-2, null)
                                // If the archive top-up fails, the current items already fetched
                                // are dropped and the whole call reports FAILED, with the fixed
                                // code -2 paired with the network error.
                                userDraveNorLiveData.postValue(LoadingState(Status.FAILED, error = error, networkError = archiveDraveNorResponse))
                            }
                            else -> {
                                // The cast relies on GenericError being the only outcome left
                                // besides Success and NetworkError.
                                userDraveNorLiveData.postValue(LoadingState(Status.FAILED, error = archiveDraveNorResponse as ResultWrapper.GenericError))
                            }
                        }
                    } else {
                        // A full page, or any archive request, is recorded exactly as it was
                        // requested.
                        pagingLiveData.postValue(PagingState(offset, limit, type))
                        userDraveNorLiveData.postValue(LoadingState(Status.SUCCESS, data = result.value))
                    }
                }

                is ResultWrapper.NetworkError -> {
                    //NetworkError, also pass a GenericError with the default code
                    val error = ResultWrapper.GenericError(-2, null)
                    userDraveNorLiveData.postValue(LoadingState(Status.FAILED, error = error, networkError = result))
                }

                else -> {
                    userDraveNorLiveData.postValue(LoadingState(status = Status.FAILED, error = result as ResultWrapper.GenericError))
                }
            }
        }
    }


    /**
     * The match is exact and case-sensitive, so a value such as "Orange" falls to white, the same
     * as null or "no match".
     */
    private fun getColorCode(colour: String?): Int = when (colour) {
        ORANGE -> R.color.sg_spin_match_orange
        YELLOW -> R.color.sg_spin_match_yellow
        BLUE -> R.color.sg_spin_match_blue
        PINK -> R.color.sg_spin_match_pink
        GREEN -> R.color.sg_spin_match_green
        NO_MATCH -> R.color.white
        "Free Spin" -> R.color.free_spin_history_color
        else -> R.color.white
    }

    /**
     * Each call returns the same instance, so observers keep receiving posts from every later
     * fetch.
     */
    fun observeDraveNorData() = userDraveNorLiveData
    fun observePagingData() = pagingLiveData

    /**
     * These strings are compared against the colour fields of the response items in getColorCode.
     */
    companion object {
        private const val ORANGE = "orange"
        private const val YELLOW = "yellow"
        private const val BLUE = "blue"
        private const val PINK = "pink"
        private const val GREEN = "green"
        private const val NO_MATCH = "no match"
    }
}
