/*
 * Loads one round of instant virtual events and its market list, keeps the round's data in the
 * view model, and republishes it through LiveData. getEventData starts three or four API requests
 * at once and zips their first results. It then passes them through applyEventConfig, which pushes
 * stake limits and flags into InstantWinManager and calls buildMarketTypes to decode the event
 * list and pick the market types. The round id, round number, zensaFenCount and events stored
 * along the way are shared state that getEventData2 and getEventDataForMarket read later, so those
 * return default values until a load has succeeded.
 */
package com.elnetia.plugin.torsavik.viewmodel

import android.app.Application
import android.util.Pair
import androidx.lifecycle.MutableLiveData
import api.TorsaVikApiService
import base.BaseViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dorrimex.android.common.extensions.applyIoSchedulers
import com.elnetia.android.auth.AccountHelper
import com.elnetia.android.torsavik.api.data.PellaDexConfig
import com.elnetia.android.torsavik.api.data.CreateEvent
import com.elnetia.android.torsavik.api.data.Event
import com.elnetia.android.torsavik.api.data.EventData
import com.elnetia.android.torsavik.api.data.InstantVirtualResponse
import com.elnetia.android.torsavik.api.data.League
import com.elnetia.android.torsavik.api.data.MarketAttribute
import com.elnetia.android.torsavik.api.data.MarketType
import decoder.EventListDecoder
import helper.BetBuilderConfigHelper
import io.reactivex.Observable
import java.math.BigDecimal
import manager.InstantWinManager
import v7.Resource
import tuple.Quadruple

class LeagueSwitchViewModel(
    context: Application,
    private val torsaVikApiService: TorsaVikApiService
) : BaseViewModel() {
    private val application: Application = context
    private lateinit var leagues: List<League>
    private var roundId: String? = null
    private var roundNumber: Long = 0L
    private var zensaFenCount: Int = 0
    /**
     * Refilled in place by buildMarketTypes on each successful load, and read by both EventData
     * getters.
     */
    private var events: MutableList<Event> = ArrayList()
    @JvmField
    var marketSelection: Pair<String, Boolean> = Pair("", false)
    @JvmField
    val titleData: MutableLiveData<String> = MutableLiveData()
    @JvmField
    val subtitleData: MutableLiveData<String> = MutableLiveData()
    /**
     * Set to Loading when a load subscribes, then to Success with the event and its market types,
     * or to Error with the throwable of the failure.
     */
    @JvmField
    val eventDataState = MutableLiveData<Resource<Pair<CreateEvent, List<MarketType>>>>()

    /**
     * Wraps the stored round state as it stands after the last successful load; before any load
     * the round id is null, the round number and count are zero and the list is empty.
     */
    fun getEventData2(): EventData {
        return EventData(roundId, roundNumber, zensaFenCount, events)
    }

    /**
     * Stores the count and round id, replaces the events with the decoded list, and takes market
     * types from the last event only. For example, if that event's market titles are A, B, A, C
     * and the config lists A and C, the result is A then C, each built from the event's first
     * matching market rather than from the config entry. An empty event list yields an empty
     * result.
     */
    private fun buildMarketTypes(instantVirtualResponse: InstantVirtualResponse, configMarketTypes: List<MarketType>): List<MarketType>{
        zensaFenCount = instantVirtualResponse.zensaFenCount
        roundId = instantVirtualResponse.roundId
        val eventListJsonArray =
            EventListDecoder.decode(
                instantVirtualResponse.wrapEventList.value,
                instantVirtualResponse.wrapEventList.keys
            )
        // Cleared first so that events from an earlier round never mix with the new ones.
        events.clear()
        events.addAll(
            Gson().fromJson<List<Event>>(
                eventListJsonArray,
                object : TypeToken<List<Event>>() {}.type
            )
        )

        // Only markets known to the config are kept, each title once
        val marketTypes = arrayListOf<MarketType>()
        events.lastOrNull()?.markets?.forEach { m ->
            val marketType = configMarketTypes.firstOrNull { it.title == m.title }
            var hasAdd = false
            if (marketType != null) {
                // Scans the titles already added on every market, so the cost grows with the
                // square of the market count.
                marketTypes.forEach { mt ->
                    if (mt.title == marketType.title) {
                        hasAdd = true
                    }
                }
                if (!hasAdd) {
                    marketTypes.add(
                        MarketType(
                            m.type,
                            m.title,
                            m.bannerTitles,
                            MarketAttribute(
                                m.attributes.hasSpanner,
                                m.attributes.spannerIndex,
                                m.attributes.combo,
                                m.attributes.defaultMarketPoolId,
                                m.attributes.layout
                            )
                        )
                    )
                }
            }
        }
        return marketTypes
    }

    /**
     * Runs inside the stream's map step, so an exception thrown here, for example while decoding,
     * ends in Error instead of Success. The round number, leagues and manager values are updated
     * before the market types are built.
     */
    private fun applyEventConfig(
        eventData: CreateEvent,
        instantVirtualResponse: InstantVirtualResponse,
        configMarketTypes: List<MarketType>
    ): Pair<CreateEvent, List<MarketType>> {
        roundNumber = eventData.roundNumber
        leagues = eventData.leagues
        InstantWinManager.getInstance().setRoundId(eventData.roundId)
        // Each limit is built from its string form and divided by 10000, so a minStake of 25000
        // becomes 2.5; the max payout stays a BigDecimal while both stakes become doubles.
        val divideValue = BigDecimal(10000)
        InstantWinManager.getInstance()
            .setMinStake(BigDecimal(eventData.minStake.toString()).divide(divideValue).toDouble())
        InstantWinManager.getInstance().setMaxStake(BigDecimal(eventData.maxStake.toString()).divide(divideValue).toDouble())
        InstantWinManager.getInstance()
            .setMaxPayout(BigDecimal(eventData.maxPayout.toString()).divide(divideValue));
        InstantWinManager.getInstance().setPellaDexEnable(eventData.pellaDexEnable)
        val marketTypes = buildMarketTypes(instantVirtualResponse, configMarketTypes)
        return Pair(eventData, marketTypes)
    }

    private fun zipEventData(
        eventData: CreateEvent,
        instantVirtualResponse: InstantVirtualResponse,
        configMarketTypes: List<MarketType>
    ): Triple<CreateEvent, InstantVirtualResponse, List<MarketType>> {
        return Triple(eventData, instantVirtualResponse, configMarketTypes)
    }

    private fun zipWithPellaDex(
        eventData: CreateEvent,
        instantVirtualResponse: InstantVirtualResponse,
        pellaDexConfig: PellaDexConfig,
        configMarketTypes: List<MarketType>
    ): Quadruple<CreateEvent, InstantVirtualResponse, PellaDexConfig, List<MarketType>> {
        return Quadruple(eventData, instantVirtualResponse, pellaDexConfig, configMarketTypes)
    }

    /**
     * The period is read once for the create call and the market types, and is read again for the
     * instant virtual request.
     */
    fun getEventData(forceNew: Boolean) {
        val period = InstantWinManager.getInstance().getPeriod()

        val createEvent = if (AccountHelper.getInstance().account != null) {
            torsaVikApiService.createEvent(
                period,
                forceNew,
                7
            )
        } else {
            torsaVikApiService.createGuestEvent(
                period,
                forceNew,
                7
            )
        }

        val instantVirtualResponse = if (AccountHelper.getInstance().isLogin) {
            torsaVikApiService.getInstantVirtual(InstantWinManager.getInstance().getPeriod())
        } else {
            torsaVikApiService.getGuestInstantVirtual(InstantWinManager.getInstance().getPeriod())
        }

        // Created in both branches, but subscribed only in the first one.
        val pellaDexConfig = torsaVikApiService.getPellaDexConfig()

        val configMarketTypes = torsaVikApiService.getMarketTypes(period)

        // The bet builder config is only loaded when the helper asks for it
        if (BetBuilderConfigHelper.shouldFetch(application)) {
            // zip waits until all four sources have emitted and combines their first items; if any
            // source fails, the whole stream goes to Error.
            val result =
                Observable.zip(
                    createEvent.toObservable(),
                    instantVirtualResponse.toObservable(),
                    pellaDexConfig.toObservable(),
                    configMarketTypes.toObservable()
                ) { event, response, config, marketTypes ->
                    zipWithPellaDex(event, response, config, marketTypes)
                }.applyIoSchedulers(
                        applySingleSchedulers()
                    )
                    .doOnSubscribe {
                        eventDataState.value = Resource.Loading
                    }
                    .map {
                        // Reached only after all four requests succeed, so a failed load leaves
                        // the config unmarked; the config is stored in the manager before
                        // applyEventConfig runs.
                        BetBuilderConfigHelper.markFetched(application)
                        InstantWinManager.getInstance().setPellaDexConfig(it.third)
                        applyEventConfig(it.first, it.second, it.fourth)
                    }.subscribe({
                        eventDataState.value = Resource.Success(it)
                    }, {
                        eventDataState.value = Resource.Error(it)
                    })

            unsubscribeOnDestroy(result)
        } else {
            // Same flow without the PellaDex request, so the manager keeps whatever config it
            // already holds.
            val result =
                Observable.zip(
                    createEvent.toObservable(),
                    instantVirtualResponse.toObservable(),
                    configMarketTypes.toObservable()
                ) { event, response, marketTypes ->
                    zipEventData(event, response, marketTypes)
                }.applyIoSchedulers(
                        applySingleSchedulers()
                    )
                    .doOnSubscribe {
                        eventDataState.value = Resource.Loading
                    }
                    .map {
                        applyEventConfig(it.first, it.second, it.third)
                    }.subscribe({
                        eventDataState.value = Resource.Success(it)
                    }, {
                        eventDataState.value = Resource.Error(it)
                    })

            unsubscribeOnDestroy(result)
        }
    }

    /**
     * Copies every stored event, keeping only the markets whose type equals marketId and blanking
     * four string fields. Events with no match stay in the list with an empty market list, and a
     * null market list stays null. For example, if two events are stored and only the first has a
     * matching market, the result still holds two events, with one market and zero markets.
     */
    fun getEventDataForMarket(marketId: String): EventData {
        val eventsForMarket = ArrayList<Event>()
        events.forEach {
            val marketList = it.markets?.filter {market ->
                market.type == marketId
            }
            eventsForMarket.add(Event(it.eventId, it.leagueId, it.homeTeamName, it.homeTeamLogo, "", "", it.awayTeamName, it.awayTeamLogo, "", "",
                it.marketCount, marketList))
        }
        return EventData(roundId, roundNumber, zensaFenCount, eventsForMarket)
    }

}
