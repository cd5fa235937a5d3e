package wa

import com.elnetia.android.service.AssetsInfo
import v7.ApiResponse

/** The signed-in user's wallet balance and KYC audit status. */
interface AssetsInfoRepository {
    suspend fun getAssetsInfo(): ApiResponse<AssetsInfo>
}
