package payment

import com.elnetia.android.basepay.data.model.TaxInfo
import com.elnetia.android.basepay.domain.model.WhtConfig
import com.elnetia.android.data.AssetData
import com.elnetia.android.data.BankTradeData
import com.elnetia.android.data.BankTradeResponse
import com.elnetia.android.data.BaseResponse
import com.elnetia.android.globalpay.data.AstroPayPaymentMethods
import com.elnetia.android.globalpay.pixpay.data.PixCpfData
import com.elnetia.android.globalpay.pixpay.data.PixKeyTypeItem
import com.elnetia.android.globalpay.pixpay.data.PixPendingItem
import com.elnetia.android.data.WithDrawInfo
import com.elnetia.android.service.AssetsInfo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The payment calls of the pocket service: wallet, withdrawals, trades, AstroPay, Pix. */
interface PaymentApiService {
    @GET("pocket/v1/assets")
    suspend fun getAssetsInfo(): BaseResponse<AssetsInfo>

    /** A page of the user's transactions: [category] 0 all, 1 deposits, 2 withdrawals; [start]/[end] in epoch millis. */
    @GET("pocket/v1/trades")
    suspend fun getTransactions(
        @Query("category") category: Int,
        @Query("start") start: Long?,
        @Query("end") end: Long?,
        @Query("cursor") cursor: String?,
        @Query("pageSize") pageSize: Int,
    ): BaseResponse<com.elnetia.android.transaction.domain.model.TxPage>

    @GET("pocket/v1/withdraw/info")
    suspend fun getWithdrawInfo(): BaseResponse<WithDrawInfo>

    /** [request] is the JSON of a withdrawal (phone, amount in minor units, payChId, express, remark). */
    @POST("pocket/v1/withdraw")
    suspend fun withdraw(@Body request: String): BaseResponse<BankTradeResponse>

    /** [request] is the JSON of a deposit (mobile, amount in minor units, buss = channel id, payChCode). */
    @POST("pocket/v1/deposit")
    suspend fun deposit(@Body request: String): BaseResponse<BankTradeData>

    /** The international pay pages' channels for [currency] and [country], by type (a tab each); [type] 1 deposit, 2 withdrawal. */
    @GET("pocket/v1/channels/available")
    suspend fun getAvailableChannels(
        @Query("currency") currency: String?,
        @Query("country") country: String?,
        @Query("type") type: Int,
    ): BaseResponse<com.elnetia.android.globalpay.data.AvailableChannel>

    /** Whether the user has deposited before. */
    @GET("pocket/v1/deposit/history/status")
    suspend fun getDepositHistoryStatus(): BaseResponse<com.elnetia.android.globalpay.data.DepositHistoryStatusData>

    @GET("pocket/v1/assets/payment")
    suspend fun getBankAssets(@Query("assetType") assetType: Int, @Query("status") status: Int): BaseResponse<AssetData>

    @GET("pocket/v1/wht/config")
    suspend fun getWhtConfig(): BaseResponse<WhtConfig>

    /** The withholding tax of withdrawing [amount] (units). */
    @GET("pocket/v1/wht/tax")
    suspend fun getTaxInfo(@Query("amount") amount: Float): BaseResponse<TaxInfo>

    /** A deposit trade as it stands (a Boleto: 10 until paid, then 20). */
    @GET("pocket/v1/trades/{tradeId}")
    suspend fun getTradeDetail(@Path("tradeId") tradeId: String): BaseResponse<BankTradeData>

    @GET("pocket/v1/trades/{tradeId}/status")
    suspend fun getTradeStatus(@Path("tradeId") tradeId: String): BaseResponse<BankTradeResponse>

    @GET("pocket/v1/astropay/methods")
    suspend fun getAstroPayPaymentMethods(): BaseResponse<AstroPayPaymentMethods>

    @GET("pocket/v1/pix/keyTypes")
    suspend fun getPixKeyTypes(): BaseResponse<List<PixKeyTypeItem>>

    @GET("pocket/v1/pix/cpf")
    suspend fun getPixCpf(@Query("userId") userId: String): BaseResponse<PixCpfData>

    @GET("pocket/v1/pix/pending")
    suspend fun getPixPending(@Query("page") page: Int, @Query("userId") userId: String): BaseResponse<List<PixPendingItem>>

    @GET("pocket/v1/pix/trades/{tradeId}")
    suspend fun getPixTrade(@Path("tradeId") tradeId: String, @Query("userId") userId: String): BaseResponse<BankTradeResponse>
}
