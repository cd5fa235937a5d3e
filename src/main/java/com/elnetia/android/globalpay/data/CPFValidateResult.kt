/*
 * Holds a status and message, and each is null when not supplied.
 */
package com.elnetia.android.globalpay.data

data class CPFValidateResult(
    val status: String? = null,
    val message: String? = null
)
