package api

import com.elnetia.android.data.CMSRequest
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** The back office's CMS: the values of content keys (image URLs of the app's assets, ...). */
interface CmsService {

    @POST("cms/v1/contents")
    fun getCmsContents(@Body keys: List<CMSRequest>): Single<Response<List<CmsData>>>

    data class CmsData(val key: String, val value: String?)
}
