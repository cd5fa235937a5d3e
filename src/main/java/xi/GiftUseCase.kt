package xi

import api.ApiProvider
import com.elnetia.android.data.AdsData
import com.elnetia.android.data.BaseResponse
import com.elnetia.plugin.common.gift.GiftsPage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import retrofit2.http.GET
import retrofit2.http.Query
import v7.Resource2
import v7.ServiceException
import we.AdsApiService

interface GiftApi {
    @GET("promotion/v1/gifts")
    suspend fun getGifts(
        @Query("pageNo") page: Int,
        @Query("type") type: String,
        @Query("pageSize") size: Int,
    ): BaseResponse<GiftsPage>
}

/** The user's gifts, a page at a time, and the ads of the gift pages' spots. */
class GiftUseCase(
    private val api: GiftApi = ApiProvider.create(GiftApi::class.java),
    private val adsApi: AdsApiService = ApiProvider.create(AdsApiService::class.java),
) {

    /** One page of the gifts of a type; a refusal of the back end ends the flow with a [ServiceException]. */
    fun getGifts(page: Int, type: String, size: Int): Flow<GiftsPage> = flow {
        val response = api.getGifts(page, type, size)
        emit(response.data ?: throw ServiceException(response.bizCode, response.message))
    }

    /** Loading, then the ads of the spots that [body] names, or the error. */
    fun getAdsData(body: String): Flow<Resource2<AdsData>> = flow {
        emit(Resource2.Loading)
        val response = adsApi.getAds(body)
        val data = response.data
        emit(
            if (response.isSuccessful && data != null) Resource2.Success(data)
            else Resource2.Error(ServiceException(response.bizCode, response.message))
        )
    }.catch { emit(Resource2.Error(it)) }
}
