/*
 * Holds the lobby screen's state: it runs one-shot repository requests in viewModelScope and
 * builds paged lists of games and favourites. Each one-shot request posts a RUNNING LoadingState
 * to its own MutableLiveData, then maps the ResultWrapper outcome to SUCCESS with the value or to
 * FAILED with the generic or network error. The paged lists come from DataSource.Factory objects.
 * Each factory reads the current category id and limits whenever it creates a data source,
 * publishes that source so it can be invalidated later, and swaps the matching status LiveData
 * field to the new source's one. Settings such as the category id or favourite limit therefore
 * reach a data source only after an invalidate call or a fresh build.
 */
package com.velravio.lobby.viewmodels

import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.paging.PositionalDataSource
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.remote.model.Status
import com.velravio.lobby.remote.models.AddFavouriteRequest
import com.velravio.lobby.remote.models.AddFavouriteResponse
import com.velravio.lobby.remote.models.BannerDetailResponse
import com.velravio.lobby.remote.models.CategoriesResponse
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.lobby.remote.models.NotificationResponse
import com.velravio.lobby.remote.models.SearchResultResponse
import com.velravio.lobby.remote.models.UpdateFavouriteRequest
import com.velravio.lobby.remote.models.WalletInfo
import com.velravio.lobby.repositories.FavouriteDataSource
import com.velravio.lobby.repositories.FavouriteUpdateDataSource
import com.velravio.lobby.repositories.GamesDataSource
import com.velravio.lobby.repositories.WalletRepository
import java.util.concurrent.Executor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * All network work goes through one WalletRepository instance, shared by the one-shot calls and by
 * every data source the factories create.
 */
class LobbyViewModel : ViewModel() {
    private var walletRepository = WalletRepository()
    /**
     * Each call to getLobbyWallet overwrites this value, so observers see the state of whichever
     * wallet request posted last.
     */
    private var walletLiveData =
        MutableLiveData<LoadingState<HTTPResponse<WalletInfo>>>()
    private var addFavouriteLiveData =
            MutableLiveData<LoadingState<HTTPResponse<AddFavouriteResponse>>>()
    private var updateFavouriteLiveData =
        MutableLiveData<LoadingState<List<GameDetails>>>()
    private var deleteFavouriteLiveData =
            MutableLiveData<LoadingState<HTTPResponse<List<GameDetails>>>>()
    private var lobbyLiveData = MutableLiveData<LoadingState<List<GameDetails>>>()
    private var notificationLiveData =
        MutableLiveData<LoadingState<HTTPResponse<List<NotificationResponse>>>>()
    private var favouriteLiveData = MutableLiveData<LoadingState<List<GameDetails>>>()
    private var categoriesLiveData =
        MutableLiveData<LoadingState<HTTPResponse<List<CategoriesResponse>>>>()
    /**
     * Read by the lobby factory's create(), not at call time; it starts at 0, and if set to null
     * through setCategoryId, null is what the next GamesDataSource receives.
     */
    private var categoryId: Int? = 0
    /**
     * Same lifetime as categoryId: handed to each new GamesDataSource when the factory creates it.
     */
    private var lobbyGameLimit: Int? = 0
    /**
     * Handed to each new FavouriteDataSource; invalidateFavDataSource overwrites it before
     * rebuilding.
     */
    private var limitFavourite: Int? = 0
    private var bannerLiveData =
        MutableLiveData<LoadingState<HTTPResponse<List<BannerDetailResponse>>>>()
    private var gameByNameLiveData =
        MutableLiveData<LoadingState<HTTPResponse<GameDetails>>>()
    private var searchResultLiveData =
        MutableLiveData<LoadingState<HTTPResponse<SearchResultResponse>>>()
    /**
     * Backing state for the resumed flag; it starts false until setIsActivityResumed is called,
     * and StateFlow does not re-emit a value equal to the current one.
     */
    private val _isActivityResumed = MutableStateFlow(false)
    /**
     * Replaced by invalidateLobbyDataSource, so observers must read lobbyPagedData again after
     * that call to see the new list.
     */
    private var lobbyPagedLiveData: LiveData<PagedList<GameDetails>>

    val lobbyPagedData: LiveData<PagedList<GameDetails>>
        get() = lobbyPagedLiveData

    private var favPagedLiveData: LiveData<PagedList<GameDetails>>

    val favPagedData: LiveData<PagedList<GameDetails>>
        get() = favPagedLiveData

    /**
     * Both configs use pages of 20 with placeholders off; config backs the lobby and favourite
     * lists, and config1 only the update-favourite list.
     */
    val config: PagedList.Config
    val config1: PagedList.Config
    /**
     * Holds the most recent GamesDataSource made by the factory so invalidateLobbyDataSource can
     * reach it; it is set through postValue, so a read on the main thread sees it only after the
     * post has been dispatched.
     */
    private var lobbyFactoryMutableLiveData = MutableLiveData<GamesDataSource>()
    private var favFactoryMutableLiveData =
        MutableLiveData<FavouriteDataSource>()
    private var favUpdateFactoryMutableLiveData =
        MutableLiveData<FavouriteUpdateDataSource>()

    /**
     * Builds the lobby list builder; nothing loads here, because the factory's create() runs when
     * the built LiveData becomes active and again whenever the current data source is invalidated.
     */
    private fun initializedPagedListBuilder(
        pageConfig: PagedList.Config,
        walletRepository: WalletRepository
    ): LivePagedListBuilder<Int, GameDetails> {
        val dataSourceFactory : DataSource.Factory<Int, GameDetails> = object :
            DataSource.Factory<Int, GameDetails>() {
            // Called by the paging library for each new generation of the list; categoryId and
            // lobbyGameLimit are read at that moment.
            override fun create(): DataSource<Int, GameDetails> {
                val itemKeyedDataSource =
                    GamesDataSource(
                        viewModelScope,
                        walletRepository,
                        categoryId,
                        lobbyGameLimit
                    )
                lobbyFactoryMutableLiveData.postValue(itemKeyedDataSource)
                // Replaces the field rather than copying values, so observeLobbyLiveData returns
                // the newest source's LiveData; a reference taken before this create() stays tied
                // to the older source.
                lobbyLiveData = itemKeyedDataSource.observeLobbyLiveData()
                return itemKeyedDataSource
            }
        }
        // The builder is returned unbuilt, so each call to build() yields a separate LiveData.
        return LivePagedListBuilder(dataSourceFactory, pageConfig)
    }

    /**
     * Favourite counterpart of initializedPagedListBuilder; it reads limitFavourite at create time
     * and records the source in favFactoryMutableLiveData.
     */
    private fun initializedFavPagedListBuilder(
        pageConfig: PagedList.Config,
        walletRepository: WalletRepository
    ): LivePagedListBuilder<Int, GameDetails> {
        val dataSourceFactory : DataSource.Factory<Int, GameDetails>  = object :
            DataSource.Factory<Int, GameDetails>() {
            override fun create(): DataSource<Int, GameDetails> {
                val itemKeyedDataSource =
                    FavouriteDataSource(
                        viewModelScope,
                        walletRepository,
                        limitFavourite
                    )
                favFactoryMutableLiveData.postValue(itemKeyedDataSource)
                // Same swap as for the lobby: after this, observeFavouriteLiveData returns the
                // LiveData of this newest FavouriteDataSource.
                favouriteLiveData = itemKeyedDataSource.observeFavouriteLiveData()
                return itemKeyedDataSource
            }
        }
        return LivePagedListBuilder(dataSourceFactory, pageConfig)
    }

    /**
     * The configs are assigned before the builders are called because both builders receive
     * config; the vals and the uninitialised paged LiveData fields must all be set in this block.
     */
    init {
        val pageConfigBuilder: PagedList.Config.Builder = PagedList.Config.Builder()
        pageConfigBuilder.setPageSize(20)
        pageConfigBuilder.setEnablePlaceholders(false)
        this.config = pageConfigBuilder.build()
        val pageConfigBuilder1 = PagedList.Config.Builder()
        pageConfigBuilder1.setPageSize(20)
        pageConfigBuilder1.setEnablePlaceholders(false)
        this.config1 = pageConfigBuilder1.build()
        lobbyPagedLiveData = initializedPagedListBuilder(config, walletRepository)
            .build()
        favPagedLiveData = initializedFavPagedListBuilder(config, walletRepository)
            .build()
        // Replaces the instance created at declaration with a new empty MutableLiveData; no
        // outside code can hold the earlier one yet, since construction has not finished.
        searchResultLiveData = MutableLiveData()
    }

    /**
     * Each observe method hands out the mutable field itself; for lobby, favourite and
     * update-favourite status, the returned object depends on which data source was created last.
     */
    fun observeAddFavouriteLiveData() = addFavouriteLiveData
    fun observeUpdateFavouriteLiveData() = updateFavouriteLiveData
    fun observeDeleteFavouriteLiveData() = deleteFavouriteLiveData
    fun observeLobbyLiveData() = lobbyLiveData
    fun observeWalletLiveData() = walletLiveData
    fun observeFavouriteLiveData() = favouriteLiveData
    fun observeNotificationLiveData() = notificationLiveData
    fun observeCategoriesLiveData() = categoriesLiveData
    fun observeBannerLiveData() = bannerLiveData
    fun observeGameByName() = gameByNameLiveData
    fun observeSearchResultLiveData() = searchResultLiveData

    /**
     * Takes effect only when the next GamesDataSource is created; for example,
     * setLobbyGameLimit(40) followed by invalidateLobbyDataSource makes the new source receive 40.
     */
    fun setLobbyGameLimit(lobbyLimit: Int?) {
        lobbyGameLimit = lobbyLimit
    }
    /**
     * Like setLobbyGameLimit, it is picked up at the next create(); setCategoryId(3) then
     * invalidateLobbyDataSource gives the new GamesDataSource category 3.
     */
    fun setCategoryId(id: Int?) {
        categoryId = id
    }

    fun setIsActivityResumed(isActivityResumed: Boolean) {
        _isActivityResumed.value =  isActivityResumed
    }

    /**
     * The new limit is used by the next FavouriteDataSource; invalidateFavDataSource sets the
     * limit itself, so that path does not need this call first.
     */
    fun setFavoriteLimit(id: Int?) {
        limitFavourite = id
    }

    /**
     * Returns a read-only view, so collectors cannot change the flag; only setIsActivityResumed
     * writes it.
     */
    fun isActivityResumed(): StateFlow<Boolean> {
        return _isActivityResumed.asStateFlow()
    }

    /**
     * Snapshot of the flag for one-off checks where collecting the flow is not wanted.
     */
    fun isActivityCurrentlyResumed(): Boolean{
        return _isActivityResumed.value
    }

    /**
     * additionalInfo is carried unchanged in the extras of the SUCCESS and FAILED states, never in
     * the RUNNING state.
     */
    fun addFavourite(addFavouriteRequest: AddFavouriteRequest, additionalInfo: Map<String, String>?=null) {
        viewModelScope.launch {
            // postValue works from any thread; if RUNNING and the result are both posted before
            // the main thread dispatches, observers may see only the result.
            addFavouriteLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            // Success puts the response in the data slot, GenericError goes in the third argument
            // and NetworkError in the fourth, so observers read the error from the slot matching
            // its kind.
            when (val response = walletRepository.addFavourite(addFavouriteRequest)) {
                is ResultWrapper.Success -> {
                    addFavouriteLiveData.postValue(
                        LoadingState(
                            Status.SUCCESS,
                            response.value, null, null, extras = additionalInfo
                        )
                    )
                }
                is ResultWrapper.NetworkError -> {
                    addFavouriteLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null, null, response, extras = additionalInfo
                        )
                    )
                }
                is ResultWrapper.GenericError -> {
                    addFavouriteLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null, response, null, extras = additionalInfo
                        )
                    )
                }
            }
        }
    }

    /**
     * Unlike the lobby and favourite builders, this one fixes a single UpdateFavouriteRequest in
     * its factory, so every data source it creates, including after invalidation, gets that same
     * request.
     */
    fun updateFavPagedListBuilder(
        config: PagedList.Config,
        updateFavouriteRequest: UpdateFavouriteRequest
    ): LivePagedListBuilder<Int, GameDetails> {
        val dataSourceFactory : DataSource.Factory<Int, GameDetails> = object :
            DataSource.Factory<Int, GameDetails>() {
            override fun create(): DataSource<Int, GameDetails> {
                val dataSource =
                        FavouriteUpdateDataSource(
                            viewModelScope,
                            walletRepository,
                            updateFavouriteRequest
                        )

                // No data source is published for later invalidation here; only the status
                // LiveData field is swapped to this source's one.
                updateFavouriteLiveData = dataSource.observeUpdateFavouriteLiveData()
                return dataSource
            }
        }

        return LivePagedListBuilder(dataSourceFactory, config)
    }

    /**
     * Builds a new paged LiveData per request using config1; its factory creates a data source
     * only once that LiveData is observed.
     */
    fun updateFavourite(updateFavouriteRequest: UpdateFavouriteRequest) {
        updateFavPagedLiveData =
            updateFavPagedListBuilder(config1, updateFavouriteRequest)
                .build()
    }

    /**
     * Has no value until updateFavourite runs; reading it earlier, including through
     * getUpdateFavPagedData, throws UninitializedPropertyAccessException.
     */
    lateinit var updateFavPagedLiveData: LiveData<PagedList<GameDetails>>

    /**
     * Observers must fetch this again after each updateFavourite call, since that call replaces
     * the LiveData.
     */
    fun getUpdateFavPagedData(): LiveData<PagedList<GameDetails>> {
        return updateFavPagedLiveData
    }

    /**
     * Wraps an already loaded list in a PagedList without going through a factory, serving it from
     * memory through ListDataSource.
     */
    fun getAdapterPagedList(
        list: ArrayList<GameDetails>,
        pageConfig: PagedList.Config
    ): PagedList<GameDetails> {
        val dataSource = ListDataSource(list)
        // Notify callbacks are posted to the main looper, while loads run on the shared AsyncTask
        // thread pool.
        val notifyExecutor: Executor = UiThreadExecutor()
        val fetchExecutor: Executor = AsyncTask.THREAD_POOL_EXECUTOR

        val pagedListBuilder =
            PagedList.Builder(dataSource, pageConfig)
        pagedListBuilder.setNotifyExecutor(notifyExecutor)
        pagedListBuilder.setFetchExecutor(fetchExecutor)

        return pagedListBuilder.build()
    }

    /**
     * Follows the same RUNNING, then SUCCESS or FAILED sequence as addFavourite; additionalInfo is
     * passed by name in the SUCCESS state and positionally in the failure states.
     */
    fun getLobbyWallet(additionalInfo: Map<String, String>?=null) {
        viewModelScope.launch {
            walletLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            when (val response = walletRepository.getWalletResponse()) {
                is ResultWrapper.Success -> {
                    walletLiveData.postValue(
                        LoadingState(
                            Status.SUCCESS,
                            response.value, null, null, extras = additionalInfo
                        )
                    )
                }
                is ResultWrapper.NetworkError -> {
                    walletLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null, null, response, additionalInfo
                        )
                    )
                }
                is ResultWrapper.GenericError -> {
                    walletLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null, response, null, additionalInfo
                        )
                    )
                }
            }
        }
    }

    /**
     * Posts the single GameDetails for gameName with no extras; each call overwrites whatever
     * result the LiveData held before.
     */
    fun getGameByName(gameName: String) {
        viewModelScope.launch {
            gameByNameLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            when (val response = walletRepository.getGameInfoByName(gameName = gameName)) {
                is ResultWrapper.Success -> {
                    gameByNameLiveData.postValue(
                        LoadingState(
                            Status.SUCCESS,
                            response.value, null, null
                        )
                    )
                }
                is ResultWrapper.NetworkError -> {
                    gameByNameLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null, null, response
                        )
                    )
                }
                is ResultWrapper.GenericError -> {
                    gameByNameLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null, response, null
                        )
                    )
                }
            }
        }
    }
    /**
     * A new search does not cancel an earlier one still running, so with two calls in flight, the
     * result that finishes last is the one observers keep.
     */
    fun getSearchResult(searchText: String) {
        viewModelScope.launch {
            searchResultLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            when (val response = walletRepository.getSearchResult(searchString = searchText)) {
                is ResultWrapper.Success -> {
                    searchResultLiveData.postValue(
                        LoadingState(
                            Status.SUCCESS,
                            response.value, null, null
                        )
                    )
                }
                is ResultWrapper.NetworkError -> {
                    searchResultLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null, null, response
                        )
                    )
                }
                is ResultWrapper.GenericError -> {
                    searchResultLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null, response, null
                        )
                    )
                }
            }
        }
    }

    /**
     * Same pattern with no parameters; the categories list arrives inside the HTTPResponse wrapper
     * in the data slot.
     */
    fun getCategoriesList() {
        viewModelScope.launch {
            categoriesLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            when (val response = walletRepository.getCategories()) {
                is ResultWrapper.Success -> {
                    categoriesLiveData.postValue(
                        LoadingState(
                            Status.SUCCESS,
                            response.value, null, null
                        )
                    )
                }
                is ResultWrapper.NetworkError -> {
                    categoriesLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null, null, response
                        )
                    )
                }
                is ResultWrapper.GenericError -> {
                    categoriesLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null, response, null
                        )
                    )
                }
            }
        }
    }

    /**
     * Fetches notifications with the same RUNNING-then-outcome sequence as the other one-shot
     * requests, with no extras.
     */
    fun getNotification() {
        viewModelScope.launch {
            notificationLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            when (val response = walletRepository.getNotificationResponse()) {
                is ResultWrapper.Success -> {
                    notificationLiveData.postValue(
                        LoadingState(
                            Status.SUCCESS,
                            response.value, null, null
                        )
                    )
                }
                is ResultWrapper.NetworkError -> {
                    notificationLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null, null, response
                        )
                    )
                }
                is ResultWrapper.GenericError -> {
                    notificationLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null, response, null
                        )
                    )
                }
            }
        }
    }

    /**
     * Banner details are fetched and posted the same way, and no extras are attached.
     */
    fun getBannerInfo() {
        viewModelScope.launch {
            bannerLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            when (val response = walletRepository.getBannerInfoResponse()) {
                is ResultWrapper.Success -> {
                    bannerLiveData.postValue(
                        LoadingState(
                            Status.SUCCESS,
                            response.value, null, null
                        )
                    )
                }
                is ResultWrapper.NetworkError -> {
                    bannerLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null, null, response
                        )
                    )
                }
                is ResultWrapper.GenericError -> {
                    bannerLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null, response, null
                        )
                    )
                }
            }
        }
    }

    /**
     * Takes the AddFavouriteRequest type for the removal call as well; additionalInfo travels in
     * the extras of the outcome states.
     */
    fun deleteFavourite(addFavouriteRequest: AddFavouriteRequest, additionalInfo: Map<String, String>?=null) {
        viewModelScope.launch {
            deleteFavouriteLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
            when (val response = walletRepository.deleteFavourite(addFavouriteRequest)) {
                is ResultWrapper.Success -> {
                    val favList = response.value.data
                    // SUCCESS is posted only when the response's data list is non-null; with null
                    // data, the last value this call posted stays RUNNING.
                    if (favList != null) {
                        deleteFavouriteLiveData.postValue(
                            LoadingState(
                                Status.SUCCESS,
                                response.value, null, null, extras = additionalInfo
                            )
                        )
                    }

                }
                is ResultWrapper.NetworkError -> {
                    deleteFavouriteLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null, null, response, extras = additionalInfo
                        )
                    )
                }
                is ResultWrapper.GenericError -> {
                    deleteFavouriteLiveData.postValue(
                        LoadingState(
                            Status.FAILED,
                            null, response, null, extras = additionalInfo
                        )
                    )
                }
            }
        }
    }

    /**
     * Invalidates the current source and then builds a fresh LiveData; new readers of
     * lobbyPagedData get the rebuilt list, which reads categoryId and lobbyGameLimit as they are
     * now.
     */
    fun invalidateLobbyDataSource(c: LifecycleOwner) {
        // value is null until the first data source has been created and its post dispatched, and
        // then nothing is invalidated.
        lobbyFactoryMutableLiveData.value?.invalidate()
        lobbyPagedLiveData = initializedPagedListBuilder(config, walletRepository).build()
    }

    /**
     * The limit is stored before the rebuild because the factory reads limitFavourite inside
     * create(); invalidateFavDataSource(owner, 10) gives the next FavouriteDataSource a limit of
     * 10.
     */
    fun invalidateFavDataSource(c: LifecycleOwner, limit: Int) {
        limitFavourite = limit
        favFactoryMutableLiveData.value?.invalidate()
        favPagedLiveData = initializedFavPagedListBuilder(config, walletRepository).build()
    }

    // Serves an in-memory list as a paged data source.
    class ListDataSource<T>(private val items: List<T>) : PositionalDataSource<T>() {

        override fun loadInitial(
            params: LoadInitialParams,
            callback: LoadInitialCallback<T>
        ) {
            // Delivers the whole list at position 0 with a total count equal to its size, so the
            // first load already covers every item; an empty list reports zero items.
            callback.onResult(items, 0, items.size)
        }

        /**
         * Receives the start position and size of the range the paged list asks for.
         */
        override fun loadRange(
            params: LoadRangeParams,
            callback: LoadRangeCallback<T>
        ) {
            val start = params.startPosition
            val end = params.loadSize
            val page = items.subList(start, end)
            callback.onResult(page)
        }
    }

    /**
     * Runs each command on the main thread by posting it to a Handler bound to the main Looper, so
     * it executes after the current main-thread work rather than at once.
     */
    class UiThreadExecutor : Executor {
        private val handler = Handler(Looper.getMainLooper())
        override fun execute(command: Runnable) {
            handler.post(command)
        }
    }
}
