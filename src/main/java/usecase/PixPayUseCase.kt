/*
 * Unlike the deposit calls, each Pix request builds its own Resource inside the call. The key-type
 * and pending-list calls unwrap the response to its data, while the CPF and trade calls hand back
 * the whole response as Success for the caller to read.
 */
package usecase

import api.ApiProvider
import com.elnetia.android.data.BankTradeResponse
import com.elnetia.android.data.BaseResponse
import com.elnetia.android.globalpay.pixpay.data.PixCpfData
import com.elnetia.android.globalpay.pixpay.data.PixKeyTypeItem
import com.elnetia.android.globalpay.pixpay.data.PixPendingItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import payment.PaymentApiService
import v7.Resource

/**
 * The Pix calls: each reports Loading, then the answer (or the error) to its callback on the
 * caller's scope.
 */
class PixPayUseCase(
    private val api: PaymentApiService = ApiProvider.create(PaymentApiService::class.java),
) {
    fun queryKeyTypes(scope: CoroutineScope, callback: (Resource<List<PixKeyTypeItem>>) -> Unit) =
        request(scope, callback) { unwrap(api.getPixKeyTypes()) }

    fun queryCpf(scope: CoroutineScope, uid: String, callback: (Resource<BaseResponse<PixCpfData>>) -> Unit) =
        request(scope, callback) { Resource.Success(api.getPixCpf(uid)) }

    fun queryPendingItems(scope: CoroutineScope, page: Int, uid: String, callback: (Resource<List<PixPendingItem>>) -> Unit) =
        request(scope, callback) { unwrap(api.getPixPending(page, uid)) }

    fun queryBankTrade(
        scope: CoroutineScope,
        uid: String,
        tradeId: String,
        callback: (Resource<BaseResponse<BankTradeResponse>>) -> Unit,
    ) = request(scope, callback) { Resource.Success(api.getPixTrade(tradeId, uid)) }

    /**
     * A response for which hasData() is false becomes an Error with the server's message instead
     * of a Success.
     */
    private fun <T> unwrap(response: BaseResponse<T>): Resource<T> =
        if (response.hasData()) Resource.Success(response.data) else Resource.Error(message = response.message)

    /**
     * Loading goes first, then whatever call returns. An Exception thrown by the request becomes
     * Error(e) instead, so unwrap can report a refusal without throwing.
     */
    private fun <T> request(scope: CoroutineScope, callback: (Resource<T>) -> Unit, call: suspend () -> Resource<T>) =
        scope.launch {
            callback(Resource.Loading)
            callback(
                try {
                    call()
                } catch (e: Exception) {
                    Resource.Error(e)
                }
            )
        }
}
