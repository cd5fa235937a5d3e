package v7

import com.elnetia.android.data.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/** A request the back end refused: its business code and message. */
class ApiException(val code: Int, val errorMessage: String) : RuntimeException(errorMessage)

/** The answer's data, or the refusal as an [ApiException]. */
fun <T> BaseResponse<T>.unwrap(): T =
    data.takeIf { isSuccessful && it != null } ?: throw ApiException(bizCode, message.orEmpty())

/** Each value as a success, and a failure of the flow as its error. */
fun <T> Flow<T>.toResource(): Flow<Resource2<T>> =
    map<T, Resource2<T>> { Resource2.Success(it) }.catch { emit(Resource2.Error(it)) }
