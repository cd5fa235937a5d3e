/*
 * Backs a search screen. Each search kind (first, live, pre-match) runs in its own coroutine job
 * in viewModelScope, and a new request of a kind cancels the previous job of that kind, so only
 * the latest query posts to that kind's MutableLiveData. The first and live searches also refresh
 * boostResult before querying. Hot keywords and search history are flows converted once to
 * LiveData and cached. The history list lives in searchHistoryPreference: getSearchHistory
 * overwrites it from the data store, and updateSearchHistory edits it and saves it back as JSON.
 */
package com.elnetia.plugin.elmelio.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.elnetia.android.auth.AccountHelper
import com.elnetia.android.data.BaseResponse
import com.elnetia.plugin.elmelio.data.BoostResult
import com.elnetia.plugin.elmelio.data.Event
import com.elnetia.plugin.elmelio.data.FirstSearchResult
import com.elnetia.plugin.elmelio.data.HotKeywordData
import com.elnetia.plugin.elmelio.data.SearchData
import com.elnetia.plugin.elmelio.data.SearchHistoryPreference
import com.elnetia.plugin.elmelio.data.SearchRequestData
import dr.BroadcastRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import di.AppRouter
import jp.toBoostResult
import s7.JsonParser2
import uo.BoostInfoRepository
import v7.Resource
import wo.SearchHistoryDataStore

class SearchViewModel(
    private val repo: BroadcastRepository,
    private val boostInfoRepo: BoostInfoRepository,
    private val dataStore: SearchHistoryDataStore
) : ViewModel() {

    private val firstSearchResult = MutableLiveData<Resource<FirstSearchResult>>()
    private val liveSearchResult = MutableLiveData<Resource<List<Event>>>()
    private val preMatchSearchResult = MutableLiveData<Resource<List<Event>>>()
    private val boostResult = MutableLiveData<Resource<BoostResult>>()
    /**
     * Stays null until the first getHotKeywords call. Later calls return the same LiveData, so the
     * request is not rebuilt for each observer.
     */
    private var hotKeywordData: LiveData<Resource<List<HotKeywordData>>>? = null
    private var searchHistoryData: LiveData<Resource<SearchHistoryPreference>>? = null

    private val jsonParser: JsonParser2 by lazy {
        AppRouter.getJsonParser()
    }

    /**
     * newSearchRequest overwrites and returns this same instance on every call, so a request
     * handed out earlier reflects later keyword and sport changes.
     */
    private val searchRequest: SearchRequestData by lazy {
        SearchRequestData()
    }

    /**
     * These hold the running job of each search kind. They are replaced on each new request and
     * set to null by cancelSearchJobs, so a later ?.cancel() does nothing.
     */
    private var firstSearchJob: Job? = null
    private var liveSearchJob: Job? = null
    private var preMatchSearchJob: Job? = null

    // used for search history
    var searchHistoryPreference: SearchHistoryPreference = SearchHistoryPreference()

    private val preMatchRequest: SearchRequestData by lazy {
        SearchRequestData()
    }

    /**
     * When the repository returns null, this posts an empty BoostResult, so observers still
     * receive a Success.
     */
    private suspend fun getOddsBoostInfo() {
        val info = boostInfoRepo.getBoostInfo()
        val result = info?.toBoostResult() ?: BoostResult()
        boostResult.setValue(Resource.Success(result))
    }

    /**
     * A non-null keyword moves to the front of the list, and null clears the list. The in-memory
     * list changes at once, while the JSON save runs later in a coroutine.
     */
    fun updateSearchHistory(keyword: String?) {
        val searchList = searchHistoryPreference.searchList
        if (keyword != null) {
            // check if keyword already exists or not
            searchList.remove(keyword)

            // max 10 items
            if (searchList.size >= 10) {
                // For example, with 10 entries and a new keyword, the oldest entry is dropped and
                // the new keyword is inserted, leaving 10. If the keyword was already present,
                // remove leaves 9, nothing is dropped, and the total is again 10.
                searchList.removeLast()
            }
            searchList.add(0, keyword)
        } else {
            searchList.clear()
        }
        viewModelScope.launch {
            val json = jsonParser.toJson(searchHistoryPreference)
            dataStore.saveSearchHistory(json)
        }
    }

    /**
     * Only the three search jobs are cancelled. The cached hot-keyword and history LiveData keep
     * running.
     */
    fun cancelSearchJobs() {
        firstSearchJob?.cancel()
        firstSearchJob = null
        liveSearchJob?.cancel()
        liveSearchJob = null
        preMatchSearchJob?.cancel()
        preMatchSearchJob = null
    }

    fun getBoostInfo(): MutableLiveData<Resource<BoostResult>> {
        return boostResult
    }

    fun getFirstSearch(): MutableLiveData<Resource<FirstSearchResult>> = firstSearchResult

    fun getLiveSearch(): MutableLiveData<Resource<List<Event>>> = liveSearchResult

    fun getPreMatchSearch(): MutableLiveData<Resource<List<Event>>> = preMatchSearchResult

    fun getFirstSearchResult(keyword: String) {
        firstSearchJob?.cancel()
        // The boost result is posted before the search flow is collected, so it is set before the
        // first search result arrives. Unlike the live search, no Loading state is emitted.
        firstSearchJob = viewModelScope.launch {
            if (AccountHelper.getInstance().isLogin()) {
                getOddsBoostInfo()
            } else {
                boostResult.setValue(Resource.Success(BoostResult()))
            }
            // Because catch comes after map, a failure in either the request or the mapping is
            // posted as Resource.Error.
            repo.getFirstSearchResult(keyword)
                .map<BaseResponse<FirstSearchResult>, Resource<FirstSearchResult>> { Resource.Success(it.data) }
                .catch { emit(Resource.Error(it)) }
                .collect { firstSearchResult.value = it }
        }
    }

    fun getHotKeywords(): LiveData<Resource<List<HotKeywordData>>> {
        var data = hotKeywordData
        if (data == null) {
            data = repo.getHotKeywords()
                .map<BaseResponse<List<HotKeywordData>>, Resource<List<HotKeywordData>>> { Resource.Success(it.data) }
                .catch { emit(Resource.Error(it)) }
                .asLiveData(viewModelScope.coroutineContext)
            hotKeywordData = data
        }
        return data
    }

    /**
     * The keyword and sport come from the caller, and prodId is fixed for this request kind.
     */
    fun newSearchRequest(keyword: String, sport: String?): SearchRequestData {
        searchRequest.apply {
            this.keyword = keyword
            this.sport = sport
            prodId = 1
        }
        return searchRequest
    }

    fun getLiveSearchResult(request: SearchRequestData) {
        liveSearchJob?.cancel()
        liveSearchJob = viewModelScope.launch {
            if (AccountHelper.getInstance().isLogin()) {
                getOddsBoostInfo()
            } else {
                boostResult.setValue(Resource.Success(BoostResult()))
            }
            // Null events become an empty list. onStart emits Loading before the request, so
            // observers see Loading, then Success or Error.
            repo.getSearchResult(request)
                .map<BaseResponse<SearchData>, Resource<List<Event>>> { Resource.Success(it.data.events ?: emptyList()) }
                .onStart { emit(Resource.Loading) }
                .catch { emit(Resource.Error(it)) }
                .collect { liveSearchResult.value = it }
        }
    }

    /**
     * Like newSearchRequest, this reuses one instance, but with a different prodId.
     */
    fun newPreMatchRequest(keyword: String, sport: String?): SearchRequestData {
        preMatchRequest.apply {
            this.keyword = keyword
            this.sport = sport
            prodId = 3
        }
        return preMatchRequest
    }

    fun getPreMatchSearchResult(request: SearchRequestData) {
        preMatchSearchJob?.cancel()
        preMatchSearchJob = viewModelScope.launch {
            // Events are passed through without a null fallback, and there is no Loading emission.
            repo.getSearchResult(request)
                .map<BaseResponse<SearchData>, Resource<List<Event>>> { Resource.Success(it.data.events) }
                .catch { emit(Resource.Error(it)) }
                .collect { preMatchSearchResult.value = it }
        }
    }

    fun getSearchHistory(): LiveData<Resource<SearchHistoryPreference>> {
        var data = searchHistoryData
        if (data == null) {
            // flowOn moves only the upstream (the data store read and the JSON parse) to the IO
            // dispatcher. The following map runs in the collector's context.
            data = dataStore.getSearchHistory()
                .map<String, SearchHistoryPreference?> {
                    jsonParser.fromJson(
                        it,
                        SearchHistoryPreference::class.java
                    )
                }
                .flowOn(Dispatchers.IO)
                .map<SearchHistoryPreference?, Resource<SearchHistoryPreference>> { preference ->
                    if (preference != null) {
                        // update search history preference
                        searchHistoryPreference = preference
                    }
                    // A null parse result keeps the current in-memory preference, so this always
                    // emits Success, possibly carrying the default empty preference.
                    Resource.Success(searchHistoryPreference)
                }
                .catch { emit(Resource.Error(it)) }
                .asLiveData(viewModelScope.coroutineContext)
            // Caching the LiveData means the data store flow and parser chain are built only once
            // per ViewModel.
            searchHistoryData = data
        }
        return data
    }

    companion object
}
