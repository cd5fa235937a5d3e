package com.velravio.commons.remote.model

/** What a screen observes of one call: running, its data on success, or the error on failure. */
data class LoadingState<T>(
    val status: Status,
    val data: T? = null,
    val error: ResultWrapper.GenericError? = null,
    val networkError: ResultWrapper<Any?>? = null,
    val extras: Map<String, String>? = null,
)
