package com.elnetia.android.torsavik.api.data

/** The instant-virtual back end's refusal: its code and message. */
class ErrorServer(
    @JvmField val errorCode: Long,
    @JvmField val message: String?,
)
