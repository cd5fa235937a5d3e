@file:JvmName("RxExtensions")

package com.dorrimex.android.common.extensions

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Call
import retrofit2.Response

/** Runs the request on the IO scheduler and delivers its result on [observeOn]. */
fun <T> Single<T>.applyScheduler(observeOn: Scheduler): Single<T> =
    subscribeOn(Schedulers.io()).observeOn(observeOn)

fun <T> Single<T>.applySchedulers(observeOn: Scheduler): Single<T> = applyScheduler(observeOn)

fun <T> Single<T>.applyIoSchedulers(observeOn: Scheduler): Single<T> = applyScheduler(observeOn)

fun <T> Single<T>.applySingleSchedulers(observeOn: Scheduler): Single<T> = applyScheduler(observeOn)

fun <T> Observable<T>.applyIoSchedulers(observeOn: Scheduler): Observable<T> = applyObservableSchedulers(observeOn)

fun <T> Observable<T>.applyObservableSchedulers(observeOn: Scheduler): Observable<T> =
    subscribeOn(Schedulers.io()).observeOn(observeOn)

/** The call as a Single: executed on the IO scheduler, its response delivered on the main thread. */
fun <T> wrap(call: Call<T>): Single<Response<T>> =
    Single.fromCallable { call.clone().execute() }.applyScheduler(AndroidSchedulers.mainThread())
