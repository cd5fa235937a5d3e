/*
 * Searches the lobby's games and shows them as tiles on one screen. onViewCreated builds a
 * UIElementController over the binding, adds the text watcher and observes the view model's search
 * LiveData. Each state reaching showResult is routed to the controller: the spinner, the error, or
 * the results. On success the text is saved into a newline-joined history in SharedPreferences,
 * and two SearchResultAdapter lists are built. A heart tap on a tile goes through listenerOf to
 * favouriteClick, which updates the tile at once and asks the view model to add or remove the
 * favourite. onDestroyView drops the controller, so states arriving later are ignored.
 */
package com.velravio.lobby.views.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velravio.aggregator.R
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.Status
import com.velravio.commons.views.BaseFragment
import com.velravio.lobby.interfaces.FavouriteClickListener
import com.velravio.lobby.interfaces.LobbyEventListener
import com.velravio.lobby.remote.models.AddFavouriteRequest
import com.velravio.lobby.remote.models.SearchResultResponse
import com.velravio.lobby.viewmodels.LobbyViewModel
import com.velravio.lobby.views.adapter.SearchResultAdapter
import com.velravio.sglibrary.databinding.SgLobbyItemsBinding
import com.velravio.sglibrary.databinding.SgLobbySearchFragmentBinding
import com.velravio.sglibrary.databinding.SgSearchSuggestionTextviewBinding
import e8.KeyboardUtils
import kotlinx.coroutines.launch

/**
 * The lobby's game search: typing three letters or more searches (SearchInputWatcher), the games
 * found and the games suggested beside them show as tiles, no match shows the not-found view, and
 * a shorter text shows the player's earlier searches as tags.
 */
class SearchFragment : BaseFragment<LobbyViewModel, SgLobbySearchFragmentBinding>() {

    /** Searches typed as a key are sent as its value. */
    val searchHashmap = HashMap<String, String>()
    /**
     * Set in onViewCreated and cleared in onDestroyView; showResult does nothing while it is null.
     */
    var uiElementController: UIElementController? = null
    private var lobbyEventListener: LobbyEventListener? = null
    private var resultAdapter: SearchResultAdapter? = null
    private var suggestionAdapter: SearchResultAdapter? = null
    /**
     * The trimmed field text at the last successful search; it feeds the not-found message and
     * getLastSearchText.
     */
    private var lastSearchText = ""

    fun setListener(listener: LobbyEventListener) {
        lobbyEventListener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a binding nothing is set up, neither the controller, the watcher nor the
        // observer.
        val binding = binding ?: return
        // The controller gets the login state, history and last search as function objects, so
        // showSearchTag reads the history anew on each call.
        val controller = UIElementController(
            binding, UserLoggedInReference(this), UserSearchHistoryReference(this), LastSearchTextReference(this)
        )
        uiElementController = controller
        binding.sgLobbySearchText.addTextChangedListener(SearchInputWatcher(this))
        binding.closeSearch.setOnClickListener {
            KeyboardUtils.hideKeyboard(binding.sgLobbySearchText)
            (parentFragment as? GamesLobbyMainFragment)?.closeSearch()
        }
        // The as? check only tests for LoadingState; its type arguments are not checked at
        // runtime, and any other value is ignored.
        viewModel?.observeSearchResultLiveData()?.observe(viewLifecycleOwner, SearchObserverAdapter { state ->
            @Suppress("UNCHECKED_CAST")
            (state as? LoadingState<HTTPResponse<SearchResultResponse>>)?.let { showResult(it) }
        })
        // Before any search, the screen opens on the history tags.
        controller.showSearchTag()
        // Runs in the view's lifecycle scope, so it is cancelled if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch { showKeyboardAfterDelay(controller, binding.sgLobbySearchText) }
    }

    private fun showResult(state: LoadingState<HTTPResponse<SearchResultResponse>>) {
        val binding = binding ?: return
        val controller = uiElementController ?: return
        when (state.status) {
            Status.RUNNING -> controller.showLoading()
            Status.FAILED -> controller.showError()
            Status.SUCCESS -> {
                // The text is read from the field when the answer arrives, not taken from the
                // request.
                lastSearchText = binding.sgLobbySearchText.text.toString().trim()
                saveSearch(lastSearchText)
                // A missing body or list becomes an empty list, which the controller shows as not
                // found.
                val games = state.data?.data?.data.orEmpty()
                val suggestions = state.data?.data?.suggestions.orEmpty()
                // The heart shows only when the parent is a GamesLobbyMainFragment that reports
                // the user as logged in.
                val heart = if (getUserLoggedIn()) View.VISIBLE else View.GONE
                // Each successful search replaces both adapters, and favouriteClick looks them up
                // by list name.
                resultAdapter = SearchResultAdapter(
                    requireContext(), heart, listenerOf(FavouriteClickFirstReference(this)), lobbyEventListener, SEARCH, games
                )
                suggestionAdapter = SearchResultAdapter(
                    requireContext(), heart, listenerOf(FavouriteClickSecondReference(this)), lobbyEventListener, YOU_MAY_LIKE, suggestions
                )
                // Both adapters were assigned just above in this same call.
                controller.showResult(resultAdapter!!, suggestionAdapter!!, lastSearchText)
            }
        }
    }

    /** A tile's heart in one of the two result lists; the list's name goes with the click. */
    private fun listenerOf(click: (String, Int, String) -> Unit) = object : FavouriteClickListener {
        // The list name comes from the click's type. A FavouriteClickFirstReference gives SEARCH;
        // any other click, such as FavouriteClickSecondReference, gives YOU_MAY_LIKE.
        override fun favouriteClick(gameId: String, position: Int, lobbyAdapterBinding: SgLobbyItemsBinding) =
            click(gameId, position, if (click is FavouriteClickFirstReference) SEARCH else YOU_MAY_LIKE)

        // The adapter's other callbacks do nothing on this screen.
        override fun setFavAfter(position: Int) {}
        override fun afterDelete(position: Int) {}
        override fun moveItem(gameId: String, position: Int) {}
    }

    /** [position] 1 adds the game to the favourites, any other value removes it. */
    fun favouriteClick(gameId: String, position: Int, listName: String) {
        // SEARCH picks the results adapter and any other name picks the suggestions. If that list
        // has not been built yet, the tap is dropped.
        val adapter = (if (listName == SEARCH) resultAdapter else suggestionAdapter) ?: return
        // A game that is not in the chosen list is ignored.
        val index = adapter.getGameIndex(gameId) ?: return
        val add = position == 1
        // The tile's heart changes before the server answers; a FAILED answer to this call makes
        // the adapter show its error.
        adapter.changeFavState(index, add)
        // Each observer takes the answer to its own call alone, the one carrying this call's extras: not the earlier
        // answer the LiveData replays to a new observer, nor the answers to other tiles' calls.
        val call = mapOf("gameId" to gameId)
        if (add) {
            viewModel?.addFavourite(AddFavouriteRequest(gameId), call)
            // Every tap adds another observer, which lives until the view is destroyed.
            viewModel?.observeAddFavouriteLiveData()?.observe(viewLifecycleOwner) {
                // showError gets false after a failed add and true after a failed delete.
                if (it.extras === call && it.status == Status.FAILED) adapter.showError(index, false)
            }
        } else {
            viewModel?.deleteFavourite(AddFavouriteRequest(gameId), call)
            viewModel?.observeDeleteFavouriteLiveData()?.observe(viewLifecycleOwner) {
                if (it.extras === call && it.status == Status.FAILED) adapter.showError(index, true)
            }
        }
    }

    fun getLastSearchText(): String = lastSearchText

    /**
     * False whenever the parent is not a GamesLobbyMainFragment.
     */
    fun getUserLoggedIn(): Boolean = (parentFragment as? GamesLobbyMainFragment)?.isUserLoggedIn() == true

    /** The player's last searches, newest first. */
    fun getUserSearchHistory(): List<String> =
        preferences().getString(KEY_HISTORY, null)?.split('\n')?.filter { it.isNotEmpty() }.orEmpty()

    /**
     * Puts the text first and drops any earlier entry equal to it, ignoring case, then keeps at
     * most ten. For example, history [slots, Aviator] plus a search for "aviator" gives [aviator,
     * slots]. Empty text is never saved.
     */
    private fun saveSearch(text: String) {
        if (text.isEmpty()) return
        val history = (listOf(text) + getUserSearchHistory().filterNot { it.equals(text, true) }).take(MAX_HISTORY)
        // apply writes in the background; getUserSearchHistory reads it back by splitting on
        // newlines.
        preferences().edit().putString(KEY_HISTORY, history.joinToString("\n")).apply()
    }

    /**
     * requireContext throws if the fragment is not attached.
     */
    private fun preferences() = requireContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    override fun onDestroyView() {
        // The adapters are cleared before the controller is dropped.
        resultAdapter?.clearViewsData()
        suggestionAdapter?.clearViewsData()
        // After this, any search state still delivered makes showResult return early.
        uiElementController = null
        super.onDestroyView()
    }

    /** Which part of the search screen shows: the tags, the spinner, the results, not found, or the error. */
    inner class UIElementController(
        private val binding: SgLobbySearchFragmentBinding,
        private val userLoggedIn: () -> Boolean,
        private val userSearchHistory: () -> List<String>,
        private val lastSearch: () -> String,
    ) {
        val keyboardUtils: KeyboardUtils? = KeyboardUtils

        /**
         * Exactly one of the five panels is shown. A view that is not among them hides all five.
         */
        private fun show(view: View?) {
            listOf(
                binding.sgSearchInputHistorySuggestion, binding.sgSearchSpinKitParent, binding.sgSearchResult,
                binding.sgSearchResultNotFound, binding.sgSearchResultError
            ).forEach { it.visibility = if (it == view) View.VISIBLE else View.GONE }
        }

        fun showSearchTag() {
            show(binding.sgSearchInputHistorySuggestion)
            val history = userSearchHistory()
            // The history section is hidden when empty, while its panel stays visible.
            binding.sgSearchHistoryContainer.visibility = if (history.isEmpty()) View.GONE else View.VISIBLE
            // Old tags are removed so that repeated calls don't stack duplicates.
            binding.searchHistoryItems.removeAllViews()
            history.forEach { text ->
                val tag = SgSearchSuggestionTextviewBinding.inflate(LayoutInflater.from(binding.root.context), binding.searchHistoryItems, false)
                tag.root.text = text
                // setText goes through the text watcher added in onViewCreated, just like typing.
                tag.root.setOnClickListener { binding.sgLobbySearchText.setText(text) }
                binding.searchHistoryItems.addView(tag.root)
            }
        }

        fun showLoading() = show(binding.sgSearchSpinKitParent)

        fun showError() = show(binding.sgSearchResultError)

        fun showResult(results: SearchResultAdapter, suggestions: SearchResultAdapter, searchText: String) {
            // Not found depends on the results alone. With 0 games and 3 suggestions, the
            // not-found view shows and the suggestions are still listed below.
            if (results.itemCount == 0) {
                show(binding.sgSearchResultNotFound)
                binding.sgSearchNotMatchText.text = getString(R.string.sg_search_not_match, searchText)
            } else {
                show(binding.sgSearchResult)
                // The title is formatted with the number of games found.
                binding.sgSearchResultTitle.text = getString(R.string.sg_search_result_title, results.itemCount)
                setList(binding.sgSearchResultList, results)
            }
            // The suggestions' visibility is set apart from the panel chosen above.
            binding.sgYouMayLike.visibility = if (suggestions.itemCount == 0) View.GONE else View.VISIBLE
            setList(binding.sgYouMayLikeList, suggestions)
        }

        private fun setList(list: RecyclerView, adapter: SearchResultAdapter) {
            // A new two-column grid is set on each result.
            list.layoutManager = GridLayoutManager(binding.root.context, 2)
            list.adapter = adapter
        }
    }

    companion object {
        private const val PREFERENCES = "sg_lobby_search"
        private const val KEY_HISTORY = "search_history"
        private const val MAX_HISTORY = 10
        /**
         * SEARCH and YOU_MAY_LIKE are passed to the adapters and are also the list names that
         * favouriteClick tells apart.
         */
        private const val SEARCH = "Search"
        private const val YOU_MAY_LIKE = "You may like"
    }
}
