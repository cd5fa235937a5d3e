/*
 * Backs the screen shown after a bet succeeds. It decides whether live-score notification tips are
 * still needed, loads the personal-page share option, and turns user taps into one-shot UiEvents.
 * Shared mutable state (personalProfile, hasPersonalPage, personalShareCode) is filled lazily by
 * coroutines on viewModelScope. Once a personal share code exists, later confirm, view, copy and
 * share actions reuse it. The share option fetched in init decides whether those actions create a
 * personal code at all.
 */
package com.elnetia.plugin.elmelio.viewmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.elnetia.android.data.PreferenceDataStore
import com.elnetia.plugin.taxConfig.data.TaxConfig
import di.AppRouter
import dq.TaxConfigUseCase
import eo.LoadBookingCodeUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import on.LoadCodeEvent
import livescore.LiveScoreNotificationUseCase
import pn.LastLoadedCodeUseCase
import qk.PersonalProfile
import rp.ShareDescription
import rp.ShareOptionState
import sk.CreatePersonalCodeUseCase
import sk.GetPersonalProfileUseCase
import sk.GetShareOnPersonalPageOptionUseCase
import sm.SelectionsCache
import te.WebUrlBuilder
import v7.PaybillStepResource
import xl.DorroTia2
import xl.RebetHelper
import java.math.BigDecimal

class BetSuccessfulPageViewModel(
    private val subscribeLiveScoreNotificationUseCase: LiveScoreNotificationUseCase,
    private val loadBookingCodeUseCase: LoadBookingCodeUseCase,
    private val preferenceDataStore: PreferenceDataStore,
    private val loadedCodeUseCase: LastLoadedCodeUseCase,
    private val selectionsCache: SelectionsCache,
    private val getPersonalProfileUseCase: GetPersonalProfileUseCase,
    private val getShareOnPersonalPageOptionUseCase: GetShareOnPersonalPageOptionUseCase,
    private val createPersonalCodeUseCase: CreatePersonalCodeUseCase,
    private val taxConfigUseCase: TaxConfigUseCase,
) : ViewModel() {

    companion object {
        /**
         * Preference key that defaults to true when absent. It is set to false once the user is
         * subscribed or the tip has been shown, so later screens skip observing the notification
         * status.
         */
        private const val KEY_NEED_SHOW_LIVE_SCORE_NOTIFICATION_TIPS =
            "KEY_NEED_SHOW_LIVE_SCORE_NOTIFICATION_TIPS"
    }

    /**
     * Read when onClickConfirm emits LeaveWithTips. It stays false until the status flow reports a
     * loaded, unsubscribed state, so a confirm before that point never asks for tips.
     */
    private var liveScoreTipsNeeded: Boolean = false

    private var personalProfile: PersonalProfile? = null
    private var hasPersonalPage = false
    /**
     * Only assigned from a non-empty create result. While it is null, each share-related action
     * tries to create a code again.
     */
    private var personalShareCode: String? = null

    /**
     * Non-null while a fetch runs, so repeated calls to getShareOnPersonalPageOption are ignored
     * until the coroutine clears it at its end.
     */
    private var shareOptionJob: Job? = null
    private var viewPersonalPageJob: Job? = null

    /**
     * Stays null until the first option fetch finishes; isShareOptionEnabled treats null the same
     * as disabled.
     */
    private val mutableShareOptionState = MutableStateFlow<ShareOptionState?>(null)
    val shareOptionState = mutableShareOptionState.asStateFlow()

    /**
     * Has no replay or buffer, so emit suspends until current collectors take the event, and an
     * event emitted while nothing collects is lost.
     */
    private val mutableUiEvents = MutableSharedFlow<UiEvent>()
    val uiEvents = mutableUiEvents.asSharedFlow()

    /**
     * The conversion runs in viewModelScope's context, so it is tied to this ViewModel's lifetime.
     */
    val loadCodeEvent: LiveData<LoadCodeEvent> =
        loadedCodeUseCase.observeLoadCodeEvents().asLiveData(viewModelScope.coroutineContext)

    init {
        // collect() keeps this coroutine suspended for as long as the status flow emits, so
        // liveScoreTipsNeeded tracks every loaded status.
        viewModelScope.launch {
            val needShow =
                preferenceDataStore.getBoolean(KEY_NEED_SHOW_LIVE_SCORE_NOTIFICATION_TIPS, true)
            if (needShow == false) {
                // tips no longer needed, no need to observe live score notification status.
                liveScoreTipsNeeded = false
                return@launch
            }
            subscribeLiveScoreNotificationUseCase.subscribe()
            subscribeLiveScoreNotificationUseCase.observeStatus().onEach {
                if (it.isLoaded.not()) {
                    // still loading, need observing
                    return@onEach
                }
                // Example: loaded and unsubscribed gives true; loaded and subscribed gives false
                // and clears the preference, so the next screen returns early above.
                liveScoreTipsNeeded = it.isSubscribed.not()
                if (it.isSubscribed) {
                    preferenceDataStore.putBoolean(
                        KEY_NEED_SHOW_LIVE_SCORE_NOTIFICATION_TIPS,
                        false,
                    )
                }
            }.collect()
        }

        // Started at construction so the share state is usually known before the user taps
        // anything.
        getShareOnPersonalPageOption()
    }

    /**
     * Returns true without a call if a profile was already fetched or a page was already created.
     * Otherwise it asks the use case to create a page and caches the result. Only the copy and
     * share paths call this.
     */
    private suspend fun createPersonalPageIfNotExisted(): Boolean {
        if (hasPersonalPage) {
            return true
        }
        if (personalProfile != null) {
            return true
        }
        hasPersonalPage = getPersonalProfileUseCase.createPersonalPage()
        return hasPersonalPage
    }

    private fun isShareOptionEnabled(): Boolean {
        val shareOptionState = mutableShareOptionState.value
        // A null state, any other subtype, or ShareOptionEnabled with isShareOnPersonal false all
        // give false.
        return (shareOptionState as? ShareOptionState.ShareOptionEnabled)?.isShareOnPersonal == true
    }

    fun taxConfig(): TaxConfig = taxConfigUseCase.getConfigProvider().getTaxConfig()

    fun getShareOnPersonalPageOption() {
        if (shareOptionJob != null) {
            return
        }
        shareOptionJob = viewModelScope.launch {
            // The profile may be null and is passed unchanged to getOption;
            // createPersonalPageIfNotExisted later treats a non-null profile as an existing page.
            personalProfile = getPersonalProfileUseCase.getPersonalProfile()
            val shareOption = getShareOnPersonalPageOptionUseCase.getOption(personalProfile)
            mutableShareOptionState.value = shareOption
            shareOptionJob = null
        }
    }

    /**
     * Only starts the load; its results reach the UI through loadCodeEvent.
     */
    fun load(countryCode: String, bookingCode: String) {
        viewModelScope.launch {
            loadedCodeUseCase.load(countryCode, bookingCode)
        }
    }

    /**
     * Rebet is emitted after either branch finishes. The local branch rebets straight from the
     * code and also logs an event.
     */
    fun loadBookingCode(bookingCode: String, loadFromServer: Boolean) {
        viewModelScope.launch {
            if (loadFromServer) {
                loadBookingCodeUseCase.load(bookingCode)
            } else {
                RebetHelper.rebet(bookingCode)
                AppRouter.getEventLogger().logEvent("Jalvedor_Rebet")
            }
            mutableUiEvents.emit(UiEvent.Rebet)
        }
    }

    fun onClickConfirm(
        shareCode: String,
        maxTotalOdds: String,
        orderId: String,
    ) {
        viewModelScope.launch {
            // maxTotalOdds must parse as a decimal string such as "12.50", since BigDecimal is
            // built from it. A null or empty result leaves personalShareCode null. LeaveWithTips
            // is emitted whether or not a code was created.
            if (isShareOptionEnabled() && personalShareCode == null) {
                val createResult = createPersonalCodeUseCase.create(
                    shareCode = shareCode,
                    maxTotalOdds = BigDecimal(maxTotalOdds),
                    orderId = orderId,
                )
                if (!createResult.isNullOrEmpty()) {
                    personalShareCode = createResult
                }
            }
            mutableUiEvents.emit(UiEvent.LeaveWithTips(liveScoreTipsNeeded))
        }
    }

    fun onClickViewPersonalPage(
        shareCode: String,
        maxTotalOdds: String,
        orderId: String,
    ) {
        // Drops repeated taps while a previous run is still creating a code or emitting.
        if (viewPersonalPageJob != null) {
            return
        }
        viewPersonalPageJob = viewModelScope.launch {
            if (isShareOptionEnabled() && personalShareCode == null) {
                val createResult = createPersonalCodeUseCase.create(
                    shareCode = shareCode,
                    maxTotalOdds = BigDecimal(maxTotalOdds),
                    orderId = orderId,
                )
                if (!createResult.isNullOrEmpty()) {
                    personalShareCode = createResult
                }
            }
            mutableUiEvents.emit(UiEvent.ViewPersonalPage)
            viewPersonalPageJob = null
        }
    }

    fun onCopyShareCode(
        shareCode: String,
        maxTotalOdds: String,
        orderId: String,
    ) {
        // The copy event goes out in its own coroutine, so the UI copies at once without waiting
        // for the pre-creation below.
        viewModelScope.launch {
            mutableUiEvents.emit(UiEvent.CopyShareCode(shareCode))
        }

        // pre-create code here
        if (isShareOptionEnabled().not()) {
            return
        }
        viewModelScope.launch {
            // Unlike confirm and view, this path first makes sure a personal page exists, and it
            // does nothing more if page creation fails.
            if (createPersonalPageIfNotExisted().not()) {
                return@launch
            }
            if (personalShareCode != null) {
                // already created
                return@launch
            }
            val createResult = createPersonalCodeUseCase.create(
                shareCode = shareCode,
                maxTotalOdds = BigDecimal(maxTotalOdds),
                orderId = orderId,
            )
            if (!createResult.isNullOrEmpty()) {
                personalShareCode = createResult
            }
        }
    }

    fun onShareInOtherApps(
        shareCode: String,
        maxTotalOdds: String,
        orderId: String,
        imageUri: Uri,
    ) {
        // When sharing to the personal page is off, the plain share code goes into the URL. For
        // example, shareCode "ABC" gives WebUrlBuilder.getUrl("/?shareCode=ABC").
        if (isShareOptionEnabled().not()) {
            viewModelScope.launch {
                val description = ShareDescription(
                    WebUrlBuilder.getUrl("/?shareCode=${shareCode}"),
                )
                mutableUiEvents.emit(UiEvent.ShareInOtherApps(description, imageUri))
            }
        } else {
            // create code can fail, only proceed after personal page existed.
            viewModelScope.launch {
                if (createPersonalPageIfNotExisted().not()) {
                    return@launch
                }
                if (personalShareCode == null) {
                    val createResult = createPersonalCodeUseCase.create(
                        shareCode = shareCode,
                        maxTotalOdds = BigDecimal(maxTotalOdds),
                        orderId = orderId,
                    )
                    if (createResult.isNullOrEmpty()) {
                        // create code error, abort.
                        return@launch
                    }
                    personalShareCode = createResult
                }
                // At this point the code was either set earlier or just assigned from a non-empty
                // result. The local copy shadows the property.
                val personalShareCode = personalShareCode!!
                val description =
                    ShareDescription(personalShareCode)
                mutableUiEvents.emit(UiEvent.ShareInOtherApps(description, imageUri))
            }
        }
    }

    fun onToggleShareOnPersonal(shareOnPersonal: Boolean) {
        // Only acts when the option is enabled, and skips a toggle that matches the current value.
        val shareOptionState = mutableShareOptionState.value as? ShareOptionState.ShareOptionEnabled
            ?: return
        if (shareOnPersonal == shareOptionState.isShareOnPersonal) {
            return
        }

        viewModelScope.launch {
            getShareOnPersonalPageOptionUseCase.setShareOnPersonal(shareOnPersonal)
        }
        // The visible state changes right away, without waiting for the persisting coroutine
        // above.
        mutableShareOptionState.value = shareOptionState.withShareOnPersonal(shareOnPersonal)
    }

    /**
     * Clears the preference so that later screens return early in init instead of observing the
     * status.
     */
    fun setLiveScoreTipDisplayed() {
        viewModelScope.launch {
            preferenceDataStore.putBoolean(KEY_NEED_SHOW_LIVE_SCORE_NOTIFICATION_TIPS, false)
        }
    }

    /**
     * Stores the selections synchronously on the caller's thread.
     */
    fun setSelections(selections: List<DorroTia2>) {
        selectionsCache.put(selections)
    }

    sealed interface UiEvent {
        object Rebet : UiEvent
        /**
         * showTips is the value of liveScoreTipsNeeded at the moment of emit.
         */
        data class LeaveWithTips(val showTips: Boolean) : UiEvent
        data class ShareInOtherApps(
            val shareDescription: PaybillStepResource,
            val imageUri: Uri,
        ) : UiEvent

        object ViewPersonalPage : UiEvent
        data class CopyShareCode(val shareCode: String) : UiEvent
    }
}
