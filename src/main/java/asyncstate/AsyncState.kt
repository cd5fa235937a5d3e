package asyncstate

/** The state of one asynchronous call: running, its answer, or its failure. */
sealed class AsyncState<out T> {
    class Loading<out T> : AsyncState<T>() {
        override fun equals(other: Any?) = other is Loading<*>
        override fun hashCode() = 1
    }

    data class Success<out T>(val data: T) : AsyncState<T>()

    data class Error<out T>(val throwable: Throwable) : AsyncState<T>()
}
