package util

import android.os.Handler
import android.os.Looper

/** The main thread: whether the caller is on it, and running work on it. */
object ThreadUtils {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

    @JvmStatic
    fun postOnMainThread(block: () -> Unit) {
        mainHandler.post(block)
    }
}
