package v7

/** The state of a load as the screens observe it: idle, loading, its data, or its error. */
sealed class Resource<out T> {

    object Idle : Resource<Nothing>()

    object Loading : Resource<Nothing>()

    data class Success<out T>(val data: T) : Resource<T>()

    data class Error(
        val throwable: Throwable? = null,
        val message: String? = throwable?.message,
    ) : Resource<Nothing>() {
        val error: Throwable?
            get() = throwable
    }
}
