package we

import com.elnetia.android.data.AssetData
import com.elnetia.android.data.BaseResponse
import com.elnetia.android.data.ChannelAsset
import retrofit2.http.GET
import retrofit2.http.Query

/** The pocket service's channels (type 1 deposit, 2 withdrawal) and the user's payment assets. */
interface PayChannelApiService {
    @GET("pocket/v1/channels")
    suspend fun getChannels(@Query("type") type: Int): BaseResponse<ChannelAsset>

    @GET("pocket/v1/assets/payment")
    suspend fun fetchAssetData(@Query("assetType") assetType: Int, @Query("status") status: Int): BaseResponse<AssetData>
}
