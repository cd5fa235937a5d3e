/*
 * Declares the Retrofit endpoints for crypto wallets, deposits, currency lists, fees, exchange
 * rates and trade details. Each is a suspend call that returns the service's BaseResponse
 * envelope. Paths are relative to the base URL of the Retrofit instance that creates the
 * interface. As with Retrofit suspend calls in general, a network failure or non-2xx status
 * surfaces as a thrown exception rather than a response.
 */
package gd

import com.elnetia.android.account.international.data.model.Currency
import com.elnetia.android.data.BaseResponse
import com.elnetia.android.globalpay.data.AddWalletData
import com.elnetia.android.globalpay.data.CheckNewDepositData
import com.elnetia.android.globalpay.data.CryptoFeeListData
import com.elnetia.android.globalpay.data.CryptoReconfirmStatus
import com.elnetia.android.globalpay.data.DepositWalletData
import com.elnetia.android.globalpay.data.ExchangeRateData
import com.elnetia.android.globalpay.data.RefreshCurrencyData
import com.elnetia.android.globalpay.data.TransactionDetailData
import com.elnetia.android.globalpay.data.WalletAddressListData
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The crypto wallet calls of the pocket service. */
interface WalletApiService {
    @GET("pocket/v1/crypto/wallets")
    suspend fun getWalletAddressList(): BaseResponse<WalletAddressListData>

    /**
     * payChId goes in the query string. The call can be repeated to poll for newly arrived
     * deposits.
     */
    @GET("pocket/v1/crypto/deposits/new")
    suspend fun checkNewDeposit(@Query("payChId") payChId: String): BaseResponse<CheckNewDepositData>

    @POST("pocket/v1/crypto/currency/refresh")
    suspend fun refreshCurrency(): BaseResponse<RefreshCurrencyData>

    /**
     * The body is a String the caller has already built, and the answer's data stays an untyped
     * JsonObject.
     */
    @POST("pocket/v1/crypto/wallets/update")
    suspend fun updateWallet(@Body request: String): BaseResponse<JsonObject>

    /**
     * Takes the same pre-built String body as updateWallet but returns typed AddWalletData.
     */
    @POST("pocket/v1/crypto/wallets/add")
    suspend fun addWalletAddress(@Body request: String): BaseResponse<AddWalletData>

    @GET("pocket/v1/crypto/currency/reconfirm")
    suspend fun reconfirmStatus(@Query("currency") currency: String): BaseResponse<CryptoReconfirmStatus>

    /**
     * This POST carries its argument in the query string, not the body; deleteWalletAddress does
     * the same with walletId.
     */
    @POST("pocket/v1/crypto/wallets/switch")
    suspend fun switchWalletType(@Query("currency") currency: String): BaseResponse<JsonObject>

    @POST("pocket/v1/crypto/wallets/delete")
    suspend fun deleteWalletAddress(@Query("walletId") walletId: String): BaseResponse<JsonObject>

    /**
     * countryCode is sent as the query parameter "country".
     */
    @GET("pocket/v1/currencies")
    suspend fun currencyList(@Query("country") countryCode: String): BaseResponse<List<Currency>>

    /**
     * When walletId is null, Retrofit leaves the query parameter out.
     */
    @GET("pocket/v1/crypto/fees")
    suspend fun cryptoFees(@Query("walletId") walletId: String?): BaseResponse<CryptoFeeListData>

    @GET("pocket/v1/crypto/deposit/wallets")
    suspend fun depositWallet(): BaseResponse<DepositWalletData>

    @GET("pocket/v1/exchangeRate")
    suspend fun exchangeRate(@Query("from") from: String, @Query("to") to: String): BaseResponse<ExchangeRateData>

    /**
     * tradeId is placed into the path, where Retrofit encodes it.
     */
    @GET("pocket/v1/trades/{tradeId}")
    suspend fun getTransaction(@Path("tradeId") tradeId: String): BaseResponse<TransactionDetailData>
}
