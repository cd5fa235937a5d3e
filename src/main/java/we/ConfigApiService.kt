package we

import com.elnetia.android.data.BaseResponse
import retrofit2.http.GET
import retrofit2.http.Query

/** The back-office configs: one value per requested param, in order ([ids] is the JSON list of params). */
interface ConfigApiService {
    @GET("config/v1/configs")
    suspend fun fetchConfigs(@Query("ids") ids: String): BaseResponse<Any>

    @GET("config/v2/configs")
    suspend fun fetchConfigsV2(@Query("ids") ids: String): BaseResponse<Any>
}
