package base

import androidx.lifecycle.ViewModel
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * The app's view model base: it holds the Rx subscriptions of its requests and disposes them when the view model is
 * cleared; its requests deliver on the main thread.
 */
open class BaseViewModel : ViewModel() {

    protected val disposables = CompositeDisposable()

    fun compositeDisposable(): CompositeDisposable = disposables

    /** The same subscriptions, under the name the message view models use. */
    protected val compositeDisposable: CompositeDisposable
        get() = disposables

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun unsubscribeOnDestroy(disposable: Disposable) = addDisposable(disposable)

    /** Keeps this subscription until the view model is cleared (the instant-virtual view models' name for it). */
    protected fun Disposable.preserve(): Disposable = also { addDisposable(it) }

    /** The scheduler that the results of this view model's requests are observed on. */
    fun scheduler(): Scheduler = AndroidSchedulers.mainThread()

    fun subscribeScheduler(): Scheduler = scheduler()

    fun applySingleSchedulers(): Scheduler = scheduler()

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
