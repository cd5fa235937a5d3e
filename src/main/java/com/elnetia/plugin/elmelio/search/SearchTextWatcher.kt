/*
 * Runs on each edit of the search box and resets the screen for a new query, then hands the
 * trimmed query to the producer channel that feeds the search flow. Earlier searches are
 * cancelled, and all four result views are hidden before anything is shown again, so this order of
 * steps keeps stale results off screen.
 */
package com.elnetia.plugin.elmelio.search

import android.text.Editable
import android.text.TextWatcher
import com.dorrimex.android.common.extensions.hide
import com.elnetia.plugin.elmelio.search.widget.searchlivepanel.SearchLiveAdapter
import kotlin.collections.emptyList
import kotlinx.coroutines.channels.ProducerScope
import manager.ScreenStateManager

class SearchTextWatcher(
    private val fragment: SearchFragment,
    private val collector: ProducerScope<String>
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(editable: Editable?) {
        // Trimming means "ab " counts as two characters and takes the reset path, while "abc"
        // shows loading.
        val query = editable.toString().trim()
        // the searches of the last query end here: an answer of theirs would list its events under this one
        fragment.viewModel.cancelSearchJobs()
        fragment.binding.livePanelTabs.root.hide()
        fragment.binding.searchLivePanel.hide()
        fragment.binding.preMatchPanelTabs.root.hide()
        fragment.binding.searchPrematchPanel.hide()

        // Queries shorter than three characters reset both result lists instead of searching
        if (query.length < 3) {
            fragment.binding.stateLayout.showContent()
            fragment.liveController().clear()
            fragment.preMatchController().clear()
        } else {
            fragment.binding.stateLayout.showLoading()
        }
        (fragment.binding.searchLivePanel.recycler.adapter as? SearchLiveAdapter)?.submitList(emptyList())
        fragment.binding.searchPrematchPanel.clearEvents()
        fragment.setEmptyState(query.length < 3)

        ScreenStateManager.getInstance().setActive(fragment.activity, false)
        // trySend does not suspend; if the channel cannot take the query, the failed result is
        // ignored.
        collector.trySend(query)
    }
}
