package com.elnetia.android.basepay

import com.elnetia.android.globalpay.data.ChannelData

/** What the pay pages share while one is open: the channel the user picked; a page clears it as it opens. */
class BasePayManager private constructor() {

    @Volatile
    var channel: ChannelData? = null

    fun reset() {
        channel = null
    }

    companion object {
        private val shared = BasePayManager()

        @JvmStatic
        fun getInstance(): BasePayManager = shared

        @JvmStatic
        fun get(): BasePayManager = shared
    }
}
