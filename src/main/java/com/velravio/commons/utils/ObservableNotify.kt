/*
 * Holds a boolean flag and emits this same holder to subscribers every time the flag is set, even
 * to an unchanged value.
 */
package com.velravio.commons.utils

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

class ObservableNotify {
    private val subject: PublishSubject<ObservableNotify> = PublishSubject.create()

    private var notifyVal = false


    fun getNotifyVal(): Boolean {
        return notifyVal
    }

    fun setNotifyVal(notifyVal: Boolean) {
        this.notifyVal = notifyVal
        subject.onNext(this)
    }

    fun getObservableNotify() : Observable<ObservableNotify> {
        // Each new subscriber gets this holder first, then every later set.
        return subject.startWithItem(this)
    }
}
