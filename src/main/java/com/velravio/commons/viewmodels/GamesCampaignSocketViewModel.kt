/*
 * Keeps one STOMP socket session for game campaigns and tournaments, reached through the shared
 * GamesCampaignCustomStompClient object, and turns each subscribed topic into a LiveData stream
 * for the UI. connectGamesCampaignStomp is meant to run first. It clears earlier subscriptions,
 * listens to lifecycle events that drive isSocketConnected and observeGamesCampaignSocket, and
 * then connects with the headers from getSocketHeaders. Each subscribe method builds a topic
 * Flowable, subscribes on the io scheduler, observes on the main thread and posts payloads into
 * its LiveData. Every subscription is gathered in compositeDisposable, so resetSubscriptions,
 * disconnectGamesCampaign and dispose cancel them together. Campaign payloads are parsed with Gson
 * and compared with the previous LiveData value to derive tier-upgrade, just-completed and
 * last-progress fields.
 */
package com.velravio.commons.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.velravio.commons.VelraVioManager
import com.velravio.commons.constants.ModuleConstants
import com.velravio.compose.campaign.models.CampaignTopicResponse
import com.velravio.compose.campaign.utils.CampaignUIUtils
import com.velravio.sportyherov1.utils.GamesCampaignCustomStompClient
import com.velravio.sportyherov2.utils.Topics
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.CallbackCompletableObserver
import io.reactivex.internal.operators.flowable.FlowableInternalHelper
import io.reactivex.internal.subscribers.LambdaSubscriber
import io.reactivex.schedulers.Schedulers
import ua.naiksoftware.stomp.dto.LifecycleEvent
import ua.naiksoftware.stomp.dto.StompHeader
import ua.naiksoftware.stomp.dto.StompMessage
import java.util.HashMap

class GamesCampaignSocketViewModel : ViewModel() {
    private var rainTopicLiveData = MutableLiveData<String>()
    private var rainStatusTopicLiveData = MutableLiveData<String>()
    private var gamesCampaignTopicLiveData = MutableLiveData<CampaignTopicResponse?>()
    /**
     * Starts non-null. clear() cancels the contained subscriptions and leaves the composite
     * usable, while dispose() ends it for good. Under RxJava rules, anything added after dispose()
     * is disposed at once.
     */
    private var compositeDisposable: CompositeDisposable? = CompositeDisposable()
    /**
     * Holds the lifecycle subscriber from connectGamesCampaignStomp. The same object is also added
     * to compositeDisposable, so it is cancelled both directly and through the composite.
     */
    private var stompLifeCycle: Disposable? = null
    private var observeGamesCampaignSocket = MutableLiveData<LifecycleEvent.Type>()
    private var observeTournamentStatusData = MutableLiveData<String>()
    private val tournamentBannerLiveData = MutableLiveData<String>()
    /**
     * Set only by the lifecycle subscriber: true on an OPENED event and false on any other event.
     * connectGamesCampaignStomp and disconnectGamesCampaign read it together with the client's own
     * isConnected.
     */
    private var isSocketConnected: Boolean = false

    fun getIsSocketConnected(): Boolean {
        return isSocketConnected
    }

    fun setIsSocketConnected(isSocketConnected: Boolean) {
        this.isSocketConnected = isSocketConnected
    }

    /**
     * Returns an empty list when the manager instance is null, and missing values become empty
     * strings. The user agent is http.agent plus "-" plus versionCode. For example, agent "A" and
     * versionCode 42 give "A-42", and with no http.agent only "42" is sent.
     */
    private fun getSocketHeaders(): MutableList<StompHeader> {
        val headers = mutableListOf<StompHeader>()
        VelraVioManager.getInstance()?.let { instance ->
            headers.add(StompHeader("sf-access-token", instance.user?.accessToken ?: ""))
            headers.add(StompHeader("country-code", instance.country ?: ""))
            headers.add(StompHeader("user-agent", "${System.getProperty("http.agent")?.plus("-") ?: ""}${instance.versionCode}"))
            headers.add(StompHeader("x-platform", ModuleConstants.Platform))
            headers.add(StompHeader("x-device-id", instance.getDeviceId() ?: ""))
        }
        return headers
    }

    fun observeTopicRain(): MutableLiveData<String> {
        return rainTopicLiveData
    }

    fun observeStatusTopicRain(): MutableLiveData<String> {
        return rainStatusTopicLiveData
    }

    fun observeTopicGamesCampaign(): MutableLiveData<CampaignTopicResponse?> {
        return gamesCampaignTopicLiveData
    }

    fun clearTopicGamesCampaign() {
        // Replaces the LiveData object instead of clearing its value. Observers registered on the
        // old instance receive no further posts, so callers must fetch the new one through
        // observeTopicGamesCampaign. The campaign subscriber reads this field per message, so it
        // posts to the newest instance.
        gamesCampaignTopicLiveData = MutableLiveData()
    }
    /**
     * This will subscribe to the games campaign topics
     */
    fun subscribeToGamesCampaign(campaignId: String, country: String) {
        // The campaign topic is built from the "campaign" prefix, the country, an empty currency
        // and the campaign id.
        val topic = GamesCampaignCustomStompClient.topic(Topics.getCampaignTopics("campaign", country, "", campaignId), getSocketHeaders()).subscribeOn(Schedulers.io())
        val errorHandled = topic.doOnError { throwable: Throwable ->
            // The below error handling is done to reconnect the socket
            try {
                // Only IllegalStateException triggers a reconnect. connectGamesCampaignStomp
                // clears compositeDisposable, which includes this subscription, and does not
                // subscribe to the campaign topic again. Other errors go to the no-op error
                // consumer.
                if (throwable is IllegalStateException) {
                    connectGamesCampaignStomp()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        val observed = errorHandled.observeOn(AndroidSchedulers.mainThread())
        val subscriber = LambdaSubscriber<StompMessage>({ topicMessage ->
            val payload = topicMessage.payload
            // A null or unparsable payload yields a null campaign, and that null is still posted
            // at the end, so observers must handle null.
            val campaign: CampaignTopicResponse? = try {
                if (payload != null) {
                    Gson().fromJson(payload, CampaignTopicResponse::class.java)
                } else {
                    null
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                null
            }
            try {
                // A previous tier of 0 or no previous value never counts as an upgrade. For
                // example, previous tier 2 and new tier 3 give true, previous tier 0 and new tier
                // 3 give false, and 2 to 2 gives false.
                val prevTier = gamesCampaignTopicLiveData.value?.tierLevel ?: 0
                campaign?.tierUpgraded = prevTier != 0 && prevTier != campaign?.tierLevel
                val oldValue = gamesCampaignTopicLiveData.value
                // True only when the old value, which may be null, was not completed and the new
                // one is. A message that arrives after completion is already shown gets false.
                val wasUnfinished = !CampaignUIUtils.campaignCompleted(oldValue) && CampaignUIUtils.campaignCompleted(campaign)
                campaign?.campaignCompletedJustNow = wasUnfinished
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            try {
                // Copies the previous tierProgress into the new object, or 0.0f if nothing was
                // posted yet. For example, a prior value with progress 0.4 makes the new campaign
                // carry lastProgress 0.4.
                val lastProgress = gamesCampaignTopicLiveData.value?.tierProgress ?: 0.0f
                campaign?.lastProgress = lastProgress
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            gamesCampaignTopicLiveData.postValue(campaign)
        }, { /*No-op*/ }, Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE)
        observed.subscribe(subscriber)
        // Registered so that resetSubscriptions or dispose can cancel it.
        compositeDisposable?.add(subscriber)
    }

    /**
     * This will subscribe to tournament banner topic
     */
    fun subscribeToTournamentBanners(gameBizId: String, country: String, gamesCampaignUserId: String) {
        // The result is typed as nullable. When it is null, nothing is subscribed or registered.
        // The tournament id slot is fixed at 0L for this topic.
        val topic: Flowable<StompMessage>? = GamesCampaignCustomStompClient.topic(
            Topics.getTournamentTopics("tournament_info", country, 0L, gamesCampaignUserId, gameBizId),
            getSocketHeaders()
        )
        val subscription = topic?.let { bannerTopic ->
            val observed = bannerTopic.subscribeOn(Schedulers.io()).doOnError {
                // "error" is posted here, upstream of observeOn, and again by the error consumer
                // on the main thread. Because postValue coalesces pending values, observers may
                // see it once or twice.
                tournamentBannerLiveData.postValue("error")
            }
                .observeOn(AndroidSchedulers.mainThread())
            LambdaSubscriber<StompMessage>({ topicMessage ->
                tournamentBannerLiveData.postValue(topicMessage.payload ?: "")
            }, {
                tournamentBannerLiveData.postValue("error")
            }, Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE).also { subscriber ->
                observed.subscribe(subscriber)
            }
        }
        subscription?.let {
            compositeDisposable?.add(subscription)
        }
    }

    /**
     * This will subscribe to the rain topic
     * @param currency -> currency used in the topic
     * @param bizGameId -> game id used in the topic
     */
    fun subscribeToRain(currency: String, bizGameId: String, country: String) {
        // Unlike the tournament topics, rain errors are posted only from doOnError, and the error
        // consumer below is empty.
        val topic = GamesCampaignCustomStompClient.topic(Topics.getCampaignTopics("rain", country, currency, bizGameId), getSocketHeaders()).subscribeOn(Schedulers.io())
        val errorHandled = topic.doOnError {
            rainTopicLiveData.postValue("error")
        }
        val observed = errorHandled.observeOn(AndroidSchedulers.mainThread())
        val subscriber = LambdaSubscriber<StompMessage>({ topicMessage ->
            rainTopicLiveData.postValue(topicMessage.payload ?: "")
        }, { }, Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE)
        observed.subscribe(subscriber)
        compositeDisposable?.add(subscriber)
    }

    fun subscribeToRainStatus(bizGameId: String) {
        // The rain status topic uses an empty country and an empty currency, so only bizGameId
        // varies.
        val topic = GamesCampaignCustomStompClient.topic(Topics.getCampaignTopics("rain_status", "", "", bizGameId), getSocketHeaders()).subscribeOn(Schedulers.io())
        val errorHandled = topic.doOnError {
            rainStatusTopicLiveData.postValue("error")
        }
        val observed = errorHandled.observeOn(AndroidSchedulers.mainThread())
        val subscriber = LambdaSubscriber<StompMessage>({ topicMessage ->
            rainStatusTopicLiveData.postValue(topicMessage.payload ?: "")
        }, { }, Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE)
        observed.subscribe(subscriber)
        compositeDisposable?.add(subscriber)
    }

    /**
     * Builds a header map rather than a StompHeader list. Unlike getSocketHeaders, it adds userId
     * and content-type, omits x-device-id, and falls back to an empty versionCode when the
     * instance is null.
     */
    private fun getHeaderMap(): HashMap<String, String> {
        val headerMap = HashMap<String, String>()
        headerMap["userId"] = VelraVioManager.getInstance().patronId ?: ""
        headerMap["sf-access-token"] = VelraVioManager.getInstance().user?.accessToken.orEmpty()
        headerMap["country-code"] = VelraVioManager.getInstance().country ?: ""
        headerMap["user-agent"] =
            "${System.getProperty("http.agent")?.plus("-") ?: ""}${VelraVioManager.getInstance()?.versionCode ?: ""}"
        headerMap["x-platform"] = ModuleConstants.Platform
        headerMap["content-type"] = "application/json"
        return headerMap
    }

    /**
     * This will connect to the games campaign socket
     */
    fun connectGamesCampaignStomp() {
        val stompClient = GamesCampaignCustomStompClient
        // When both the client and the flag report a connection, OPENED is re-posted so that late
        // observers learn the state, and existing subscriptions are left untouched.
        if (stompClient.isConnected && isSocketConnected) {
            observeGamesCampaignSocket.postValue(LifecycleEvent.Type.OPENED)
            return
        }
        // Runs before the checks below, so existing topic subscriptions are cleared even when the
        // method then returns without connecting.
        resetSubscriptions()
        // Without the manager, a country and a user, no connection is attempted and no lifecycle
        // event is posted.
        if (VelraVioManager.getInstance() == null ||
            VelraVioManager.getInstance()?.country == null ||
            VelraVioManager.getInstance().user == null
        ) return
        // Client and server heartbeats are both set to 15000 ms.
        stompClient.withClientHeartbeat(15000).withServerHeartbeat(15000)
        val lifecycle = stompClient.lifecycle()
        // An error on the lifecycle stream itself disconnects the client before ERROR is posted.
        val errorHandled = lifecycle.doOnError {
            disconnect()
            observeGamesCampaignSocket.postValue(LifecycleEvent.Type.ERROR)
        }
        val lifecycleSubscriber = LambdaSubscriber<LifecycleEvent>({ lifecycleEvent ->
            val type = lifecycleEvent.type
            // The flag is updated before the type check below, so an event reported as ERROR also
            // leaves it false. A null type likewise becomes ERROR.
            isSocketConnected = lifecycleEvent.type == LifecycleEvent.Type.OPENED
            // Only the first four lifecycle types are forwarded, anything else is reported as an error
            if (type == null || type.ordinal !in 0..3) {
                observeGamesCampaignSocket.postValue(LifecycleEvent.Type.ERROR)
            } else {
                observeGamesCampaignSocket.postValue(type)
            }
        }, { }, { }, FlowableInternalHelper.RequestMax.INSTANCE)
        errorHandled.subscribe(lifecycleSubscriber)
        // Kept separately so that resetSubscriptions and dispose can dispose it directly, in
        // addition to the copy held by the composite.
        stompLifeCycle = lifecycleSubscriber
        // Connects unless both the client and the flag already report a connection, using the same
        // headers as the topic subscriptions.
        if (!stompClient.isConnected || !isSocketConnected) {
            stompClient.connect(getSocketHeaders())
        }
        stompLifeCycle?.let { compositeDisposable?.add(it) }
    }

    /**
     * This will clear the subscriptions of the view model
     */
    private fun resetSubscriptions() {
        // Uses clear() rather than dispose(), so the subscribe methods can register new
        // subscriptions afterwards.
        compositeDisposable?.clear()
        stompLifeCycle?.dispose()
    }

    fun disconnect() {
        GamesCampaignCustomStompClient.run {
            // Acts only when the client reports a connection, so calling it while disconnected
            // does nothing.
            if (isConnected) {
                disconnect()
            }
        }
    }

    fun disconnectGamesCampaign() {
        // The campaign LiveData is replaced even when the early return below then skips the
        // disconnect and the subscription reset.
        clearTopicGamesCampaign()
        if (!isSocketConnected) return
        // The client is disconnected directly, and then disconnect() checks isConnected again
        // before calling it a second time.
        GamesCampaignCustomStompClient.disconnect()
        disconnect()
        resetSubscriptions()
    }

    /**
     * Ends the composite permanently but does not disconnect the client. Subscriptions made later
     * are disposed immediately on being added.
     */
    fun dispose() {
        compositeDisposable?.dispose()
        stompLifeCycle?.dispose()
    }
    /**
     * Observe the socket connectivity
     */
    fun observeGamesCampaignSocket(): MutableLiveData<LifecycleEvent.Type> {
        return observeGamesCampaignSocket
    }
    /**
     * Observe the tournament status data
     */
    fun observeObserveTournamentStatusData(): MutableLiveData<String> {
        return observeTournamentStatusData
    }
    /**
     * Returns properties declared further down the class, which are initialised during
     * construction, before any call can reach these getters.
     */
    fun observeObserveTournamentRankData(): MutableLiveData<HashMap<Long, String>> {
        return observeTournamentRankData
    }
    fun observeObserveTournamentLeaderBoardData(): MutableLiveData<HashMap<Long, String>> {
        return observeTournamentLeaderBoardData
    }
    fun getStompLifeCycle() = stompLifeCycle

    /**
     * Replaces the stored disposable without disposing the previous one.
     */
    fun setStompLifeCycle(stompLifeCycle: Disposable?) {
        this.stompLifeCycle = stompLifeCycle
    }

    fun initCampaignTopic(campaignTopicResponse: CampaignTopicResponse) {
        // Seeds the campaign value, so the first socket message derives tierUpgraded,
        // campaignCompletedJustNow and lastProgress against it rather than against null.
        gamesCampaignTopicLiveData.postValue(campaignTopicResponse)
    }
    /**
     * This will observe tournament banner
     */
    fun observeTournamentBanner(): MutableLiveData<String> {
        return tournamentBannerLiveData
    }

    fun clearTournamentBanner() {
        // Posts the same empty string that a null banner payload produces.
        tournamentBannerLiveData.postValue("")
    }
    private fun handleTournamentStatusMessage(topicMessage: StompMessage) {
        observeTournamentStatusData.postValue(topicMessage.payload ?: "")
    }

    /**
     * This will handle the error for tournament status topic
     */
    private fun handleTournamentStatusError(error: String) {
        observeTournamentStatusData.postValue(error)
    }

    /**
     * This will subscribe to the tournament status topic
     */
    fun subscribeToTournamentStatusData(country: String) {
        val stompClient = GamesCampaignCustomStompClient
        // The tournament status topic uses id 0L and empty user and game ids, so only the country
        // varies.
        val topic: Flowable<StompMessage>? = stompClient.topic(
            Topics.getTournamentTopics("tournament_status", country, 0L, "", ""),
            getSocketHeaders()
        )
        val subscription = topic?.let {
            val observed = it.subscribeOn(Schedulers.io()).doOnError {
                handleTournamentStatusError("error")
            }
                .observeOn(AndroidSchedulers.mainThread())
            LambdaSubscriber<StompMessage>({ topicMessage ->
                handleTournamentStatusMessage(topicMessage)
            }, {
                handleTournamentStatusError("error")
            }, Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE).also { subscriber ->
                observed.subscribe(subscriber)
            }
        }
        subscription?.let {
            compositeDisposable?.add(it)
        }
    }
    /**
     * Accumulates the latest payload or "error" per tournament id, with a null id stored under 0L.
     * Entries are never removed here. Each update posts a HashMap copy, so observers get a
     * snapshot: updates for ids 7 and then 9 post {7} and then {7, 9}.
     */
    private val _rankDataMap = mutableMapOf<Long, String>()
    private var observeTournamentRankData = MutableLiveData<HashMap<Long, String>>()
    /**
     * This will subscribe to the tournament rank data topic
     */
    fun subscribeToTournamentRankData(tournamentBizId: Long?, country: String, gamesCampaignUserId: String) {
        val topic: Flowable<StompMessage>? = GamesCampaignCustomStompClient.topic(
            Topics.getTournamentTopics("rank_data", country, tournamentBizId ?: 0L, gamesCampaignUserId, ""),
            getSocketHeaders()
        )
        val subscription = topic?.let { rankTopic ->
            val observed = rankTopic.subscribeOn(Schedulers.io()).doOnError {
                // Synchronized because doOnError may run off the main thread while onNext runs on
                // it, and both write the shared map.
                synchronized(_rankDataMap) {
                    _rankDataMap[tournamentBizId ?: 0L] = "error"
                    observeTournamentRankData.postValue(HashMap(_rankDataMap))
                }
            }
                .observeOn(AndroidSchedulers.mainThread())
            LambdaSubscriber<StompMessage>({ topicMessage ->
                synchronized(_rankDataMap) {
                    _rankDataMap[tournamentBizId ?: 0L] = topicMessage.payload ?: ""
                    observeTournamentRankData.postValue(HashMap(_rankDataMap))
                }
            }, {
                synchronized(_rankDataMap) {
                    _rankDataMap[tournamentBizId ?: 0L] = "error"
                    observeTournamentRankData.postValue(HashMap(_rankDataMap))
                }
            }, Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE).also { subscriber ->
                observed.subscribe(subscriber)
            }
        }
        subscription?.let {
            compositeDisposable?.add(it)
        }
    }

    /**
     * Works like _rankDataMap but is keyed by the non-null tournamentId, and entries persist
     * across subscriptions for different tournaments.
     */
    private val _leaderBoardMap = mutableMapOf<Long, String>()
    private val observeTournamentLeaderBoardData = MutableLiveData<HashMap<Long, String>>()
    /**
     * This will subscribe to the tournament leader board data topic
     */
    fun subscribeToTournamentLeaderBoardData(tournamentId: Long, country: String) {
        val topic: Flowable<StompMessage>? = GamesCampaignCustomStompClient.topic(Topics.getTournamentTopics("leaderboard_data", country, tournamentId, "", ""), getSocketHeaders())
        val subscription = topic?.let {
            val observed = it.subscribeOn(Schedulers.io()).doOnError {
                synchronized(_leaderBoardMap) {
                    _leaderBoardMap[tournamentId] = "error"
                    observeTournamentLeaderBoardData.postValue(HashMap(_leaderBoardMap))
                }
            }
                .observeOn(AndroidSchedulers.mainThread())
            LambdaSubscriber<StompMessage>({ topicMessage ->
                synchronized(_leaderBoardMap) {
                    _leaderBoardMap[tournamentId] = topicMessage.payload ?: ""
                    observeTournamentLeaderBoardData.postValue(HashMap(_leaderBoardMap))
                }
            }, {
                synchronized(_leaderBoardMap) {
                    _leaderBoardMap[tournamentId] = "error"
                    observeTournamentLeaderBoardData.postValue(HashMap(_leaderBoardMap))
                }
            }, Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE)
                .also { subscriber ->
                    observed.subscribe(subscriber)
                }
        }
        subscription?.let {
            compositeDisposable?.add(subscription)
        }
    }

    /**
     * This will send the user rank request for the tournament over the socket
     */
    fun sendUserRank(tournamentId: String) {
        val stompClient = GamesCampaignCustomStompClient
        // When the client reports no connection, the request is silently not sent.
        if (stompClient.isConnected) {
            // The tournament id string is the whole message body, sent to the destination given by
            // Topics.sendUserRank.
            val sendCompletable = stompClient.send(Topics.sendUserRank(), tournamentId)
            val errorHandled = sendCompletable.doOnError {
            }
                .subscribeOn(Schedulers.io())
            val scheduler = AndroidSchedulers.mainThread()
            val observed = errorHandled.observeOn(scheduler)
            // Send failures are only printed and completion does nothing. Because the observer is
            // added to the composite, a reset cancels a send still in progress.
            val observer = CallbackCompletableObserver({ throwable: Throwable? ->
                throwable?.printStackTrace()
            }) {
            }
            observed.subscribe(observer)
            compositeDisposable?.add(observer)
        }
    }

    /**
     * Exposed read-only as observedHeaderFlow and mutably through get_observedHeaderFlow. No
     * method in this class posts to it.
     */
    private val _observedHeaderFlow = MutableLiveData<String>()
    val observedHeaderFlow: LiveData<String> = _observedHeaderFlow
    fun get_observedHeaderFlow(): MutableLiveData<String> {
        return _observedHeaderFlow
    }
}
