package utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * A count-down that its observed lifecycle drives: it runs while the owner is resumed, holds what is left while it
 * is paused, and stops for good when it is destroyed or [cancel]led.
 */
abstract class CountDownTimer(millisInFuture: Long, private val interval: Long) : DefaultLifecycleObserver {

    private var left = millisInFuture
    private var timer: android.os.CountDownTimer? = null
    private var cancelled = false

    abstract fun onTick(millisUntilFinished: Long)

    abstract fun onFinish()

    override fun onResume(owner: LifecycleOwner) {
        if (cancelled || timer != null) return
        timer = object : android.os.CountDownTimer(left.coerceAtLeast(0), interval) {
            override fun onTick(millisUntilFinished: Long) {
                left = millisUntilFinished
                this@CountDownTimer.onTick(millisUntilFinished)
            }

            override fun onFinish() {
                left = 0
                cancelled = true
                this@CountDownTimer.onFinish()
            }
        }.start()
    }

    override fun onPause(owner: LifecycleOwner) {
        timer?.cancel()
        timer = null
    }

    override fun onDestroy(owner: LifecycleOwner) = cancel()

    fun cancel() {
        cancelled = true
        timer?.cancel()
        timer = null
    }
}
