package v7

/** A repository's answer: the data, or the message and throwable of what failed. */
sealed class ApiResponse<out T> {
    data class DataResultSuccess<out T>(val data: T?) : ApiResponse<T>()

    data class DataResultError(val message: String, val throwable: Throwable? = null) : ApiResponse<Nothing>()

    fun getDataOrNull(): T? = (this as? DataResultSuccess<T>)?.data
}
