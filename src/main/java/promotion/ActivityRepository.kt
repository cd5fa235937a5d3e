/*
 * Returns an unexecuted Retrofit Call rather than a result, so the caller decides whether to
 * execute or enqueue it and is the one who can cancel it.
 */
package promotion

import api.ApiProvider
import com.elnetia.android.data.BaseResponse
import com.elnetia.android.data.PromotionActivityInfo
import retrofit2.Call
import retrofit2.http.GET

/** The promotion campaigns of the back end. */
class ActivityRepository(private val api: Api = ApiProvider.create(Api::class.java)) {

    interface Api {
        @GET("promotion/v1/activities")
        fun getCampaigns(): Call<BaseResponse<PromotionActivityInfo>>
    }

    fun getCampaigns(): Call<BaseResponse<PromotionActivityInfo>> = api.getCampaigns()
}
