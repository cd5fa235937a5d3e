package com.velravio.commons.remote.model

/** The outcome of one chat call made through BaseRepository.safeApiCallChat. */
sealed class ResultChatWrapper<out T> {
    data class Success<out T>(val value: T) : ResultChatWrapper<T>()

    data class GenericError(val code: Int? = null, val error: ChatErrorResponse? = null) :
        ResultChatWrapper<Nothing>()

    object NetworkError : ResultChatWrapper<Nothing>()
}

enum class StatusChat {
    RUNNING,
    SUCCESS,
    FAILED,
}

data class LoadingStateChat<T>(
    val status: StatusChat,
    val data: T? = null,
    val error: ResultChatWrapper.GenericError? = null,
    val networkError: ResultChatWrapper<Any?>? = null,
)

/** The error body of the chat service. */
data class ChatErrorResponse(
    val bizCode: Int? = null,
    val message: String? = null,
)
