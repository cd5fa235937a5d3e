/*
 * Wraps a non-null list of AstroPaymentMethod values in a data class.
 */
package com.elnetia.android.globalpay.data

import com.elnetia.android.globalpay.astropay.AstroPaymentMethod

data class AstroPayPaymentMethods(val paymentMethods: List<AstroPaymentMethod>)
