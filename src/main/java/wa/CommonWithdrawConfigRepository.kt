package wa

import com.elnetia.android.data.KEWithdrawBOConfig
import v7.ApiResponse

/** The back office's withdrawal fee config: draw ranges, flat fee and free withdrawals. */
interface CommonWithdrawConfigRepository {
    suspend fun getWithdrawConfig(): ApiResponse<KEWithdrawBOConfig>?
}
