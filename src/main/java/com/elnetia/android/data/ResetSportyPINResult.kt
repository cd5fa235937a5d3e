package com.elnetia.android.data

/** A checked PIN-reset code: the token the new PIN is set under. */
data class ResetSportyPINResult(val token: String? = null)
