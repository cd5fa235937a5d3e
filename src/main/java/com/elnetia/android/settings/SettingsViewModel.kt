/*
 * Backs a settings screen with two notification switches. The live-event switch inverts
 * NotificationHelper's current state, hands it to the repository in a coroutine and signals
 * observers through notificationStatus. The live-score switch mirrors the use case's status as a
 * state flow. A click emits the wanted subscription on switchEvents, and subscribe or unsubscribe
 * run as jobs where a newer request cancels the older one.
 */
package com.elnetia.android.settings

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import liveevent.LiveEventNotificationRepo
import livescore.LiveScoreNotificationUseCase
import notification.NotificationStatus

class SettingsViewModel(
    private val liveEventNotificationRepo: LiveEventNotificationRepo,
    private val subscribeLiveScoreNotificationUseCase: LiveScoreNotificationUseCase
) : ViewModel() {

    /**
     * liveEvent switch handling logic start
     */
    private val notificationStatus: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    /**
     * Holds the latest toggle, so a repeated click cancels the earlier repository call before
     * starting a new one.
     */
    private var liveEventJob: Job? = null
    fun isNotificationEnabled(context: Context): Boolean {
        return NotificationHelper.isEnabled(context)
    }

    fun getNotificationStatus(): MutableLiveData<Boolean> {
        return notificationStatus
    }

    fun toggleLiveEventNotification(context: Context) {
        // The target is the opposite of the current state, e.g. enabled now gives false.
        val enabled = !NotificationHelper.isEnabled(context)
        if (liveEventJob != null) liveEventJob?.cancel()

        liveEventJob = viewModelScope.launch {
            liveEventNotificationRepo.toggle(context, enabled)
        }
        // Posted right after launching, so observers hear of the toggle before the repository call
        // has necessarily finished.
        notificationStatus.postValue(true)
    }
    /**
     * liveEvent switch handling logic end
     */


    /**
     * liveScore switch handling logic start
     */
    private var refreshJob: Job? = null
    private var liveScoreJob: Job? = null
    private val switchEvents = MutableSharedFlow<Boolean>()
    // switchState 只负责向 UI 转发 switchEvents 的值
    private val switchState: SharedFlow<Boolean> = switchEvents.asSharedFlow()
    fun getSwitchState(): SharedFlow<Boolean> = switchState
    /**
     * Collected eagerly in viewModelScope, so value is always readable; until the use case emits,
     * it reports not allowed and not subscribed.
     */
    private val liveScoreSettings =
        subscribeLiveScoreNotificationUseCase.status()
        .stateIn(viewModelScope, SharingStarted.Eagerly, NotificationStatus(
            isAllowed = false,
            isSubscribed = false
        ))
    fun getLiveScoreSettings() = liveScoreSettings

    fun onLiveScoreNotificationPermissionGranted() {
        viewModelScope.launch {
            subscribeLiveScoreNotificationUseCase.onPermissionGranted()
        }
        // The subscribe job is launched beside the permission coroutine, so the two run in no
        // fixed order.
        subscribeLiveScoreNotification()
    }
    fun onLiveScoreNotificationSwitchClicked() {
        viewModelScope.launch {
            // Requests the opposite of the current subscription, e.g. subscribed gives false; with
            // no replay, the value is lost if nothing is collecting.
            switchEvents.emit(!liveScoreSettings.value.isSubscribed)
        }
    }
    fun refreshLiveScoreNotificationStatusIfNeed() {
        // A refresh already running is not started twice; the job clears itself only after
        // refresh() returns.
        if (refreshJob != null) return

        refreshJob = viewModelScope.launch {
            subscribeLiveScoreNotificationUseCase.refresh()
            refreshJob = null
        }
    }
    private fun subscribeLiveScoreNotification() {
        if (liveScoreJob != null) liveScoreJob?.cancel()
        liveScoreJob = viewModelScope.launch {
            subscribeLiveScoreNotificationUseCase.subscribe()
        }
    }
    fun unsubscribeLiveScoreNotification() {
        if (liveScoreJob != null) liveScoreJob?.cancel()
        liveScoreJob = viewModelScope.launch {
            subscribeLiveScoreNotificationUseCase.unsubscribe()
        }
    }
    /**
     * liveScore switch handling logic end
     */


    init {
        refreshLiveScoreNotificationStatusIfNeed()
    }

}
