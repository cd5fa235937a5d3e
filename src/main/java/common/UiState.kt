package common

/** What a screen shows of a value it loads: loading, the value, or the error that stopped it. */
sealed class UiState<out T> {
    object Loading : UiState<Nothing>()
    data class Success<out T>(val value: T) : UiState<T>()
    data class Error(val error: Throwable) : UiState<Nothing>()
}
