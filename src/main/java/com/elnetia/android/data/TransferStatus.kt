package com.elnetia.android.data

/** The state of a transfer under its key: 10 pending, 20 done, 30 failed. */
data class TransferStatus(val key: String? = null, val status: Int = 0)
