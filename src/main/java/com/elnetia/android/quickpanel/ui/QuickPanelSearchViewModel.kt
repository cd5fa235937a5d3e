/*
 * Runs keyword searches over the given quick-panel sections on a background dispatcher and
 * publishes the latest result. Each new search cancels the previous active job. A blank keyword
 * posts an empty result without calling the use case. Cancelled results are logged and not posted.
 */
package com.elnetia.android.quickpanel.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ky.Logger
import wf.SearchUseCase
import yf.QuickPanelSection
import yf.SearchResult

class QuickPanelSearchViewModel(
    private val searchUseCase: SearchUseCase
) : ViewModel() {

    private val mutableResult = MutableLiveData<SearchResult>()
    val result: LiveData<SearchResult> = mutableResult

    private var searchJob: Job? = null

    fun search(keyword: String, sections: List<QuickPanelSection>) {
        Logger.tag("FT_QUICK_PANEL").debug("search: $keyword")
        searchJob?.takeIf { it.isActive }?.cancel()
        searchJob = viewModelScope.launch(Dispatchers.Default) {
            // The job can be cancelled between launch and start, for example by a quick follow-up
            // search; this check skips that stale work.
            if (!isActive) return@launch
            if (keyword.isBlank()) {
                // postValue is needed because this runs on Dispatchers.Default, not the main
                // thread.
                mutableResult.postValue(SearchResult.empty(keyword))
                return@launch
            }
            // The launched coroutine's scope is handed to the use case along with the keyword and
            // sections.
            val result = searchUseCase.search(this, keyword, sections)
            // A result flagged as cancelled is dropped, so an older keyword cannot replace the
            // results of a newer one.
            if (!result.isCancelled()) {
                mutableResult.postValue(result)
            } else {
                Logger.tag("FT_QUICK_PANEL").info("search cancelled: ${result.keyword}")
            }
        }
    }
}
