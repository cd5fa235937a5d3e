package com.velravio.common.business.repositories

/** A business error of the games back end: its [bizCode] and message. */
class SprThrowable(val bizCode: Int, message: String) : Throwable(message)
