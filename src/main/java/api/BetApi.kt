package api

import com.elnetia.android.data.BaseResponse
import com.elnetia.plugin.elmelio.data.BelvaDorListBatchVO
import com.elnetia.plugin.elmelio.data.BookingData
import com.elnetia.plugin.elmelio.data.BoostInfo
import com.elnetia.plugin.elmelio.data.FirstSearchResult
import com.elnetia.plugin.elmelio.data.HotKeywordData
import com.elnetia.plugin.elmelio.data.MyFavoriteOddRange
import com.elnetia.plugin.elmelio.data.MyFavoriteStake
import com.elnetia.plugin.elmelio.data.MySelectedMarket
import com.elnetia.plugin.elmelio.data.MySelectedTeam
import com.elnetia.plugin.elmelio.data.SearchData
import com.elnetia.plugin.elmelio.data.SearchRequestData
import com.elnetia.plugin.elmelio.data.OrderWithFailUpdate
import com.elnetia.plugin.elmelio.data.ROrder
import com.elnetia.plugin.elmelio.data.SportBet
import com.elnetia.plugin.elmelio.data.sim.SimMyGame
import com.elnetia.plugin.elmelio.data.sim.SimMyGameResponse
import com.elnetia.plugin.elmelio.data.sim.SimTicketResult
import com.elnetia.plugin.elmelio.data.sim.SimTicketStatus
import com.elnetia.plugin.taxConfig.data.VirtualTaxConfig
import dq.TaxConfigs
import twoup.TwoUpConfig
import com.elnetia.plugin.elmelio.data.radio.RadioStreamData
import io.reactivex.Single
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/** The sports back end's Retrofit service (the callers reach it through [network.ApiClient]). */
interface BetApi {

    /** One page of the account's statements of a category (0 all), after the trade [lastId]. */
    @GET("pocket/v1/statements")
    fun getStatements(
        @Query("type") type: Int,
        @Query("lastId") lastId: String?,
        @Query("pageSize") pageSize: Int,
        @Query("includeTotal") includeTotal: Boolean,
    ): Single<BaseResponse<SportBet>>

    /** The radio commentary stream of an event. */
    @GET("factsCenter/radio/{eventId}")
    fun fetchRadioStream(@Path("eventId") eventId: String): Single<BaseResponse<RadioStreamData>>

    /** The home page's broadcast groups. */
    @GET("factsCenter/broadcasts")
    fun fetchBroadcastConfigs(): Single<BaseResponse<List<com.elnetia.plugin.elmelio.data.BroadcastConfig>>>

    /** One event with all its markets and odds (bizCode 4000 when unknown). */
    @GET("factsCenter/event/{eventId}")
    suspend fun getEventDetail(
        @Path("eventId") eventId: String,
        @Query("eventView") eventView: Int,
    ): BaseResponse<com.elnetia.plugin.elmelio.data.Event>

    /** The events of the ids (comma-separated), with their markets and odds, as the bet slip refreshes them. */
    @GET("factsCenter/events")
    fun getEvents(@Query("eventIds") eventIds: String): Call<BaseResponse<List<com.elnetia.plugin.elmelio.data.Event>>>

    /** The market groups of an event's sport, for the event detail's market tabs. */
    @GET("factsCenter/marketGroups")
    suspend fun getEventMarketGroups(
        @Query("eventId") eventId: String?,
    ): BaseResponse<List<com.elnetia.plugin.elmelio.belvador.data.MarketGroupData>>

    /** An event's live stream. */
    @GET("factsCenter/liveStream/{eventId}")
    suspend fun getLiveStream(@Path("eventId") eventId: String): BaseResponse<com.elnetia.plugin.elmelio.data.LiveStreamResp>

    /** The ids of the player's favourite markets. */
    @GET("patron/favorite/marketIds")
    suspend fun getFavoriteMarketIds(
        @Query("eventId") eventId: String?,
        @Query("role") role: Int,
        @Query("token") token: String?,
    ): BaseResponse<List<String>>

    /** The player's open bets of an event that can be cashed out, after [lastId]. */
    @GET("orders/cashout/page")
    suspend fun getCashOutPage(
        @Query("eventId") eventId: String?,
        @Query("lastId") lastId: String?,
    ): BaseResponse<com.elnetia.android.zensafen.data.model.MivoRioPageResponse>

    /** A booking code's events with their booked outcomes (bizCode 4300 for an unknown code). */
    @GET("orders/share/{shareCode}/selections")
    suspend fun loadBookingCode(@Path("shareCode") shareCode: String): BaseResponse<BookingData>

    /** Places a bet from the bet slip's JSON body (amounts scaled by 10000). */
    @POST("orders/order")
    fun placeBet(@Body body: String): Single<BaseResponse<OrderWithFailUpdate>>

    /** Starts a simulated bet from the slip's sim JSON body. */
    @POST("orders/sim/ticket")
    fun createSimTicket(@Body body: String): Single<SimTicketStatus>

    @GET("orders/sim/mygames")
    fun getSimMyGames(@Query("offset") offset: Int): Single<BaseResponse<SimMyGameResponse>>

    @GET("orders/sim/result/{roundId}")
    fun getSimTicketResult(@Path("roundId") roundId: String): Single<BaseResponse<List<SimTicketResult>>>

    @GET("orders/sim/ticket/{ticketId}")
    fun getSimTicket(@Path("ticketId") ticketId: String): Single<BaseResponse<SimMyGame>>

    /** The sports tax setting (type, rate, excise rates). */
    @GET("patron/tax/config")
    suspend fun getTaxConfig(): BaseResponse<VirtualTaxConfig>

    /** The sports and the instant-virtual tax settings. */
    @GET("patron/tax/configs")
    suspend fun getTaxConfigs(): BaseResponse<TaxConfigs>

    @GET("orders/twoUp/config")
    suspend fun getTwoUpConfig(): BaseResponse<TwoUpConfig>

    /**
     * One page of the player's sports orders, newest first: [isSettled] "1" settled, "0" unsettled, "10" all; after
     * the order [lastId]; created between [startTime] and [endTime] (ms, each left out when null).
     */
    @GET("orders/order/v2/realbetlist")
    fun getOrders(
        @Query("pageSize") pageSize: Int,
        @Query("isSettled") isSettled: String,
        @Query("lastId") lastId: String?,
        @Query("lastTime") lastTime: Long?,
        @Query("startTime") startTime: String?,
        @Query("endTime") endTime: String?,
    ): Call<BaseResponse<ROrder>>

    /** A placed ticket by its share code, with its selections. */
    @GET("orders/share/{shareCode}")
    fun getTicket(@Path("shareCode") shareCode: String): Call<BaseResponse<com.elnetia.plugin.elmelio.data.RTicket>>

    /** Removes tickets from the bet history ({orderIds}). */
    @POST("orders/order/delete")
    suspend fun deleteOrders(@Body body: Map<String, @JvmSuppressWildcards Any>): BaseResponse<Any>

    /** Brings a removed ticket back ({orderId}). */
    @POST("orders/order/undoDelete")
    suspend fun undoDeleteOrder(@Body body: Map<String, @JvmSuppressWildcards Any>): BaseResponse<Any>

    /** The events of a list grouped by tournament, for the list's query ([option]: mapper.OrderMapper.buildQuery's JSON). */
    @GET("factsCenter/tournamentEvents")
    suspend fun getTournaments(@Query("option") option: String): BaseResponse<List<com.elnetia.plugin.elmelio.data.Tournament>>

    /** The sports of a product (1 live) with their event counts (the home live panel's sport tabs). */
    @GET("factsCenter/popularAndSportList")
    fun getSportList(
        @Query("sportId") sportId: String?,
        @Query("productId") productId: Int,
        @Query("timeline") timeline: String?,
        @Query("option") option: String,
        @Query("categoryId") categoryId: String?,
        @Query("withOneUp") withOneUp: Boolean,
    ): Call<BaseResponse<List<com.elnetia.plugin.elmelio.data.Sport>>>

    /** A sport's live events with their markets and odds (the home live panel). */
    @GET("factsCenter/liveEvents")
    fun getLiveEvents(@Query("sportId") sportId: String): Call<BaseResponse<List<com.elnetia.plugin.elmelio.data.INTEventVOV2>>>

    /** The pre-match sections' pre-match events (event status 3) of a query, grouped by tournament, a page at a time. */
    @POST("factsCenter/sectionEvents")
    suspend fun getPreMatchEvents(@Body body: com.elnetia.plugin.elmelio.prematch.data.PreMatchEventsRequestBody): BaseResponse<List<com.elnetia.plugin.elmelio.data.Tournament>>

    /** The same for live events (event status 1). */
    @POST("factsCenter/sectionEvents")
    suspend fun getLiveEvents(@Body body: com.elnetia.plugin.elmelio.prematch.data.LiveEventsRequestBody): BaseResponse<List<com.elnetia.plugin.elmelio.data.Tournament>>

    /** A sport's categories with their tournaments, for a product (3 pre-match) and period. */
    @GET("factsCenter/categories")
    suspend fun getCategories(
        @Query("sportId") sportId: String,
        @Query("productId") productId: Int,
        @Query("startTime") startTime: String?,
        @Query("endTime") endTime: String?,
        @Query("dayFilter") dayFilter: String?,
    ): BaseResponse<List<com.elnetia.plugin.elmelio.data.Categories>>

    /** A sport's outright events grouped by tournament ([path]: `factsCenter/outrights/<sportId>[/tournaments/<ids>]`). */
    @GET
    suspend fun getOutrights(@Url path: String): BaseResponse<List<com.elnetia.plugin.elmelio.data.Tournament>>

    /** One outright event with its markets (bizCode 4000 when unknown). */
    @GET("factsCenter/outright/{eventId}")
    suspend fun getOutright(@Path("eventId") eventId: String): BaseResponse<com.elnetia.plugin.elmelio.data.Event>

    /** The one-cut setting (mode, slider limits). */
    @GET("orders/oneCut/config")
    suspend fun getOneCutConfig(): BaseResponse<model.ObreNorConfiguration>

    /** The quick markets that a list ([spot], a block code) shows for a sport. */
    @GET("factsCenter/quickMarkets")
    fun getQuickMarkets(@Query("spot") spot: String, @Query("sportId") sportId: String): Call<BaseResponse<BelvaDorListBatchVO>>

    /** The quick menu's market groups of a sport ([request]) for a product type (1 live, 3 pre-match). */
    @GET("factsCenter/marketGroups")
    suspend fun getMarketGroups(
        @Query("request") request: String,
        @Query("productType") productType: String,
    ): BaseResponse<List<com.elnetia.plugin.elmelio.belvador.data.MarketGroupData>>

    /** Claims a deposit by the channel's transaction id ([json]: chTxId, and payCh where the region names one). */
    @POST("pocket/v1/manual/claim")
    fun submitManualClaim(@Body json: String): Call<BaseResponse<com.elnetia.plugin.elmelio.data.ManualClaim>>

    /** The keywords the search page offers before the user types. */
    @GET("factsCenter/search/hotKeywords")
    suspend fun getHotKeywords(): BaseResponse<List<HotKeywordData>>

    /** The live and pre-match events a keyword matches. */
    @GET("factsCenter/search/first")
    suspend fun getFirstSearchResult(@Query("keyword") keyword: String): BaseResponse<FirstSearchResult>

    /** The events of one product (and sport) a keyword matches. */
    @POST("factsCenter/search")
    suspend fun getSearchResult(@Body request: SearchRequestData): BaseResponse<SearchData>

    /** The signed-in player's odds boost: its claim and use windows and the boosted matches. */
    @GET("promotion/v1/oddsBoost")
    suspend fun getBoostInfo(): BaseResponse<BoostInfo>

    /** The user's favourite odds range (no data while unset). */
    @GET("patron/favorite/oddsRange")
    fun getMyFavoriteOddsRange(): Call<BaseResponse<MyFavoriteOddRange>>

    @POST("patron/favorite/oddsRange")
    fun setMyFavoriteOddsRange(@Body range: MyFavoriteOddRange): Call<BaseResponse<Any>>

    /** The user's default and quick-add stakes, in units of 1/10000 (no data while unset). */
    @GET("patron/favorite/stake")
    fun getMyFavoriteStake(): Call<BaseResponse<MyFavoriteStake>>

    @POST("patron/favorite/stake")
    fun setMyFavoriteStake(@Body stake: MyFavoriteStake): Call<BaseResponse<Any>>

    /** The ids of the user's favourite sports. */
    @GET("patron/favorite/sports")
    fun getMyFavoriteSports(): Call<BaseResponse<List<String>>>

    /** Saves the user's favourite sports (their ids). */
    @POST("patron/favorite/sports")
    fun saveFavoriteSports(@Body sportIds: List<String?>): Call<BaseResponse<Any>>

    /** Saves the user's favourite leagues (their tournament ids). */
    @POST("patron/favorite/tournaments")
    fun saveFavoriteTournaments(@Body tournamentIds: List<String?>): Call<BaseResponse<Any>>

    /** Saves the user's favourite markets, per sport. */
    @POST("patron/favorite/markets")
    fun saveFavoriteMarkets(@Body markets: List<@JvmSuppressWildcards MySelectedMarket>): Call<BaseResponse<Any>>

    /** Saves the user's favourite teams, per league. */
    @POST("patron/favorite/teams")
    fun saveFavoriteTeams(@Body teams: List<@JvmSuppressWildcards MySelectedTeam>): Call<BaseResponse<Any>>
}
