package com.dorrimex.android.common.data

enum class CustomExceptionType {
    /** A failure to show the user. */
    ERROR,

    /** A request chain that stops on purpose; nothing to show. */
    ABORT,
}

class CustomException(val type: CustomExceptionType, message: String?) : Exception(message)
