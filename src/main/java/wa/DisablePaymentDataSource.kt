package wa

import com.elnetia.android.basepay.data.DisablePaymentData
import v7.ApiResponse

/** The channels the back office has switched off, with the notice to show for each. */
interface DisablePaymentDataSource {
    suspend fun getDisablePaymentDataList(): ApiResponse<List<DisablePaymentData>>?
}
