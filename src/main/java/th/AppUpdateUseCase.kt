/*
 * The flow emits Loading, then one result: Success with the version data, or Error. Since it is a
 * cold flow, each collector runs the request again.
 */
package th

import com.elnetia.android.data.BaseResponse
import com.elnetia.android.data.VersionData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.http.GET
import retrofit2.http.Query
import v7.Resource2

/** Asks the back office which app version it offers. */
class AppUpdateUseCase(private val api: VersionApi) {

    interface VersionApi {
        @GET("app/v1/version")
        suspend fun getVersion(@Query("platform") platform: String = "android"): BaseResponse<VersionData>
    }

    fun fetchVersionData(): Flow<Resource2<VersionData>> = flow {
        emit(Resource2.Loading)
        val result = try {
            val response = api.getVersion()
            val data = response.data
            // A response that reports success but has no data still counts as an Error, and a
            // fixed message is used when the response has none.
            if (response.isSuccessful && data != null) Resource2.Success(data)
            else Resource2.Error(IllegalStateException(response.message ?: "no version data"))
        } catch (e: Exception) {
            Resource2.Error(e)
        }
        emit(result)
    }
}
