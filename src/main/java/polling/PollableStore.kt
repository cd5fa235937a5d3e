package polling

import android.os.Handler
import android.os.Looper
import ky.Logger

/**
 * Hands each submitted request to [handler] while started; requests submitted while stopped wait for [start]. A
 * request whose id ([idGetter]) is not zero is a periodic one: it is handled again every id milliseconds until the
 * store stops or another request of the same id replaces it.
 */
class PollableStore<T : Any>(private val idGetter: (T) -> Long, private val handler: (T) -> Unit) {
    var tag: String = "PollableStore"

    private val main = Handler(Looper.getMainLooper())
    private val pending = mutableListOf<T>()
    private val periodic = mutableMapOf<Long, Runnable>()
    private var started = false

    fun submit(request: T) {
        if (!started) {
            pending += request
            return
        }
        val id = idGetter(request)
        if (id != 0L) {
            periodic.remove(id)?.let(main::removeCallbacks)
            val tick = object : Runnable {
                override fun run() {
                    handler(request)
                    main.postDelayed(this, id)
                }
            }
            periodic[id] = tick
            tick.run()
        } else {
            handler(request)
        }
    }

    fun start() {
        if (started) return
        started = true
        Logger.tag(tag).log("start, pending: ${pending.size}")
        val waiting = pending.toList()
        pending.clear()
        waiting.forEach(::submit)
    }

    fun stop() {
        started = false
        periodic.values.forEach(main::removeCallbacks)
        periodic.clear()
    }
}
