package v7

/** A second request result type: loading, its data, or the throwable it failed with. */
sealed class Resource2<out T> {
    object Loading : Resource2<Nothing>()

    data class Success<out T>(val data: T) : Resource2<T>() {
        fun data(): T = data
    }

    data class Error(val throwable: Throwable) : Resource2<Nothing>() {
        fun message(): String? = throwable.message
    }
}
