package com.velravio.commons.remote.model

/** The outcome of one call made through BaseRepository.safeApiCall. */
sealed class ResultWrapper<out T> {
    data class Success<out T>(val value: T) : ResultWrapper<T>()

    /** [code] is the HTTP status (or a local negative code), [error] the parsed error body. */
    data class GenericError(val code: Int? = null, val error: HTTPResponse<*>? = null) :
        ResultWrapper<Nothing>()

    object NetworkError : ResultWrapper<Nothing>()
}
