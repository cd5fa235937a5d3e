package v7

/** The UI result of a request: loading, its data, or the error it ended with. */
sealed class Resource<out T> {
    object Loading : Resource<Nothing>()

    data class Success<out T>(val data: T) : Resource<T>()

    data class Error(
        val throwable: Throwable? = null,
        val message: String? = throwable?.message,
    ) : Resource<Nothing>()
}
