/*
 * Runs SettingsViewModel against the notification settings API built by ApiProvider. The first
 * test signs in and collects the switch-state flow on Main. It walks the live score setting from
 * allowed to subscribed and back, then toggles the live event notification off and on. The second
 * test runs with nobody signed in: it toggles once, waits for the status, and checks that both
 * settings are unchanged.
 */
package com.elnetia.android.settings

import api.ApiProvider
import com.elnetia.android.royalty.awaitMain
import com.elnetia.android.royalty.signIn
import com.elnetia.android.settings.data.NotificationSettingsApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import liveevent.LiveEventNotificationRepo
import livescore.LiveScoreNotificationUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SettingsViewModelTest {

    private val app = RuntimeEnvironment.getApplication()
    private val api = ApiProvider.create(NotificationSettingsApi::class.java)

    /**
     * Each call builds a new view model over the shared api and application, so the two tests
     * share no view model.
     */
    private fun viewModel() = SettingsViewModel(LiveEventNotificationRepo(api), LiveScoreNotificationUseCase(app, api))

    @Test
    fun switchesTurnTheLiveNotificationsOnAndOffOnTheServer() {
        signIn()
        val viewModel = viewModel()
        val switches = ArrayList<Boolean>()
        CoroutineScope(Dispatchers.Main).launch { viewModel.getSwitchState().collect { switches += it } }
        // The live score settings load after construction; isAllowed turning true is the sign that
        // loading finished.
        awaitMain { viewModel.getLiveScoreSettings().value.isAllowed }
        assertFalse(viewModel.getLiveScoreSettings().value.isSubscribed)

        viewModel.onLiveScoreNotificationSwitchClicked()
        awaitMain { switches.isNotEmpty() }
        // The click emits exactly one true on the switch-state flow. Subscription is only awaited
        // after the permission callback below.
        assertEquals(listOf(true), switches)
        viewModel.onLiveScoreNotificationPermissionGranted()
        awaitMain { viewModel.getLiveScoreSettings().value.isSubscribed }
        viewModel.unsubscribeLiveScoreNotification()
        awaitMain { !viewModel.getLiveScoreSettings().value.isSubscribed }

        // Live event notifications start enabled, so the first toggle turns them off.
        assertTrue(viewModel.isNotificationEnabled(app))
        viewModel.toggleLiveEventNotification(app)
        awaitMain { !viewModel.isNotificationEnabled(app) }
        // getNotificationStatus holds true after a completed toggle, apart from the enabled value
        // itself.
        assertEquals(true, viewModel.getNotificationStatus().value)
        viewModel.toggleLiveEventNotification(app)
        awaitMain { viewModel.isNotificationEnabled(app) }
    }

    @Test
    fun aToggleTheServerRefusesLeavesTheSettingAsItWas() {
        // No signIn here, so the toggle is sent without a session.
        val viewModel = viewModel()
        assertTrue(viewModel.isNotificationEnabled(app))
        viewModel.toggleLiveEventNotification(app)
        // The status turns true even when the setting is left unchanged, so it marks the end of
        // the request, not its success.
        awaitMain { viewModel.getNotificationStatus().value == true }
        // The sleep and extra idle let any late reply land before the final checks, so a changed
        // value would be seen.
        Thread.sleep(300)
        awaitMain { true }
        assertTrue(viewModel.isNotificationEnabled(app))
        assertFalse(viewModel.getLiveScoreSettings().value.isSubscribed)
    }
}
