package zh

import com.elnetia.android.data.BaseResponse
import com.elnetia.android.data.VerifiedInfoResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.http.GET
import retrofit2.http.Query

/** The identity details the user submitted, read with the token of their verification. */
class VerifiedInfoRepository(private val api: Api) {

    interface Api {
        @GET("patron/account/kyc/submissions")
        suspend fun submissions(@Query("token") token: String): BaseResponse<List<VerifiedInfoResponse>>
    }

    fun getUserSubmissions(token: String): Flow<BaseResponse<List<VerifiedInfoResponse>>> = flow {
        emit(api.submissions(token))
    }
}
