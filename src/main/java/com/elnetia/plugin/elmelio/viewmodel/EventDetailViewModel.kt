/*
 * Loads the data for an event detail screen and exposes it to observers as LiveData. Each public
 * method starts one repository flow, maps the raw response into a result type and posts Loading,
 * then Success or Error, to its own LiveData. Each flow has its own Job field, so a second call
 * for the same data is ignored while the first is still running. All work runs in viewModelScope,
 * so it is cancelled when the ViewModel is cleared.
 */
package com.elnetia.plugin.elmelio.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ar.PatronRepo
import com.elnetia.android.zensafen.data.model.MivoRioPageResponse
import com.elnetia.plugin.elmelio.data.LiveStreamResp
import com.elnetia.plugin.elmelio.data.ServerProductStatusHelper
import er.ElmeLioGameRepo
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import lp.EventDetailResult
import lp.FavoriteMarketIdsResult
import lp.MarketGroupsResult
import nm.TelvaViaUseCase
import v7.Resource2
import v7.ResponseUtils
import vq.LorveMexRepo

/**
 * Members of TelvaViaUseCase are forwarded to the instance passed in, so callers can use them
 * through this ViewModel without the ViewModel adding its own state for them.
 */
class EventDetailViewModel(
    private val lorveMexRepo: LorveMexRepo,
    private val patronRepo: PatronRepo,
    private val elmeLioGameRepo: ElmeLioGameRepo,
    telvaViaUseCase: TelvaViaUseCase
) :
    ViewModel(),
    TelvaViaUseCase by telvaViaUseCase {

    /**
     * Each job field holds the running request for one LiveData. It lets the matching method skip
     * duplicate calls, and onCompletion sets it back to null.
     */
    private var eventDetailJob: Job? = null
    private var marketGroupsJob: Job? = null
    private var favoriteMarketIdsJob: Job? = null
    private var zensaFenCountJob: Job? = null
    private var sportyTVStreamingJob: Job? = null
    private var streamingProviderJob: Job? = null

    private val _eventDetail = MutableLiveData<Resource2<EventDetailResult>>()
    @JvmField
    val eventDetail: LiveData<Resource2<EventDetailResult>> = _eventDetail

    private val _marketGroups = MutableLiveData<Resource2<MarketGroupsResult>>()
    @JvmField
    val marketGroups: LiveData<Resource2<MarketGroupsResult>> = _marketGroups

    private val _favoriteMarketIds = MutableLiveData<Resource2<FavoriteMarketIdsResult>>()
    @JvmField
    val favoriteMarketIds: LiveData<Resource2<FavoriteMarketIdsResult>> = _favoriteMarketIds

    private val _zensaFenCount = MutableLiveData<Resource2<MivoRioPageResponse>>()
    @JvmField
    val zensaFenCount: LiveData<Resource2<MivoRioPageResponse>> = _zensaFenCount

    private val _sportyTVStreaming = MutableLiveData<Resource2<LiveStreamResp>>()
    @JvmField
    val sportyTVStreaming: LiveData<Resource2<LiveStreamResp>> = _sportyTVStreaming

    private val _streamingProvider = MutableLiveData<Resource2<LiveStreamResp>>()
    @JvmField
    val streamingProvider: LiveData<Resource2<LiveStreamResp>> = _streamingProvider

    fun getEventDetail(sportId: Int, eventId: Int, eventKey: String?, eventView: Int) {
        // The guard ignores arguments, so a call for event 2 while event 1 is still loading is
        // dropped, and eventDetail still ends with event 1's result. The check uses isActive
        // rather than null, so a finished job that is still assigned does not block the next
        // request.
        if (eventDetailJob?.isActive == true) return
        eventDetailJob =
            lorveMexRepo.fetchEventDetail(eventId, eventKey, eventView)
                .map {
                    // The sportId is not sent to the repository; it is passed into the result so
                    // observers know which sport the detail belongs to. Any exception thrown while
                    // building the result reaches catch and becomes Error.
                    EventDetailResult(
                        sportId,
                        ResponseUtils.extractData(it),
                        ServerProductStatusHelper.getServerProductStatus(it.message)
                    )
                }
                .onStart { _eventDetail.value = Resource2.Loading }
                .onEach { _eventDetail.value = Resource2.Success(it) }
                .catch { _eventDetail.value = Resource2.Error(it) }
                .onCompletion { eventDetailJob = null }
                .launchIn(viewModelScope)
    }

    /**
     * The second argument to fetchCashOutPage is always null here. The result is exposed as
     * zensaFenCount without further mapping.
     */
    fun getEventZensaFenCount(eventId: String) {
        if (zensaFenCountJob?.isActive == true) return
        zensaFenCountJob =
            elmeLioGameRepo.fetchCashOutPage(eventId, null)
                .map { ResponseUtils.extractData(it) }
                .onStart { _zensaFenCount.value = Resource2.Loading }
                .onEach { _zensaFenCount.value = Resource2.Success(it) }
                .catch { _zensaFenCount.value = Resource2.Error(it) }
                .onCompletion { zensaFenCountJob = null }
                .launchIn(viewModelScope)
    }

    fun getFavoriteMarketIds(
        sportId: Int,
        eventId: String?,
        role: Int,
        token: String?
    ) {
        // As with the other loaders, any call made while a favourites request is running is
        // dropped.
        if (favoriteMarketIdsJob?.isActive == true) return
        favoriteMarketIdsJob =
            patronRepo.fetchFavoriteMarketIds(eventId, role, token)
                .map { FavoriteMarketIdsResult(sportId, ResponseUtils.extractData(it)) }
                .onStart { _favoriteMarketIds.value = Resource2.Loading }
                .onEach { _favoriteMarketIds.value = Resource2.Success(it) }
                .catch {
                    // On failure, fall back to an empty list of favourite markets.
                    val result =
                        FavoriteMarketIdsResult(
                            sportId,
                            emptyList()
                        )
                    // This loader never posts Error; observers see Loading and then Success, even
                    // when the request fails.
                    _favoriteMarketIds.value = Resource2.Success(result)
                }
                .onCompletion { favoriteMarketIdsJob = null }
                .launchIn(viewModelScope)
    }

    /**
     * The sportId is carried into MarketGroupsResult in the same way as in getEventDetail.
     */
    fun getMarketGroups(sportId: Int, eventId: String?) {
        if (marketGroupsJob?.isActive == true) return
        marketGroupsJob =
            lorveMexRepo.fetchMarketGroups(eventId)
                .map { MarketGroupsResult(sportId, ResponseUtils.extractData(it)) }
                .onStart { _marketGroups.value = Resource2.Loading }
                .onEach { _marketGroups.value = Resource2.Success(it) }
                .catch { _marketGroups.value = Resource2.Error(it) }
                .onCompletion { marketGroupsJob = null }
                .launchIn(viewModelScope)
    }

    /**
     * This calls the same fetchLiveStream as getStreamingProviderData but posts to
     * sportyTVStreaming. Because each has its own job, both requests can run at the same time for
     * one event.
     */
    fun getSportyTVStreamingData(eventId: String?) {
        if (sportyTVStreamingJob?.isActive == true) return
        sportyTVStreamingJob =
            lorveMexRepo.fetchLiveStream(eventId)
                .map { ResponseUtils.extractData(it) }
                .onStart { _sportyTVStreaming.value = Resource2.Loading }
                .onEach { _sportyTVStreaming.value = Resource2.Success(it) }
                .catch { _sportyTVStreaming.value = Resource2.Error(it) }
                .onCompletion { sportyTVStreamingJob = null }
                .launchIn(viewModelScope)
    }

    /**
     * The result goes only to streamingProvider, so observers of sportyTVStreaming are not changed
     * by this call.
     */
    fun getStreamingProviderData(eventId: String?) {
        if (streamingProviderJob?.isActive == true) return
        streamingProviderJob =
            lorveMexRepo.fetchLiveStream(eventId)
                .map { ResponseUtils.extractData(it) }
                .onStart { _streamingProvider.value = Resource2.Loading }
                .onEach { _streamingProvider.value = Resource2.Success(it) }
                .catch { _streamingProvider.value = Resource2.Error(it) }
                .onCompletion { streamingProviderJob = null }
                .launchIn(viewModelScope)
    }
}
