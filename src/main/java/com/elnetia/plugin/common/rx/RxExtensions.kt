// Kept under com/elnetia/plugin/common/rx while part news's com/dorrimex folder is out of this branch's build;
// its package is the one its callers import, and it moves to com/dorrimex/android/common/extensions with that folder.
package com.dorrimex.android.common.extensions

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/** Runs the request on the IO scheduler and delivers its result on [observeOn]. */
fun <T> Single<T>.applyScheduler(observeOn: Scheduler): Single<T> =
    subscribeOn(Schedulers.io()).observeOn(observeOn)

fun <T> Single<T>.applySchedulers(observeOn: Scheduler): Single<T> = applyScheduler(observeOn)

fun <T> Single<T>.applyIoSchedulers(observeOn: Scheduler): Single<T> = applyScheduler(observeOn)
