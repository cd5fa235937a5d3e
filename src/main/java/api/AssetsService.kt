package api

import com.elnetia.android.data.BaseResponse
import com.elnetia.android.service.AssetsInfo
import retrofit2.Call
import retrofit2.http.GET

/** The signed-in user's wallet, for callers that take callbacks. */
interface AssetsService {
    @GET("pocket/v1/assets")
    fun getAssets(): Call<BaseResponse<AssetsInfo>>
}
