package qv

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** The scheduler that requests run on off the main thread. */
object SchedulerProvider {
    @JvmStatic
    fun worker(): Scheduler = Schedulers.io()
}
