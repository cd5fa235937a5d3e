/*
 * Retrofit endpoints for the notification settings: one read and two writes, each suspending and
 * answering with the whole settings object wrapped in BaseResponse.
 */
package com.elnetia.android.settings.data

import com.elnetia.android.data.BaseResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** The user's notification settings on the back end: live-event alerts and live-score subscription. */
interface NotificationSettingsApi {

    @GET("notification/v1/settings")
    suspend fun getSettings(): BaseResponse<NotificationSettings>

    /**
     * The caller chooses the map's keys; this interface fixes only that each value is a boolean.
     */
    @POST("notification/v1/settings/live-event")
    suspend fun setLiveEvent(@Body body: Map<String, Boolean>): BaseResponse<NotificationSettings>

    @POST("notification/v1/settings/live-score")
    suspend fun setLiveScore(@Body body: Map<String, Boolean>): BaseResponse<NotificationSettings>

    data class NotificationSettings(val liveEvent: Boolean, val liveScore: Boolean)
}
