/*
 * Turns the API's AstroPay methods call into a flow; without an argument, the API comes from
 * ApiProvider for this interface.
 */
package payment

import api.ApiProvider
import com.elnetia.android.data.BaseResponse
import com.elnetia.android.globalpay.data.AstroPayPaymentMethods
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Payment methods offered by the pocket service. */
class PaymentRepository(
    private val api: PaymentApiService = ApiProvider.create(PaymentApiService::class.java),
) {
    /**
     * Cold flow: each collection calls the back end again.
     */
    fun getAstroPayPaymentMethods(): Flow<BaseResponse<AstroPayPaymentMethods>> =
        flow { emit(api.getAstroPayPaymentMethods()) }
}
