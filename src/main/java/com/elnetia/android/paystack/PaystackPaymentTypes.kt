package com.elnetia.android.paystack

import payment.PaymentType

/** The payment types a deposit claim can name, in the order the picker lists them. */
class PaystackPaymentTypes {
    val paymentTypes: List<PaymentType> = listOf(PaymentType.MOBILE_MONEY, PaymentType.CARD_DEPOSIT)
}
