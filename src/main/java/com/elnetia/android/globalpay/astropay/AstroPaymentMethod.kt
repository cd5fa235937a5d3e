/*
 * Holds a payment method's id, name and nullable image URL.
 */
package com.elnetia.android.globalpay.astropay

import androidx.annotation.Keep

@Keep
data class AstroPaymentMethod(
    val id: String,
    val name: String,
    val imgUrl: String?
)
