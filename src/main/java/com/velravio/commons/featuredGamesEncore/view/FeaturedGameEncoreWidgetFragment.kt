/*
 * Shows a featured-games widget made of a category strip above a grid of game cards, with skeleton
 * placeholders until data arrives. Once onViewCreated has both a country and a language code, it
 * requests CMS pages. CMS success sends the country to FeaturedViewModel.gameAvailableStatus, and
 * the featured-data result then either hides the widget through isShown or fills the category and
 * game adapters, starting with the first category that has games. Category taps rebuild the game
 * adapter. Game taps and the all-games button start GamesLobbyMainActivity, with any deep-link
 * query parameters passed as extras.
 */
package com.velravio.commons.featuredGamesEncore.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.velravio.cms.utils.CMSUpdate
import com.velravio.cms.viewmodel.CMSViewModel
import com.velravio.commons.VelraVioManager
import com.velravio.commons.remote.model.Status
import com.velravio.featuredGames.model.FeaturedEncoreItem
import com.velravio.featuredGames.model.FeaturedResponse
import com.velravio.featuredGames.view.FeaturedEncoreCategoryAdapter
import com.velravio.featuredGames.viewmodel.FeaturedViewModel
import com.velravio.lobby.views.activity.GamesLobbyMainActivity
import com.velravio.sglibrary.databinding.FragmentFeaturedGameEncoreWidgetBinding

import unnamed.GridSpacingItemDecoration

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener

import kotlin.math.sqrt

/**
 * Extra key and value added to lobby intents whose deep link carries a query, next to the copied
 * query parameters.
 */
private const val DEEP_LINK_SOURCE = "source"

private const val DEEP_LINK_SOURCE_FEATURED_GAMES = "featured_games"

/**
 * Argument bundle keys written by newInstance and read back in onCreate.
 */
private const val COUNTRY_CODE = "COUNTRY_CODE"

private const val LANGUAGE_CODE = "LANGUAGE_CODE"

class FeaturedGameEncoreWidgetFragment : Fragment(), OnRefreshListener {
    companion object {
        const val DEFAULT_LANGUAGE_CODE = "en"
        /**
         * Also sets the grid shape: its square root, truncated, is the column count, so 9 gives 3
         * columns of 3. A value of 10 would give 3 columns and a fourth row holding one
         * placeholder.
         */
        const val PLACEHOLDER_ITEMS = 9

        @JvmStatic
        fun newInstance(
            countryCode: String,
            languageCode: String = DEFAULT_LANGUAGE_CODE
        ): FeaturedGameEncoreWidgetFragment {
            val fragment = FeaturedGameEncoreWidgetFragment()
            val bundle = Bundle()
            bundle.putString(COUNTRY_CODE, countryCode)
            bundle.putString(LANGUAGE_CODE, languageCode)
            fragment.arguments = bundle
            return fragment
        }

        fun featuredGamesNoOfColumns(): Int = sqrt(PLACEHOLDER_ITEMS.toDouble()).toInt()

        /**
         * Converts 12 dp to pixels and truncates: at density 2.625 that is 31.5, giving 31 px. The
         * same value feeds the grid decoration and the adapter's card-size formula.
         */
        fun featuredGamesItemSpacingPx(context: Context): Int = (12 * context.resources.displayMetrics.density).toInt()
    }

    private lateinit var binding: FragmentFeaturedGameEncoreWidgetBinding
    private var cmsViewModel: CMSViewModel? = null
    private var viewModel: FeaturedViewModel? = null

    private var gameAdapter: FeaturedEncoreGameAdapter ?= null
    private var categoryAdapter: FeaturedEncoreCategoryAdapter?= null
    /**
     * Holds only the categories that have at least one game, in response order. Positions reported
     * by the category adapter index into this list.
     */
    private var detailList: MutableList<FeaturedResponse> = mutableListOf()
    /**
     * Backing value for the widget's visibility: observeFragmentShown maps true to VISIBLE and
     * false to GONE, and hosts can observe it through isShown().
     */
    private val isShown = MutableLiveData<Boolean>()

    private var rankingResponse: List<FeaturedResponse>? = null

    private var countryCode: String? = null
    private var languageCode: String? = null

    /**
     * The fragment's own store is returned, so ViewModelProvider(this) lookups share the
     * FeaturedViewModel and CMSViewModel instances kept for this fragment.
     */
    override val viewModelStore: ViewModelStore
        // Return a ViewModelStore instance
        get() = super.viewModelStore

    /**
     * Exposes the visibility LiveData so a host can react when the widget is hidden or shown.
     */
    fun isShown(): MutableLiveData<Boolean> {
        return isShown
    }

    /**
     * Only SUCCESS acts. It asks the featured view model for game availability with the country
     * code, using an empty string when that is null, and then hands the CMS payload to
     * CMSUpdate.setFiles. RUNNING and FAILED change nothing on screen.
     */
    fun observeCMSData() {
        cmsViewModel?.observeCMSData()?.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.RUNNING -> {
                }
                Status.FAILED -> {
                }
                Status.SUCCESS -> {
                    try {
                        viewModel?.gameAvailableStatus(countryCode ?: "")
                        CMSUpdate.setFiles(it.data)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Installs a grid adapter of placeholder items and turns on all three skeleton placeholders
     * before observing, so the layout already has its final shape while loading. Real adapters
     * later replace only the grid's adapter and keep its layout manager and spacing.
     */
    private fun observeRankingData() {
        context?.let { context ->
            gameAdapter = FeaturedEncoreGameAdapter(getPlaceholderFeaturedItems(), context)
            binding.gameList.adapter = gameAdapter
            binding.gameList.layoutManager =
                GridLayoutManager(context, featuredGamesNoOfColumns(), GridLayoutManager.VERTICAL, false)
            binding.gameList.addItemDecoration(
                GridSpacingItemDecoration(
                    featuredGamesNoOfColumns(), featuredGamesItemSpacingPx(context),
                ),
            )
            placeholderTitle(true)
            placeholderCategory(true)
            placeholderAllGame(true)
            viewModel?.observeFeaturedData()?.observe(viewLifecycleOwner) {
                when (it.status) {
                    Status.RUNNING -> {
                    }
                    Status.FAILED -> {
                        // A failed load hides the whole widget instead of showing an error state.
                        isShown.postValue(false)
                    }
                    Status.SUCCESS -> {
                        try {
                            // A null data list, or one whose categories all lack games, counts as
                            // empty here and hides the widget.
                            if (it.data?.data.orEmpty().none { response -> (response.gameList?.size ?: 0) > 0 }) {
                                isShown.postValue(false)
                            } else {
                                rankingResponse = it.data?.data
                                isShown.postValue(true)
                                categoryAdapter =
                                    it.data?.data?.let { responses ->
                                        detailList = mutableListOf()
                                        responses.forEach { response ->
                                            if ((response.gameList?.size ?: 0) > 0) {
                                                detailList.add(response)
                                            }
                                        }
                                        FeaturedEncoreCategoryAdapter(detailList, context, binding.categoryList)
                                    }
                                binding.categoryList.adapter = categoryAdapter
                                binding.categoryList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                                // The first category's games are shown initially
                                val gameList = if (it.data?.data != null) detailList[0].gameList else null
                                gameAdapter = if (gameList != null) {
                                    FeaturedEncoreGameAdapter(getFeaturedItems(gameList), context)
                                } else {
                                    null
                                }
                                binding.gameList.adapter = gameAdapter
                                placeholderTitle(false)
                                placeholderCategory(false)
                                placeholderAllGame(false)
                                // The game-tap observer is attached to the adapter just created,
                                // since each new adapter has its own openGame.
                                observeGameSelected()
                                observeCategorySelected()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    /**
     * Produces PLACEHOLDER_ITEMS entries, which the adapter binds as image-only cards without a
     * click handler.
     */
    private fun getPlaceholderFeaturedItems(): List<FeaturedEncoreItem> {
        val featuredItems = mutableListOf<FeaturedEncoreItem>()
        for (i in 0 until PLACEHOLDER_ITEMS) {
            featuredItems.add(FeaturedEncoreItem.placeholder())
        }

        return featuredItems
    }

    /**
     * Each selected position replaces the game adapter with one built for detailList[position],
     * registers a game-tap observer on it, and then marks that category selected and every other
     * category unselected. With 3 categories and position 1, the calls are (false, 0), (true, 1),
     * (false, 2). An out-of-range position throws inside the outer try and is only printed.
     */
    private fun observeCategorySelected() {
        context?.let { context ->
            categoryAdapter?.categorySelectedPosition?.observeForever {
                try {
                    val gameList = detailList[it].gameList
                    gameAdapter = if (gameList != null) {
                        FeaturedEncoreGameAdapter(getFeaturedItems(gameList), context)
                    } else {
                        null
                    }
                    binding.gameList.adapter = gameAdapter
                    observeGameSelected()
                    for (i in detailList.indices) {
                        if (i == it) {
                            try {
                                categoryAdapter?.updateCategorySelected(true, it)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            try {
                                categoryAdapter?.updateCategorySelected(false, i)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Wraps each game as a featured item, keeping the order. An empty list yields an empty grid.
     */
    private fun getFeaturedItems(gameList: List<FeaturedResponse.GameList>): List<FeaturedEncoreItem> {
        val featuredItems = mutableListOf<FeaturedEncoreItem>()
        gameList.forEach {
            featuredItems.add(FeaturedEncoreItem.featuredItem(it))
        }

        return featuredItems
    }

    /**
     * Bound to the view lifecycle, so visibility updates stop once the view is destroyed.
     */
    private fun observeFragmentShown() {
        isShown.observe(viewLifecycleOwner) {
            try {
                binding.widgetRootView.visibility = if (it) View.VISIBLE else View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Sets the featured base URL for the country, asks CMSViewModel for the two featured-games
     * pages in the given language, and then stores the language for featured requests. An
     * exception is printed, and the remaining steps are skipped.
     */
    private fun getGames(country: String, language: String) {
        context?.let { context ->
            try {
                VelraVioManager.getInstance().setBaseUrlFeatured(country)

                cmsViewModel?.getCMSPages(
                    context,
                    arrayListOf("sg_featured_games", "sg_featured_games_categories"),
                    language,
                )
                VelraVioManager.getInstance().setFeaturedLanguageCode(language)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Only reads the codes here. View models and observers are set up in onViewCreated, once the
     * view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            countryCode = it.getString(COUNTRY_CODE)
            languageCode = it.getString(LANGUAGE_CODE)
        }
    }


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Both view models come from this fragment's own store, so they live as long as the
        // fragment and not just its view.
        viewModel = ViewModelProvider(this)[FeaturedViewModel::class.java]
        cmsViewModel = ViewModelProvider(this)[CMSViewModel::class.java]

        // Without both codes no data is requested and the widget's visibility is never driven;
        // only the all-games button is wired.
        if ((countryCode != null) && (languageCode != null)) {
            getGames(countryCode!!, languageCode!!)
            observeRankingData()
            observeCMSData()
            observeFragmentShown()
        }
        binding.featuredGamesAllGame.setOnClickListener {
            openLobby()
        }
    }

    /**
     * Each call adds an observeForever observer to the current adapter's openGame, which is not
     * tied to the view lifecycle. Every deep link the adapter posts then starts the lobby.
     */
    private fun observeGameSelected() {
        gameAdapter?.openGame?.observeForever {
            openGameFromDeepLink(it)
        }
    }

    /**
     * A non-empty link with a query copies every query parameter into a string extra and adds
     * source=featured_games; for a repeated key, getQueryParameter gives its first value. For
     * example, the query gameId=7&tab=live yields the extras gameId=7, tab=live and
     * source=featured_games. A null, empty or query-less link opens the lobby with no extras.
     */
    private fun openGameFromDeepLink(it: String? = null) {
        try {
            val intent = Intent(context, GamesLobbyMainActivity::class.java)
            if (it?.length ?: 0 > 0) {
                val deepLinkUrl = Uri.parse(it)
                if (!TextUtils.isEmpty(deepLinkUrl.encodedQuery)) {
                    val bundle = Bundle()
                    for (key in deepLinkUrl.queryParameterNames) {
                        bundle.putString(key, deepLinkUrl.getQueryParameter(key))
                    }
                    bundle.putString(DEEP_LINK_SOURCE, DEEP_LINK_SOURCE_FEATURED_GAMES)
                    intent.putExtras(bundle)
                }
            }
            // context is null once the fragment is detached, and then no activity is started.
            context?.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Passes no link, so the lobby opens with no extras.
     */
    private fun openLobby() {
        openGameFromDeepLink()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): LinearLayout {
        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = FragmentFeaturedGameEncoreWidgetBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * true shows the skeleton and hides the real title card, and false does the reverse. The
     * category and all-games helpers below follow the same rule.
     */
    private fun placeholderTitle(value: Boolean) {
        if (value) {
            binding.featuredGameTitleCard.visibility = View.GONE
            binding.featuredGameTitlePlaceholder.visibility = View.VISIBLE
        } else {
            binding.featuredGameTitleCard.visibility = View.VISIBLE
            binding.featuredGameTitlePlaceholder.visibility = View.GONE
        }
    }

    private fun placeholderCategory(value: Boolean) {
        if (value) {
            binding.categoryList.visibility = View.GONE
            binding.featuredGameCategoryPlaceholder.visibility = View.VISIBLE
        } else {
            binding.categoryList.visibility = View.VISIBLE
            binding.featuredGameCategoryPlaceholder.visibility = View.GONE
        }
    }

    private fun placeholderAllGame(value: Boolean) {
        if (value) {
            binding.featuredGamesAllGame.visibility = View.GONE
            binding.featuredGameAllGamePlaceholder.visibility = View.VISIBLE
        } else {
            binding.featuredGamesAllGame.visibility = View.VISIBLE
            binding.featuredGameAllGamePlaceholder.visibility = View.GONE
        }
    }

    /**
     * Reloads only when neither the featured request nor the CMS request is RUNNING. A LiveData
     * with no value yet has a null status, which counts as not running. A null country is sent as
     * an empty string.
     */
    override fun onRefresh() {
        if (viewModel?.observeFeaturedData()?.value?.status != Status.RUNNING && cmsViewModel?.observeCMSData()?.value?.status != Status.RUNNING) {
            viewModel?.gameAvailableStatus(countryCode ?: "")
        }
    }
}
