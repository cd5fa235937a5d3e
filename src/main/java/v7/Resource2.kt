package v7

/** The state of one request: running, its answer, or its failure. */
sealed class Resource2<out T> {

    object Loading : Resource2<Nothing>()

    data class Success<out T>(val data: T) : Resource2<T>()

    data class Error(val throwable: Throwable) : Resource2<Nothing>()
}
