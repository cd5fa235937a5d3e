package wa

import com.elnetia.android.basepay.domain.model.PaymentChannel
import com.elnetia.android.data.ChannelAsset
import v7.ApiResponse

/** The mobile-money channels of the user's country, and the channels the server offers. */
interface ChannelRepository {
    suspend fun getChannelsByChannelName(channelName: String): List<PaymentChannel>
    suspend fun getChannelsByPhone(phone: String): List<PaymentChannel>
    suspend fun getCurrentChannels(): List<PaymentChannel>
    suspend fun getSupportedDepositChannelList(): ApiResponse<ChannelAsset>
    suspend fun getSupportedWithdrawChannelList(): ApiResponse<ChannelAsset>
}
