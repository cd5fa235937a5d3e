package su

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/** The scheduler the screens observe their requests' results on: the main thread. */
object UiSchedulers {
    fun mainThread(): Scheduler = AndroidSchedulers.mainThread()
}
