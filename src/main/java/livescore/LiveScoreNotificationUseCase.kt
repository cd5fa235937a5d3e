/*
 * Holds the live-score notification status as a state flow that starts as not allowed and not
 * subscribed. Each back-end call (refresh, subscribe, unsubscribe) goes through update, which
 * pairs the system's notification switch with the subscription the answer reports. A granted
 * permission only flips the allowed flag and makes no call.
 */
package livescore

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.elnetia.android.data.BaseResponse
import com.elnetia.android.settings.data.NotificationSettingsApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ky.Logger
import notification.NotificationStatus

/** The live-score notification status: the system permission and the user's subscription on the back end. */
class LiveScoreNotificationUseCase(context: Context, private val api: NotificationSettingsApi) {

    private val appContext = context.applicationContext
    private val status = MutableStateFlow(NotificationStatus(isAllowed = false, isSubscribed = false))

    fun status(): StateFlow<NotificationStatus> = status

    suspend fun refresh() = update { api.getSettings() }

    suspend fun onPermissionGranted() {
        status.value = status.value.copy(isAllowed = true)
    }

    suspend fun subscribe() = update { api.setLiveScore(mapOf("subscribed" to true)) }

    suspend fun unsubscribe() = update { api.setLiveScore(mapOf("subscribed" to false)) }

    private suspend fun update(call: suspend () -> BaseResponse<NotificationSettingsApi.NotificationSettings>) {
        // Read before the call, so even a failed call still refreshes the allowed flag.
        val allowed = NotificationManagerCompat.from(appContext).areNotificationsEnabled()
        try {
            val settings = call().takeIf { it.hasData() }?.data
            // An answer with no data, or with no liveScore, keeps the previous subscription: a
            // status subscribed before stays subscribed.
            status.value = NotificationStatus(allowed, settings?.liveScore ?: status.value.isSubscribed)
        } catch (e: Exception) {
            Logger.tag("FT_SETTINGS").error(e)
            status.value = status.value.copy(isAllowed = allowed)
        }
    }
}
