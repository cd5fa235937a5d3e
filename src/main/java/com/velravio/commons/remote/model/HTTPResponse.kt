package com.velravio.commons.remote.model

/**
 * The envelope every games endpoint answers with: [bizCode] 10000 means success, anything else is
 * a business error described by [message]; [data] holds the payload and [total] the size of a
 * paged list; [error] and [partialError] tell of a reply that is only partly served.
 */
data class HTTPResponse<T>(
    val bizCode: Int?,
    val message: String?,
    val total: Int? = null,
    var data: T? = null,
    val isSocketError: Boolean? = null,
    val errorCode: String? = null,
    val timestamp: Long? = null,
    val error: Boolean? = null,
    val partialError: String? = null,
)
