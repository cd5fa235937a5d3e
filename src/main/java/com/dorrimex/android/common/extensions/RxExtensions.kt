package com.dorrimex.android.common.extensions

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/** Runs the request on the IO scheduler and delivers its result on [observeOn]. */
fun <T> Single<T>.applyScheduler(observeOn: Scheduler): Single<T> =
    subscribeOn(Schedulers.io()).observeOn(observeOn)

fun <T> Single<T>.applySchedulers(observeOn: Scheduler): Single<T> = applyScheduler(observeOn)

fun <T> Single<T>.applyIoSchedulers(observeOn: Scheduler): Single<T> = applyScheduler(observeOn)

fun <T> Single<T>.applySingleSchedulers(observeOn: Scheduler): Single<T> = applyScheduler(observeOn)

fun <T> Observable<T>.applyObservableSchedulers(observeOn: Scheduler): Observable<T> =
    subscribeOn(Schedulers.io()).observeOn(observeOn)
