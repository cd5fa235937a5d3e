package com.velravio.commons.utils

import io.reactivex.rxjava3.core.Observable

/** The app-wide notify flag: one [ObservableNotify] whose changes the lobby pages subscribe to. */
class NotifySourceImpl private constructor() {
    private val notify = ObservableNotify()

    val observable: Observable<ObservableNotify>
        get() = notify.getObservableNotify()

    fun setNotifyVal(value: Boolean) = notify.setNotifyVal(value)

    companion object {
        private val sourceInstance by lazy { NotifySourceImpl() }

        @JvmStatic
        fun getInstance(): NotifySourceImpl = sourceInstance
    }
}
