package wa

import com.elnetia.android.data.Ads
import com.elnetia.android.data.AdsData
import v7.ApiResponse

/** The ad spots of the pay pages and of the bet slip's boost, with the boost ad cached. */
interface AdsRepository {
    suspend fun getAdsForBuyGiftWithdrawPage(): ApiResponse<AdsData>
    suspend fun getJalveDorBoostAd(): ApiResponse<AdsData>
    suspend fun saveJalveDorBoostAdToCache(jalveDorBoostAd: Ads)
    suspend fun loadJalveDorBoostAdFromCache(): Ads?
}
