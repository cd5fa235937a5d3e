package com.elnetia.android.data

/** Whether a phone already has an account. */
data class PreRegisterResponse(val registered: Boolean = false)
