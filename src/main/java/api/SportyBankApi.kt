/*
 * Declares Retrofit endpoints that the companion's create turns into an implementation through
 * ApiProvider; each method returns an unexecuted Call with its body wrapped in BaseResponse, so
 * nothing is sent until the caller executes or enqueues it.
 */
package api

import com.elnetia.android.data.BaseResponse
import com.elnetia.android.sportybank.data.BankAccountListData
import com.elnetia.android.sportybank.data.RequestBankAccountData
import com.elnetia.android.sportybank.data.SportyBankBvnData
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The bank-account calls of the pocket service: BVN check, the bank pages' config, linking and listing accounts. */
interface SportyBankApi {
    @GET("pocket/v1/sportybank/bvn")
    fun getBvnData(
        @Query("bvn") bvn: String,
        @Query("payerId") payerId: String,
        @Query("customerId") customerId: String,
    ): Call<BaseResponse<SportyBankBvnData>>

    /**
     * The config arrives as an untyped JsonObject, so the caller reads the fields for its keyword
     * itself.
     */
    @GET("pocket/v1/sportybank/config")
    fun requestJson(@Query("keyword") keyword: String): Call<BaseResponse<JsonObject>>

    /**
     * Retrofit needs FormUrlEncoded for the Field parameters, which send the account number and
     * bank code in the form body.
     */
    @FormUrlEncoded
    @POST("pocket/v1/sportybank/accounts/request")
    fun requestBankAccount(
        @Field("accountNumber") accountNumber: String,
        @Field("bankCode") bankCode: String,
    ): Call<BaseResponse<RequestBankAccountData>>

    @GET("pocket/v1/sportybank/accounts")
    fun getBankAccountList(@Query("mobile") mobile: String): Call<BaseResponse<BankAccountListData>>

    companion object {
        fun create(): SportyBankApi = ApiProvider.create(SportyBankApi::class.java)
    }
}
