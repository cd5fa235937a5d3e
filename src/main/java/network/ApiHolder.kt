/*
 * Declares the name-confirmation endpoints as one Retrofit interface and builds its implementation
 * once, on first use. Java callers reach that implementation through ApiHolder.Api.getService().
 * Every method returns an unexecuted Call, so nothing is sent until the caller runs execute or
 * enqueue on it. Each answer's payload comes back wrapped in BaseResponse.
 */
package network

import api.ApiProvider
import com.elnetia.android.data.BaseResponse
import com.elnetia.android.data.NameConfirmationStatus
import com.google.gson.JsonObject
import confirmation.AccountResult
import namecheck.NameCheckResult
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The name-confirmation calls of the back end, from the app's one Retrofit client ([ApiProvider]). */
object ApiHolder {

    /** The calls of the signed-in account's name confirmation against its verified identity (BVN or NIN). */
    interface NameConfirmationApi {
        /**
         * Retrofit leaves a null token out of the query entirely. The data comes back as a raw
         * JsonObject for the caller to read.
         */
        @GET("patron/account/name/profile")
        fun getProfile(@Query("token") token: String?): Call<BaseResponse<JsonObject>>

        @GET("patron/account/name/detail")
        fun getDetail(@Query("token") token: String?): Call<BaseResponse<JsonObject>>

        @GET("patron/account/name/check")
        fun getNameCheck(@Query("token") token: String?): Call<BaseResponse<NameCheckResult>>

        @GET("patron/account/name/response")
        fun getResponse(@Query("token") token: String?): Call<BaseResponse<JsonObject>>

        @GET("patron/account/name/status")
        fun getNameStatus(): Call<BaseResponse<NameConfirmationStatus>>

        @POST("patron/account/name/confirm")
        fun submitAccount(@Body data: AccountResult?): Call<BaseResponse<AccountResult>>

        @GET("patron/account/name/account")
        fun getAccount(): Call<BaseResponse<AccountResult>>

        @GET("patron/account/name/userInfo")
        fun getUserInfo(@Query("userId") userId: String?): Call<BaseResponse<JsonObject>>

        /**
         * The request key is the annotation's "nin", not the Kotlin parameter name.
         */
        @GET("patron/account/name/details")
        fun getDetails(@Query("nin") nigNumber: String?): Call<BaseResponse<JsonObject>>
    }

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still build only one
     * service.
     */
    private val service by lazy { ApiProvider.create(NameConfirmationApi::class.java) }

    object Api {
        @JvmStatic
        fun getService(): NameConfirmationApi = service
    }
}
