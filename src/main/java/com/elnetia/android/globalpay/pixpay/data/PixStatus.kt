/*
 * Wraps a nullable status string, with no values checked or mapped here.
 */
package com.elnetia.android.globalpay.pixpay.data

data class PixStatus(val status: String?)
