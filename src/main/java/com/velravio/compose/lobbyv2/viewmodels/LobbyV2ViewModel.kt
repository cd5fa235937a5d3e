/*
 * Holds the lobby screen state for a Compose UI: LiveData for wallet, notifications, favourites,
 * categories, search and home sections, a shared flow for game lookup, and Paging flows for
 * favourites, recommended, recently played, categories or sections and providers. Requests go
 * through LobbyV2Repository and WalletRepository inside viewModelScope, and results are wrapped in
 * UIState or LoadingState. Most game lists pass through processGamesResponse, which keeps only
 * games with a positive launch rate that LaunchRateAlgo approves. After favourites or providers
 * change, pagers are rebuilt after a 2 s delay and recomposeHelper is bumped so the UI reads the
 * new flow. Every pager is served by ItemPagingSource with an offset key that steps by
 * GAMES_PAGE_SIZE. Recently played ids are stored as an ordered comma-separated string in shared
 * preferences.
 */
package com.velravio.compose.lobbyv2.viewmodels

import android.content.Context
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import androidx.paging.cachedIn
import androidx.paging.compose.LazyPagingItems
import androidx.paging.filter
import com.google.gson.annotations.SerializedName
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.remote.model.Status
import com.velravio.commons.utils.LaunchRateAlgo
import com.velravio.compose.lobbyv2.models.LobbyConfig
import com.velravio.compose.lobbyv2.models.LobbyV2AddFavouritesResponse
import com.velravio.compose.lobbyv2.models.LobbyV2CategoryItemModel
import com.velravio.compose.lobbyv2.models.LobbyV2GameDetailsModel
import com.velravio.compose.lobbyv2.models.LobbyV2HomeItemModel
import com.velravio.compose.lobbyv2.models.LobbyV2HomeModel
import com.velravio.compose.lobbyv2.models.LobbyV2SearchResultsModel
import com.velravio.compose.lobbyv2.models.UIState
import com.velravio.compose.lobbyv2.models.UIStatus
import com.velravio.compose.lobbyv2.remote.LobbyV2Repository
import com.velravio.compose.lobbyv2.utils.Constants.EMPTY_STRING
import com.velravio.compose.lobbyv2.utils.Constants.FAVOURITES_SECTION_KEY
import com.velravio.compose.lobbyv2.utils.Constants.GAMES_PAGE_SIZE
import com.velravio.compose.lobbyv2.utils.Constants.ITEMS_PER_ROW_LOBBY_HOME
import com.velravio.compose.lobbyv2.utils.Constants.PROVIDER_SECTION_KEY
import com.velravio.compose.lobbyv2.utils.Constants.RECENTLY_PLAYED_SECTION_KEY
import com.velravio.compose.lobbyv2.utils.Constants.RECOMMENDED_SECTION_KEY
import com.velravio.compose.lobbyv2.utils.Constants.TOP_GAMES_SECTION_KEY
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.lobby.remote.models.NotificationResponse
import com.velravio.lobby.remote.models.WalletInfo
import com.velravio.lobby.repositories.WalletRepository
import java.io.IOException
import java.security.NoSuchAlgorithmException
import kotlinx.parcelize.Parcelize
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import retrofit2.HttpException

const val HOME_TEXT = "Home"

const val HOME_IMAGE = "Home"

const val HOME_IMAGE_LIGHT = "Home"

const val FAVOURITE_TEXT = "My Favourite"

const val FAVOURITE_IMAGE = "Favourite"

const val FAVOURITE_IMAGE_LIGHT = "Favourite"

const val HOME_INDEX = 0

const val FAVOURITE_INDEX = 1

/**
 * Ids of the two tabs that getCategoriesList puts in front of the server categories;
 * HOME_CATEGORY_ID is also the initial active category and is sent as no category in search.
 */
const val HOME_CATEGORY_ID = 999888999

const val FAVOURITE_CATEGORY_ID = 888999888

/**
 * The only bizCode accepted as success by the home loader and by every ItemPagingSource load.
 */
const val BIZ_CODE_SUCCESS = 10000
const val LOGIN_REQUIRED = "LOGIN_REQUIRED"

/**
 * Always the first entry of the category list built in getCategoriesList.
 */
val HOME_CATEGORY_OBJECT = LobbyV2CategoryItemModel(
    id = HOME_CATEGORY_ID,
    name = HOME_TEXT,
    icon = HOME_IMAGE,
    iconActive = HOME_IMAGE_LIGHT,
    index = HOME_INDEX,
    isTab = true
)

/**
 * Added to the category list only when wallet data is already loaded.
 */
val FAVOURITE_CATEGORY_OBJECT =
    LobbyV2CategoryItemModel(
        id = FAVOURITE_CATEGORY_ID,
        name =
            FAVOURITE_TEXT,
        icon = FAVOURITE_IMAGE,
        iconActive = FAVOURITE_IMAGE_LIGHT,
        index = FAVOURITE_INDEX, isTab =
            true
    )

class LobbyV2ViewModel : ViewModel() {
    // Internal so getLobbyV2HomeBlock, which runs outside this class, can call it directly.
    internal val lobbyV2Repository: LobbyV2Repository = LobbyV2Repository()
    private val walletRepository = WalletRepository()

    var walletLiveData = MutableLiveData<LoadingState<HTTPResponse<WalletInfo>>>()


    var lobbyConfig: LobbyConfig? = null

    // Private; observers reach it through observeNotificationLiveData, and getNotification fills
    // it.
    private var notificationLiveData = MutableLiveData<LoadingState<HTTPResponse<List<NotificationResponse>>>>()

    // Created without replay, so an emission made while nothing collects is lost; collectors must
    // subscribe before getGameByName runs to see its RUNNING and result states.
    private val _gameByNameFlow =
        MutableSharedFlow<LoadingState<HTTPResponse<GameDetails>>>()
    val gameByNameFlow: SharedFlow<LoadingState<HTTPResponse<GameDetails>>> = _gameByNameFlow

    var addFavouriteLiveData =
        MutableLiveData<UIState<HTTPResponse<LobbyV2AddFavouritesResponse>>>()

    var removeFavouriteLiveData =
        MutableLiveData<UIState<HTTPResponse<List<LobbyV2GameDetailsModel>>>>()

    val activeCategoryLiveData: MutableLiveData<Int> = MutableLiveData(HOME_CATEGORY_ID)
    val homeLiveData: MutableLiveData<UIState<HTTPResponse<LobbyV2HomeModel>>> = MutableLiveData()
    var categoryListLiveData =
        MutableLiveData<UIState<HTTPResponse<List<LobbyV2CategoryItemModel>>>>()
    var searchResultLiveData = MutableLiveData<UIState<HTTPResponse<LobbyV2SearchResultsModel>>>()

    // Keyed by id alone, whether the flow was built for a section or a category, so the first
    // getCategoryPagers call for an id fixes its request type until refreshGames replaces the
    // entry.
    val categoryPagers = mutableMapOf<Int, Flow<PagingData<LobbyV2GameDetailsModel>>>()

    val providerPagers = mutableMapOf<Int, Flow<PagingData<LobbyV2GameDetailsModel>>>()

    // LazyPagingItems handed back by the UI through the put methods below, kept per id so screens
    // can reuse already collected items.
    val categoryPagersPagingDataCache =
        mutableMapOf<Int, LazyPagingItems<LobbyV2GameDetailsModel>>()
    val providerPagersPagingDataCache =
        mutableMapOf<Int, LazyPagingItems<LobbyV2GameDetailsModel>>()

    // A snapshot map so that Compose readers of favorites recompose when toggleFavorite changes an
    // entry.
    private val _favorites = SnapshotStateMap<Int, Boolean>()
    val favorites: SnapshotStateMap<Int, Boolean> = _favorites

    // Both are plain counters whose only job is to change value and trigger observers;
    // recomposeHelper is bumped by refreshGamesUI after a pager is replaced.
    val recomposeLobbyScreen = MutableLiveData<Int>()
    val recomposeHelper = MutableLiveData(0)

    // The callback is passed as getLobbyV2HomeBlock's onDone, so it runs once that load finishes,
    // except when the call is throttled or cancelled.
    fun getLobbyV2Home(context: Context, onRefresh: (() -> Unit)? = null) {
        viewModelScope.launch {
            getLobbyV2HomeBlock(context, this@LobbyV2ViewModel, onRefresh)
        }
    }

    // Refreshes only the favourites section of the already loaded home model and reposts it as
    // loaded; it does nothing if home data has not been loaded yet.
    private fun getFavourites() {
        viewModelScope.launch {
            try {
                if (!isActive) return@launch
                val data = homeLiveData.value?.data?.copy() ?: return@launch
                val result = updateFavouritesForLobbyV2Home(data.data)
                data.data = result
                homeLiveData.postValue(UIState.loaded(data))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Fills each home section in turn, making network calls one after another. Providers get their
    // provider list, recently played uses ids stored on the device, favourites and other sections
    // are topped up when short, top games pages until full, and recommended stores its ids. Items
    // are changed in place and written back into a copy of the section list, which replaces
    // data.result. A null data returns null.
    internal suspend fun modifyGamesIfRequired(
        context: Context?,
        data: LobbyV2HomeModel?
    ): LobbyV2HomeModel? {
        val list = data?.result?.toMutableList()

        list?.forEachIndexed { index, item ->

            if (item.key == PROVIDER_SECTION_KEY) {
                try {
                    val response = lobbyV2Repository.getProviders()
                    when (response) {
                        is ResultWrapper.Success -> {
                            // Keeps visible providers with at least one game; if none remain, or
                            // the request fails, the existing providerList is left untouched.
                            response.value.data?.filter { it.isVisible && (it.totalGamesCount ?: 0) > 0 }
                                ?.let {
                                    if (it.isNotEmpty()) {
                                        item.providerList = it
                                    }
                                }

                        }

                        else -> {}
                    }
                    list[index] = item
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Measured before any branch below replaces gameListVO, so the checks use the
            // section's original game count.
            val size = item.gameListVO?.size ?: 0
            when (item.key) {
                RECENTLY_PLAYED_SECTION_KEY -> {
                    // A null context throws here when a recently played section exists;
                    // getLobbyV2HomeBlock then posts an error unless home is already loaded.
                    val recentlyPlayed = getRecentlyPlayed(context!!)

                    if (recentlyPlayed.isNotEmpty()) {
                        // The stored ids are sent newest first, only the first entry of the
                        // response is used, and the filtered games are capped at one row of
                        // ITEMS_PER_ROW_LOBBY_HOME.
                        val response = lobbyV2Repository.getGames(recentlyPlayed)


                        if (response is ResultWrapper.Success) {

                            response.value.data?.let {

                                when {
                                    it.isNotEmpty() -> {

                                        val games = processGamesResponse(it.get(0).gameListVO)
                                        if (games.isNotEmpty()) {
                                            item.gameListVO = if (games.size > ITEMS_PER_ROW_LOBBY_HOME)
                                                games.subList(0, ITEMS_PER_ROW_LOBBY_HOME)
                                            else games
                                        }
                                        list[index] = item

                                    }

                                    else -> {}
                                }

                            }

                        }

                    }
                }

                FAVOURITES_SECTION_KEY -> {
                    // The favourites request is made only when the section holds less than one
                    // row, and always asks for GAMES_PAGE_SIZE items from offset 0.
                    if (size < ITEMS_PER_ROW_LOBBY_HOME) {
                            val response =
                                lobbyV2Repository.getFavouritesResponse(
                                    offset = 0,
                                    limit = GAMES_PAGE_SIZE
                                )

                            if (response is ResultWrapper.Success) {

                                response.value.data?.let {

                                    if (it.isNotEmpty()) {

                                        val games = processGamesResponse(it)
                                        if (games.isNotEmpty()) {
                                            item.gameListVO = if (games.size > ITEMS_PER_ROW_LOBBY_HOME)
                                                games.subList(
                                                    0,
                                                    ITEMS_PER_ROW_LOBBY_HOME
                                                )
                                            else games
                                        }
                                        list[index] = item


                                    }

                                }
                            }
                    }
                }

                // Fetches pages until the section reaches item.limit. Count starts at 1 and must
                // stay under 5, so at most 4 requests are made. For example, with limit 20 and 5
                // games already present, offset starts at 5. A first page of 10 raw games with 8
                // surviving the filter gives 13 games and offset 15. A second page of 10 surviving
                // games gives 23, which is cut to 20 and ends the loop.
                TOP_GAMES_SECTION_KEY -> {
                    try {
                        val gList = item.gameListVO?.toMutableList() ?: mutableListOf()
                        // offset is the next offset requested, count limits the number of requests
                        var offset = gList.size
                        var count = 1
                        val maxCount = 5

                        while (gList.size < item.limit && count < maxCount) {
                            val response = lobbyV2Repository.getSectionResponse(
                                sectionId = item.sectionId,
                                offset = offset,
                                limit = item.limit
                            )
                            when (response) {
                                is ResultWrapper.Success -> {
                                    response.value.data?.let { section ->
                                        val games = section.gameListVO ?: emptyList()
                                        // An empty page means the server has no more games, so the
                                        // loop ends.
                                        if (games.isEmpty()) {
                                            count = maxCount
                                        } else {
                                            gList.addAll(processGamesResponse(games))
                                            if (gList.size > item.limit) {
                                                // Games beyond item.limit are dropped, and the limit
                                                // being reached ends the loop.
                                                gList.subList(item.limit, gList.size).clear()
                                                count = maxCount
                                            } else {
                                                // The offset moves by the raw page size, not the
                                                // filtered count, so games removed by the filter are
                                                // not requested again.
                                                offset += games.size
                                            }
                                        }
                                    }
                                    // A success with no data skips the block above and would
                                    // otherwise repeat the same offset, so it ends the loop as
                                    // well.
                                    if (response.value.data == null) {
                                        count = maxCount
                                    }
                                }
                                else -> {
                                    count = maxCount
                                }
                            }
                            // Setting count to maxCount above and then incrementing it here leaves
                            // it past maxCount, which stops the while check.
                            count++
                        }
                        item.gameListVO = gList.toList()

                        list[index] = item
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                RECOMMENDED_SECTION_KEY -> {
                    // The ids are saved before the list is trimmed, so the recommended pager sees
                    // every recommended game while the home row shows at most item.limit.
                    saveRecommended(item)
                    item.gameListVO?.let {
                        if (it.size > item.limit) {
                            item.gameListVO = it.subList(0, item.limit)
                        }
                    }
                    list[index] = item

                }

                else -> {
                    // Tops up a section that offers show-all when it has fewer games than both its
                    // total and its limit. For example, with total 30, limit 12 and 8 games,
                    // GAMES_PAGE_SIZE games are requested from offset 0 and the filtered result is
                    // cut to 12.
                    if (item.showAll && size < item.total && size < item.limit) {
                        val response = lobbyV2Repository.getSectionResponse(
                            sectionId = item.sectionId,
                            offset = 0,
                            limit = GAMES_PAGE_SIZE
                        )

                        if (response is ResultWrapper.Success) {
                            response.value.data?.let { data ->
                                val games = processGamesResponse(data.gameListVO)
                                if (games.isNotEmpty()) {
                                    item.gameListVO = if (games.size > item.limit)
                                        games.subList(0, item.limit)
                                    else games
                                }
                                list[index] = item
                            }
                        }
                    }

                }
            }
        }
        data?.let {
            it.result = list
        }

        return data
    }

    // Filters every section's games. A game with a positive categoryId and a missing or
    // non-positive gameId is kept without checks. Every other game needs a positive launch rate
    // approved by LaunchRateAlgo. A section whose game list is null or empty keeps its gameListVO
    // unchanged, because the assignment sits inside the loop over its games.
    internal fun processLobbyResponse(response: LobbyV2HomeModel?): LobbyV2HomeModel? {
        val result = response?.result?.toMutableList()
        result?.forEachIndexed { index, item ->
            val games = item.gameListVO ?: emptyList()
            val list = mutableListOf<LobbyV2GameDetailsModel>()
            games.forEachIndexed { index, game ->
                // Games with a category but no game id skip the launch rate check
                val additionalValidation = try {
                    // Any exception while reading these fields counts as false, which sends the
                    // game through the launch rate check instead.
                    game.categoryId > 0 && (game.gameId ?: 0) <= 0
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
                if (additionalValidation) {
                    list.add(game)
                } else {
                    val launchRate = game.launchRate
                    val name = game.name.toString()
                    // A null launch rate short-circuits before LaunchRateAlgo is called, and
                    // NoSuchAlgorithmException from it counts as not available.
                    val isLaunchAvailable = launchRate != null && try {
                        LaunchRateAlgo().isLaunchAvailable(launchRate, name)
                    } catch (e: NoSuchAlgorithmException) {
                        e.printStackTrace()
                        false
                    }

                    if (launchRate != null && launchRate > 0 && isLaunchAvailable) {
                        list.add(game)
                    }
                }

                item.gameListVO = list

            }

            result[index] = item
        }
        response?.result = result
        return response
    }

    // Collects the Int ids of the recommended section's games, skipping games without an id, and
    // stores them for the recommended pager; sections with other keys are ignored.
    private fun saveRecommended(home: LobbyV2HomeItemModel?) {
        val list = mutableListOf<Int>()
        home?.let {
            if (it.key == RECOMMENDED_SECTION_KEY) {
                it.gameListVO?.forEach { game ->
                    game.id?.toInt()?.let { gameId -> list.add(gameId) }
                }
                recommendedGameIdsList = list
            }
        }
    }

    // Replaced by refreshFavourite, restoreState and removeFavouriteFromUI; each replacement is
    // followed by refreshGamesUI so the UI collects the new flow.
    var favouritesPager: Flow<PagingData<LobbyV2GameDetailsModel>>

    init {
        // cachedIn keeps loaded pages in viewModelScope and shares them among collectors, so
        // rotating or recomposing screens do not reload from offset 0.
        favouritesPager = Pager(
            // Configure how data is loaded by passing additional properties to
            // PagingConfig, such as prefetchDistance
            PagingConfig(
                pageSize = GAMES_PAGE_SIZE,
                prefetchDistance = 10,
                initialLoadSize = GAMES_PAGE_SIZE,
                enablePlaceholders = true
            ),
            pagingSourceFactory = {
                ItemPagingSource(
                    lobbyV2PagingItemsRequest = LobbyV2PagingItemsRequest.favourites(),
                    lobbyV2Repository = lobbyV2Repository
                )
            }
        ).flow
            .cachedIn(viewModelScope)
    }

    // Returns a copy of the home model with a new section list. Only the favourites section is
    // replaced, and only by a copy holding freshly fetched games capped at item.limit; a
    // successful reply with no valid games yields an empty list. A failed request keeps the
    // original section, and all other sections pass through as they are.
    private suspend fun updateFavouritesForLobbyV2Home(data: LobbyV2HomeModel?): LobbyV2HomeModel? {
        val list = mutableListOf<LobbyV2HomeItemModel>()
        data?.result?.forEach { item ->
            if (item.key == FAVOURITES_SECTION_KEY) {
                val response = lobbyV2Repository.getSectionResponse(
                    sectionId = item.sectionId,
                    offset = 0,
                    limit = GAMES_PAGE_SIZE
                )

                var copy = item

                if (response is ResultWrapper.Success) {
                    val games = processGamesResponse(response.value.data?.gameListVO)
                    copy = copy.copy(gameListVO = if (games.isNotEmpty()) games.take(item.limit) else emptyList())
                }
                list.add(copy)
            } else {
                list.add(item)
            }
        }
        return data?.copy(result = list)
    }

    // The add goes ahead only while isAddFavouriteInProgress returns true, which it does when no
    // add is in the loading state. On success the game is marked favourite, the favourites section
    // on the home screen is refetched, and the favourites pager is rebuilt after 2 s.
    fun addFavourite(context: Context, gameId: Int) {
        viewModelScope.launch {
            if (isAddFavouriteInProgress().not()) return@launch

            addFavouriteLiveData.postValue(UIState.loading())
            val favouriteRequest = FavouriteRequest(gameId)
            val response = lobbyV2Repository.addFavourite(favouriteRequest)
            when (response) {
                is ResultWrapper.Success -> {
                    addFavouriteLiveData.postValue(UIState.loaded(response.value))
                    toggleFavorite(gameId, true)
                    getFavourites()
                    refreshFavourite()
                }

                else -> {
                    addFavouriteLiveData.postValue(UIState.error())
                }
            }
        }
    }

    fun switchActiveCategory(categoryId: Int) {
        activeCategoryLiveData.postValue(categoryId)
    }

    // Both the main results and the suggestions are run through processGamesResponse before being
    // posted, so unlaunchable games never reach the search UI.
    fun getSearchResult(
        searchText: String,
        id: Int? = null,
        isFavourite: Boolean = false,
        isProvider: Boolean = false
    ) {
        viewModelScope.launch {
            searchResultLiveData.postValue(UIState.loading())
            // 999888999 and 0 select no category
            val res =
                lobbyV2Repository.getSearchResult(searchText, id.takeIf { it != HOME_CATEGORY_ID && it != 0 }, isFavourite, isProvider)
            when (res) {
                is ResultWrapper.Success -> {
                    val data = processGamesResponse(res.value.data?.data)
                    val suggestions = processGamesResponse(res.value.data?.suggestions)

                    res.value.data?.data = data
                    res.value.data?.suggestions = suggestions


                    searchResultLiveData.postValue(UIState.loaded(res.value))
                }

                else -> {
                    searchResultLiveData.postValue(UIState.error())
                }
            }
        }
    }

    fun clearSearch() {
        viewModelScope.launch {
            searchResultLiveData.postValue(UIState.initialize())
        }
    }

    // The 2 s wait comes before the pager is rebuilt, and the new flow only takes effect for the
    // UI through the refreshGamesUI bump.
    fun refreshFavourite() {
        viewModelScope.launch {
            delay(2000)
            favouritesPager = Pager(
                PagingConfig(
                    pageSize = GAMES_PAGE_SIZE,
                    prefetchDistance = 10,
                    initialLoadSize = GAMES_PAGE_SIZE,
                    enablePlaceholders = true
                ),
                pagingSourceFactory = {
                    ItemPagingSource(
                        lobbyV2PagingItemsRequest = LobbyV2PagingItemsRequest.favourites(),
                        lobbyV2Repository = lobbyV2Repository
                    )
                }
            ).flow.cachedIn(viewModelScope)
            refreshGamesUI()
        }
    }

    // Puts back a flow saved earlier, used by removeFavourite to undo the optimistic filter when
    // the server call fails.
    fun restoreState(existingFlow: Flow<PagingData<LobbyV2GameDetailsModel>>) {
        favouritesPager = existingFlow
        refreshGamesUI()
    }

    // Wraps the current flow in another filter layer, so removals stack up until refreshFavourite
    // replaces the flow with a fresh pager. Ids are compared after converting each game id with
    // toInt.
    fun removeFavouriteFromUI(gameId: Int): Flow<PagingData<LobbyV2GameDetailsModel>> {
        // Hide the game from the favourites list right away
        favouritesPager = favouritesPager.map { pagingData ->
            pagingData.filter { game -> game.id?.toInt() != gameId }
        }
        refreshGamesUI()
        return favouritesPager
    }

    // Replaces the LiveData instance itself, so observers of the old instance get no further
    // results; callers must fetch the new one through observeSearchResultLiveData.
    fun resetSearch() {
        searchResultLiveData = MutableLiveData()
    }

    fun observeWalletLiveData(): MutableLiveData<LoadingState<HTTPResponse<WalletInfo>>> {
        return walletLiveData
    }

    // Network errors go in the fourth LoadingState slot. Every other non-success result is cast to
    // GenericError and goes in the third.
    fun getNotification() {
        viewModelScope.launch {
            notificationLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            val response = walletRepository.getNotificationResponse()
            when(response) {
                is ResultWrapper.Success -> {
                    notificationLiveData.postValue(LoadingState(Status.SUCCESS, response.value, null, null))
                }
                is ResultWrapper.NetworkError -> {
                    notificationLiveData.postValue(LoadingState(Status.FAILED, null, null, response))
                }
                else -> {
                    notificationLiveData.postValue(LoadingState(Status.FAILED, null, response as ResultWrapper.GenericError, null))
                }
            }
        }
    }

    // The config is cached in lobbyConfig only when the response carries data; the callback gets
    // null on failure or on a success without data.
    fun getLobby(onConfigRetrieved: (LobbyConfig?) -> Unit) {
        viewModelScope.launch {
            val lobbyConfigResponse = lobbyV2Repository.getLobbyConfig()

            when (lobbyConfigResponse) {
                is ResultWrapper.Success -> {
                    val config = lobbyConfigResponse.value.data?.let {
                        lobbyConfig = it
                        it
                    }
                    onConfigRetrieved.invoke(config)
                }

                else -> {
                    onConfigRetrieved.invoke(null)
                }
            }
        }
    }

    // additionalInfo travels with the success and failure states so an observer can tell which
    // request they answer; the RUNNING state does not carry it.
    fun getLobbyWallet(additionalInfo: Map<String, String>? = null) {
        viewModelScope.launch {
            walletLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            val response = walletRepository.getWalletResponse()
            when(response) {
                is ResultWrapper.Success -> {
                    walletLiveData.postValue(LoadingState(Status.SUCCESS, response.value, null, null, additionalInfo))
                }
                is ResultWrapper.NetworkError -> {
                    walletLiveData.postValue(LoadingState(Status.FAILED, null, null, response, additionalInfo))
                }
                else -> {
                    walletLiveData.postValue(LoadingState(Status.FAILED, null, response as ResultWrapper.GenericError, null, additionalInfo))
                }
            }
        }
    }

    fun getGameByName(gameName: String) {

        viewModelScope.launch {
            _gameByNameFlow.emit(LoadingState(Status.RUNNING, null, null, null))
            val data = walletRepository.getGameInfoByName(gameName)
            when(data) {
                is ResultWrapper.Success -> _gameByNameFlow.emit(LoadingState(Status.SUCCESS, data.value, null, null))
                is ResultWrapper.NetworkError -> _gameByNameFlow.emit(LoadingState(Status.FAILED, null, null, data))
                else -> _gameByNameFlow.emit(LoadingState(Status.FAILED, null, data as ResultWrapper.GenericError, null))
            }
        }
    }

    // Builds the tab list: home first, then the favourite tab only if wallet data is already
    // present, then the server categories. The favourite tab therefore depends on getLobbyWallet
    // having finished before this call. On success without data, the response is posted unchanged.
    fun getCategoriesList() {
        viewModelScope.launch {
            val categoryResponse = lobbyV2Repository.getLobbyV2CategoryResponse()

            when (categoryResponse) {
                is ResultWrapper.Success -> {
                    categoryResponse.value.data?.let {
                        val list = mutableListOf<LobbyV2CategoryItemModel>()
                        list.add(HOME_CATEGORY_OBJECT)
                        if (walletLiveData.value?.data?.data != null) {
                            list.add(FAVOURITE_CATEGORY_OBJECT)
                        }

                        it.forEach { item ->
                            list.add(item)
                        }
                        categoryResponse.value.data = list
                    }

                    categoryListLiveData.postValue(UIState.loaded(categoryResponse.value))
                }
                else -> {
                    categoryListLiveData.postValue(UIState.error())
                }
            }
        }
    }

    // Returns true when no add request is currently loading, including when none has ever been
    // made.
    fun isAddFavouriteInProgress(): Boolean {
        return addFavouriteLiveData.value?.let {
            it.uiStatus != UIStatus.LOADING
        }?: true
    }

    fun isRemoveFavouriteInProgress(): Boolean {
        return removeFavouriteLiveData.value?.let {
            it.uiStatus != UIStatus.LOADING
        }?: true
    }

    // Writes only when the value changes, so an unchanged status does not cause a snapshot write
    // or recomposition.
    fun toggleFavorite(id: Int, status: Boolean) {
        if (!favorites.containsKey(id) || favorites[id] != status)
            _favorites[id] = status
    }


    @Composable
    fun getCategoryPagers(sectionId: Int, isSection: Boolean = false): Flow<PagingData<LobbyV2GameDetailsModel>> {
        return categoryPagers[sectionId] ?: Pager(
            // Configure how data is loaded by passing additional properties to
            // PagingConfig, such as prefetchDistance
            PagingConfig(
                pageSize = GAMES_PAGE_SIZE,
                prefetchDistance = 10,
                initialLoadSize = GAMES_PAGE_SIZE,
                enablePlaceholders = true
            ),
            pagingSourceFactory = {
                ItemPagingSource(
                    lobbyV2PagingItemsRequest =
                    if(isSection) LobbyV2PagingItemsRequest.section(id = sectionId)
                    else LobbyV2PagingItemsRequest.category(id = sectionId),
                    lobbyV2Repository = lobbyV2Repository
                )
            }
        )
            .flow.cachedIn(viewModelScope) // Use the ViewModel's coroutine scope for caching
            .also {
                // Store it for future retrieval
                categoryPagers[sectionId] = it
            }
    }

    @Composable
    fun getProviderPagers(providerId: Int): Flow<PagingData<LobbyV2GameDetailsModel>> {
        return providerPagers[providerId] ?: Pager(
            // Configure how data is loaded by passing additional properties to
            // PagingConfig, such as prefetchDistance
            PagingConfig(
                pageSize = GAMES_PAGE_SIZE,
                prefetchDistance = 10,
                initialLoadSize = GAMES_PAGE_SIZE,
                enablePlaceholders = true
            ),
            pagingSourceFactory = {
                ItemPagingSource(
                    lobbyV2PagingItemsRequest = LobbyV2PagingItemsRequest.provider(
                        id = providerId
                    ),
                    lobbyV2Repository = lobbyV2Repository
                )
            }
        )
            .flow
            .cachedIn(viewModelScope) // Use the ViewModel's coroutine scope
            .also {
                providerPagers[providerId] = it
            }
    }

    fun putCategoryPagerPagingDataCache(
        sectionId: Int,
        pagingData: LazyPagingItems<LobbyV2GameDetailsModel>
    ) {
        categoryPagersPagingDataCache[sectionId] = pagingData
    }

    fun putProviderPagerPagingDataCache(
        providerId: Int,
        pagingData: LazyPagingItems<LobbyV2GameDetailsModel>
    ) {
        providerPagersPagingDataCache[providerId] = pagingData
    }

    // After 2 s the provider's stored flow is replaced with a fresh pager, and recomposeHelper is
    // bumped so screens collect it.
    fun refreshProvider(id: Int) {
        viewModelScope.launch {
            delay(2000)
            val item = Pager(
                // Configure how data is loaded by passing additional properties to
                // PagingConfig, such as prefetchDistance
                PagingConfig(
                    pageSize = GAMES_PAGE_SIZE,
                    prefetchDistance = 10,
                    initialLoadSize = GAMES_PAGE_SIZE,
                    enablePlaceholders = true
                ),
                pagingSourceFactory = {
                    ItemPagingSource(
                        lobbyV2PagingItemsRequest = LobbyV2PagingItemsRequest.provider(
                            id = id
                        ),
                        lobbyV2Repository = lobbyV2Repository
                    )
                }
            ).flow.cachedIn(viewModelScope)

            providerPagers[id] = item
            refreshGamesUI()
        }
    }

    // Increments the counter from its current value to force observers to react, even though
    // nothing else changed.
    fun refreshGamesUI() {
        recomposeHelper.postValue((recomposeHelper.value ?: 0) + 1)
    }

    // Rebuilds one category or section pager after 2 s, overwriting whatever getCategoryPagers
    // stored for this id.
    fun refreshGames(id: Int, isSection: Boolean) {
        viewModelScope.launch {
            delay(2000)
            val item = Pager(
                // Configure how data is loaded by passing additional properties to
                // PagingConfig, such as prefetchDistance
                PagingConfig(
                    pageSize = GAMES_PAGE_SIZE,
                    prefetchDistance = 10,
                    initialLoadSize = GAMES_PAGE_SIZE,
                    enablePlaceholders = true
                ),
                pagingSourceFactory = {
                    ItemPagingSource(
                        lobbyV2PagingItemsRequest = if (isSection) {
                            LobbyV2PagingItemsRequest.section(
                                id = id
                            )
                        } else {
                            LobbyV2PagingItemsRequest.category(
                                id = id
                            )
                        },
                        lobbyV2Repository = lobbyV2Repository
                    )
                }
            ).flow.cachedIn(viewModelScope)

            categoryPagers[id] = item
            refreshGamesUI()
        }
    }

    var recommendedPager: Flow<PagingData<LobbyV2GameDetailsModel>>

    // Written by saveRecommended and read by the pager factories each time they create a paging
    // source, so a source created after a home load uses the newest ids.
    private var recommendedGameIdsList: List<Int> = emptyList()

    init {
        recommendedPager = Pager(
            // Configure how data is loaded by passing additional properties to
            // PagingConfig, such as prefetchDistance
            PagingConfig(
                pageSize = GAMES_PAGE_SIZE,
                prefetchDistance = 10,
                initialLoadSize = GAMES_PAGE_SIZE,
                enablePlaceholders = true
            ),
            pagingSourceFactory = {
                ItemPagingSource(
                    lobbyV2PagingItemsRequest = LobbyV2PagingItemsRequest.recommended(
                        gameIds = recommendedGameIdsList
                    ),
                    lobbyV2Repository = lobbyV2Repository
                )
            }
        ).flow
            .cachedIn(viewModelScope)
    }

    // Starts with an empty id list; recentlyPlayedPager(context) replaces it with one that reads
    // the stored ids.
    private var recentlyPlayedPager: Flow<PagingData<LobbyV2GameDetailsModel>> = Pager(
        PagingConfig(
            pageSize = GAMES_PAGE_SIZE,
            prefetchDistance = 10,
            initialLoadSize = GAMES_PAGE_SIZE,
            enablePlaceholders = true
        ),
        pagingSourceFactory = {
            ItemPagingSource(
                lobbyV2PagingItemsRequest = LobbyV2PagingItemsRequest.recentlyPlayed(
                    gameIds = listOf()
                ),
                lobbyV2Repository = lobbyV2Repository
            )
        }
    ).flow
        .cachedIn(viewModelScope)

    // Unlike the other refresh methods, this has no delay and does not bump recomposeHelper.
    fun refreshRecommended() {
        recommendedPager = Pager(
            // Configure how data is loaded by passing additional properties to
            // PagingConfig, such as prefetchDistance
            PagingConfig(
                pageSize = GAMES_PAGE_SIZE,
                prefetchDistance = 10,
                initialLoadSize = GAMES_PAGE_SIZE,
                enablePlaceholders = true
            ),
            pagingSourceFactory = {
                ItemPagingSource(
                    lobbyV2PagingItemsRequest = LobbyV2PagingItemsRequest.recommended(
                        gameIds = recommendedGameIdsList
                    ),
                    lobbyV2Repository = lobbyV2Repository
                )
            }
        ).flow
            .cachedIn(viewModelScope)
    }

    var favouritesPagingDataCache:
            LazyPagingItems<LobbyV2GameDetailsModel>? = null

    var recommendedPagingDataCache:
            LazyPagingItems<LobbyV2GameDetailsModel>? = null

    var recentlyPlayedPagingDataCache:
            LazyPagingItems<LobbyV2GameDetailsModel>? = null

    // Request body for adding and removing favourites; the field is serialised as "gameId".
    @Keep
    @Parcelize
    data class FavouriteRequest(
        @SerializedName("gameId")
        val gameId: Int
    ) : Parcelable

    // Picks which repository call ItemPagingSource makes and how it reads the reply.
    enum class LobbyV2PagingItemsType {
        FAVOURITES, SECTION, CATEGORY, RECOMMENDED, RECENTLY_PLAYED, PROVIDER
    }

    // The private constructor forces use of the factories below, so each type carries only the id
    // or game id list its request needs.
    class LobbyV2PagingItemsRequest private constructor(
        val type: LobbyV2PagingItemsType,
        val id: Int? = null,
        val gameIds: List<Int>? = null
    ){
        companion object {
            fun favourites() = LobbyV2PagingItemsRequest(
                type = LobbyV2PagingItemsType.FAVOURITES
            )

            fun section(id: Int) = LobbyV2PagingItemsRequest(
                type = LobbyV2PagingItemsType.SECTION,
                id = id
            )

            fun category(id: Int) = LobbyV2PagingItemsRequest(
                type = LobbyV2PagingItemsType.CATEGORY,
                id = id
            )

            fun recommended(gameIds: List<Int>) = LobbyV2PagingItemsRequest(
                type = LobbyV2PagingItemsType.RECOMMENDED,
                gameIds = gameIds
            )

            fun recentlyPlayed(gameIds: List<Int>) = LobbyV2PagingItemsRequest(
                type = LobbyV2PagingItemsType.RECENTLY_PLAYED,
                gameIds = gameIds
            )

            fun provider(id: Int) = LobbyV2PagingItemsRequest(
                type = LobbyV2PagingItemsType.PROVIDER,
                id = id
            )


        }
    }

    // Serves one page per load for any LobbyV2PagingItemsRequest, using the offset into the full
    // list as the key.
    class ItemPagingSource(
        private val lobbyV2PagingItemsRequest: LobbyV2PagingItemsRequest,
        internal val lobbyV2Repository: LobbyV2Repository,
    ): PagingSource<Int, LobbyV2GameDetailsModel>() {
        /**
         * Returns null when there is no anchor, so the refresh starts again at offset 0.
         */
        override fun getRefreshKey(state: PagingState<Int, LobbyV2GameDetailsModel>): Int? {
            return state.anchorPosition?.let { anchorPosition ->
                val anchorPage = state.closestPageToPosition(anchorPosition)
                // Refresh resumes near the anchor by stepping one page away from a neighbouring
                // key. Keys here are offsets that move in page-size steps, so this lands on a
                // page boundary.
                anchorPage?.prevKey?.plus(GAMES_PAGE_SIZE) ?: anchorPage?.nextKey?.minus(GAMES_PAGE_SIZE)
            }
        }

        /**
         * The key is an offset into the list, and the first load has no key. A non-success reply
         * or a bizCode other than BIZ_CODE_SUCCESS becomes LoadResult.Error, which lets the Paging
         * library show a retry state instead of crashing.
         */
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, LobbyV2GameDetailsModel> {
            return try {
                val page = params.key ?: 0
                val limit = GAMES_PAGE_SIZE
                var games = emptyList<LobbyV2GameDetailsModel>()
                var total = 0
                var bizCode = 0

                when(lobbyV2PagingItemsRequest.type) {
                    LobbyV2PagingItemsType.FAVOURITES -> {
                        val response =
                            lobbyV2Repository.getFavouritesResponse(
                                offset = page,
                                limit = limit
                            )
                        if (response is ResultWrapper.Success) {
                            games = response.value.data ?: emptyList()
                            total = response.value.total ?: 0
                            bizCode = response.value.bizCode ?: 0
                        } else {
                            // Thrown so that the catch blocks below turn a failed reply into
                            // LoadResult.Error.
                            throw java.lang.Exception(response.toString())
                        }
                    }
                    LobbyV2PagingItemsType.SECTION -> {
                        val response =
                            lobbyV2Repository.getSectionResponse(
                                sectionId = lobbyV2PagingItemsRequest.id,
                                offset = page,
                                limit = limit
                            )

                        if (response is ResultWrapper.Success) {
                            games = response.value.data?.gameListVO ?: emptyList()
                            total = response.value.data?.total ?: 0
                            bizCode = response.value.bizCode ?: 0
                        } else {
                            throw java.lang.Exception(response.toString())
                        }
                    }
                    LobbyV2PagingItemsType.CATEGORY -> {
                        val response =
                            lobbyV2Repository.getGamesResponse(
                                categoryId = lobbyV2PagingItemsRequest.id,
                                offset = page,
                                limit = limit
                            )
                        if (response is ResultWrapper.Success) {
                            games = response.value.data ?: emptyList()
                            total = response.value.total ?: 0
                            bizCode = response.value.bizCode ?: 0
                        } else {
                            throw java.lang.Exception(response.toString())
                        }
                    }
                    LobbyV2PagingItemsType.RECOMMENDED, LobbyV2PagingItemsType.RECENTLY_PLAYED  -> {
                        val response =
                            lobbyV2Repository.getGames(lobbyV2PagingItemsRequest.gameIds ?: emptyList())

                        if (response is ResultWrapper.Success) {
                            val allGames = response.value.data?.firstOrNull()?.gameListVO ?: emptyList()
                            // Recommended and recently played lists come back in one response with
                            // no server paging, so each page is cut from that list at the offset
                            // key and the total is the full number of games returned.
                            games = allGames.drop(page).take(limit)
                            total = allGames.size
                            bizCode = response.value.bizCode ?: 0
                        } else {
                            throw java.lang.Exception(response.toString())
                        }
                    }
                    LobbyV2PagingItemsType.PROVIDER -> {
                        val response =
                            lobbyV2Repository.getProviderResponse(
                                providerId = lobbyV2PagingItemsRequest.id,
                                offset = page,
                                limit = limit
                            )

                        if (response is ResultWrapper.Success) {
                            games = response.value.data?.data ?: emptyList()
                            total = response.value.data?.total ?: 0
                            bizCode = response.value.bizCode ?: 0
                        } else {
                            throw java.lang.Exception(response.toString())
                        }
                    }
                }
                // A next offset is given only for a non-empty page that ends before the total.
                // With a total of 45 and a page size of 20, key 0 gives 20, key 20 gives 40, and
                // key 40 gives null because 60 is not under 45.
                val nextKey: Int? = if (games.isNotEmpty() && (page +  (limit) < total))
                    page + (limit)
                else null

                // Checked for every type, and a missing bizCode reads as 0, so such a page fails
                // even when the request itself succeeded.
                if (bizCode !in arrayOf(BIZ_CODE_SUCCESS)) {
                    throw java.lang.Exception("$bizCode")
                }

                // Filtering happens after total and nextKey are worked out, so a page can hold
                // fewer than limit games while more pages still follow.
                val gamesData = processGamesResponse(games)

                // Keys stay multiples of the page size because the first load uses initialLoadSize
                // equal to pageSize, so stepping back by limit lands on the previous page; offset
                // 0 has no previous page.
                LoadResult.Page(
                    data = gamesData,
                    prevKey = if (page == 0) null else page - limit,
                    nextKey = nextKey
                )
            } catch (e: IOException) {
                // IOException for network failures.
                LoadResult.Error(e)
            } catch (e: HttpException) {
                // HttpException for any non-2xx HTTP status codes.
                LoadResult.Error(e)
            } catch (e: Exception) {
                LoadResult.Error(e)
            }
        }
    }
    companion object {

        /**
         * Parses the stored string into ids, oldest first. Trailing empty entries are cut, tokens
         * that do not parse are skipped, and duplicates collapse while keeping the order in which
         * they first appear. For example, "3,7,,x,9" yields 3, 7 and 9.
         */
        private fun getRecentlyPlayedSet(context: Context): LinkedHashSet<Int> {
            val sharedPreferences = context.getSharedPreferences("my_prefs", Context.MODE_PRIVATE)
            val orderedUniqueIntsString = sharedPreferences
                .getString("ordered_unique_ints", EMPTY_STRING)

            val list: List<Int> =
                if (orderedUniqueIntsString.isNullOrEmpty()) {
                    emptyList()
                } else {
                    val splits = orderedUniqueIntsString.split(",")
                    val lastIndex = splits.indexOfLast { it.isNotEmpty() }

                    // lastIndex is below 0 when every token is empty, as in ",,", and the result
                    // is then empty.
                    if (lastIndex < 0 || lastIndex > splits.size) {
                        emptyList()
                    } else {
                        splits.subList(0, lastIndex+1)
                    }
                        .mapNotNull { runCatching { it.toInt() }.getOrNull() }
                }

            return LinkedHashSet(list)
        }

        /**
         * Moves the id to the end, marking it as most recently played; with 3,7,9 stored, adding 7
         * stores 3,9,7.
         */
        fun addRecentlyPlayed(context: Context, key: Int) {
            val recentlyPlayed = getRecentlyPlayedSet(context)
            if (recentlyPlayed.contains(key)) recentlyPlayed.remove(key)
            recentlyPlayed.add(key)
            addRecentlyPlayed(context, recentlyPlayed)
        }

        /**
         * The set's order is written as it is, and apply updates the in-memory preferences at once
         * while the disk write happens in the background.
         */
        private fun addRecentlyPlayed(context: Context, set: Set<Int>) {
            val sharedPreferences = context.getSharedPreferences("my_prefs", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()

            // Convert the set to a comma-separated string
            val stringBuilder = StringBuilder()
            for (element in set) {
                stringBuilder.append(element).append(",")
            }
            // Remove the trailing comma
            if (stringBuilder.isNotEmpty()) {
                stringBuilder.setLength(stringBuilder.length - 1)
            }
            editor.putString(
                "ordered_unique_ints",
                if (stringBuilder.isNotEmpty()) stringBuilder.toString() else EMPTY_STRING
            )
            editor.apply()
        }

        /**
         * Reversed so the newest comes first; stored 3,9,7 returns [7, 9, 3].
         */
        fun getRecentlyPlayed(context: Context): List<Int> {
            return getRecentlyPlayedSet(context).toList().reversed()
        }

        /**
         * Returns a new list with only the games whose launch rate is positive and approved by
         * LaunchRateAlgo; null or empty input gives an empty list, and a NoSuchAlgorithmException
         * drops the game.
         */
        fun processGamesResponse(games: List<LobbyV2GameDetailsModel>?): List<LobbyV2GameDetailsModel> {
            if (games.isNullOrEmpty()) return emptyList()

            val list = mutableListOf<LobbyV2GameDetailsModel>()
            games.forEachIndexed { index, game ->
                val launchRate = games[index].launchRate
                val name = games[index].name.toString()
                val isLaunchAvailable = launchRate != null && try {
                    LaunchRateAlgo().isLaunchAvailable(launchRate, name)
                } catch (e: NoSuchAlgorithmException) {
                    e.printStackTrace()
                    false
                }

                if (launchRate != null && launchRate > 0 && isLaunchAvailable) {
                    list.add(games[index])
                }
            }

            return list
        }
    }

    // Builds a new pager on every call, and its factory reads the stored ids each time it creates
    // a paging source, so a refresh after addRecentlyPlayed shows the newly played game.
    fun recentlyPlayedPager(context: Context): Flow<PagingData<LobbyV2GameDetailsModel>> {

        recentlyPlayedPager = Pager(
            PagingConfig(
                pageSize = GAMES_PAGE_SIZE,
                prefetchDistance = 10,
                initialLoadSize = GAMES_PAGE_SIZE,
                enablePlaceholders = true
            ),

            pagingSourceFactory = {
                ItemPagingSource(
                    lobbyV2PagingItemsRequest = LobbyV2PagingItemsRequest.recentlyPlayed(
                        gameIds = getRecentlyPlayed(context)
                    ),
                    lobbyV2Repository = lobbyV2Repository
                )
            }
        ).flow
            .cachedIn(viewModelScope)
        return recentlyPlayedPager
    }

    fun recomposeLobbyScreen() {
        recomposeLobbyScreen.postValue((recomposeLobbyScreen.value ?: 0) + 1)
    }

    fun observeSearchResultLiveData(): MutableLiveData<UIState<HTTPResponse<LobbyV2SearchResultsModel>>> {
        return searchResultLiveData
    }

    fun observeCategoriesLiveData(): MutableLiveData<UIState<HTTPResponse<List<LobbyV2CategoryItemModel>>>> {
        return categoryListLiveData
    }

    fun observeAddFavouriteLiveData(): MutableLiveData<UIState<HTTPResponse<LobbyV2AddFavouritesResponse>>> {
        return addFavouriteLiveData
    }

    fun observeRemoveFavouriteLiveData(): MutableLiveData<UIState<HTTPResponse<List<LobbyV2GameDetailsModel>>>> {
        return removeFavouriteLiveData

    }

    fun observeNotificationLiveData(): MutableLiveData<LoadingState<HTTPResponse<List<NotificationResponse>>>> {
        return notificationLiveData
    }

    // Removes the game from the list before the server answers, after saving the current flow. On
    // success the favourite flag is cleared, the favourites section on the home screen is
    // refetched and the pager is rebuilt after 2 s. On failure an error is posted and the saved
    // flow, without the filter, is put back.
    fun removeFavourite(context: Context, gameId: Int) {
        viewModelScope.launch {
            if (isRemoveFavouriteInProgress().not()) return@launch

            val state = favouritesPager
            removeFavouriteFromUI(gameId)

            removeFavouriteLiveData.postValue(UIState.loading())
            val favouriteRequest = FavouriteRequest(gameId)
            val response = lobbyV2Repository.removeFavourite(favouriteRequest)
            when (response) {
                is ResultWrapper.Success -> {
                    removeFavouriteLiveData.postValue(UIState.loaded(response.value))
                    toggleFavorite(gameId, false)
                    getFavourites()
                    refreshFavourite()
                }

                else -> {
                    removeFavouriteLiveData.postValue(UIState.error())
                    restoreState(state)

                }
            }
        }
    }
}
