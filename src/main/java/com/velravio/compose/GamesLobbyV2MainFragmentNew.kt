/*
 * Inflates a view-binding layout and hosts a Compose NavHost in lobbyContent, with three routes:
 * the lobby home, a section's game grid and the search. Tapping a game calls openGame, which
 * stores the log data and source, marks the game as recently played and asks the view model for
 * the game by name. Deep link arguments arrive through tabViewModel.arguments and start the same
 * lookup. Results on gameByNameFlow are collected while the view is started. The composition
 * stores its nav controller in navController, which resetToHome and the toolbar's back arrow use
 * to pop back home. onDestroyView drops binding, after which the view helpers do nothing.
 */
package com.velravio.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.velravio.common.framework.GameIsolationKoinContext
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.utils.GameLauncher
import com.velravio.compose.lobbyv2.components.FavouriteParams
import com.velravio.compose.lobbyv2.components.GameSource
import com.velravio.compose.lobbyv2.components.LobbyV2ErrorComponent
import com.velravio.compose.lobbyv2.components.LobbyV2GameItemComponent
import com.velravio.compose.lobbyv2.components.LobbyV2NoGamesComponent
import com.velravio.compose.lobbyv2.components.LobbyV2SearchBarComponent
import com.velravio.compose.lobbyv2.components.main.NavigationRouteChanged
import com.velravio.compose.lobbyv2.components.screens.LobbyV2GamesComponent
import com.velravio.compose.lobbyv2.components.screens.LobbyV2LobbyScreen
import com.velravio.compose.lobbyv2.models.GameLogData
import com.velravio.compose.lobbyv2.models.LobbyV2GameDetailsModel
import com.velravio.compose.lobbyv2.models.LobbyV2SearchResultsModel
import com.velravio.compose.lobbyv2.models.UIState
import com.velravio.compose.lobbyv2.models.UIStatus
import com.velravio.compose.lobbyv2.theme.SGTheme
import com.velravio.compose.lobbyv2.theme.sgColorPalette
import com.velravio.compose.lobbyv2.utils.Constants
import com.velravio.compose.lobbyv2.utils.NavigationItem
import com.velravio.compose.lobbyv2.utils.Utils
import com.velravio.compose.lobbyv2.viewmodels.LobbyV2ViewModel
import com.velravio.otlp.api.OpenTelemetryHelper
import com.velravio.sglibrary.databinding.LobbyV2FragmentBinding
import org.koin.compose.KoinIsolatedContext
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/**
 * The Compose lobby: home sections, categories, providers, search and favourites in one
 * navigation graph, shown in lobby_content. A game opens through GameLauncher, from a tile or
 * from the deep link the lobby was started with ("game" extra).
 */
class GamesLobbyV2MainFragmentNew : Fragment(), KoinComponent {

    /** Told when the lobby returns to its home. */
    fun interface LobbyNavigationCallback {
        /**
         * Called from the back arrow set up in toolbarForSection, after the stack has been popped
         * to the home route.
         */
        fun onLobbyOpened()
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; the public helpers reach it through safe
     * calls, so they are no-ops while no view exists.
     */
    var binding: LobbyV2FragmentBinding? = null
    /**
     * Exposes the lazily built view model under a nullable type; the first read creates it.
     */
    val viewModel: LobbyV2ViewModel? get() = lobbyViewModel
    /**
     * Built by createViewModelLazy from the given store, extras and factory producers the first
     * time it is read.
     */
    private val lobbyViewModel: LobbyV2ViewModel by createViewModelLazy(
        LobbyV2ViewModel::class, ActivityStoreProducer1(this)::invoke, ActivityExtrasProducer1(null, this)::invoke, ActivityFactoryProducer1(this)::invoke
    )
    /**
     * Its arguments LiveData carries deep link bundles into the lobby; see onViewCreated.
     */
    private val tabViewModel: LobbyTabViewModel by createViewModelLazy(
        LobbyTabViewModel::class, ActivityStoreProducer2(this)::invoke, ActivityExtrasProducer2(null, this)::invoke, ActivityFactoryProducer2(this)::invoke
    )
    /**
     * Built on first access, so it is only resolved when a category click logs.
     */
    val openTelemetryHelper: OpenTelemetryHelper by lazy(InjectOpenTelemetryHelper(this, null, null)::invoke)
    val gameLauncher = GameLauncher()
    /**
     * Holds the last deep link's arguments, or an empty Bundle after openGame; both paths
     * overwrite it before getGameByName is called.
     */
    var deepLinkGame: Bundle? = null
    /**
     * The GameSource name of the last tapped tile; it stays empty until a tile is tapped, and the
     * deep link path leaves it unchanged.
     */
    var source: String = ""
    var gameLogData: GameLogData? = null
    var lobbyNavigationCallback: LobbyNavigationCallback? = null
    /**
     * Null until LobbyNavigation first composes, so resetToHome and the back arrow pop nothing
     * before then.
     */
    private var navController: NavHostController? = null

    /**
     * Overriding getKoin makes every KoinComponent lookup in this fragment resolve in the
     * game-isolation Koin instead of the global one.
     */
    override fun getKoin(): Koin = GameIsolationKoinContext.koin

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LobbyV2FragmentBinding.inflate(inflater, container, false)
        this.binding = binding
        // Made once per view and given to both the listener and the composition, so the two share
        // one flag.
        val isManualRefreshing = mutableStateOf(false)
        val listener = GamesLobbyNavigationListener(this, isManualRefreshing, lobbyViewModel, binding.lobbyContent)
        binding.lobbyContent.setContent {
            // Gives the composables the same isolated Koin application that getKoin uses, so
            // injections inside the components resolve in the same graph.
            KoinIsolatedContext(context = GameIsolationKoinContext.application) {
                SGTheme {
                    LobbyNavigation(listener, isManualRefreshing)
                }
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the observer is removed with the view and re-added when a
        // new view is created.
        tabViewModel.arguments.observe(viewLifecycleOwner, GamesLobbyFunctionObserver { value ->
            val args = value as? Bundle ?: return@GamesLobbyFunctionObserver
            // Stored before the lookup so the game lookup's result can be matched with the deep
            // link that asked for it.
            deepLinkGame = args
            // LiveData hands its latest value to each new observer, so clearing it keeps a
            // recreated view from opening the same deep link again.
            tabViewModel.clearArguments()
            // Only a Bundle with a KEY_DEEP_LINK_GAME string starts a lookup; values that are not
            // a Bundle were already dropped above.
            args.getString(GameLauncher.KEY_DEEP_LINK_GAME)?.let { lobbyViewModel.getGameByName(it) }
        })
        // launchWhenStarted suspends the collection while the view is below STARTED, so no game is
        // opened from the background.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            lobbyViewModel.gameByNameFlow.collect(GamesLobbyGameCollector(this@GamesLobbyV2MainFragmentNew))
        }
        // Both loads start again each time a view is created, for example after returning from the
        // back stack.
        lobbyViewModel.getCategoriesList()
        lobbyViewModel.getLobbyV2Home(requireContext())
    }

    /** A tile opens its game: the lobby fetches the game's details and GamesLobbyGameCollector launches it. */
    private fun openGame(game: LobbyV2GameDetailsModel, gameSource: GameSource, logData: GameLogData) {
        // Log data and source are set before getGameByName so they are already in place when the
        // result arrives on gameByNameFlow.
        gameLogData = logData
        source = gameSource.name
        // An empty Bundle replaces any earlier deep link, so a tile tap never reuses that deep
        // link's extras.
        deepLinkGame = Bundle()
        LobbyV2ViewModel.addRecentlyPlayed(requireContext(), game.gameId)
        // A game without a name is looked up by an empty string.
        lobbyViewModel.getGameByName(game.name.orEmpty())
    }

    /**
     * One instance shared by every screen; a toggle made while the fragment has no context is
     * dropped.
     */
    private val favouriteParams = FavouriteParams { game, favourite ->
        val context = context ?: return@FavouriteParams
        if (favourite) lobbyViewModel.addFavourite(context, game.gameId) else lobbyViewModel.removeFavourite(context, game.gameId)
    }

    @Composable
    private fun LobbyNavigation(listener: NavigationRouteChanged, isManualRefreshing: MutableState<Boolean>) {
        // rememberNavController keeps one controller across recompositions; the field is refreshed
        // on each composition so it points to the live one.
        val navController = rememberNavController()
        this.navController = navController
        NavHost(navController = navController, startDestination = NavigationItem.LOBBY_ROUTE) {
            composable(NavigationItem.LOBBY_ROUTE) {
                // remember without keys calls onLobbyOpened once each time the home destination
                // enters composition, not on every recomposition.
                remember { listener.onLobbyOpened() }
                LobbyV2LobbyScreen(
                    navController = navController,
                    viewModel = lobbyViewModel,
                    params = favouriteParams,
                    onGameClick = ::openGame,
                    onProviderClick = { provider, _ ->
                        navController.navigate(
                            NavigationItem.sectionRoute(provider.id, provider.name, Constants.PROVIDER_SECTION_KEY, provider.id)
                        )
                    },
                    onCategoryClick = { category ->
                        openTelemetryHelper.logCategoryClick(category.name)
                        lobbyViewModel.switchActiveCategory(category.id)
                    },
                    isFavAction = false,
                )
            }
            // Any argument missing from the route falls back to 0 or an empty string.
            composable(
                NavigationItem.SECTION_ROUTE,
                arguments = listOf(
                    navArgument(NavigationItem.ID_PARAMETER) { type = NavType.IntType; defaultValue = 0 },
                    navArgument(NavigationItem.NAME_PARAMETER) { type = NavType.StringType; defaultValue = "" },
                    navArgument(NavigationItem.KEY_PARAMETER) { type = NavType.StringType; defaultValue = "" },
                    navArgument(NavigationItem.CATEGORY_ID_PARAMETER) { type = NavType.IntType; defaultValue = 0 },
                ),
            ) { entry ->
                val args = entry.arguments ?: Bundle()
                val id = args.getInt(NavigationItem.ID_PARAMETER)
                val name = args.getString(NavigationItem.NAME_PARAMETER)
                val key = args.getString(NavigationItem.KEY_PARAMETER)
                val categoryId = args.getInt(NavigationItem.CATEGORY_ID_PARAMETER)
                // onSectionOpened runs again only when the id or key changes, not on
                // recomposition.
                remember(id, key) { listener.onSectionOpened(id, name, key) }
                // The key picks the pager. A provider tap with id 42 navigates with key
                // PROVIDER_SECTION_KEY and category id 42, which gives getProviderPagers(42). Any
                // unknown or empty key falls to the category pager for the id.
                val pagingFlow = when (key) {
                    Constants.FAVOURITES_SECTION_KEY -> lobbyViewModel.favouritesPager
                    Constants.RECOMMENDED_SECTION_KEY -> lobbyViewModel.recommendedPager
                    // This pager is built from the context, and remember(id) keeps the one built
                    // for this id across recompositions.
                    Constants.RECENTLY_PLAYED_SECTION_KEY -> remember(id) { lobbyViewModel.recentlyPlayedPager(requireContext()) }
                    Constants.PROVIDER_SECTION_KEY -> lobbyViewModel.getProviderPagers(categoryId)
                    else -> lobbyViewModel.getCategoryPagers(id, true)
                }
                // Only the favourites key reports GameSource.FAVOURITE; only the provider key sets
                // the entrance to provider_list.
                LobbyV2GamesComponent(
                    navController = navController,
                    viewModel = lobbyViewModel,
                    categoryId = categoryId,
                    pagerSectionKey = key,
                    sectionTitle = name,
                    favouriteParams = favouriteParams,
                    onItemClick = ::openGame,
                    gameSource = if (key == Constants.FAVOURITES_SECTION_KEY) GameSource.FAVOURITE else GameSource.LOBBY,
                    entrance = if (key == Constants.PROVIDER_SECTION_KEY) "provider_list" else "section",
                    pagingFlow = pagingFlow,
                )
            }
            // These flags travel as ints: 1 means true, and any other value, including the default
            // 0, means false.
            composable(
                NavigationItem.SEARCH_ROUTE,
                arguments = listOf(
                    navArgument(NavigationItem.ID_PARAMETER) { type = NavType.IntType; defaultValue = 0 },
                    navArgument(NavigationItem.SECTION_PARAMETER) { type = NavType.IntType; defaultValue = 0 },
                    navArgument(NavigationItem.FAVOURITE_PARAMETER) { type = NavType.IntType; defaultValue = 0 },
                    navArgument(NavigationItem.PROVIDER_PARAMETER) { type = NavType.IntType; defaultValue = 0 },
                ),
            ) { entry ->
                val args = entry.arguments ?: Bundle()
                // Runs once each time the search destination enters composition.
                remember { listener.onSearchOpened() }
                SearchScreen(
                    id = args.getInt(NavigationItem.ID_PARAMETER),
                    isFavourite = args.getInt(NavigationItem.FAVOURITE_PARAMETER) == 1,
                    isProvider = args.getInt(NavigationItem.PROVIDER_PARAMETER) == 1,
                )
            }
        }
    }

    /** The search: a query of at least MIN_SEARCH_CHARS letters lists the games that match. */
    @Composable
    private fun SearchScreen(id: Int, isFavourite: Boolean, isProvider: Boolean) {
        // The query survives recomposition but starts empty again each time the search destination
        // is opened.
        var query by remember { mutableStateOf(TextFieldValue("")) }
        // Until the LiveData has a value, the screen starts from UIState.initialize().
        val result by lobbyViewModel.searchResultLiveData.observeAsState(UIState.initialize())
        Column(modifier = Modifier.fillMaxSize().background(MaterialTheme.sgColorPalette.lobbyBg)) {
            LobbyV2SearchBarComponent(
                searchText = query,
                modifier = Modifier.fillMaxWidth().padding(8.dp),
                onClearClick = {
                    query = TextFieldValue("")
                    lobbyViewModel.clearSearch()
                },
                onValueChanged = { value ->
                    query = value
                    val text = value.text.trim()
                    if (text.length >= Constants.MIN_SEARCH_CHARS) {
                        // Every change whose trimmed text is long enough is saved and searched; a
                        // trimmed text shorter than MIN_SEARCH_CHARS clears the results instead.
                        Utils.saveUserSearch(context?.applicationContext, text)
                        lobbyViewModel.getSearchResult(text, id, isFavourite, isProvider)
                    } else {
                        lobbyViewModel.clearSearch()
                    }
                },
            )
            // observeAsState can still give null, so the initial state is used again here.
            val state = result ?: UIState.initialize()
            when (state.uiStatus) {
                UIStatus.LOADED -> {
                    // A null response, body or list all end as an empty list, which shows the
                    // no-games view.
                    val games = (state.data as HTTPResponse<LobbyV2SearchResultsModel>?)?.data?.data.orEmpty()
                    if (games.isEmpty()) {
                        LobbyV2NoGamesComponent()
                    } else {
                        // Three fixed columns; each tile logs "search" together with the query
                        // text current at the time of the tap.
                        LazyVerticalGrid(columns = GridCells.Fixed(3)) {
                            items(games) { game ->
                                LobbyV2GameItemComponent(
                                    viewModel = lobbyViewModel,
                                    item = game,
                                    favouriteParams = favouriteParams,
                                    gameSource = GameSource.SEARCH,
                                    gameLogData = GameLogData("search", query.text),
                                    onGameClick = ::openGame,
                                )
                            }
                        }
                    }
                }
                // Retry repeats the search with the current trimmed query and the same route
                // flags; every other status draws nothing below the bar.
                UIStatus.ERROR -> LobbyV2ErrorComponent(modifier = Modifier.fillMaxWidth(), retry = {
                    lobbyViewModel.getSearchResult(query.text.trim(), id, isFavourite, isProvider)
                })
                else -> {}
            }
        }
    }

    /** Back to the lobby home with its first category. */
    fun resetToHome() {
        // With inclusive false, everything above the home route is popped and home itself stays.
        navController?.popBackStack(NavigationItem.LOBBY_ROUTE, false)
        lobbyViewModel.switchActiveCategory(HOME_CATEGORY_ID)
    }

    fun showNotificationView() {
        // Does nothing once the view has been destroyed and binding is null.
        binding?.notificationLayout?.visibility = View.VISIBLE
    }

    fun hideNotificationView() {
        binding?.notificationLayout?.visibility = View.GONE
    }

    /** On the search screen the notification strip gives the space to the results. */
    fun notificationVisibility() {
        // Every call hides the strip, whatever its state was before.
        hideNotificationView()
    }

    /** A section's screen: the toolbar names it and its back arrow returns to the lobby home. */
    fun toolbarForSection(name: String?, sectionId: String?, callback: LobbyNavigationCallback?) {
        // Each call replaces the title and the back arrow's click listener, so the last section
        // opened decides what the arrow does.
        binding?.toolbarLayout?.toolbarId?.text = name.orEmpty()
        binding?.toolbarLayout?.backIcon?.setOnClickListener {
            navController?.popBackStack(NavigationItem.LOBBY_ROUTE, false)
            // Tells the callback passed in here, not the lobbyNavigationCallback field.
            callback?.onLobbyOpened()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped with the view so the fragment holds no view references, and the
        // helpers above turn into no-ops.
        binding = null
    }

    companion object {
        /**
         * The category id that resetToHome switches to.
         */
        private const val HOME_CATEGORY_ID = 999888999

        /**
         * A null argument bundle is replaced with an empty one, so arguments is never null
         * afterwards.
         */
        fun newInstance(arguments: Bundle?): GamesLobbyV2MainFragmentNew =
            GamesLobbyV2MainFragmentNew().apply { this.arguments = arguments ?: bundleOf() }
    }
}
