package v7

/** The answer of a check: its value, or the failure's message. */
sealed class Outcome<out T> {
    data class Success<out T>(val value: T) : Outcome<T>()
    data class Failure(val message: String?) : Outcome<Nothing>()
}
