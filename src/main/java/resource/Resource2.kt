package resource

/** A request's state: on its way, answered with data, or failed. */
sealed class Resource2<out T> {
    data class Success<out T>(val data: T) : Resource2<T>()
    data class Error<out T>(val throwable: Throwable) : Resource2<T>()
    object Loading : Resource2<Nothing>()
}
