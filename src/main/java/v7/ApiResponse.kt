package v7

/** The result of one back-end call as the repositories answer it: its data, or the error's message. */
sealed class ApiResponse<out T> {

    data class DataResultSuccess<out T>(val data: T?) : ApiResponse<T>()

    data class DataResultError(
        val message: String?,
        val exception: Throwable? = null,
    ) : ApiResponse<Nothing>()
}
