package v7

import com.elnetia.android.data.BaseResponse

/** The data of an answer, or its refusal thrown as an [ApiException]. */
object ResponseUtils {
    @JvmStatic
    fun <T> extractData(response: BaseResponse<T>): T = response.unwrap()
}
