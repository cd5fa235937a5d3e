package qi

import api.ApiProvider
import com.elnetia.android.auth.AccountHelper
import com.elnetia.android.data.BaseResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ky.Logger
import retrofit2.http.GET

/** The count of the user's notifications not read yet. */
data class NewNotifications(val count: Int)

interface GalnoLioApi {
    @GET("message/v1/notifications/new")
    suspend fun getNewNotifications(): BaseResponse<NewNotifications>
}

/** The user's new notifications, as the notifications pager and the Me tab show them. */
class GalnoLioNotificationsUseCase(private val api: GalnoLioApi = ApiProvider.create(GalnoLioApi::class.java)) {

    private val newCount = MutableStateFlow(0)

    fun newNotificationsFlow(): StateFlow<Int> = newCount

    /** Asks the back end for the count; with [forceLogin] only a signed-in user is asked for (others have none). */
    suspend fun refreshNewNotifications(forceLogin: Boolean) {
        if (forceLogin && !AccountHelper.getInstance().isLogin) {
            newCount.value = 0
            return
        }
        runCatching { api.getNewNotifications() }
            .onSuccess { if (it.isSuccessful) newCount.value = it.data?.count ?: 0 }
            .onFailure { Logger.tag("FT_NOTIFICATIONS").error(it, "failed to load new notifications") }
    }
}
