package we

import com.elnetia.android.data.BaseResponse
import com.google.gson.JsonObject
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

/** The signed-in account's calls of the back end (sent through api.ApiProvider, which adds the token). */
interface PatronApiService {
    /** Sets the account's withdrawal PIN, behind its captcha (the captcha's uuid and token). */
    @FormUrlEncoded
    @POST("patron/account/pin/reset")
    fun resetPin(
        @Field("pin") pin: String,
        @Header("captchaUuid") uuid: String?,
        @Header("captchaToken") token: String?,
    ): Single<BaseResponse<JsonObject>>
}
