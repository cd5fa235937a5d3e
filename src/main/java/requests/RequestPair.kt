package requests

import io.reactivex.Single
import retrofit2.Response

/** A request of a batch and what applies its answer; the answer is kept until the batch delivers it. */
class RequestPair<T>(source: Single<Response<T>>, private val apply: (Response<T>) -> Unit) {
    private var result: Response<T>? = null

    /** The request; its answer is kept for [deliver]. */
    val source: Single<Response<T>> = source.doOnSuccess { result = it }

    /** Applies the kept answer once. */
    fun deliver() {
        result?.let {
            result = null
            apply(it)
        }
    }
}
