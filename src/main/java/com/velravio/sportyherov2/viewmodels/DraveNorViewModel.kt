/*
 * Loads pages of bet history from LorriTecRepository on viewModelScope and publishes each load as
 * a LoadingState that moves from RUNNING to SUCCESS or FAILED. getDraveNorList picks one of six
 * repository calls from the fetch type and the tab string. When a live page comes back short, it
 * fills the rest from the matching archive and records the window it actually read in the paging
 * LiveData. getMyBets does a simpler single read into its own LiveData. The three observe methods
 * hand out the same mutable holders that the loaders post to.
 */
package com.velravio.sportyherov2.viewmodels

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
     * Refers to the LorriTecRepository object itself rather than constructing an instance.
     */
    private var lorriTecRepository = LorriTecRepository

    /**
     * Result holder for getDraveNorList; a successful value may be a merged page of live and
     * archive records rather than one response.
     */
    private var userDraveNorLiveData = MutableLiveData<LoadingState<HTTPResponse<List<DraveNorItem>>>>()
    /**
     * Written only by getMyBets, so its loads never replace the list state above.
     */
    private var userMyBetsLiveData = MutableLiveData<LoadingState<HTTPResponse<List<DraveNorItem>>>>()
    /**
     * Set only when getDraveNorList succeeds, just before the matching SUCCESS state, to report
     * which offset, limit and fetch type produced the page.
     */
    private var pagingLiveData = MutableLiveData<PagingState>()

    /**
     * tabType "RANGE" and "OVER_UNDER" select their own endpoints, and any other string falls
     * through to the general one; VIEW_MORE reads live history, and every other fetch type reads
     * the archive.
     */
    fun getDraveNorList(offset: Int, limit: Int, type: PagingFetchType = PagingFetchType.VIEW_MORE, tabType: String) {
        viewModelScope.launch {
            // RUNNING is posted before any repository call, so an observer sees progress before
            // the result arrives.
            userDraveNorLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            val resultWrapper = if (type == PagingFetchType.VIEW_MORE) {
                when (tabType) {
                    "RANGE" -> {
                        lorriTecRepository.getBetRangeHistory(offset, limit)
                    }
                    "OVER_UNDER" -> {
                        lorriTecRepository.getBetOverUnderHistory(offset, limit)
                    }
                    else -> {
                        lorriTecRepository.getDraveNor(offset, limit)
                    }
                }
            } else {
                when (tabType) {
                    "RANGE" -> {
                        lorriTecRepository.getRangeArchiveDraveNor(offset, limit)
                    }
                    "OVER_UNDER" -> {
                        lorriTecRepository.getOverUnderArchiveDraveNor(offset, limit)
                    }
                    else -> {
                        lorriTecRepository.getArchiveDraveNor(offset, limit)
                    }
                }
            }
            when (resultWrapper) {
                is ResultWrapper.Success -> {
                    val listData = resultWrapper.value.data
                    // A missing list counts as zero records. With limit 10 and 4 live records, the
                    // archive is asked for offset 0 and limit 6, so the merged page holds at most
                    // 10. With a null list, the whole limit of 10 comes from the archive. Archive
                    // fetches are never topped up, even when they come back short.
                    if ((listData?.size ?: 0) < limit && type == PagingFetchType.VIEW_MORE) {
                        // Case : VIEW MORE AND Records are less than limit
                        val offsetNewData = 0
                        val limitNewData = limit - (listData?.size ?: 0)
                        val newResultWrapper = when (tabType) {
                            "RANGE" -> {
                                lorriTecRepository.getRangeArchiveDraveNor(offsetNewData, limitNewData)
                            }

                            "OVER_UNDER" -> {
                                lorriTecRepository.getOverUnderArchiveDraveNor(offsetNewData, limitNewData)
                            }

                            else -> {
                                lorriTecRepository.getArchiveDraveNor(offsetNewData, limitNewData)
                            }
                        }
                        // If the archive read fails, the live records already fetched are not
                        // posted; the FAILED state carries no data.
                        if (newResultWrapper is ResultWrapper.Success) {
                            val mutableList = listData?.toMutableList() ?: mutableListOf()
                            val newData = newResultWrapper.value.data
                            if (newData != null) {
                                mutableList.addAll(newData.toMutableList())
                            }
                            // The merged list, with live records first, is written into the
                            // archive response object, so that response's other fields go out with
                            // the combined data.
                            newResultWrapper.value.data = mutableList
                            // Reports the archive window just read, offset 0 with the top-up limit
                            // and type ARCHIVE_MORE, instead of the window the caller requested.
                            pagingLiveData.postValue(
                                PagingState(
                                    offsetNewData,
                                    limitNewData,
                                    PagingFetchType.ARCHIVE_MORE
                                )
                            )
                            userDraveNorLiveData.postValue(LoadingState(Status.SUCCESS, newResultWrapper.value, null, null))
                        } else if (newResultWrapper is ResultWrapper.NetworkError) {
                            // A network failure is sent as a GenericError with code -2, with the
                            // original NetworkError in the last slot.
                            val networkError = ResultWrapper.GenericError(-2, null)
                            ResultWrapper.GenericError(-2, null)
                            userDraveNorLiveData.postValue(
                                LoadingState(
                                    Status.FAILED,
                                    null,
                                    networkError,
                                    newResultWrapper
                                )
                            )
                        } else {
                            // Any result that is neither Success nor NetworkError is cast to
                            // GenericError and passed as the error.
                            userDraveNorLiveData.postValue(
                                LoadingState(
                                    Status.FAILED,
                                    null,
                                    (newResultWrapper as ResultWrapper.GenericError),
                                    null
                                )
                            )
                        }
                    } else {
                        // Full live pages and all archive reads report the requested offset, limit
                        // and type unchanged.
                        pagingLiveData.postValue(PagingState(offset, limit, type))
                        userDraveNorLiveData.postValue(LoadingState(Status.SUCCESS, resultWrapper.value, null, null))
                    }
                }

                is ResultWrapper.NetworkError -> {
                    // Same shape as the top-up network failure: a code -2 error together with the
                    // original NetworkError.
                    val networkError = ResultWrapper.GenericError(-2, null)
                    ResultWrapper.GenericError(-2, null)
                    userDraveNorLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            networkError,
                            resultWrapper
                        )
                    )
                }
                else -> {
                    userDraveNorLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            (resultWrapper as ResultWrapper.GenericError),
                            null
                        )
                    )

                }
            }
        }
    }

    /**
     * Reads only the general live history, with no archive top-up and no paging state. A network
     * failure carries no GenericError here, unlike getDraveNorList.
     */
    fun getMyBets(offset: Int, limit: Int) {
        viewModelScope.launch {
            userMyBetsLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            // Always reads the general live endpoint; there is no tab choice here.
            when (val resultWrapper = lorriTecRepository.getDraveNor(offset, limit)) {
                is ResultWrapper.Success -> {
                    userMyBetsLiveData.postValue(LoadingState(Status.SUCCESS, resultWrapper.value, null, null))

                }
                is ResultWrapper.NetworkError -> {
                    // Only the NetworkError slot is filled; the error slot stays null.
                    userMyBetsLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            null,
                            resultWrapper
                        )
                    )
                }
                else -> {
                    // as? leaves the error null when the result is not a GenericError.
                    userMyBetsLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null,
                            (resultWrapper as? ResultWrapper.GenericError),
                            null
                        )
                    )

                }
            }
        }

    }

    /**
     * Returns the holder itself, so observers get every state getDraveNorList posts and could also
     * post to it.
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
