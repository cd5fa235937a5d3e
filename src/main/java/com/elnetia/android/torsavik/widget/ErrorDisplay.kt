package com.elnetia.android.torsavik.widget

import com.elnetia.android.torsavik.api.data.ErrorServer

/** What a page shows of a refusal: its code and message. */
class ErrorDisplay(val code: Int, val message: String) {
    companion object {
        /** The refusal's code and message; null when there is none or it has no message. */
        @JvmStatic
        fun from(error: ErrorServer?): ErrorDisplay? =
            error?.message?.takeIf { it.isNotBlank() }?.let { ErrorDisplay(error.errorCode.toInt(), it) }
    }
}
