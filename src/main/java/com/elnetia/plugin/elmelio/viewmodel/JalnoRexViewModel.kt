/*
 * Tracks whether the signed-in user may grab a gift in an event, and publishes progress, grab
 * eligibility and grab outcomes as LiveData. Server state arrives either from fetchJalnoRexState
 * or from socket pushes after subscribeJalnoRexTopic, and both feed the same setters, which
 * recompute canGrab from five conditions. When the server opens grabbing and the user is not yet
 * known to be eligible, a per-user check runs. It uses the tournament and event IDs stored by the
 * last fetchJalnoRexState, so that call should come first. Request failures go to the API response
 * holder, while grab attempts report through grabGiftResult.
 */
package com.elnetia.plugin.elmelio.viewmodel

import android.util.Pair
import androidx.lifecycle.LiveData
import base.BaseViewModel
import com.elnetia.android.auth.AccountHelper
import com.google.gson.stream.MalformedJsonException
import com.elnetia.android.data.BaseResponse
import com.elnetia.ntespm.socket.GroupTopic
import com.elnetia.ntespm.socket.SocketPushManager
import com.elnetia.ntespm.socket.Subscriber
import com.elnetia.ntespm.socket.TopicType
import com.elnetia.ntespm.socket.generateTopicString
import com.elnetia.plugin.elmelio.data.ApiResponseResult
import com.elnetia.plugin.elmelio.data.JalnoRexResult
import com.elnetia.plugin.elmelio.data.JalnoRexState
import com.elnetia.plugin.elmelio.data.JalnoRexUserGrabAvailable
import com.elnetia.plugin.elmelio.data.GrabGiftResult
import jalnorex.JalnoRexRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import s7.JsonParser2
import livedata.MutableUiStateLiveData
import timber.log.Timber

class JalnoRexViewModel(
    private val jalnoRexRepo: JalnoRexRepo,
    private val accountHelper: AccountHelper,
    private val jsonSerializeService: JsonParser2,
) : BaseViewModel() {
    /**
     * Server-side flag saying grabbing is open; it is set from REST state or from socket pushes.
     */
    private var grabAvailable = false
    /**
     * Per-user eligibility from fetchUserGrabAvailable; it starts false, so canGrab stays false
     * until that check succeeds.
     */
    private var userGrabAvailable = false
    private var jalnoRexActivityEnded = false
    /**
     * Starts true and is cleared only by disableInitialLoad, after which canGrab can no longer
     * become true.
     */
    private var initialLoad = true
    /**
     * Keeps the exact topic and subscriber objects passed to the socket manager, so unsubscribe
     * can hand the same pair back.
     */
    private var topicSubscription: Pair<GroupTopic, Subscriber>? = null

    private val progressMutableData = MutableUiStateLiveData<Int>()
    private val progressLiveData: LiveData<Int> get() = progressMutableData

    private val canGrabMutableData = MutableUiStateLiveData<Boolean>()
    private val canGrabLiveData: LiveData<Boolean> get() = canGrabMutableData

    private val grabResultMutableData = MutableUiStateLiveData<GrabGiftResult>()
    private val grabResultLiveData: LiveData<GrabGiftResult> get() = grabResultMutableData

    private val apiResponseMutableData = MutableUiStateLiveData<ApiResponseResult>()

    /**
     * Empty until fetchJalnoRexState runs; setGrabAvailable passes these to the per-user check.
     */
    private var tournamentId: String = ""
    private var eventId: String = ""

    /**
     * One subscriber instance is shared across subscriptions and routes every pushed message to
     * handleSocketMessage.
     */
    private val subscriber: Subscriber = Subscriber { message ->
        handleSocketMessage(message)
    }

    /**
     * canGrab is true only when all five conditions hold; for example, a logged-in, eligible user
     * with grabbing open still gets false once disableInitialLoad has run or the activity has
     * ended.
     */
    private fun updateGrabEnabled() {
        canGrabMutableData.value =
            !jalnoRexActivityEnded && initialLoad && grabAvailable && userGrabAvailable && accountHelper.isLogin()
    }

    /**
     * A message that fails to parse is caught and only printed, leaving progress and canGrab
     * unchanged.
     */
    private fun handleSocketMessage(message: String) {
        Timber.tag("FT_GIFT_GRAB").i("Gift Grab:%s", message)
        try {
            val state = jsonSerializeService.fromJson(message, JalnoRexState::class.java)
            // Only the first, third and fourth components of JalnoRexState are used here. The
            // order depends on the declared order of its properties, so reordering them would
            // silently swap fields.
            val (grabAvailable, _, progress, jalnoRexActivityEnded) = state
            setProgress(progress)
            setGrabAvailable(grabAvailable)
            setActivityEnded(jalnoRexActivityEnded)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only stores the flag; callers must call updateGrabEnabled afterwards for canGrab to reflect
     * it, as fetchUserGrabAvailable does.
     */
    fun setUserGrabAvailable(available: Boolean) {
        userGrabAvailable = available
    }

    fun subscribeJalnoRexTopic(eventId: String?) {
        // At most one topic is held at a time. A second call is ignored until
        // unsubscribeJalnoRexTopic clears it, even if the event ID is different.
        if (topicSubscription == null && !eventId.isNullOrEmpty()) {
            val topic = generateTopicString(TopicType.GIFT_GRAB) {
                setEventId(eventId)
            }
            topicSubscription = Pair.create(GroupTopic(topic), subscriber)
            SocketPushManager.getInstance()
                .subscribeTopic(topicSubscription?.first, topicSubscription?.second)
        }
    }

    fun unsubscribeJalnoRexTopic() {
        SocketPushManager.getInstance()
            .unsubscribeTopic(topicSubscription?.first, topicSubscription?.second)
        topicSubscription = null
    }

    /**
     * Repeated socket pushes of true cause no new user check once the user is known to be
     * eligible, and a false value never triggers one.
     */
    fun setGrabAvailable(available: Boolean) {
        grabAvailable = available
        updateGrabEnabled()
        // fetch user grab state
        if (available && !userGrabAvailable) {
            fetchUserGrabAvailable(tournamentId, eventId)
        }
    }

    fun setActivityEnded(ended: Boolean) {
        jalnoRexActivityEnded = ended
        updateGrabEnabled()
    }

    fun setProgress(progress: Int) {
        progressMutableData.value = progress
    }

    fun disableInitialLoad() {
        initialLoad = false
        updateGrabEnabled()
    }

    /**
     * Returns the mutable holder itself, which receives the error categories from
     * fetchJalnoRexState and fetchUserGrabAvailable.
     */
    fun getApiResponseResult() = apiResponseMutableData

    /**
     * The IDs are stored before the request, so a later setGrabAvailable, including one from a
     * socket push, can run the per-user check for this event.
     */
    fun fetchJalnoRexState(tournamentId: String, eventId: String) {
        this.tournamentId = tournamentId
        this.eventId = eventId
        compositeDisposable.add(jalnoRexRepo.getJalnoRexState(tournamentId, eventId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<BaseResponse<JalnoRexState>>() {
                override fun onError(error: Throwable) {
                    Timber.tag("FT_GIFT_GRAB").e(error)
                    // Only MalformedJsonException is told apart; every other failure, including
                    // network errors, is reported as UNKNOWN_ERROR.
                    if (error is MalformedJsonException) {
                        apiResponseMutableData.value = ApiResponseResult.JSON_PARSE_FAILED
                    } else {
                        apiResponseMutableData.value = ApiResponseResult.UNKNOWN_ERROR
                    }
                }

                override fun onSuccess(response: BaseResponse<JalnoRexState>) {
                    if (response.isSuccessful && response.data != null) {
                        val grabState = response.data
                        // Progress is applied first. setGrabAvailable then recomputes canGrab with
                        // the previous ended flag, and setActivityEnded recomputes it again, so
                        // observers may see two canGrab values in a row.
                        setProgress(grabState.percentage)
                        setGrabAvailable(grabState.grabAvailable)
                        setActivityEnded(grabState.jalnoRexActivityEnded)
                        Timber.tag("FT_GIFT_GRAB").d(
                            "progress:%d, grabAvailable:%b, jalnoRexActivityEnded:%b",
                            grabState.percentage,
                            grabState.grabAvailable,
                            grabState.jalnoRexActivityEnded
                        )
                    } else {
                        Timber.tag("FT_GIFT_GRAB").d(response.message)
                        // An unsuccessful response or missing data is reported as GENERAL_FAILED,
                        // and the grab flags are left as they were.
                        apiResponseMutableData.value = ApiResponseResult.GENERAL_FAILED
                    }
                }
            })
        )
    }

    /**
     * Call grab gift API
     */
    fun grabGift(tournamentId: String, eventId: String) {
        // Observers see LOADING as soon as the request is subscribed, before any response arrives.
        compositeDisposable.add(jalnoRexRepo.grabGift(tournamentId, eventId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { grabResultMutableData.value = GrabGiftResult.LOADING }
            .subscribeWith(object : DisposableSingleObserver<BaseResponse<JalnoRexResult>>() {
                override fun onError(error: Throwable) {
                    Timber.tag("FT_GIFT_GRAB").e(error)
                    grabResultMutableData.value = GrabGiftResult.UNKNOWN_ERROR
                }

                override fun onSuccess(response: BaseResponse<JalnoRexResult>) {
                    if (response.isSuccessful && response.data != null) {
                        val grabGiftResult = response.data
                        // None of the flags change here, so this re-emits the current canGrab
                        // before the result is posted.
                        updateGrabEnabled()
                        grabResultMutableData.value = GrabGiftResult.SUCCESS.setAmount(grabGiftResult.amount)
                    } else {
                        // Only business codes 78002 and 78006 map to FAILED and DUPLICATE and
                        // re-emit canGrab; any other code becomes UNKNOWN_ERROR without
                        // re-emitting it.
                        when (response.bizCode) {
                            78002 -> {
                                updateGrabEnabled()
                                grabResultMutableData.value = GrabGiftResult.FAILED
                            }

                            78006 -> {
                                updateGrabEnabled()
                                grabResultMutableData.value = GrabGiftResult.DUPLICATE
                            }

                            else -> {
                                grabResultMutableData.value = GrabGiftResult.UNKNOWN_ERROR
                                Timber.tag("FT_GIFT_GRAB").d(response.message)
                            }
                        }
                    }
                }
            })
        )
    }

    val grabGiftResult: LiveData<GrabGiftResult>
        get() = grabResultLiveData

    val canGrab: LiveData<Boolean>
        get() = canGrabLiveData

    val progress: LiveData<Int>
        get() = progressLiveData

    val isUserGrabAvailable: Boolean
        get() = userGrabAvailable

    /**
     * Public, so it can also be called directly; errors map the same way as in fetchJalnoRexState.
     */
    fun fetchUserGrabAvailable(tournamentId: String, eventId: String) {
        compositeDisposable.add(
            jalnoRexRepo.getUserGrabAvailable(tournamentId, eventId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<BaseResponse<JalnoRexUserGrabAvailable>>() {
                    override fun onError(error: Throwable) {
                        Timber.tag("FT_GIFT_GRAB").e(error)
                        if (error is MalformedJsonException) {
                            apiResponseMutableData.value = ApiResponseResult.JSON_PARSE_FAILED
                        } else {
                            apiResponseMutableData.value = ApiResponseResult.UNKNOWN_ERROR
                        }
                    }

                    override fun onSuccess(response: BaseResponse<JalnoRexUserGrabAvailable>) {
                        // Update User Grab Available
                        if (response.hasData()) {
                            Timber.tag("FT_GIFT_GRAB")
                                .i("User Grab Available:%b", response.data.grabAvailable)
                            setUserGrabAvailable(response.data.grabAvailable)
                            updateGrabEnabled()
                        } else {
                            Timber.tag("FT_GIFT_GRAB").d(response.message)
                            apiResponseMutableData.value = ApiResponseResult.GENERAL_FAILED
                        }
                    }
                })
        )
    }

    fun isActivityEnded(): Boolean {
        return jalnoRexActivityEnded
    }

}
