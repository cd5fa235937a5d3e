package we

import com.elnetia.android.data.BaseResponse
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

/** The signed-in account's profile calls of the back end (sent through api.ApiProvider, which adds the token). */
interface AppServices {
    /** Changes the account's e-mail, behind its captcha (the captcha's uuid and token); answers the new e-mail. */
    @FormUrlEncoded
    @POST("patron/account/email/update")
    fun updateEmail(
        @Field("email") email: String?,
        @Header("captchaUuid") uuid: String?,
        @Header("captchaToken") token: String?,
    ): Single<BaseResponse<String>>

    /** Changes the account's nickname; answers the nickname saved. */
    @FormUrlEncoded
    @POST("patron/account/nickname")
    suspend fun updateNickname(@Field("nickname") nickname: String): BaseResponse<String>
}
