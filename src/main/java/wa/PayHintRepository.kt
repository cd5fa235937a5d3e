package wa

import com.elnetia.android.data.PayHintData
import v7.ApiResponse

/** The back office's hint lines and alerts of the payment methods. */
interface PayHintRepository {
    suspend fun getPayHint(): ApiResponse<PayHintData.PayHintEntity>
}
