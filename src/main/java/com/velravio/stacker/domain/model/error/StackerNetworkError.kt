package com.velravio.stacker.domain.model.error

/** The call that failed, one per NetworkRequestType. */
enum class StackerNetworkError {
    IS_AVAILABLE,
    WEB_SOCKET,
    USER_VALIDATION,
    START,
    RESUME,
    CLAIM,
    FINISH,
    CAMPAIGN,
    SEARCH,
}
