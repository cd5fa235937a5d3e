/*
 * Shows one category's games in a two-column paged grid, and tracks scroll depth, favourite
 * toggles and launches from deep links. Once the view exists, onViewCreated gives the view model
 * the category and page limit. The first onResume then observes the paged list, and each paged
 * emission registers the lobby status observer again. That observer launches a pending deep-link
 * game, or else shows the grid or an empty or error state. Favourite clicks update the adapter at
 * once, send an add or delete request, and watch a per-call LiveData. A flag then blocks further
 * clicks until that request succeeds or fails.
 */
package com.velravio.lobby.views.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.Status
import com.velravio.commons.utils.Analytics
import com.velravio.commons.utils.GameLauncher
import com.velravio.commons.utils.LaunchRateAlgo
import com.velravio.commons.utils.NotifySourceImpl
import com.velravio.commons.views.BaseFragment
import com.velravio.quamera.utils.performAfterDelay
import com.velravio.lobby.interfaces.FavouriteClickListener
import com.velravio.lobby.interfaces.LobbyEventListener
import com.velravio.lobby.remote.models.AddFavouriteRequest
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.lobby.viewmodels.LobbyViewModel
import com.velravio.lobby.views.adapter.LobbyAdapter
import com.velravio.sglibrary.databinding.SgFragmentLobbyAllBinding
import com.velravio.sglibrary.databinding.SgLobbyItemsBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Implements ReturnDeviceIdentifier by reading the platform ANDROID_ID, and implements the
 * adapter's favourite callbacks.
 */
class LobbyFragment : BaseFragment<LobbyViewModel, SgFragmentLobbyAllBinding>(),
    LaunchRateAlgo.ReturnDeviceIdentifier, FavouriteClickListener {

    private val gameLauncher = GameLauncher()
    /**
     * Set only when a favourite is deleted; no other use of it appears here.
     */
    private var gameId = ""
    private var lobbyEventListener: LobbyEventListener? = null
    private var lobbyAdapter: LobbyAdapter? = null
    private var tabLayout: TabLayout? = null
    var categoryId: String? = null
    var categoryName: String? = ""
    /**
     * Pending deep-link bundle; nulled once a lobby SUCCESS has handled it, so later emissions
     * never launch a game again.
     */
    private var deepLinkGame: Bundle? = null
    private var fileName: List<String>? = null
    /**
     * False until the first onResume registers the paged-list observer; later resumes then reload
     * the data source instead of observing again.
     */
    private var resume = false
    private var onDisposable = CompositeDisposable()
    private var showLobbyAfterDeepLink = false
    /**
     * Last reported scroll position in percent; an analytics event is sent only when the computed
     * value differs from it.
     */
    var scrollPercentage = 0f
    /**
     * Guards against overlapping favourite requests; set on click and cleared only through
     * enableFavouriteClick after the request's SUCCESS or FAILED.
     */
    private var isFavouriteClicked = false

    companion object {
        fun newInstance(
            tabLayout: TabLayout,
            deepLink: Bundle?,
            categoryId: String?,
            categoryName: String?,
            fileName: List<String>
        ): LobbyFragment {
            // These are plain fields, so they must be assigned here before onViewCreated reads
            // them.
            val fragment = LobbyFragment()
            fragment.tabLayout = tabLayout
            fragment.deepLinkGame = deepLink
            fragment.categoryId = categoryId
            fragment.categoryName = categoryName
            fragment.fileName = fileName
            return fragment
        }
    }

    /**
     * Stops the spinner on both the list and error swipe containers, whichever one is visible.
     */
    private fun markRefreshComplete() {
        binding?.swipeContainer?.isRefreshing = false
        binding?.swipeContainerError?.isRefreshing = false
    }

    private fun initScrollListener() {
        val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val verticalScrollOffset = recyclerView.computeVerticalScrollOffset()
                val verticalScrollExtent = recyclerView.computeVerticalScrollExtent()
                val verticalScrollRange = recyclerView.computeVerticalScrollRange()
                val scrollableDistance = verticalScrollRange - verticalScrollExtent
                // For example, an offset of 500 with range 3000 and extent 1000 gives 500 * 100 /
                // 2000 = 25. When range equals extent the divisor is 0, so float division gives
                // NaN or Infinity, not an exception.
                val scrollPercent = (verticalScrollOffset.toFloat() * 100) / scrollableDistance
                if (!scrollPercent.equals(scrollPercentage)) {
                    scrollPercentage = scrollPercent
                    // An empty category name is reported as "All", and a null one is sent as a
                    // null source.
                    val src = categoryName?.let { if (it.isEmpty()) "All" else it }
                    val params = Bundle().apply {
                        putString("scroll_percentage", scrollPercentage.toString())
                        putString("source_screen", src)
                    }
                    Analytics.sendEvent("scroll", params)
                }
            }
        }

        binding?.lobbyList?.addOnScrollListener(scrollListener)
    }

    private fun initializeList() {
        // The adapter stays null if fileName or the activity is null; the grid then gets a null
        // adapter.
        lobbyAdapter = fileName?.let { names ->
            activity?.let { fragmentActivity ->
                val id = tabLayout?.getTabAt(1)?.id ?: 0
                LobbyAdapter(
                    fragmentActivity,
                    id,
                    this,
                    lobbyEventListener,
                    categoryName?.let { catName -> if (catName.isEmpty()) "All" else catName },
                    names
                )
            }
        }
        binding?.lobbyList?.layoutManager = GridLayoutManager(requireContext(), 2)
        binding?.lobbyList?.adapter = lobbyAdapter
    }

    private fun observeGameListLiveData() {
        viewModel?.lobbyPagedData?.observe(viewLifecycleOwner) { gameList ->
            lobbyAdapter?.submitList(gameList)
            // The lobby status observer is registered again on every paged list emission, in place
            // of the one before.
            observeLobbyData()
        }
    }

    private fun observeAddFavouriteData(failedDataIndex: Int, call: Map<String, String>) {
        viewModel?.observeAddFavouriteLiveData()?.observe(viewLifecycleOwner) {
            // Only the answer to this call, which carries its extras: not the earlier answer replayed to a new observer.
            if (it.extras !== call) return@observe
            when (it.status) {
                Status.SUCCESS -> {
                    (viewModel?.observeAddFavouriteLiveData()?.value?.data as? HTTPResponse<out Any?>)?.data = null
                    // Removes every observer this view owns on the add LiveData, including this
                    // one, so the result is handled once.
                    viewModel?.observeAddFavouriteLiveData()?.removeObservers(viewLifecycleOwner)
                    enableFavouriteClick()
                }
                Status.RUNNING -> {
                }
                Status.FAILED -> {
                    // false marks the failure as an add. The adapter gets the index captured at
                    // click time, not a fresh lookup.
                    lobbyAdapter?.showError(failedDataIndex, false)
                    viewModel?.observeAddFavouriteLiveData()?.removeObservers(viewLifecycleOwner)
                    it?.error?.code?.let { ecode ->
                        if (ecode == 403) {
                            // A 403 error triggers a wallet call through the listener.
                            lobbyEventListener?.triggerWalletAPI()
                        }
                    }
                    enableFavouriteClick()
                }
            }
        }
    }

    private fun observeLobbyData() {
        if (isAdded) {
            // Clearing first keeps a single observer even though each paged emission calls this
            // again.
            viewModel?.observeLobbyLiveData()?.removeObservers(viewLifecycleOwner)
            viewModel?.observeLobbyLiveData()?.observe(viewLifecycleOwner) {
                when (it.status) {
                    Status.SUCCESS -> {
                        // A null or wrongly typed payload counts as an empty list.
                        val gamesList = (it?.data as? List<GameDetails>) ?: arrayListOf()
                        markRefreshComplete()
                        deepLinkGame?.let { deepLinkGames ->
                            // Find a matching game details based on the deep link game
                            val matchingGameDetails =
                                gameLauncher.findMatchingGameDetails(deepLinkGames, gamesList)

                            // If a matching game details if found, launch the game
                            matchingGameDetails?.let { gameDetails ->
                                if (deepLinkGame?.containsKey(
                                        "source"
                                    ) == true
                                ) {
                                    // With a "source" key, the game is launched with that source
                                    // and no bundle, and the host activity is then finished.
                                    // Without the key, the whole bundle is passed and the lobby
                                    // stays open.
                                    val source = deepLinkGame?.getString("source") ?: ""
                                    gameLauncher.launchGame(
                                        gameDetails,
                                        requireContext(),
                                        null,
                                        0,
                                        source
                                    )
                                    activity?.finish()
                                } else {
                                    gameLauncher.launchGame(
                                        gameDetails,
                                        requireContext(),
                                        deepLinkGame,
                                        0,
                                        ""
                                    )
                                }
                                deepLinkGame = null
                                showLobbyAfterDeepLink = true
                                markRefreshComplete()
                                lobbyEventListener?.triggerCheckLastCategoryPage()
                                // Skips the empty and error handling below for this emission.
                                return@observe
                            } ?: run {
                                // With no matching game the deep link is dropped and the lobby
                                // shows normally.
                                lobbyEventListener?.triggerCheckLastCategoryPage()
                                deepLinkGame = null
                            }
                        }

                        lobbyEventListener?.triggerHideShimmerShowPager()
                        val itemCount = lobbyAdapter?.currentList?.size ?: 0
                        // The error state is used only when both this emission and the adapter's
                        // current list are empty, so items already shown keep the grid up.
                        if (gamesList.isEmpty() && itemCount <= 0) {
                            try {
                                // A non-empty categoryId means a specific category is shown.
                                if (!categoryId.isNullOrEmpty()) {
                                    // A specific category without games shows the empty category message
                                    showError(
                                        getString(R.string.empty_txt),
                                        CMSUpdate.findValue(
                                            getString(R.string.games_coming_soon_message_cms),
                                            getString(R.string.empty_category_txt),
                                            null
                                        )
                                    )
                                    // Restyles the error text as a bold, fully opaque
                                    // empty-category message and hides the retry button and error
                                    // art.
                                    binding?.includeLayout?.errorTxt?.setTextColor(requireActivity().getColor(R.color.empty_category_error_txt))
                                    binding?.includeLayout?.errorTxt?.setTypeface(Typeface.DEFAULT_BOLD)
                                    context?.resources?.let{resource-> binding?.includeLayout?.errorTxt?.
                                    setTextSize(TypedValue.COMPLEX_UNIT_PX, resource.getDimension(R.dimen._14ssp)) }
                                    binding?.includeLayout?.errorTxt?.alpha = 1.0f
                                    binding?.includeLayout?.emptyImage?.visibility = View.VISIBLE
                                    binding?.includeLayout?.errorImage?.visibility = View.GONE
                                    binding?.includeLayout?.errorTitle?.visibility = View.GONE
                                    binding?.includeLayout?.retryButton?.visibility = View.GONE
                                }else {
                                    // All games: no games are available
                                    showError(
                                        CMSUpdate.findValue(
                                            getString(R.string.unknown_error_title_uh_cms),
                                            getString(R.string.other_error_title),
                                            null
                                        ),
                                        getString(R.string.no_game_error)
                                    )
                                    // With no category, the generic no-games message is shown with
                                    // the error image, and no retry is offered.
                                    binding?.includeLayout?.emptyImage?.visibility = View.GONE
                                    binding?.includeLayout?.errorImage?.visibility = View.VISIBLE
                                    binding?.includeLayout?.retryButton?.visibility = View.GONE
                                }
                            } catch (e: Exception) {
                                // Any exception while building the empty state, such as from
                                // getString or requireActivity, is printed and otherwise ignored.
                                e.printStackTrace()
                            }
                        } else {
                            binding?.swipeContainer?.visibility = View.VISIBLE
                            binding?.swipeContainerError?.visibility = View.GONE
                        }
                        markRefreshComplete()
                    }

                    Status.RUNNING -> {
                    }

                    Status.FAILED -> {
                        try {
                            // Network or server failure: unlike the empty states, this shows retry
                            // and the no-internet view.
                            showError(
                                CMSUpdate.findValue(
                                    getString(R.string.unknown_error_title_uh_cms),
                                    getString(R.string.other_error_title),
                                    null
                                ),
                                CMSUpdate.findValue(
                                    getString(R.string.unknown_error_description_cms),
                                    getString(R.string.other_error),
                                    null
                                )
                            )
                            binding?.includeLayout?.emptyImage?.visibility = View.GONE
                            binding?.includeLayout?.errorImage?.visibility = View.VISIBLE
                            binding?.includeLayout?.retryButton?.visibility = View.VISIBLE
                            binding?.includeLayout?.noInternetId?.visibility = View.VISIBLE
                            markRefreshComplete()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    /**
     * Shared by the empty and failure paths. It hides the grid, swaps to the error container,
     * tells the listener an error is showing, and sets title and description. The callers then
     * adjust which images and buttons are visible.
     */
    private fun showError(message: String?, description: String?) {
        lobbyEventListener?.triggerHideShimmerShowPager()
        lobbyEventListener?.triggerUpdateShowErrorFlag(true)
        binding?.lobbyList?.visibility = View.GONE
        binding?.swipeContainer?.visibility = View.GONE
        binding?.swipeContainerError?.visibility = View.VISIBLE
        binding?.includeLayout?.errorTitle?.text = message
        binding?.includeLayout?.errorTxt?.text = description
        val retryButton = binding?.includeLayout?.retryButton
        val viewList = arrayListOf(retryButton)
        // The retry button is passed in a list to CMSUpdate.updateTextView.
        CMSUpdate.updateTextView(viewList, null)
    }

    override fun favouriteClick(
        gameId: String,
        position: Int,
        lobbyAdapterBinding: SgLobbyItemsBinding
    ) {
        // A click made while a request is still pending is ignored.
        if(!isFavouriteClicked) {
            isFavouriteClicked = true
            // If the adapter cannot give an index for the game, no request is sent.
            val failedDataIndex = lobbyAdapter?.getGameIndex(gameId)
            failedDataIndex?.let {
                // This map is the identity token the observers compare against the response
                // extras.
                val call = mapOf("gameId" to gameId)
                // position 1 means add, and any other value means delete. The adapter's state
                // changes before the request, and showError reverts the display on failure.
                if (position == 1) {
                    lobbyAdapter?.changeFavState(it, true)
                    viewModel?.addFavourite(AddFavouriteRequest(gameId), call)
                    observeAddFavouriteData(it, call)
                } else {
                    this.gameId = gameId
                    lobbyAdapter?.changeFavState(it, false)
                    viewModel?.deleteFavourite(AddFavouriteRequest(gameId), call)
                    observeDeleteFavouriteData(it, call)
                }
            }
        }
    }

    /**
     * The adapter callbacks setFavAfter, afterDelete and moveItem do nothing in this fragment.
     */
    override fun setFavAfter(position: Int) {}

    override fun afterDelete(position: Int) {}

    override fun moveItem(gameId: String, position: Int) {}

    private fun observeDeleteFavouriteData(failedDataIndex: Int, call: Map<String, String>) {
        viewModel?.observeDeleteFavouriteLiveData()?.observe(viewLifecycleOwner) {
            // Same reference check and flow as the add observer. Here RUNNING falls through to the
            // empty else branch.
            if (it.extras !== call) return@observe
            when (it.status) {
                Status.SUCCESS -> {
                    (viewModel?.observeDeleteFavouriteLiveData()?.value?.data as? HTTPResponse<*>)?.data = null
                    viewModel?.observeDeleteFavouriteLiveData()?.removeObservers(viewLifecycleOwner)
                    enableFavouriteClick()
                }

                Status.FAILED -> {
                    // true marks the failure as a delete.
                    lobbyAdapter?.showError(failedDataIndex, true)
                    viewModel?.observeDeleteFavouriteLiveData()?.removeObservers(viewLifecycleOwner)
                    it?.error?.code?.let { ecode ->
                        if (ecode == 403) {
                            lobbyEventListener?.triggerWalletAPI()
                        }
                    }
                    enableFavouriteClick()
                }

                else -> {}
            }
        }
    }
    fun setListener(listener: LobbyEventListener) {
        lobbyEventListener = listener
    }
    /**
     * Must run before onResume, which observes data filtered by the category and limit set here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.swipeContainer?.setColorSchemeColors(requireContext().getColor(R.color.swipe_color))
        categoryId?.takeIf { it.isEmpty().not() }?.run {
            // A non-empty categoryId must be numeric, since toInt throws NumberFormatException
            // otherwise. Empty or null means all categories.
            viewModel?.setCategoryId(categoryId?.toInt())
        } ?: viewModel?.setCategoryId(null)
        deepLinkGame?.let {
            // With a pending deep link the game limit is null, so the search for the linked game
            // covers the full list rather than the first 20.
            viewModel?.setLobbyGameLimit(null)
        } ?: viewModel?.setLobbyGameLimit(20)
        binding?.swipeContainer?.setOnRefreshListener {
            // A swipe on either container skips the shimmer, since the pull spinner already shows
            // progress.
            refreshLobby(isFullRefresh = true)
        }
        binding?.swipeContainerError?.setOnRefreshListener {
            refreshLobby(isFullRefresh = true)
        }
        binding?.includeLayout?.retryButton?.setOnClickListener {
            // The retry button does not do a full refresh, so the shimmer list is shown first.
            refreshLobby()
        }
        initializeList()
        initScrollListener()

        // observe the notify flag
        onDisposable.add(NotifySourceImpl.getInstance().observable
            .map { it.getNotifyVal() }
            .subscribe({
              // The notify value is mapped and received, but onGetObservableSuccess does nothing
              // with it. Errors are only printed.
              onGetObservableSuccess(it)
            }) { throwable ->
                handleError(throwable)
            }
        )
    }

    private fun onGetObservableSuccess(it: Boolean) { }

    private fun handleError(e: Throwable) {
         e.printStackTrace()
    }

    /**
     * Makes the grid visible and hides the no-internet view. It triggers the wallet call through
     * the listener in both cases.
     */
    private fun refreshLobby(isFullRefresh: Boolean = false) {
        binding?.lobbyList?.visibility = View.VISIBLE
        if (isFullRefresh.not()) {
            lobbyEventListener?.triggerInitializeShimmerList()
        }
        lobbyEventListener?.triggerWalletAPI()
        binding?.includeLayout?.noInternetId?.visibility = View.GONE
    }

    override fun getViewBinding() = SgFragmentLobbyAllBinding.inflate(layoutInflater)

    override fun getAndroidDeviceId(): String {
        return Settings.Secure.getString(
            requireActivity().contentResolver,
            Settings.Secure.ANDROID_ID
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends the notify subscription made in onViewCreated.
        onDisposable.dispose()
        // Resetting this makes the next onResume observe the paged list again for the new view.
        resume = false
    }

    override fun onDetach() {
        super.onDetach()
        // Listener calls after this point are skipped because of the null-safe calls.
        lobbyEventListener = null
    }

    override fun onResume() {
        super.onResume()
        // Only acts when the fragment is visible, attached, and
        // GamesLobbyMainFragment.isActivityResumed() returns false.
        if (isVisible && GamesLobbyMainFragment.isActivityResumed().not() && isDetached.not()) {
            if (resume) {
                // Clears the grid before invalidating, so the reloaded pages are shown.
                lobbyAdapter?.submitList(null)
                viewModel?.invalidateLobbyDataSource(this)
            } else {
                resume = true
                observeGameListLiveData()
            }
        }
    }

    /**
     * Clears the click guard through performAfterDelay with 1200, tied to the view model, so
     * clicks are not allowed again the moment a request ends.
     */
    private fun enableFavouriteClick() {
        viewModel?.let {
            performAfterDelay(it, 1200) {
                isFavouriteClicked = false
            }
        }

    }
}
