package ah

/** The outcome of a load: its data, or the failure (null: nothing to show). */
sealed class FetchResult<out T> {
    data class Success<out T>(val data: T) : FetchResult<T>()

    data class Failure(val error: Throwable?) : FetchResult<Nothing>()
}
