/*
 * Two result wrappers are in use. Withdraw info and fetchAssets report Resource2, with the same
 * Loading-then-outcome steps written out inline; the other calls go through request and report
 * Resource. Every Success wraps the whole BaseResponse, so a refusal by the server still arrives
 * as Success and the caller must read the response itself.
 */
package usecase

import api.ApiProvider
import com.elnetia.android.data.AssetData
import com.elnetia.android.data.BankTradeData
import com.elnetia.android.data.BankTradeResponse
import com.elnetia.android.data.BaseResponse
import com.elnetia.android.data.WithDrawInfo
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import model.DepositRequest
import payment.PaymentApiService
import v7.Resource
import v7.Resource2
import xa.ShortcutItem

/**
 * The deposit and withdrawal calls of the pay pages: each reports Loading, then the server's answer (or the
 * error) to its callback on the caller's scope.
 */
class PaymentUseCase(
    private val api: PaymentApiService = ApiProvider.create(PaymentApiService::class.java),
) {
    /**
     * Each method returns the launched Job, so a caller can cancel it; callbacks run on the
     * scope's dispatcher.
     */
    fun getWithdrawInfo(scope: CoroutineScope, callback: (Resource2<BaseResponse<WithDrawInfo>>) -> Unit) =
        scope.launch {
            callback(Resource2.Loading)
            callback(
                try {
                    Resource2.Success(api.getWithdrawInfo())
                } catch (e: Exception) {
                    Resource2.Error(e)
                }
            )
        }

    /**
     * The request object goes to the server as a JSON string built by Gson, as the deposit request
     * does.
     */
    fun sendWithdraw(scope: CoroutineScope, request: ShortcutItem, callback: (Resource<BaseResponse<BankTradeResponse>>) -> Unit) =
        request(scope, callback) { api.withdraw(Gson().toJson(request)) }

    fun getBankAssets(scope: CoroutineScope, assetType: Int, status: Int, callback: (Resource<BaseResponse<AssetData>>) -> Unit) =
        request(scope, callback) { api.getBankAssets(assetType, status) }

    /** The user's payment assets as a Resource2 (the withdrawal method page's form). */
    fun fetchAssets(scope: CoroutineScope, payType: Int, type: Int, callback: (Resource2<BaseResponse<AssetData>>) -> Unit) =
        scope.launch {
            callback(Resource2.Loading)
            callback(
                try {
                    // This is the same call as getBankAssets; only the result wrapper differs.
                    Resource2.Success(api.getBankAssets(payType, type))
                } catch (e: Exception) {
                    Resource2.Error(e)
                }
            )
        }

    fun tradeDeposit(scope: CoroutineScope, request: DepositRequest, callback: (Resource<BaseResponse<BankTradeData>>) -> Unit) =
        request(scope, callback) { api.deposit(Gson().toJson(request)) }

    fun queryTradeStatus(scope: CoroutineScope, tradeId: String, callback: (Resource<BaseResponse<BankTradeResponse>>) -> Unit) =
        request(scope, callback) { api.getTradeStatus(tradeId) }

    /**
     * Loading always comes first, then exactly one Success or Error. Any Exception from call
     * becomes Error(e) rather than reaching the scope.
     */
    private fun <T> request(scope: CoroutineScope, callback: (Resource<T>) -> Unit, call: suspend () -> T) =
        scope.launch {
            callback(Resource.Loading)
            callback(
                try {
                    Resource.Success(call())
                } catch (e: Exception) {
                    Resource.Error(e)
                }
            )
        }
}
