package com.elnetia.android.basepay.data

/** A channel the back office has switched off, and the notice (title, message) shown for it. */
data class DisablePaymentData(val chId: Int, val title: String?, val msg: String?)
