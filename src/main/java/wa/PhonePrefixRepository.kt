package wa

import com.elnetia.android.config.data.PhonePrefixData
import v7.ApiResponse

/** The number prefixes of each mobile-money channel. */
interface PhonePrefixRepository {
    suspend fun getPhonePrefixDataList(): ApiResponse<List<PhonePrefixData>>
}
