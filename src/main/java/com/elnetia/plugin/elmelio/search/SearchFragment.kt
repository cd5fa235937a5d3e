/*
 * Runs the search page from typed text to shown results. Text changes pass through a 300 ms
 * debounce and then FilteredQueryCollector; each keyword that comes out is stored in query,
 * cancels the view model's running searches, is added to the history and starts the first search.
 * That first answer decides which of the two panels appear, and each shown panel then runs its own
 * search. Live results are handed to SearchLiveViewModel, which emits the list and single-row
 * changes that this page draws. query is shared state: showFirstResult reads it, and setEmptyState
 * resets it.
 */
package com.elnetia.plugin.elmelio.search

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorrimex.android.common.extensions.hide
import com.dorrimex.android.common.extensions.show
import com.dorrimex.android.common.extensions.viewBinding
import com.elnetia.plugin.elmelio.data.FirstSearchResult
import com.elnetia.plugin.elmelio.data.HotKeywordData
import com.elnetia.plugin.elmelio.search.widget.searchlivepanel.SearchLivePanel
import com.elnetia.plugin.elmelio.search.widget.searchlivepanel.SearchLivePanelAdapter
import com.elnetia.plugin.elmelio.search.widget.searchlivepanel.SearchLiveViewModel
import com.elnetia.plugin.elmelio.search.widget.searchprematchpanel.SearchPreMatchPanel
import com.elnetia.plugin.elmelio.type.RegularMarketRule
import com.renvato.app.android.R
import dr.BroadcastRepository
import ec.SprFragmentSearchBinding
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import liveevents.LiveEventListUseCase
import uo.BoostInfoRepository
import v7.Resource
import vn.DefaultFendaNiaUseCase
import wo.SearchHistoryDataStore

/**
 * The search page (SearchActivity's content): hot keywords and the search history until the user types; a keyword of
 * three characters or more is searched (and kept in the history), its live and upcoming events listed in two panels.
 */
class SearchFragment : Fragment(R.layout.spr_fragment_search) {

    val binding: SprFragmentSearchBinding by viewBinding(ViewBindingFactory)

    /**
     * The delegate builds the view model on first access, which happens in onViewCreated, so
     * requireContext in the initializer already has an attached fragment.
     */
    internal val viewModel: SearchViewModel by viewModels {
        viewModelFactory {
            initializer {
                SearchViewModel(BroadcastRepository(), BoostInfoRepository(), SearchHistoryDataStore(requireContext()))
            }
        }
    }

    private val liveViewModel: SearchLiveViewModel by viewModels {
        viewModelFactory { initializer { SearchLiveViewModel(LiveEventListUseCase(), DefaultFendaNiaUseCase.getInstance()) } }
    }

    /**
     * Holds the last keyword the typing flow let through; showFirstResult ignores answers while it
     * is shorter than 3 characters.
     */
    private var query = ""

    @OptIn(FlowPreview::class)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backButton.setOnClickListener { requireActivity().finish() }
        binding.searchHistory.layoutManager = LinearLayoutManager(requireContext())
        // A history tap only sets the input's text, so the keyword goes through the same debounced
        // typing flow as typed text.
        binding.searchHistory.adapter = SollaNorConfig { binding.searchInput.setText(it) }
        binding.livePanelTabs.root.setText(R.string.spr_search__live)
        binding.preMatchPanelTabs.root.setText(R.string.spr_search__prematch)
        setEmptyState(true)

        observe(viewModel.getHotKeywords(), HotKeywordsObserver(binding, this))
        observe(viewModel.getSearchHistory(), SearchHistoryObserver(binding, this))
        observe(viewModel.getBoostInfo(), BoostResultObserver(binding.searchLivePanel))
        observe(viewModel.getPreMatchSearch(), PreMatchEventsObserver(binding.searchPrematchPanel, this))
        // The first search only picks panels; the live and pre-match results arrive through their
        // own LiveData below.
        viewModel.getFirstSearch().observe(viewLifecycleOwner, ::showFirstResult)
        // the live results go through the live view model, which keeps their odds up to date over the socket
        viewModel.getLiveSearch().observe(viewLifecycleOwner) { result ->
            if (result is Resource.Success) {
                // Derives the quick market from the first live event's first market. For example,
                // id "18" with specifier "total=2.5" gives the key "18|total=2.5", and fromDataKey
                // splits that back into marketId "18" and specifier "total=2.5". With no event or
                // no market the rule is null.
                liveViewModel.updateMarketRule(result.data.firstOrNull()?.markets?.firstOrNull()
                    ?.let { RegularMarketRule.fromDataKey(if (it.specifier.isNullOrEmpty()) it.id else "${it.id}|${it.specifier}") })
            }
            // Every state is forwarded, not only Success, so liveMatchList can also show loading
            // and errors.
            liveViewModel.onCollectEventsResult(result)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            liveViewModel.liveMatchList.collect { result ->
                val panel = binding.searchLivePanel
                when (result) {
                    is Resource.Loading -> panel.loading.showLoading()
                    is Resource.Success -> {
                        panel.loading.hide()
                        panel.recycler.show()
                        (panel.recycler.adapter as SearchLivePanelAdapter).submitList(result.data.events)
                        // Starts live updates once the rows are submitted, so changedItemStates
                        // positions refer to this list.
                        liveViewModel.startLiveUpdates()
                    }
                    is Resource.Error -> {
                        panel.recycler.hide()
                        panel.loading.showError()
                    }
                    else -> {}
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            liveViewModel.changedItemStates.collect {
                // Rebinds just the changed row by its adapter position instead of resubmitting the
                // whole list.
                binding.searchLivePanel.recycler.adapter?.notifyItemChanged(it.changedItem.position)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The debounce emits only after 300 ms without a change, so typing "arsen" quickly
            // sends one value, not five.
            val typed = callbackFlow { textWatcherFlowCollector(binding.searchInput, this@SearchFragment) }
                .debounce(TYPING_PAUSE_MS)
            flow { typed.collect(FilteredQueryCollector(this)) }.collect { keyword ->
                query = keyword
                // Cancels the previous keyword's jobs first, so a slow older answer cannot replace
                // the new one.
                viewModel.cancelSearchJobs()
                viewModel.updateSearchHistory(keyword)
                viewModel.getFirstSearchResult(keyword)
            }
        }
    }

    /** The first answer: the panels that have events, each then filled by its own search; or the empty message. */
    private fun showFirstResult(result: Resource<FirstSearchResult>) {
        if (query.length < 3) return
        when (result) {
            is Resource.Success -> {
                binding.stateLayout.showContent()
                val first = result.data
                val live = first?.liveEvents.orEmpty()
                val preMatch = first?.preMatchEvents.orEmpty()
                // The empty message shows only when both the live and the pre-match lists are
                // empty; a null result counts as empty.
                binding.emptyView.visibility = if (live.isEmpty() && preMatch.isEmpty()) View.VISIBLE else View.GONE
                if (live.isNotEmpty()) {
                    binding.livePanelTabs.root.show()
                    binding.searchLivePanel.show()
                    viewModel.getLiveSearchResult(viewModel.newSearchRequest(query, null))
                }
                if (preMatch.isNotEmpty()) {
                    binding.preMatchPanelTabs.root.show()
                    binding.searchPrematchPanel.show()
                    viewModel.getPreMatchSearchResult(viewModel.newPreMatchRequest(query, null))
                }
            }
            is Resource.Error -> binding.stateLayout.showError()
            else -> {}
        }
    }

    /** A hot keyword's tag: a tap searches it. */
    fun createHotKeywordTag(data: HotKeywordData): View = TextView(requireContext()).apply {
        text = data.keyword
        // setPadding takes pixels, so the tag's size changes with screen density.
        setPadding(24, 16, 24, 16)
        setOnClickListener { binding.searchInput.setText(data.keyword) }
    }

    fun setSearchHistoryVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        binding.searchHistoryLabel.visibility = visibility
        binding.searchHistory.visibility = visibility
    }

    /** Before a searchable query (empty = true) the hot keywords and history show; with one, the results do. */
    fun setEmptyState(empty: Boolean) {
        val visibility = if (empty) View.VISIBLE else View.GONE
        binding.hotSearchesLabel.visibility = visibility
        binding.hotSearchesTags.visibility = visibility
        // Always hidden here; only showFirstResult can show it, after an answer with no events.
        binding.emptyView.visibility = View.GONE
        if (empty) {
            query = ""
            // History shows only when it has rows; an adapter that is not set yet counts as 0.
            setSearchHistoryVisible((binding.searchHistory.adapter?.itemCount ?: 0) > 0)
        } else {
            setSearchHistoryVisible(false)
        }
    }

    fun liveController(): SearchLivePanel = binding.searchLivePanel

    fun preMatchController(): SearchPreMatchPanel = binding.searchPrematchPanel

    /** Observes [data] with one of the page's observer pieces (each a function of the data's value). */
    @Suppress("UNCHECKED_CAST")
    private fun <T> observe(data: androidx.lifecycle.LiveData<T>, observer: Any) {
        // The cast checks only that observer is a Function1; any other object throws
        // ClassCastException here.
        data.observe(viewLifecycleOwner, FunctionObserverWrapper(observer as kotlin.jvm.functions.Function1<Any?, Unit>))
    }

    private companion object {
        const val TYPING_PAUSE_MS = 300L
    }
}
