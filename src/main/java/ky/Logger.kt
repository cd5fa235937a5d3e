package ky

import android.util.Log

/** The app's log facade: `Logger.tag("X").error(e)`. */
class Logger private constructor(private val tag: String) {
    fun log(message: String) = Log.d(tag, message)

    fun debug(message: String) = Log.d(tag, message)

    fun info(message: String) = Log.i(tag, message)

    fun error(throwable: Throwable?) = Log.e(tag, throwable?.message, throwable)

    fun error(message: String, throwable: Throwable? = null) = Log.e(tag, message, throwable)

    companion object {
        @JvmStatic
        fun tag(tag: String) = Logger(tag)
    }
}
